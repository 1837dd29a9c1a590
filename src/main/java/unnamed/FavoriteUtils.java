/*
 * Saves a browser favourite as a new WebFavDb row through the app-wide session.
 */
package unnamed;

/** The browser's favourites in the app's database. */
public final class FavoriteUtils {
    private FavoriteUtils() {
    }

    /** Stores the page's title and address. */
    public static void add(String title, String url) {
        // The null id lets the database assign the key.
        AppConfig2.daoSession.getWebFavDbDao().insert(new WebFavDb(null, title, url));
    }
}
