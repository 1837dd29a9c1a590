package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One row of a settings list: a title and, for TYPE_SWITCH rows, a switch whose changes go to onCheckedChange. */
public final class SettingItem {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SWITCH = 1;

    public final String title;
    public final int type;
    public final boolean showArrow;
    public final String subtitle;
    public final String iconUrl;
    public final String value;
    public final Runnable onClick;
    public boolean checked;
    public final boolean isNew;
    public final Object tag;
    public final Function1<Boolean, Unit> onCheckedChange;
    public final Object extra;

    public SettingItem(String title, int type, boolean showArrow, String subtitle, String iconUrl, String value,
                       Runnable onClick, boolean checked, boolean isNew, Object tag,
                       Function1<Boolean, Unit> onCheckedChange, Object extra) {
        this.title = title;
        this.type = type;
        this.showArrow = showArrow;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.value = value;
        this.onClick = onClick;
        this.checked = checked;
        this.isNew = isNew;
        this.tag = tag;
        this.onCheckedChange = onCheckedChange;
        this.extra = extra;
    }
}
