/*
 * Keeps MsgModel rows in the greenDAO table. saveMessage inserts a row or updates the existing one
 * with the same phone, and the other methods search by nickname, look up by exact phone or delete
 * every row.
 */
package app.data;

import android.text.TextUtils;

import com.briverex.tdweilaiapp.base.db.gen.MsgModelDao;
import com.briverex.tdweilaiapp.base.db.model.MsgModel;

import java.util.List;

public enum MessageStore
{
    INTERFACE;

    /**
     * A null model is ignored, and a null or empty phone is looked up as "". When a row with that
     * phone exists, its id is copied onto the model so update overwrites that row instead of
     * inserting a second one.
     */
    public void saveMessage(MsgModel msgModel)
    {
        if (msgModel == null)
        {
            return;
        }
        MsgModel msgModel1 = DatabaseHolder.INTERFACE.getDaoSession().getMsgModelDao().queryBuilder().where(MsgModelDao.Properties.Phone.eq(TextUtils.isEmpty(msgModel.getPhone()) ? "" : msgModel.getPhone())).unique();
        if (msgModel1 == null)
        {
            DatabaseHolder.INTERFACE.getDaoSession().getMsgModelDao().insert(msgModel);
        }
        else
        {
            msgModel.setId(msgModel1.getId());
            DatabaseHolder.INTERFACE.getDaoSession().getMsgModelDao().update(msgModel);
        }
    }

    public List<MsgModel> searchByNickName(String str)
    {
        // The text is wrapped in % for a substring LIKE match, so any % or _ inside it also acts
        // as a wildcard.
        return DatabaseHolder.INTERFACE.getDaoSession().getMsgModelDao().queryBuilder().where(MsgModelDao.Properties.NickName.like("%" + str + "%")).list();
    }

    public MsgModel findByPhone(String str)
    {
        return DatabaseHolder.INTERFACE.getDaoSession().getMsgModelDao().queryBuilder().where(MsgModelDao.Properties.Phone.eq(str)).unique();
    }

    public void clearMessages()
    {
        DatabaseHolder.INTERFACE.getDaoSession().getMsgModelDao().deleteAll();
    }
}
