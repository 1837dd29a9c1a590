/*
 * Keeps one static flag for the whole process; it is false until setShown changes it.
 */
package unnamed;

/** Whether the "love us" ad popup (ElectricityPopup) counts as shown. */
public final class LoveAdHelper {
    private static boolean shown;

    private LoveAdHelper() {
    }

    public static void setShown(boolean value) {
        shown = value;
    }
}
