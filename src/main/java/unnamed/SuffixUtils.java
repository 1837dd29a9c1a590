package unnamed;

public final class SuffixUtils {
    private SuffixUtils() {
    }

    public static boolean endsWith(String text, String suffix) {
        return text.endsWith(suffix);
    }
}
