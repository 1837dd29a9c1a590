/*
 * Maps WebFavDb rows of WEB_FAV_DB for greenDAO: an auto-assigned id plus nullable title and url
 * text. Writes bind each present field at its ordinal plus one, and reads take columns at offset
 * plus the ordinal. Refresh copies all three columns back into an existing entity.
 */
package com.obvador.framework.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.WebFavDb;

/** The browser's favourites table (WEB_FAV_DB). */
public class WebFavDbDao extends AbstractDao<WebFavDb, Long> {
    public static final String TABLENAME = "WEB_FAV_DB";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Url = new Property(2, String.class, "url", false, "URL");
    }

    /**
     * Takes the general AbstractDaoSession, so any greenDAO session can construct it.
     */
    public WebFavDbDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Title and url accept NULL; an unbound _id gets the next id on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_FAV_DB\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TITLE\" TEXT,\"URL\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, WebFavDb entity) {
        // The clear is what turns a null title or url into NULL; otherwise the reused statement
        // would keep the prior entity's value.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getUrl() != null) {
            stmt.bindString(3, entity.getUrl());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WebFavDb entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected WebFavDb readEntity(Cursor cursor, int offset) {
        // Reuses readKey for the id, so the null handling of _id lives in one place.
        return new WebFavDb(readKey(cursor, offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected void readEntity(Cursor cursor, WebFavDb entity, int offset) {
        // Unlike the statistics DAOs, every column is copied back, so a refresh fully mirrors the
        // stored row.
        entity.setId(readKey(cursor, offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(WebFavDb entity, long rowId) {
        // Stores the id SQLite assigned, so later update and delete calls can address the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(WebFavDb entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(WebFavDb entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
