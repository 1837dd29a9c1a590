/*
 * Declares the greenDAO schema at version 1. The constructor registers each DAO class,
 * createAllTables issues their CREATE TABLE statements, and newSession builds a DaoSession from
 * the registered configs. OpenHelper ties the schema to the device: the first open of a new
 * database file runs onCreate, which creates every table.
 */
package unnamed;

import android.content.Context;

import com.obvador.framework.db.WebFavDbDao;
import com.obvador.framework.db.StatisticsSetupDao;
import com.obvador.framework.db.StatisticsVideoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** The app's database schema (greenDAO): its tables and the DAO classes behind them. */
public final class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // --- gifts ---
        registerDaoClass(GiftEntityDao.class);
        // Every DAO that DaoSession builds must be registered here, because the session reads its
        // config from this map and a missing entry would be null.
        registerDaoClass(UserGiftDbDao.class);
        // --- browser ---
        registerDaoClass(WebFavDbDao.class);
        // --- downloads ---
        registerDaoClass(DownloadTaskDao.class);
        // --- statistics ---
        registerDaoClass(StatisticsSetupDao.class);
        registerDaoClass(StatisticsVideoDao.class);
    }

    /** Creates every table of the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // --- gifts ---
        GiftEntityDao.createTable(db, ifNotExists);
        UserGiftDbDao.createTable(db, ifNotExists);
        // --- browser ---
        WebFavDbDao.createTable(db, ifNotExists);
        // --- downloads ---
        DownloadTaskDao.createTable(db, ifNotExists);
        // --- statistics ---
        StatisticsSetupDao.createTable(db, ifNotExists);
        StatisticsVideoDao.createTable(db, ifNotExists);
    }

    @Override
    public DaoSession newSession() {
        // With Session scope, loading the same row twice within one session returns the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database on the device, creating the tables on first use. */
    public static final class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate only runs on a database file that was just
            // created.
            createAllTables(db, false);
        }
    }
}
