package one.wier.memorials.Dao;

import org.greenrobot.greendao.DaoException;

import one.wier.memorials.Value.Constants;

/**
 * One memo of a group: text, or the Uri of a file or image, as its type says. Stored by MemoDao.
 */
public class Memo {
    private Long id;
    private String value;
    private Constants.MemoType type;
    private Long groupId;

    /** Used for active entity operations. */
    private transient MemoDao myDao;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Constants.MemoType getType() {
        return type;
    }

    public void setType(Constants.MemoType type) {
        this.type = type;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /** To-one relationship: the memo belongs to this group. */
    public void setGroup(Group group) {
        this.groupId = group == null ? null : group.getId();
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        myDao = daoSession != null ? daoSession.getMemoDao() : null;
    }
}
