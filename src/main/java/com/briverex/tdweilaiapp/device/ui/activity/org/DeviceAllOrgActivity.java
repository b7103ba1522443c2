/*
 * Shows all organizations in tabs, with one tab per organization type plus a leading all tab.
 * initView sets up the title bar, starts loading the types from CircleOrgApi.getOrgTypes and shows
 * a confirm dialog. The dialog's action requests the camera permission, and once that is granted
 * it opens face collection. When the types arrive, populateTabs builds one DevicesOrgListFragment
 * per tab and passes each fragment its type id when its tab is selected.
 */
package com.briverex.tdweilaiapp.device.ui.activity.org;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgTypeModel;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.ui.fragment.org.DevicesOrgListFragment;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import app.data.UserStore;
import app.device.adapter.FragmentTabAdapter;
import app.network.api.CircleOrgApi;
import app.route.RouteNavigator;
import app.ui.ConfirmDialogHelper;
import app.ui.dialog.LoadingDialog;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:全部组织
 */
@Route(path = "/device/all/org/mActivity")
public class DeviceAllOrgActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.tabVp)
    public ViewPager tabVp;

    //所有标签
    public List<String> titles;
    //对应的fragments
    public List<BaseFragment> fragments;
    // 选中的标签
    public int selectedTab = 0;
    //vp适配器
    public FragmentTabAdapter pagerAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.ac_allorglist;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        setView();
        // loadOrgTypes only starts the request, so the dialog below appears right away. When
        // getIsPerfect() is true the dialog gets layout -1 and empty text; otherwise it gets the
        // face auth layout and its button text.
        loadOrgTypes();

        //人脸识别
        ConfirmDialogHelper.showConfirmDialog(activity, UserStore.INTERFACE
                        .getCurrentUser().getIsPerfect()? -1:
                        R.layout.dialog_face_auth, UserStore.INTERFACE.getCurrentUser().getIsPerfect()?
                        "": "去完善人脸",
                view -> {
                    // Request code 10003 must match the case in permissionSuccess, or face
                    // collection never opens.
                    requestPermission(10003,
                            "android.permission.CAMERA");
                });
    }


    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only request code 10003 is handled here; any other granted code goes only to the base
        // class.
        switch (requestCode){
            case 10003:
                RouteNavigator.openFaceInfoCollect("1");
                break;
        }
    }

    /**
     * 加载组织类型
     */
    public final void loadOrgTypes() {
        LoadingDialog.showLoading(this);
        CircleOrgApi.getOrgTypes(new INetworkHelper<List<CircleOrgTypeModel>>() {
            @Override
            public void success(List<CircleOrgTypeModel> circleOrgTypeModels) {
                LoadingDialog.dismissLoading();
                populateTabs(circleOrgTypeModels);
            }

            @Override
            public void error(int code, String err) {
                LoadingDialog.dismissLoading();
                showToast(err);
            }
        });
    }

    public final void populateTabs(final List<CircleOrgTypeModel> types){
        // The caller's list is changed in place. The inserted all entry has an empty id, so
        // selecting the all tab again posts the same empty string as the first load. An empty type
        // list still produces a single all tab.
        types.add(0,new CircleOrgTypeModel("","全部"));
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (CircleOrgTypeModel type : types) {
            titles.add(type.getName());
            fragments.add(new DevicesOrgListFragment());
        }
        //新的vp适配器
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        tabVp.setAdapter(pagerAdapter);
        // The page limit equals the tab count, so every fragment stays alive once it is created;
        // for example, three types give four tabs and a limit of four.
        tabVp.setOffscreenPageLimit(titles.size());
        tabLayout.setupWithViewPager(tabVp);//viewPage 和tab 相关联
        // The selection listener is added after setupWithViewPager, so the first tab gets no
        // onTabSelected call and has to be loaded explicitly here.
        fragments.get(0).onEventPosted("");// 加载全部组织
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab.getPosition() indexes both fragments and types, which line up only because of the
                // insert at index 0.
                selectedTab = tab.getPosition();
                fragments.get(selectedTab).onEventPosted(types.get(selectedTab).getId());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

        });

    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("全部组织");
        titleBar.setRightContent(R.mipmap.icon_sousuo);
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {
                DeviceSearchOrgActivity.start(DeviceAllOrgActivity.this);
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, DeviceAllOrgActivity.class);
        context.startActivity(starter);
    }
}
