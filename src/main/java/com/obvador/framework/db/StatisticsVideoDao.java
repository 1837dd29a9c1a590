/*
 * Uses the same greenDAO mapping scheme for StatisticsVideo rows of STATISTICS_VIDEO, which hold a
 * day text and three integer columns: SOURCE_ID, NUM and F_STATUS. Statement indexes are the
 * Properties ordinals plus one, and readEntity reads each column at offset plus its ordinal.
 * Adding or reordering a column therefore means changing Properties, createTable, bindValues and
 * both readEntity methods together.
 */
package com.obvador.framework.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.StatisticsVideo;

/** DAO for the STATISTICS_VIDEO table (greenDAO). */
public class StatisticsVideoDao extends AbstractDao<StatisticsVideo, Long> {
    public static final String TABLENAME = "STATISTICS_VIDEO";

    /** The table's columns. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Day = new Property(1, String.class, "day", false, "DAY");
        /**
         * SourceId, Num and FStatus are primitive and NOT NULL, so only id and day can be null.
         */
        public static final Property SourceId = new Property(2, long.class, "sourceId", false, "SOURCE_ID");
        public static final Property Num = new Property(3, long.class, "num", false, "NUM");
        public static final Property FStatus = new Property(4, int.class, "fStatus", false, "F_STATUS");
    }

    public StatisticsVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without IF NOT EXISTS this fails on a database that already has the table.
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICS_VIDEO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"DAY\" TEXT,\"SOURCE_ID\" INTEGER NOT NULL ,\"NUM\" INTEGER NOT NULL ,\"F_STATUS\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticsVideo entity) {
        // Clearing matters because bound values persist on a reused statement; a null id or day
        // must end up NULL, not the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: an entity with no id, day null, sourceId 12, num 3 and fStatus 0 binds NULL,
        // NULL, 12, 3, 0 to parameters 1 to 5.
        bindText(stmt, 2, entity.getDay());
        stmt.bindLong(3, entity.getSourceId());
        stmt.bindLong(4, entity.getNum());
        stmt.bindLong(5, entity.getFStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticsVideo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null, matching an entity not yet inserted.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public StatisticsVideo readEntity(Cursor cursor, int offset) {
        return new StatisticsVideo(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getInt(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, StatisticsVideo entity, int offset) {
        // Used by refresh(): a row's other columns never change once written.
        StatisticsVideo read = readEntity(cursor, offset);
        // Refresh copies back only id and fStatus; the other fields keep what the entity already
        // held.
        entity.setId(read.getId());
        entity.setFStatus(read.getFStatus());
    }

    @Override
    protected final Long updateKeyAfterInsert(StatisticsVideo entity, long rowId) {
        // rowId is SQLite's new row id, which equals _id because _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatisticsVideo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StatisticsVideo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
