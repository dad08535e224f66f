/*
 * Builds one GroupDao and one MemoDao for a session from copies of the master's configurations,
 * each with its own identity scope of the given type, and registers them by entity class.
 */
package one.wier.memorials.Dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one session, with their identity scopes.
 */
public class DaoSession extends AbstractDaoSession {

    private final GroupDao groupDao;
    private final MemoDao memoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session gets its own copy, so initIdentityScope sets up a scope for this session
        // only and leaves the master's map as it was.
        DaoConfig groupDaoConfig = daoConfigMap.get(GroupDao.class).clone();
        groupDaoConfig.initIdentityScope(type);
        DaoConfig memoDaoConfig = daoConfigMap.get(MemoDao.class).clone();
        memoDaoConfig.initIdentityScope(type);

        groupDao = new GroupDao(groupDaoConfig, this);
        memoDao = new MemoDao(memoDaoConfig, this);

        // Registration by entity class lets the session's generic calls find the right DAO for a
        // Group or Memo.
        registerDao(Group.class, groupDao);
        registerDao(Memo.class, memoDao);
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    public MemoDao getMemoDao() {
        return memoDao;
    }
}
