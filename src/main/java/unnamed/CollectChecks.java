/*
 * Guards size arguments: checkNonnegative(0, "n") returns 0, while checkNonnegative(-2, "n")
 * throws with a message naming n and -2.
 */
package unnamed;

/** Argument checks for collection sizes. */
public final class CollectChecks {
    private CollectChecks() {
    }

    /** Returns value, or throws IllegalArgumentException naming it when it is negative. */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
