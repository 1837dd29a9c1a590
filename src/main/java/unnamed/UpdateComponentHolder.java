/*
 * Static slot that stays null until the first update check fills it.
 */
package unnamed;

/** The update component, built once (under this class's lock) by the first update check. */
public final class UpdateComponentHolder {
    public static UpdateComponent component;

    private UpdateComponentHolder() {
    }
}
