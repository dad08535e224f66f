/*
 * Maps Memo objects to rows of the MEMO table, with the same write, read and key steps as GroupDao
 * plus two columns: the memo type, written and read by its enum constant name, and the owning
 * group's id. It also runs the query behind Group.getMemos, selecting the memos whose GROUP_ID
 * equals a group's id.
 */
package one.wier.memorials.Dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import one.wier.memorials.Value.Constants;

/**
 * DAO for table "MEMO". The memo type is stored by its name.
 */
public class MemoDao extends AbstractDao<Memo, Long> {

    public static final String TABLENAME = "MEMO";

    /**
     * Properties of entity Memo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        /**
         * Stored as TEXT: bindValues writes type.name(), and readEntity turns it back with
         * MemoType.valueOf.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        /**
         * A plain column; setGroup on Memo fills it from the group's id.
         */
        public final static Property GroupId = new Property(3, Long.class, "groupId", false, "GROUP_ID");
    }

    private DaoSession daoSession;

    public MemoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GROUP_ID has no REFERENCES clause, so the database does not check that the group exists
        // or remove memos together with their group.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"VALUE\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"GROUP_ID\" INTEGER);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Memo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        Constants.MemoType type = entity.getType();
        if (type != null) {
            // Rows keep the constant's name, so renaming or removing a MemoType constant makes
            // rows written under the old name unreadable.
            stmt.bindString(3, type.name());
        }
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            // Bind indices start at 1, while Properties ordinals and cursor offsets start at 0:
            // GROUP_ID is ordinal 3 and index 4.
            stmt.bindLong(4, groupId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Memo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(Memo entity) {
        super.attachEntity(entity);
        // Memo keeps the session's MemoDao, so delete() on the memo works only after this.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Memo readEntity(Cursor cursor, int offset) {
        Memo entity = new Memo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Memo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // valueOf throws IllegalArgumentException on a name that matches no constant, so every
        // stored TYPE must be one of the current constant names.
        entity.setType(cursor.isNull(offset + 2) ? null : Constants.MemoType.valueOf(cursor.getString(offset + 2)));
        // E.g. with offset 0 the columns come as _id 0, VALUE 1, TYPE 2 and GROUP_ID 3; a
        // different offset shifts all four.
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Memo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Memo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Memo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "memos" to-many relationship of Group. */
    public List<Memo> _queryGroup_Memos(Long groupId) {
        // Ordering by id gives the memos in insertion order, since AUTOINCREMENT ids only grow.
        return queryBuilder().where(Properties.GroupId.eq(groupId)).orderAsc(Properties.Id).list();
    }
}
