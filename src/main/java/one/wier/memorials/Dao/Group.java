package one.wier.memorials.Dao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * A titled group of memos, stored by GroupDao.
 */
public class Group {
    private Long id;
    private String title;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<Memo> memos;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * To-many relationship, resolved on first access and kept after that.
     */
    public List<Memo> getMemos() {
        if (memos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            memos = daoSession.getMemoDao()._queryGroup_Memos(id);
        }
        return memos;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
