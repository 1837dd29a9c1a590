/*
 * Stores GiftEntity rows in table GIFT. One generic bind helper picks the SQLite type from each
 * value's class. Entities are built in one pass through the constructor, so the in-place
 * readEntity is not supported. Column order in Properties, createTable, bindValues and readEntity
 * must match. _id is a plain INTEGER PRIMARY KEY, so inserted rows keep the ids they are given,
 * such as the server's ids.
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

/** greenDAO's access to table GIFT. */
public final class GiftEntityDao extends AbstractDao<GiftEntity, Long> {
    public static final String TABLENAME = "GIFT";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * SQLite has no boolean type, so WEEK is stored as 1 or 0 in an INTEGER column.
         */
        public static final Property Week = new Property(3, boolean.class, "week", false, "WEEK");
        public static final Property UnlockSeconds = new Property(4, long.class, "unlockSeconds", false, "UNLOCK_SECONDS");
        public static final Property GiftType = new Property(5, Integer.class, "giftType", false, "GIFT_TYPE");
        public static final Property Gift = new Property(6, Long.class, "gift", false, "GIFT");
        public static final Property GetType = new Property(7, Integer.class, "getType", false, "GET_TYPE");
    }

    public GiftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // GIFT_TYPE, GIFT and GET_TYPE allow NULL to match the boxed fields, while the primitive
        // fields are NOT NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GIFT\" (\"_id\" INTEGER PRIMARY KEY,"
                + "\"EVENT_ID\" TEXT,\"TITLE\" TEXT,\"WEEK\" INTEGER NOT NULL,\"UNLOCK_SECONDS\" INTEGER NOT NULL,"
                + "\"GIFT_TYPE\" INTEGER,\"GIFT\" INTEGER,\"GET_TYPE\" INTEGER);");
    }

    /** Binds a value at index; a null stays unbound, which is SQL NULL. */
    static void bind(DatabaseStatement stmt, int index, Object value) {
        // String and Boolean are tested before the Number cast. So true binds 1 and 42L binds 42,
        // and any other non-Number type would fail the cast.
        if (value instanceof String) {
            stmt.bindString(index, (String) value);
        } else if (value instanceof Boolean) {
            stmt.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value != null) {
            stmt.bindLong(index, ((Number) value).longValue());
        }
    }

    static Long readLong(Cursor cursor, int index) {
        // A NULL column gives null instead of getLong's 0, which keeps optional columns null.
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, GiftEntity entity) {
        // Clears the previous entity's values, so that a null skipped by bind becomes SQL NULL.
        stmt.clearBindings();
        // A null id stays unbound, so SQLite chooses the row id.
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getEventId());
        bind(stmt, 3, entity.getTitle());
        bind(stmt, 4, entity.getWeek());
        bind(stmt, 5, entity.getUnlockSeconds());
        bind(stmt, 6, entity.getGiftType());
        bind(stmt, 7, entity.getGift());
        bind(stmt, 8, entity.getGetType());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GiftEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return readLong(cursor, offset);
    }

    @Override
    protected GiftEntity readEntity(Cursor cursor, int offset) {
        // Integer columns are read as Long and narrowed to int, and null stays null. A stored 1 in
        // GIFT_TYPE gives 1.
        Long giftType = readLong(cursor, offset + 5);
        Long getType = readLong(cursor, offset + 7);
        // Any non-zero WEEK value reads as true.
        return new GiftEntity(readLong(cursor, offset), cursor.getString(offset + 1), cursor.getString(offset + 2),
                cursor.getLong(offset + 3) != 0, cursor.getLong(offset + 4), giftType == null ? null : giftType.intValue(),
                readLong(cursor, offset + 6), getType == null ? null : getType.intValue());
    }

    @Override
    protected void readEntity(Cursor cursor, GiftEntity entity, int offset) {
        // Entities are only built fresh, so any caller that refreshes an existing entity in place
        // gets this exception.
        throw new UnsupportedOperationException("GiftEntity is read whole");
    }

    @Override
    protected Long updateKeyAfterInsert(GiftEntity entity, long rowId) {
        // Writes the row id back, so the entity's key matches the stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(GiftEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(GiftEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
