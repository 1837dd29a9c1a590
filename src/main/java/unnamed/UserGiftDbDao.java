/*
 * Maps UserGiftDb to the USER_GIFT table for greenDAO. The Properties ordinals, the column order
 * in CREATE, the 1-based bind indexes and the cursor offsets must all keep the same order, because
 * each of them finds a column only by position. Booleans are stored as integers.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO's access to table USER_GIFT. */
public final class UserGiftDbDao extends AbstractDao<UserGiftDb, Long> {
    public static final String TABLENAME = "USER_GIFT";

    public static class Properties {
        /**
         * _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it as the row id on insert.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property GiftId = new Property(1, Long.class, "giftId", false, "GIFT_ID");
        public static final Property Week = new Property(2, boolean.class, "week", false, "WEEK");
        public static final Property PeriodStart = new Property(3, long.class, "periodStart", false, "PERIOD_START");
        public static final Property AvailableTime = new Property(4, long.class, "availableTime", false, "AVAILABLE_TIME");
        public static final Property Claimed = new Property(5, boolean.class, "claimed", false, "CLAIMED");
    }

    public UserGiftDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this on a database that already has the table does nothing
        // instead of failing; GIFT_ID is the only nullable data column.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER_GIFT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"GIFT_ID\" INTEGER,\"WEEK\" INTEGER NOT NULL,\"PERIOD_START\" INTEGER NOT NULL,"
                + "\"AVAILABLE_TIME\" INTEGER NOT NULL,\"CLAIMED\" INTEGER NOT NULL);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserGiftDb entity) {
        // Clears the bindings left from the previous entity, since greenDAO reuses compiled
        // statements.
        stmt.clearBindings();
        // Bind positions are 1-based, one more than each Property's ordinal.
        GiftEntityDao.bind(stmt, 1, entity.getId());
        GiftEntityDao.bind(stmt, 2, entity.getGiftId());
        GiftEntityDao.bind(stmt, 3, entity.getWeek());
        GiftEntityDao.bind(stmt, 4, entity.getPeriodStart());
        GiftEntityDao.bind(stmt, 5, entity.getAvailableTime());
        GiftEntityDao.bind(stmt, 6, entity.getClaimed());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserGiftDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return GiftEntityDao.readLong(cursor, offset);
    }

    @Override
    protected UserGiftDb readEntity(Cursor cursor, int offset) {
        // Booleans come back as longs and count as true for any non-zero value; offset shifts
        // every index when this entity's columns sit inside a wider row.
        return new UserGiftDb(GiftEntityDao.readLong(cursor, offset), GiftEntityDao.readLong(cursor, offset + 1),
                cursor.getLong(offset + 2) != 0, cursor.getLong(offset + 3), cursor.getLong(offset + 4), cursor.getLong(offset + 5) != 0);
    }

    @Override
    protected void readEntity(Cursor cursor, UserGiftDb entity, int offset) {
        // Refreshes only availableTime and claimed; id, giftId, week and periodStart keep their
        // values.
        entity.setAvailableTime(cursor.getLong(offset + 4));
        entity.setClaimed(cursor.getLong(offset + 5) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(UserGiftDb entity, long rowId) {
        // Writes the new row id back into the entity, so hasKey becomes true and later updates
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(UserGiftDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(UserGiftDb entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
