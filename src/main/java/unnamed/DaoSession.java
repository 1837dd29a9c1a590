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
        // --- statistics ---
    }

    // --- gifts ---

    // --- browser ---

    // --- downloads ---

    // --- statistics ---
}
