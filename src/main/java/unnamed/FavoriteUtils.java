package unnamed;

import com.obvador.framework.db.WebFavDbDao;

/** The browser's favourites in the app's database. */
public final class FavoriteUtils {
    private FavoriteUtils() {
    }

    /** Stores the page; an address already stored keeps one row, under the new title. */
    public static void add(String title, String url) {
        WebFavDbDao dao = AppConfig2.daoSession.getWebFavDbDao();
        WebFavDb stored = dao.queryBuilder().where(WebFavDbDao.Properties.Url.eq(url)).limit(1).unique();
        if (stored == null) {
            dao.insert(new WebFavDb(null, title, url));
        } else {
            stored.setTitle(title);
            dao.update(stored);
        }
    }
}
