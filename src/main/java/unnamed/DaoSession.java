package unnamed;

import com.obvador.framework.db.WebFavDbDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** One session on the app's database: a DAO per table. */
public final class DaoSession extends AbstractDaoSession {
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // --- gifts ---
        // --- browser ---
        DaoConfig webFavDbDaoConfig = daoConfigMap.get(WebFavDbDao.class).clone();
        webFavDbDaoConfig.initIdentityScope(type);
        webFavDbDao = new WebFavDbDao(webFavDbDaoConfig, this);
        registerDao(WebFavDb.class, webFavDbDao);
        // --- downloads ---
        // --- statistics ---
    }

    // --- gifts ---

    // --- browser ---
    private final WebFavDbDao webFavDbDao;

    public WebFavDbDao getWebFavDbDao() {
        return webFavDbDao;
    }

    // --- downloads ---

    // --- statistics ---
}
