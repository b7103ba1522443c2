/*
 * Finishes a sign-in or sign-out: it persists the user through UserStore, logs the EMClient chat
 * client in or out, clears the activity stack and routes to the main or login screen. The chat
 * calls are asynchronous and their callbacks only log, so navigation goes ahead without waiting
 * for them.
 */
package app.data;

import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;

import app.log.LogUtils;
import app.model.TaggedValue;
import app.navigation.RouteNavigator;
import app.ui.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public enum LoginManager
{
    INTERFACE;

    /**
     * The login flag is set before saving so the cache reload accepts this user. saveUser stamps
     * the current time and clears UserStore's cache, so the next getCurrentUser reloads this
     * newest row. The "login_success" event is posted after the main screen is requested, and the
     * calling activity is finished last.
     */
    public void completeLogin(BaseActivity baseActivity, UserModel userModel)
    {
        userModel.setIsLogin(true);
        UserStore.INTERFACE.saveUser(userModel);
        loginChat(userModel);
        LoadingDialog.dismissLoading();

        AppContext.INTERFACE.finishAllActivities();
        RouteNavigator.openMainActivity();
        EventBus.getDefault().post(new TaggedValue("login_success"));
        baseActivity.finish();
    }

    public void loginChat(UserModel userModel)
    {
        // On success the chat client loads groups and conversations into memory; on failure only
        // the error text is logged.
        EMClient.getInstance().login(userModel.getUsername(), "YOUR_CHAT_PASSWORD", new EMCallBack()
        {
            public void onSuccess()
            {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtils.infoDefaultTag("登录聊天服务器成功！");
            }

            public void onError(int i, String str)
            {
                LogUtils.infoDefaultTag("登录聊天服务器失败！" + str);
            }

            public void onProgress(int i, String str)
            {
            }
        });
    }

    public void logout2(BaseActivity baseActivity)
    {
        EMClient.getInstance().logout(true, new EMCallBack()
        {
            public void onSuccess()
            {
                LogUtils.infoDefaultTag("退出聊天成功");
            }

            public void onError(int i, String str)
            {
                LogUtils.infoDefaultTag("退出聊天成功");
            }

            public void onProgress(int i, String str)
            {
            }
        });

        // Local state is reset right after the chat logout is requested. UserStore.logout saves
        // the user with the login flag cleared before the stack is finished and the login activity
        // is started.
        AppContext.INTERFACE.resetSettings();
        UserStore.INTERFACE.logout();
        AppContext.INTERFACE.finishAllActivities();

        baseActivity.startActivity(new Intent(baseActivity, AppContext.INTERFACE.getLoginActivity()));
    }
}
