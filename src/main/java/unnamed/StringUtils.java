/*
 * Static text helpers.
 */
package unnamed;

public final class StringUtils {
    public StringUtils() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** A builder that starts with both texts. */
    public static StringBuilder builder(String start, String next) {
        return new StringBuilder(start).append(next);
    }

    /**
     * Compares only the first prefix.length() characters of text, so a prefix longer than text
     * gives false; for example, startsWith("Movie", "mo", true) is true and becomes false with
     * ignoreCase false.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
