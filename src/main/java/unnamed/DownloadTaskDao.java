/*
 * Maps DownloadTask objects to and from the DOWNLOAD_TASK table for greenDAO. bindValues writes
 * the nested video fields and the progress into statement slots 1 to 10 in the order of
 * Properties. readEntity reads them back from the same positions, counted from the cursor offset.
 * So the column order in createTable, Properties, bindValues and readEntity must stay in step.
 * speed has no column and is never written or read. A null id lets SQLite assign the key, which
 * updateKeyAfterInsert copies back.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/** DAO for the DOWNLOAD_TASK table (greenDAO). */
public class DownloadTaskDao extends AbstractDao<DownloadTask, Long> {
    public static final String TABLENAME = "DOWNLOAD_TASK";

    /** The table's columns. */
    public static class Properties {
        /**
         * Each ordinal matches the position that readEntity reads at offset + ordinal. Only Id is
         * the primary key, and it is stored in "_id".
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Key = new Property(1, String.class, "key", false, "KEY");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property IndexName = new Property(3, String.class, "indexName", false, "INDEX_NAME");
        public static final Property Type = new Property(4, int.class, "type", false, "TYPE");
        public static final Property Source = new Property(5, int.class, "source", false, "SOURCE");
        public static final Property CoverUrl = new Property(6, String.class, "coverUrl", false, "COVER_URL");
        public static final Property Status = new Property(7, int.class, "status", false, "STATUS");
        public static final Property Percent = new Property(8, int.class, "percent", false, "PERCENT");
        public static final Property DownloadSize = new Property(9, long.class, "downloadSize", false, "DOWNLOAD_SIZE");
    }

    public DownloadTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses the ids of deleted tasks. The int and long
        // fields are NOT NULL because the entity holds primitives, while the text columns may hold
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"KEY\" TEXT,\"TITLE\" TEXT,\"INDEX_NAME\" TEXT,\"TYPE\" INTEGER NOT NULL ,\"SOURCE\" INTEGER NOT NULL ,"
                + "\"COVER_URL\" TEXT,\"STATUS\" INTEGER NOT NULL ,\"PERCENT\" INTEGER NOT NULL ,\"DOWNLOAD_SIZE\" INTEGER NOT NULL );");
    }

    /** Every stored task. */
    public List<DownloadTask> findAll() {
        return loadAll();
    }

    /** The stored tasks that meet filter. */
    public List<DownloadTask> findByFilter(WhereCondition filter) {
        // filter is a condition built from Properties, for example Properties.Status.eq(2) for
        // finished tasks.
        return queryBuilder().where(filter).list();
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTask entity) {
        // The statement is reused, so clearing it first matters. Without this, a null id or null
        // text would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
        // A null id leaves slot 1 unbound, so the insert stores NULL there and SQLite picks the
        // next row id.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        DownloadTask.Video video = entity.video;
        bindText(stmt, 2, video.key);
        bindText(stmt, 3, video.title);
        bindText(stmt, 4, video.indexName);
        stmt.bindLong(5, video.type);
        stmt.bindLong(6, video.source);
        bindText(stmt, 7, video.coverUrl);
        stmt.bindLong(8, video.status);
        stmt.bindLong(9, entity.percent);
        stmt.bindLong(10, entity.downloadSize);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTask entity) {
        // Wraps the platform statement so that both overloads share one binding routine.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        // Skipping a null leaves the slot NULL after clearBindings.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The column at offset is _id. A NULL there reads as null, not 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DownloadTask readEntity(Cursor cursor, int offset) {
        DownloadTask entity = new DownloadTask();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTask entity, int offset) {
        // offset is where this table's columns start in the cursor. The fields are read in the
        // same order bindValues wrote them.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        DownloadTask.Video video = entity.video;
        video.key = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        video.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        video.indexName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // NOT NULL columns need no isNull check.
        video.type = cursor.getInt(offset + 4);
        video.source = cursor.getInt(offset + 5);
        video.coverUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        video.status = cursor.getInt(offset + 7);
        entity.percent = cursor.getInt(offset + 8);
        entity.downloadSize = cursor.getLong(offset + 9);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadTask entity, long rowId) {
        // greenDAO calls this with SQLite's row id after an insert, so the entity carries its key
        // for later updates and deletes by id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DownloadTask entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(DownloadTask entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update(), which rewrites every column of the row with this id.
        return true;
    }
}
