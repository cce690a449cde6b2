/*
 * Converts between ImgInfoDetail objects and rows of IMG_INFO_DETAIL for greenDAO. Writing goes
 * through bindValues, which puts each field at a 1-based statement position in column order.
 * Reading goes through readKey and readEntity, which take the same order from a cursor offset.
 * After an insert, the new row id is written back into the entity. Properties, createTable,
 * bindValues and readEntity must agree on column order, so a new column has to be added to all
 * four.
 */
package com.peltario.ddbz.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMG_INFO_DETAIL", written as greenDAO's generator writes it.
 */
public class ImgInfoDetailDao extends AbstractDao<ImgInfoDetail, Long> {

    public static final String TABLENAME = "IMG_INFO_DETAIL";

    /**
     * Properties of entity ImgInfoDetail; their ordinals are the column indexes.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImgId = new Property(1, String.class, "imgId", false, "IMG_ID");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property IsCollect = new Property(3, boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property IsDownLoad = new Property(4, boolean.class, "isDownLoad", false, "IS_DOWN_LOAD");
        public final static Property IsMake = new Property(5, boolean.class, "isMake", false, "IS_MAKE");
    }

    public ImgInfoDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, creating it a second
        // time fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMG_INFO_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"IMG_ID\" TEXT," +
                "\"IMG_URL\" TEXT," +
                "\"IS_COLLECT\" INTEGER NOT NULL ," +
                "\"IS_DOWN_LOAD\" INTEGER NOT NULL ," +
                "\"IS_MAKE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMG_INFO_DETAIL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImgInfoDetail entity) {
        // Nulls are not bound below, so clearing first makes each unbound position NULL instead of
        // a value left over from the last entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 NULL, so SQLite assigns the next autoincrement key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String imgId = entity.getImgId();
        if (imgId != null) {
            stmt.bindString(2, imgId);
        }
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
        // Booleans are stored as numbers: a true isCollect becomes 1 and a false one 0.
        stmt.bindLong(4, entity.getIsCollect() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsDownLoad() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsMake() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImgInfoDetail entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a NULL key gives a null id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ImgInfoDetail readEntity(Cursor cursor, int offset) {
        ImgInfoDetail entity = new ImgInfoDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ImgInfoDetail entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setImgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero value reads as true, so a stored 1 gives isCollect true.
        entity.setIsCollect(cursor.getShort(offset + 3) != 0);
        entity.setIsDownLoad(cursor.getShort(offset + 4) != 0);
        entity.setIsMake(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ImgInfoDetail entity, long rowId) {
        // rowId is the key SQLite assigned; storing it lets the entity be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ImgInfoDetail entity) {
        // A null entity has no key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ImgInfoDetail entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
