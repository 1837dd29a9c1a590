/*
 * Declares the source with id 9000 through Source's constructor, together with static lists of its
 * languages, its mirrors and the app's own languages. The static fields language, mirror and
 * languageSupported hold the current choice and start as null, null and false.
 */
package unnamed;

import java.util.List;

/** The source (id 9000) served in several languages from several mirrors; App.initAppConfig picks one of each. */
public final class LocalizedSource extends Source {
    /**
     * Companion has no members apart from its private constructor.
     */
    public static final Companion Companion = new Companion();

    /** The languages the source is offered in. */
    public static final List<String> languages = CollectionUtils.listOf(new String[]{"en", "zh", "es"});
    /** The source's mirrors. */
    public static final List<String> mirrors = CollectionUtils.listOf(new String[]{
            "https://m1.example", "https://m2.example", "https://m3.example", "https://m4.example"});
    /** The languages the app itself is translated into. */
    public static final List<String> supportedLanguages = CollectionUtils.listOf(new String[]{"zh", "en"});

    public static String language;
    public static String mirror;
    public static boolean languageSupported;

    public LocalizedSource() {
        super(9000L);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
