/*
 * Drives the login module's screens against the stub server: SMS code login, password login, saved
 * accounts, WeChat login for a bound and for a new account, password reset and the agreement
 * links. Setup registers the test on the default EventBus and adds a chat connection listener, so
 * assertLoggedIn can check that a login posted "login_success", connected the chat, stored the
 * user as logged in and opened the main screen. SMS codes are read back from the stub's sms table,
 * and screens are built directly with Robolectric or taken as the next started activity.
 */
package com.briverex.tdweilaiapp.login.ui;

import com.briverex.tdweilaiapp.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.ui.WebViewActivity;
import com.briverex.tdweilaiapp.login.R;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.briverex.tdweilaiapp.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.data.UserStore;
import app.model.TaggedValue;
import app.ui.AgreementSpan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The login module's jobs, driven through its screens against the backend and WeChat stand-ins. */
public class LoginJobsTest extends AppTest {
    /**
     * String values of every tagged event posted while the test runs; filled by onEvent.
     */
    final List<String> posted = new ArrayList<>();
    /**
     * Set by the chat connection listener once the chat client connects after a login.
     */
    boolean chatConnected;

    @Subscribe
    public void onEvent(TaggedValue value) {
        posted.add(value.getStringValue());
    }

    @Before
    public void listen() {
        // Registering on the default bus is what makes onEvent receive the posted values; without
        // it "login_success" is never seen.
        EventBus.getDefault().register(this);
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            public void onConnected() {
                chatConnected = true;
            }

            public void onDisconnected(int error) {
            }
        });
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Builds and runs the screen through resume; a null intent gives the screen its default
        // start intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** the code the SMS gateway stand-in sent (the server's log shows it) */
    static String sentCode(String tel, String type) {
        // Takes the first code sent to that phone for that purpose; these tests use type "3" for
        // login and phone binding and type "2" for a password reset.
        return StubServer.db.select("sms", Map.of("tel", tel, "type", type)).get(0).get("code").getAsString();
    }

    /** LoginManager.completeLogin's effects: user kept as logged in, chat login, "login_success", the main screen opened, screen closed */
    void assertLoggedIn(Activity screen, String phone) {
        // Both the screen finishing and the chat connecting are awaited, since either may complete
        // later than the other.
        waitUntil(() -> screen.isFinishing() && chatConnected);
        assertEquals(phone, UserStore.INTERFACE.getCurrentUser().getUsername());
        assertTrue(UserStore.INTERFACE.getCurrentUser().getIsLogin());
        assertTrue(posted.contains("login_success"));
        // The main screen must be the next started activity not yet read, so this is called right
        // after the login action.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    static void typeAndLogin(LoginActivity screen, String phone, String password) {
        screen.et_login_username.setText(phone);
        screen.et_login_pwd.setText(password);
        click(screen.btn_login);
    }

    @Test
    public void smsCodeLogin() {
        VerificationLoginActivity screen = open(VerificationLoginActivity.class, null);
        screen.et_register_username.setText("13800000001");
        click(screen.vtv_register_getcode);
        // the 59 s countdown runs
        waitUntil(() -> screen.vtv_register_getcode.getText().toString().matches("获取验证码（5[89]s）"));
        assertFalse(screen.vtv_register_getcode.isEnabled());
        screen.et_login_code.setText(sentCode("13800000001", "3"));
        click(screen.btn_login);
        assertLoggedIn(screen, "13800000001");
    }

    @Test
    public void smsScreenRefusesBadPhoneAndWrongCode() {
        VerificationLoginActivity screen = open(VerificationLoginActivity.class, null);
        // A 10-digit number is refused with a toast, and the code button stays enabled because no
        // countdown starts.
        screen.et_register_username.setText("1380000000");
        click(screen.vtv_register_getcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.vtv_register_getcode.isEnabled());

        // A well-formed phone number with a code that was never sent gives the wrong-code toast,
        // and the screen stays open.
        screen.et_register_username.setText("13900000009");
        screen.et_login_code.setText("123456");
        click(screen.btn_login);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void passwordLoginFromTheSmsScreen() {
        VerificationLoginActivity sms = open(VerificationLoginActivity.class, null);
        // Switching to password login opens the password screen and closes the SMS screen.
        click(sms.tv_user_login);
        LoginActivity screen = next(LoginActivity.class);
        assertTrue(sms.isFinishing());
        typeAndLogin(screen, "13800000001", "123456");
        assertLoggedIn(screen, "13800000001");
        // the user as the stand-in's answer carries it
        assertEquals("123456", UserStore.INTERFACE.getCurrentUser().getPwd());
        assertEquals("张三", UserStore.INTERFACE.getCurrentUser().getName());
        assertTrue(UserStore.INTERFACE.getCurrentUser().getIsPerfect());
        assertEquals(32, UserStore.INTERFACE.getCurrentUser().getToken().length());
    }

    @Test
    public void passwordScreenRefusesBadPhoneShortPasswordAndWrongPassword() {
        LoginActivity screen = open(LoginActivity.class, null);
        // A number starting with 2 is refused before any request.
        typeAndLogin(screen, "23800000001", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // With 5 characters the login button is disabled, while the 6-character passwords used
        // elsewhere are accepted.
        screen.et_login_pwd.setText("12345");
        assertFalse(screen.btn_login.isEnabled());
        typeAndLogin(screen, "13800000001", "wrong1");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void savedAccountsNewestFirstFillDeleteAndShowPassword() {
        signIn("13800000001", "123456");
        signIn("13800000002", "654321");
        LoginActivity screen = open(LoginActivity.class, null);
        // The screen fills in the account signed in last, and the drop-down lists accounts newest
        // first.
        assertEquals("13800000002", screen.et_login_username.getText().toString());
        click(screen.phoneDropdown);
        assertEquals(View.VISIBLE, screen.phoneSelectLayout.getVisibility());
        ViewGroup list = screen.phoneSelectRv;
        assertEquals("13800000002", ((TextView) list.getChildAt(0).findViewById(R.id.phone)).getText().toString());
        assertEquals("13800000001", ((TextView) list.getChildAt(1).findViewById(R.id.phone)).getText().toString());

        // Picking a saved account fills both the phone and its stored password and closes the
        // list.
        click(list.getChildAt(1));
        assertEquals(View.GONE, screen.phoneSelectLayout.getVisibility());
        assertEquals("13800000001", screen.et_login_username.getText().toString());
        assertEquals("123456", screen.et_login_pwd.getText().toString());

        click(screen.phoneDropdown);
        click(list.getChildAt(1).findViewById(R.id.deletePhone));
        ViewGroup dialog = (ViewGroup) dialogView();
        // The delete dialog's second child is the message and its third is the button row, whose
        // second button confirms.
        assertEquals("确定删除13800000001的相关 本地账号记录？", ((TextView) dialog.getChildAt(1)).getText().toString());
        click(((ViewGroup) dialog.getChildAt(2)).getChildAt(1));
        assertEquals(1, screen.phoneAdapter.getItemCount());
        // After the delete only the other account remains, both in the adapter and in the store,
        // and the phone field keeps showing it.
        assertEquals("13800000002", UserStore.INTERFACE.listUsersWithPassword().get(0).getUsername());
        assertEquals("13800000002", screen.et_login_username.getText().toString());

        // Each tap on the eye toggles between showing the password and masking it.
        click(screen.pwdIsVisible);
        assertTrue(screen.et_login_pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(screen.pwdIsVisible);
        assertTrue(screen.et_login_pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void weChatLoginOfABoundAccount() {
        // The system property chooses which openid the WeChat entry screen returns; this one is
        // already bound to 13800000002, so login completes without binding.
        System.setProperty("wechat.openid", "wx-openid-lisi");
        LoginActivity screen = open(LoginActivity.class, null);
        click(screen.findViewById(R.id.wecatImg));
        next(WXEntryActivity.class);
        assertLoggedIn(screen, "13800000002");
    }

    @Test
    public void weChatLoginOfANewAccountBindsAPhone() {
        // An unbound openid leads to the bind-phone screen; after the code check, the new user row
        // keeps the unionId and the name returned for that openid.
        System.setProperty("wechat.openid", "wx-openid-new");
        VerificationLoginActivity sms = open(VerificationLoginActivity.class, null);
        click(sms.findViewById(R.id.wecatName));
        next(WXEntryActivity.class);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        bind.et_register_username.setText("13900000005");
        click(bind.vtv_register_getcode);
        // The button being disabled shows that the code was sent and the countdown started, so the
        // sms row can be read.
        waitUntil(() -> !bind.vtv_register_getcode.isEnabled());
        bind.et_login_code.setText(sentCode("13900000005", "3"));
        click(bind.btn_register_next);
        assertLoggedIn(bind, "13900000005");
        JsonObject user = StubServer.db.find("user", "username", "13900000005");
        assertEquals("union-new", user.get("unionId").getAsString());
        assertEquals("微信新用户", user.get("name").getAsString());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_login_forgetPwd));
        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        forget.et_register_username.setText("13800000003");
        click(forget.vtv_register_getcode);
        waitUntil(() -> !forget.vtv_register_getcode.isEnabled());
        forget.et_login_code.setText(sentCode("13800000003", "2"));
        click(forget.btn_register_next);
        SetPwdActivity set = next(SetPwdActivity.class);
        set.et_set_pwd.setText("newpwd1");
        set.et_confirm_pwd.setText("newpwd1");
        click(set.btn_login);
        // After the new password is set, a new login screen opens, the reset screens close and the
        // first login screen stays open.
        LoginActivity again = next(LoginActivity.class);
        assertTrue(set.isFinishing() && forget.isFinishing() && !login.isFinishing());

        // The old password is refused and the new one works.
        typeAndLogin(again, "13800000003", "abc123");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typeAndLogin(again, "13800000003", "newpwd1");
        assertLoggedIn(again, "13800000003");
    }

    /** the link of the agreement text under the login button that names link, tapped: the page it opens */
    static WebViewActivity agreementPage(BaseActivity screen, String link) {
        TextView text = screen.findViewById(R.id.submit);
        // The agreement text under the button is a Spanned carrying AgreementSpan links; the one
        // whose link text contains the given words is clicked directly, as a tap would.
        AgreementSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), AgreementSpan.class);
        Arrays.stream(spans).filter(span -> span.linkText.contains(link)).findFirst().get().onClick(text);
        return next(WebViewActivity.class);
    }

    @Test
    public void agreementTextOpensTheAgreementAndPrivacyPages() {
        // Both login screens carry the same agreement text and are checked the same way.
        for (BaseActivity screen : new BaseActivity[]{open(VerificationLoginActivity.class, null), open(LoginActivity.class, null)}) {
            WebViewActivity agreement = agreementPage(screen, "用户协议");
            assertEquals("用户协议", agreement.getIntent().getStringExtra("title"));
            // The user agreement opens with its title and the login API's treaty address passed as
            // extras, and the web view loads exactly that address.
            assertEquals(app.api.LoginApi.treatyUrl, agreement.getIntent().getStringExtra("url"));
            assertEquals("用户协议", text(agreement.getWindow().getDecorView(), R.id.base_title));
            assertEquals(app.api.LoginApi.treatyUrl, shadowOf(agreement.webView).getLastLoadedUrl());

            // 《隐私政策》 takes the span's other branch: its own title and the stand-in's page
            WebViewActivity privacy = agreementPage(screen, "隐私政策");
            assertEquals("隐私政策", text(privacy.getWindow().getDecorView(), R.id.base_title));
            // The privacy link loads the server's treaty page instead of the API's treaty address.
            assertEquals(SERVER + "doc/treaty.html", shadowOf(privacy.webView).getLastLoadedUrl());
        }
    }
}
