package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.tdweilaiapp.activity.MainActivity;
import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.login.ui.VerificationLoginActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import java.util.Map;

import app.account.SessionManager;
import app.api.ApiBase;
import app.data.UserStore;
import app.network.api.LoginApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * Kicked offline: after the account signs in on another device, the old token's next API answer
 * (401) shows the offline dialog on the current screen; "退出" logs out and opens the login screen.
 */
public class OfflineDialogTest extends AppTest {

    static class Answer<T> implements INetworkHelper<T> {
        String result;

        public void success(T data) {
            result = "ok";
        }

        public void error(int code, String msg) {
            result = code + " " + msg;
        }
    }

    /** The same account signs in elsewhere, and the app's next API call is answered 401. */
    static Answer<String> kickedOut(UserModel user) {
        // the stand-in hands out a new token
        Answer<UserModel> elsewhere = new Answer<>();
        LoginApi.login("13800000001", "123456", elsewhere);
        waitUntil(() -> elsewhere.result != null);
        Answer<String> helper = new Answer<>();
        // an API call with the app's token, answered as every API class does
        BaseNetwork.getInstance().networkRequestAsyn(ApiBase.versionUrl, Map.of("token", user.getToken()),
                answer -> SessionManager.getInstance().handleResponse(helper, "", answer));
        return helper;
    }

    /** The main screen that a login opens, once its own first requests are answered, without what it started itself. */
    BaseActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    @Test
    public void answer401ShowsOfflineDialogAndExitLogsOut() {
        UserModel user = signIn("13800000001", "123456");
        BaseActivity screen = home();
        Answer<String> helper = kickedOut(user);
        ViewGroup dialog = (ViewGroup) dialogView();
        assertEquals("401 登录已失效，请重新登录", helper.result);

        ViewGroup buttons = (ViewGroup) dialog.getChildAt(2);
        assertTrue(DialogManager.getInstance().getDialog().getDialog().isShowing());
        assertEquals("下线通知", ((TextView) dialog.getChildAt(0)).getText().toString());
        assertEquals("您的账号在另一台设备登录，您已下线", ((TextView) dialog.getChildAt(1)).getText().toString());
        assertEquals("重新登录", ((TextView) buttons.getChildAt(1)).getText().toString());
        TextView exit = (TextView) buttons.getChildAt(0);
        assertEquals("退出", exit.getText().toString());

        exit.performClick();
        assertFalse(UserStore.INTERFACE.isLoggedIn());
        assertTrue(screen.isFinishing());
        assertEquals(VerificationLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> DialogManager.getInstance().getDialog() == null);
    }

    @Test
    public void reLoginRefusedSaysWhyAndLogsOut() {
        UserModel user = signIn("13800000001", "123456");
        BaseActivity screen = home();
        kickedOut(user);
        StubServer.db.find("user", "username", "13800000001").addProperty("password", "654321"); // changed there too
        ViewGroup dialog = (ViewGroup) dialogView();

        ((ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick(); // 重新登录
        waitUntil(() -> !UserStore.INTERFACE.isLoggedIn());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
