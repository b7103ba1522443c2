/*
 * Keeps one greenDAO helper, master and session in an enum instance that the store classes read
 * through getDaoSession.
 */
package app.data;

import android.content.Context;

import com.briverex.tdweilaiapp.base.db.gen.DaoMaster;
import com.briverex.tdweilaiapp.base.db.gen.DaoSession;
import com.briverex.tdweilaiapp.base.db.helper.GreenDaoHelper;

public enum DatabaseHolder
{
    INTERFACE;

    public GreenDaoHelper greenDaoHelper;
    public DaoMaster daoMaster;
    public DaoSession daoSession;

    /**
     * Must run before getDaoSession, which returns null until then; calling it again replaces all
     * three fields with a new session.
     */
    public void init(Context context, String str)
    {
        this.greenDaoHelper = new GreenDaoHelper(context, str);
        DaoMaster daoMaster = new DaoMaster(this.greenDaoHelper.getWritableDatabase());
        this.daoMaster = daoMaster;
        this.daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession()
    {
        return this.daoSession;
    }
}
