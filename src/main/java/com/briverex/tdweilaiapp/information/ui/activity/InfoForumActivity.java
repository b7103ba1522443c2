/*
 * Shows a screen of forum tabs, one per open category from the server plus a leading "全部" tab.
 * initView sets up the title bar and starts the category request; on success setupTabs builds
 * three parallel lists (tab titles, fragments, category models) that share indexes. Tab selection
 * and the "device_info_forum_success" event both use currentIndex to hand the matching model to
 * its fragment. fragments stays null until the request succeeds, so the event handler does nothing
 * before then or after a failed request.
 */
package com.briverex.tdweilaiapp.information.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.information.R;
import com.briverex.tdweilaiapp.information.R2;
import com.briverex.tdweilaiapp.information.http.model.InfoForumTitleModel;
import com.briverex.tdweilaiapp.information.ui.fragment.InfoForumFragment;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.forum.request.ForumRequests;
import info.forum.adapter.InfoPagerAdapter;
import app.model.TaggedValue;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/info/forum/activity")
public class InfoForumActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    TD_TitleView titleBar;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.tabVp)
    ViewPager tabVp;
    private List<String> tabTitles;
    private List<BaseFragment> fragments;
    private InfoPagerAdapter adapter;
    /**
     * Starts at 0 to match the first tab, which TabLayout selects when it is set up.
     */
    private int currentIndex = 0;
    /**
     * Holds only the kept categories, in tab order, so index i matches tab i and fragments.get(i).
     */
    private List<InfoForumTitleModel> titleModels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ac_info_forum;
    }

    @Override
    public void initView() {
        initTitleBar();
        loadForumTitles();
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue taggedValue) {
        super.onMainMessageEvent(taggedValue);
        if (fragments != null && taggedValue != null && "device_info_forum_success".equals(taggedValue.getStringValue())) {
            // Gives the selected tab's category to its fragment again whenever this event arrives after the tabs are built.
            fragments.get(currentIndex).onEventPosted(titleModels.get(currentIndex));
        }

    }

    private void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("组织论坛");
        titleBar.setClick(view -> finish());
    }

    /**
     * The loading dialog is dismissed in both callbacks; on error no tabs are built and fragments
     * stays null.
     */
    private void loadForumTitles() {
        LoadingDialog.showLoading(this);
        ForumRequests.listInformationTypes(new INetworkHelper<List<InfoForumTitleModel>>() {
            @Override
            public void success(List<InfoForumTitleModel> o) {
                LoadingDialog.dismissLoading();
                setupTabs(o);
            }

            @Override
            public void error(int code, String msg) {
                LoadingDialog.dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Inserts into the caller's list. For a server list [A open=1, B open=0], titles becomes [全部,
     * A, B] and the tabs are 全部 and A.
     */
    private void setupTabs(List<InfoForumTitleModel> titles) {
        // Cleared first so a repeated call does not leave models from an earlier build whose
        // indexes no longer match the tabs.
        titleModels.clear();
        titles.add(0, new InfoForumTitleModel("", "全部"));
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The "全部" tab is always shown; other categories only when open
        for (InfoForumTitleModel title : titles) {
            if (title.getIsOpen() == 1 || "全部".equals(title.getName())) {
                tabTitles.add(title.getName());
                fragments.add(new InfoForumFragment());
                titleModels.add(title);
            }
        }

        adapter = new InfoPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        tabVp.setAdapter(adapter);
        // A limit equal to the tab count keeps every fragment alive, so each fragment keeps the
        // model it was last given.
        tabVp.setOffscreenPageLimit(tabTitles.size());
        tabLayout.setupWithViewPager(tabVp);
        // titles.get(0) is the inserted "全部" entry, the same object as titleModels.get(0), so the
        // first tab gets its model before any selection happens.
        fragments.get(0).onEventPosted(titles.get(0));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored so that later events re-send the model for the tab now showing.
                currentIndex = tab.getPosition();
                fragments.get(currentIndex).onEventPosted(titleModels.get(currentIndex));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
