package com.briverex.tdweilaiapp.sf;


import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.sf.ui.activity.SfMainActivity;
import com.briverex.tdweilaiapp.testing.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.data.AppContext;
import stub.server.StubServer;

/**
 * Smart-form tests: 张三 of 阳光小区 (organisation 101) signed in; the stand-in's form tables as seeded again
 * after each test.
 */
public abstract class SfTest extends AppTest {
    static final List<String> TABLES = List.of("sfForm", "sfQuestion", "sfRecipient", "sfAnswer");
    final Map<String, List<JsonObject>> seeded = new HashMap<>();

    @Before
    public void signInToOrg() {
        for (String t : TABLES) seeded.put(t, StubServer.db.table(t).stream().map(JsonObject::deepCopy).collect(Collectors.toList()));
        signIn("13800000001", "123456");
        AppContext.INTERFACE.setOrgId("101");
    }

    @After
    public void reseed() {
        for (String t : TABLES) {
            StubServer.db.table(t).clear();
            StubServer.db.table(t).addAll(seeded.get(t));
        }
    }

    /** the hub, opened by its route */
    public static SfMainActivity openHub() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/sf/main/activity").navigation(app);
        return next(SfMainActivity.class);
    }
}
