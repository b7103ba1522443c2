package app.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.login.ui.LoginActivity;
import com.briverex.tdweilaiapp.testing.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A request from the app reaches the backend stand-in and comes back parsed. */
public class LoginApiTest extends AppTest {

    /** The password login screen's request; returns what its helper was handed on the UI thread. */
    static List<Object> login(String phone, String password) {
        Robolectric.buildActivity(LoginActivity.class).setup();
        List<Object> result = new ArrayList<>();
        LoginApi.loginByPassword(phone, password, new INetworkHelper<UserModel>() {
            @Override
            public void success(UserModel user) {
                result.add(user);
            }

            @Override
            public void error(int code, String msg) {
                result.add(code + " " + msg);
            }
        });
        waitUntil(() -> !result.isEmpty());
        return result;
    }

    @Test
    public void seededPhoneAndPasswordGiveUserWithToken() {
        UserModel user = (UserModel) login("13800000001", "123456").get(0);
        assertEquals("13800000001", user.getUsername());
        assertEquals("张三", user.getName());
        assertTrue(user.getIsPerfect());
        assertEquals(32, user.getToken().length());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        assertEquals("[500 密码错误]", login("13800000001", "wrong1").toString());
    }
}
