/*
 * Maps StatisticsSetup objects to rows of STATISTICS_SETUP for greenDAO. createTable builds the
 * schema, bindValues fills insert and update statements, and readKey and readEntity turn cursor
 * rows back into objects. updateKeyAfterInsert copies the new row id into the entity. The
 * Properties ordinals, the CREATE TABLE column order and the cursor offsets must all agree, and
 * statement indexes are those ordinals plus one.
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
import unnamed.StatisticsSetup;

/** DAO for the STATISTICS_SETUP table (greenDAO). */
public class StatisticsSetupDao extends AbstractDao<StatisticsSetup, Long> {
    public static final String TABLENAME = "STATISTICS_SETUP";

    /** The table's columns. */
    public static class Properties {
        /**
         * The key is a Long so a new entity can lack an id until the database assigns one.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Day = new Property(1, String.class, "day", false, "DAY");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property ChildName = new Property(3, String.class, "childName", false, "CHILD_NAME");
        /**
         * Num and FStatus are primitives with NOT NULL columns, so they are always bound and read
         * without null checks.
         */
        public static final Property Num = new Property(4, long.class, "num", false, "NUM");
        public static final Property FStatus = new Property(5, int.class, "fStatus", false, "F_STATUS");
    }

    public StatisticsSetupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. Without IF NOT EXISTS
        // the statement fails when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTICS_SETUP\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"DAY\" TEXT,\"NAME\" TEXT,\"CHILD_NAME\" TEXT,\"NUM\" INTEGER NOT NULL ,\"F_STATUS\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatisticsSetup entity) {
        // greenDAO reuses compiled statements, so clearing first makes every skipped null field
        // below bind NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // With no id bound, parameter 1 stays NULL and SQLite picks the next row id on insert.
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getDay());
        bindText(stmt, 3, entity.getName());
        bindText(stmt, 4, entity.getChildName());
        stmt.bindLong(5, entity.getNum());
        stmt.bindLong(6, entity.getFStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatisticsSetup entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding _id; the other columns follow it in Properties
        // order.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public StatisticsSetup readEntity(Cursor cursor, int offset) {
        return new StatisticsSetup(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getLong(offset + 4),
                cursor.getInt(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, StatisticsSetup entity, int offset) {
        // Used by refresh(): a row's other columns never change once written.
        StatisticsSetup read = readEntity(cursor, offset);
        // Only id and fStatus are copied from the freshly read row; day, name, childName and num
        // keep the entity's in-memory values.
        entity.setId(read.getId());
        entity.setFStatus(read.getFStatus());
    }

    @Override
    protected final Long updateKeyAfterInsert(StatisticsSetup entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StatisticsSetup entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StatisticsSetup entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
