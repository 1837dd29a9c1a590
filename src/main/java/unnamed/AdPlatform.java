/*
 * Each platform carries an int, which getValue returns boxed as an Integer.
 */
package unnamed;

/** The ad platforms the app can use, each with its value. */
public enum AdPlatform {
    ADMOB(1);

    private final int value;

    AdPlatform(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
