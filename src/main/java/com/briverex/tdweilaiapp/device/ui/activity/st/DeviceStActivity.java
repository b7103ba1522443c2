/*
 * Shows the schedule and attendance screen as tabbed fragment pages. Which pages appear depends on
 * DeviceMainFragment.selectedRoleType: the schedule tab is always present, the class tab appears
 * unless the value is 2, and the attendance tab uses the study fragment for 0 and the teacher
 * fragment for any other value. initView builds the title bar and the tabs first. It then either
 * loads the first page directly (value 2) or fetches the class list, so the first class's id is
 * stored in the static currentClassId before that page loads. A class switch arrives later as a
 * bus event, which updates the id and label and reloads the open tab.
 */
package com.briverex.tdweilaiapp.device.ui.activity.st;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcListModel;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.briverex.tdweilaiapp.device.ui.fragment.st.DeviceStFragment;
import com.briverex.tdweilaiapp.device.ui.fragment.st.DeviceStMyAttendanceStudyFragment;
import com.briverex.tdweilaiapp.device.ui.fragment.st.DeviceStMyAttendanceTeacherFragment;
import com.briverex.tdweilaiapp.device.ui.fragment.st.DeviceStMyClassFragment;
import com.briverex.tdweilaiapp.device.ui.fragment.st.DeviceStMyScheduleFragment;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.device.st.pager.DeviceStPagerAdapter;
import app.device.api.DeviceStApi;
import app.model.TaggedValue;

import java.util.ArrayList;
import java.util.List;

public class DeviceStActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.myClass)
    public AppCompatTextView myClass;

    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.tabVp)
    public ViewPager tabVp;

    //当前tab标签的索引值
    public int currentTabIndex = 0;
    //页面视图
    public List<DeviceStFragment> fragments;
    //tab标签下的文本信息
    public List<String> tabTitles;
    //viewpager适配器
    public DeviceStPagerAdapter pagerAdapter;

    //班级ID
    public static String currentClassId;

    @Override
    public int getLayoutId() {
        return R.layout.ac_st_device;
    }

    @Override
    public void initView() {
        // The tabs must exist before loadMyClass or the direct load below runs, because both paths
        // call fragments.get(0).
        initTitleBar();

        initTabs();

        // When the value is 2, no class list is fetched and the schedule page loads with
        // currentClassId at whatever it already holds. Since the field is static, that value can
        // carry over from an earlier visit in the same process.
        if (DeviceMainFragment.selectedRoleType != 2) {
            loadMyClass();
        } else {
            fragments.get(0).onLazyLoad();
        }
    }

    @OnClick({R2.id.myClass})
    public void onClick(View v) {
        // The tag holds the class id set by loadMyClass or by the switch event. Until one of them
        // has run, the tag is null, TextUtils.isEmpty treats that as empty, and "" is passed on.
        if (v.getId() == R.id.myClass) {
            DeviceStMyClassActivity.start(this, TextUtils.isEmpty((CharSequence) myClass.getTag()) ? "" : myClass.getTag().toString());
        }
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        // Only the class-switch event is handled. Its payload is cast to DeviceStMcListModel
        // without a type check, so any sender of this event must attach that model.
        if (event != null && "device_swtich_my_class".equals(event.getStringValue())) {
            DeviceStMcListModel model = (DeviceStMcListModel)event.getPayload();
            currentClassId = model.getId();

            // The label and the tag change together, so a later tap on myClass passes the newly
            // chosen id to the class screen.
            myClass.setText(model.getName());
            myClass.setTag(model.getId());
            //刷新当前标签页
            fragments.get(currentTabIndex).onLazyLoad();
        }
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("排课考勤");
        // Any click reported by the title bar closes the screen, whatever id it carries.
        titleBar.setClick((id) -> {
            finish();
        });
    }

    public final void initTabs() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();

        // The schedule tab is always added first, so index 0 is the page that both initial load
        // paths target.
        tabTitles.add("我的课表");
        fragments.add(new DeviceStMyScheduleFragment());

        if(DeviceMainFragment.selectedRoleType != 2) {
            tabTitles.add("我的班级");
            fragments.add(new DeviceStMyClassFragment());
        } else {
            // With the value 2 the class tab is left out, so the screen has two tabs and the class
            // label is hidden.
            myClass.setVisibility(View.GONE);
        }

        tabTitles.add("学员考勤");
        // The tab title is the same in both branches and only the fragment differs. Note that the
        // value 2 also falls into the teacher branch.
        if(DeviceMainFragment.selectedRoleType == 0) {
            fragments.add(new DeviceStMyAttendanceStudyFragment());
        } else {
            fragments.add(new DeviceStMyAttendanceTeacherFragment());
        }

        pagerAdapter = new DeviceStPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        tabVp.setAdapter(pagerAdapter);
        // A limit of 2 keeps every page of at most three tabs alive, so switching tabs does not
        // recreate fragments. Loading is instead triggered explicitly in onTabSelected.
        tabVp.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(tabVp);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab does nothing. Each selection of a different tab
                // records its index, so a class switch reloads the right page, and then reloads
                // that page.
                currentTabIndex = tab.getPosition();
                fragments.get(currentTabIndex).onLazyLoad();
            }
        });
    }

    public final void loadMyClass() {
        LoadingDialog.showLoading(this);
        DeviceStApi.getMcList(new INetworkHelper<List<DeviceStMcListModel>>() {
            @Override
            public void success(List<DeviceStMcListModel> result) {
                LoadingDialog.dismissLoading();

                // For a list [A, B], A becomes current: its id goes to currentClassId and to the
                // tag, and its name to the label. A null or empty list shows the no-class text,
                // sets the tag to "" and leaves currentClassId unchanged. Both branches then load
                // page 0.
                if (result != null && result.size() > 0) {
                    DeviceStMcListModel model = result.get(0);
                    currentClassId = model.getId();
                    myClass.setText(model.getName());
                    myClass.setTag(model.getId());
                    fragments.get(0).onLazyLoad();
                } else {
                    myClass.setText("暂无班级");
                    myClass.setTag("");
                    fragments.get(0).onLazyLoad();
                }
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                // On error the message is shown and the first tab still loads.
                LoadingDialog.dismissLoading();
                Toast.makeText(DeviceStActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                fragments.get(0).onLazyLoad();
            }
        });
    }

    public static void start(Context context) {
        // No extras are sent. The screen takes its role and class state from static fields.
        Intent intent = new Intent(context, DeviceStActivity.class);
        context.startActivity(intent);
    }
}
