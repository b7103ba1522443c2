package com.briverex.tdweilaiapp.sf;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briverex.tdweilaiapp.sf.ui.activity.SfMainActivity;
import com.briverex.tdweilaiapp.sf.ui.fragment.SfAddFragment;
import com.briverex.tdweilaiapp.sf.ui.fragment.SfAddListFragment;
import com.briverex.tdweilaiapp.testing.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.data.AppContext;

/**
 * Smart-form tests: 张三 of 阳光小区 (organisation 101) signed in; the stand-in's form tables as seeded again
 * after each test.
 */
public abstract class SfTest extends AppTest {
    @Before
    public void signInToOrg() {
        signIn("13800000001", "123456");
        AppContext.INTERFACE.setOrgId("101");
    }

    /** the hub's forms to fill: its fill tab chosen, the list loaded */
    public static SfAddListFragment openList(SfMainActivity hub) {
        click(hub.add);
        SfAddListFragment list = ((SfAddFragment) hub.fragments[1]).addListFragment;
        waitUntil(() -> list.adapter.getData() != null);
        return list;
    }

    /** the hub, opened by its route */
    public static SfMainActivity openHub() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/sf/main/activity").navigation(app);
        return next(SfMainActivity.class);
    }
}
