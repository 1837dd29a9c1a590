/*
 * Builds one DAO per table for a session and registers each by its entity class, so the session's
 * generic operations find it. Each DAO gets its own copy of the master's config, set to the
 * requested identity scope, so every session keeps its own entity cache. The getters hand out
 * these same DAOs for the whole life of the session.
 */
package unnamed;

import com.obvador.framework.db.WebFavDbDao;
import com.obvador.framework.db.StatisticsSetupDao;
import com.obvador.framework.db.StatisticsVideoDao;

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
        giftEntityDaoConfig = daoConfigMap.get(GiftEntityDao.class).clone();
        // With IdentityScopeType.None no entity cache is kept; with Session, a row loaded twice
        // maps to one object.
        giftEntityDaoConfig.initIdentityScope(type);
        giftEntityDao = new GiftEntityDao(giftEntityDaoConfig, this);
        // Maps the entity class to its DAO, so session-level insert, load and delete calls on a
        // GiftEntity reach this DAO.
        registerDao(GiftEntity.class, giftEntityDao);
        // The same four steps repeat for every table; a table added to DaoMaster needs its own
        // block here and a getter below.
        userGiftDbDaoConfig = daoConfigMap.get(UserGiftDbDao.class).clone();
        userGiftDbDaoConfig.initIdentityScope(type);
        userGiftDbDao = new UserGiftDbDao(userGiftDbDaoConfig, this);
        registerDao(UserGiftDb.class, userGiftDbDao);
        // --- browser ---
        DaoConfig webFavDbDaoConfig = daoConfigMap.get(WebFavDbDao.class).clone();
        webFavDbDaoConfig.initIdentityScope(type);
        webFavDbDao = new WebFavDbDao(webFavDbDaoConfig, this);
        registerDao(WebFavDb.class, webFavDbDao);
        // --- downloads ---
        DaoConfig downloadTaskDaoConfig = daoConfigMap.get(DownloadTaskDao.class).clone();
        downloadTaskDaoConfig.initIdentityScope(type);
        downloadTaskDao = new DownloadTaskDao(downloadTaskDaoConfig, this);
        registerDao(DownloadTask.class, downloadTaskDao);
        // --- statistics ---
        DaoConfig statisticsSetupDaoConfig = daoConfigMap.get(StatisticsSetupDao.class).clone();
        statisticsSetupDaoConfig.initIdentityScope(type);
        statisticsSetupDao = new StatisticsSetupDao(statisticsSetupDaoConfig, this);
        registerDao(StatisticsSetup.class, statisticsSetupDao);
        DaoConfig statisticsVideoDaoConfig = daoConfigMap.get(StatisticsVideoDao.class).clone();
        statisticsVideoDaoConfig.initIdentityScope(type);
        statisticsVideoDao = new StatisticsVideoDao(statisticsVideoDaoConfig, this);
        registerDao(StatisticsVideo.class, statisticsVideoDao);
    }

    // --- gifts ---
    private final DaoConfig giftEntityDaoConfig;
    /**
     * Assigned once in the constructor, so the getters return the same DAO instance for the life
     * of the session.
     */
    private final GiftEntityDao giftEntityDao;
    private final DaoConfig userGiftDbDaoConfig;
    private final UserGiftDbDao userGiftDbDao;

    public GiftEntityDao getGiftEntityDao() {
        return giftEntityDao;
    }

    public UserGiftDbDao getUserGiftDbDao() {
        return userGiftDbDao;
    }

    // --- browser ---
    private final WebFavDbDao webFavDbDao;

    public WebFavDbDao getWebFavDbDao() {
        return webFavDbDao;
    }

    // --- downloads ---
    private final DownloadTaskDao downloadTaskDao;

    public DownloadTaskDao getDownloadTaskDao() {
        return downloadTaskDao;
    }

    // --- statistics ---
    private final StatisticsSetupDao statisticsSetupDao;
    private final StatisticsVideoDao statisticsVideoDao;

    public StatisticsSetupDao getStatisticsSetupDao() {
        return statisticsSetupDao;
    }

    public StatisticsVideoDao getStatisticsVideoDao() {
        return statisticsVideoDao;
    }
}
