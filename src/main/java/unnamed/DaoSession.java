package unnamed;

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
        // --- downloads ---
        DaoConfig downloadTaskDaoConfig = daoConfigMap.get(DownloadTaskDao.class).clone();
        downloadTaskDaoConfig.initIdentityScope(type);
        downloadTaskDao = new DownloadTaskDao(downloadTaskDaoConfig, this);
        registerDao(DownloadTask.class, downloadTaskDao);
        // --- statistics ---
    }

    // --- gifts ---

    // --- browser ---

    // --- downloads ---
    private final DownloadTaskDao downloadTaskDao;

    public DownloadTaskDao getDownloadTaskDao() {
        return downloadTaskDao;
    }

    // --- statistics ---
}
