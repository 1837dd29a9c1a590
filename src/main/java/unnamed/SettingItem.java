/*
 * Model for one settings row. The constructor takes many arguments but stores only title, type,
 * checked and onCheckedChange.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One row of a settings list: a title and, for TYPE_SWITCH rows, a switch whose changes go to onCheckedChange. */
public final class SettingItem {
    /**
     * SettingAdapter shows the switch only for this type; rows of any other type hide it.
     */
    public static final int TYPE_SWITCH = 1;

    public final String title;
    public final int type;
    /**
     * Not final: SettingAdapter writes the user's toggle here so the row rebinds in its new state.
     */
    public boolean checked;
    public final Function1<Boolean, Unit> onCheckedChange;

    public SettingItem(String title, int type, boolean showArrow, String subtitle, String iconUrl, String value,
                       Runnable onClick, boolean checked, boolean isNew, Object tag,
                       Function1<Boolean, Unit> onCheckedChange, Object extra) {
        this.title = title;
        this.type = type;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }
}
