package com.briverex.tdweilaiapp.http.network;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briverex.tdweilaiapp.base.db.model.UserModel;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.model.ErrorCheckModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/** A request from the app reaches the stand-in server and comes back parsed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseNetworkTest {
    static final String base = StubServer.start();

    static ErrorCheckModel login(String username, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        CompletableFuture<ErrorCheckModel> answer = new CompletableFuture<>();
        BaseNetwork.getInstance().networkRequestAsyn(base + "api-admin/login", params, answer::complete);
        return answer.get(10, SECONDS);
    }

    @Test
    public void loginComesBackAsUserWithToken() throws Exception {
        ErrorCheckModel answer = login("13800000001", "123456");
        assertFalse(answer.messageString, answer.isExistError);
        NetworkHelper.init("com.briverex.tdweilaiapp");
        UserModel user = new UserModel();
        NetworkHelper.getObjectAll(user, answer.jsonObject);
        assertEquals("张三", user.getName());
        assertTrue(user.getIsPerfect());
        assertEquals(32, user.getToken().length());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws Exception {
        ErrorCheckModel answer = login("13800000001", "wrong1");
        assertTrue(answer.isExistError);
        assertEquals("密码错误", answer.messageString);
    }
}
