/*
 * Tracks the signed-in user. currentUser caches the newest UserModel row when its login flag is
 * set, saveUser writes a row and drops the cache, and logout clears both the flag and the cache.
 * Because the cache is reloaded from the row with the latest CreateTime, the most recently saved
 * user decides who is logged in.
 */
package app.data;

import com.briverex.tdweilaiapp.base.db.gen.UserModelDao;
import com.briverex.tdweilaiapp.base.db.model.UserModel;

import java.util.List;

public enum  UserStore
{
    INTERFACE;

    public UserModel currentUser;

    public void logout()
    {
        if (getCurrentUser() != null)
        {
            this.currentUser.setIsLogin(false);
            saveUser(this.currentUser);
        }
        this.currentUser = null;
    }

    /**
     * Needs a logged-in user; with none, getCurrentUser returns null and this call throws
     * NullPointerException.
     */
    public String getToken2()
    {
        return getCurrentUser().getToken();
    }

    /**
     * Only the newest row is checked. For example, if user A (time 100, logged in) and user B
     * (time 200, logged out) both exist, the result is null. The result is also null when there
     * are no rows, and the query repeats on each call until a user is cached.
     */
    public UserModel getCurrentUser()
    {
        if (this.currentUser == null)
        {
            List<UserModel> list = DatabaseHolder.INTERFACE.getDaoSession().getUserModelDao().queryBuilder().orderDesc(UserModelDao.Properties.CreateTime).limit(1).list();
            if (list != null && list.size() > 0)
            {
                UserModel userModel = list.get(0);
                if (userModel.getIsLogin())
                {
                    this.currentUser = userModel;
                }
            }
        }
        return this.currentUser;
    }

    public List<UserModel> listUsersWithPassword()
    {
        return DatabaseHolder.INTERFACE.getDaoSession().getUserModelDao().queryBuilder().where(UserModelDao.Properties.Pwd.notEq("")).orderDesc(UserModelDao.Properties.CreateTime).list();
    }

    public UserModel getLastUserWithPassword()
    {
        List<UserModel> list = DatabaseHolder.INTERFACE.getDaoSession().getUserModelDao().queryBuilder().where(UserModelDao.Properties.Pwd.notEq("")).orderDesc(UserModelDao.Properties.CreateTime).limit(1).list();
        if (list == null || list.size() <= 0)
        {
            return null;
        }
        return list.get(0);
    }

    /**
     * Once a user is cached, its own flag is returned; otherwise the answer is whether the lookup
     * finds a logged-in newest user.
     */
    public boolean isLoggedIn()
    {
        if (this.currentUser == null)
        {
            return getCurrentUser() != null;
        }
        return this.currentUser.getIsLogin();
    }

    /**
     * Stamping the current time makes this row the newest. Rows are matched on the Id property; on
     * a match the stored _id key is copied across so update replaces that row.
     */
    public void saveUser(UserModel userModel)
    {
        userModel.setCreateTime(System.currentTimeMillis());
        UserModel userModel1 = DatabaseHolder.INTERFACE.getDaoSession().getUserModelDao().queryBuilder().where(UserModelDao.Properties.Id.eq(userModel.getId())).unique();
        if (userModel1 == null)
        {
            DatabaseHolder.INTERFACE.getDaoSession().getUserModelDao().insert(userModel);
        }
        else
        {
            userModel.set_id(userModel1.get_id());
            DatabaseHolder.INTERFACE.getDaoSession().getUserModelDao().update(userModel);
        }
        this.currentUser = null;
    }

    public void deleteUser(UserModel userModel)
    {
        DatabaseHolder.INTERFACE.getDaoSession().getUserModelDao().delete(userModel);
    }
}
