package unnamed;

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
        // --- browser ---
        // --- downloads ---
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

    // --- browser ---

    // --- downloads ---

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
