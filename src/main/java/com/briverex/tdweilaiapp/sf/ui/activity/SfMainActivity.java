/*
 * Hosts three tab fragments in one container and switches between them with hide and show rather
 * than replace, so each fragment stays added once shown. initView adds the first tab and attaches
 * a count listener to the add tab that drives the number badge. Tab clicks and an EventBus message
 * from SfFormSuccessActivity both reach showFragment through selectTab, which keeps currentIndex
 * in step with the visible fragment.
 */
package com.briverex.tdweilaiapp.sf.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;
import com.briverex.tdweilaiapp.sf.ui.fragment.SfAddFragment;
import com.briverex.tdweilaiapp.sf.ui.fragment.SfCreateFragment;
import com.briverex.tdweilaiapp.sf.ui.fragment.SfStatisticsFragment;

import app.common.DrawableFactory;
import app.common.StringConcat;
import app.model.TaggedValue;
import app.ui.ScreenMetrics;
import app.view.listener.icons.IconResources;

@Route(path = "/sf/main/activity")
public class SfMainActivity extends BaseActivity {
    @BindView(R2.id.titleBar)   public TD_TitleView titleBar;
    @BindView(R2.id.create)     public AppCompatTextView create;
    @BindView(R2.id.add)        public AppCompatTextView add;
    @BindView(R2.id.number)     public AppCompatTextView number;
    @BindView(R2.id.statistics) public AppCompatTextView statistics;

    /**
     * Index into fragments of the fragment now shown; it must stay within 0 to 2 because
     * showFragment hides the fragment at this index.
     */
    public int currentIndex  = 0;
    /**
     * The tabs by index: 0 create, 1 add (cast to SfAddFragment in initView), 2 statistics.
     */
    public BaseFragment[]   fragments = new BaseFragment[]{new SfCreateFragment(), new SfAddFragment(), new SfStatisticsFragment()};

    @Override public boolean isRegisterEventbus() { return true; }

    @Override public int getLayoutId() { return R.layout.ac_sf_main; }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("智能填表");
        titleBar.setClick(view -> finish());
    }

    @Override public void initView() {
        initTitleBar();
        number.setBackgroundDrawable(DrawableFactory.INTERFACE.createDrawable(this,ScreenMetrics.INTERFACE.dpToPx(5.0f), R.color.color_FE4D4D));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the first tab is added here; the others are added by showFragment on first
        // selection.
        transaction.add(R.id.containerFragment, fragments[currentIndex]);
        transaction.show(fragments[currentIndex]);
        transaction.commit();
        ((SfAddFragment)fragments[1]).setCountListener(count -> {
            number.setVisibility( count == 0? View.GONE:View.VISIBLE);
            number.setText(StringConcat.concat(count));
        });
    }

    @OnClick({ R2.id.create, R2.id.add, R2.id.statistics })
    public void onClick(View view) {
        if (view.getId() == R.id.create) selectTab(R.drawable.sf_fg_create_icon_select, 0);
        else if (view.getId() == R.id.add) selectTab(R.drawable.sf_fg_add_icon_select, 1);
        else if (view.getId()== R.id.statistics) selectTab(R.drawable.sf_fg_statistics_icon_select, 2);
    }

    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        if (event != null && "device_sf_form_success".equals(event.getStringValue())) {
            // The payload is cast to Integer and compared with 1, so only a publish result
            // switches to the add tab.
            Integer type = (Integer) event.getPayload();
            if (type == 1) selectTab(R.drawable.sf_fg_add_icon_select, 1);
        }
    }

    public final void selectTab(int resId, int index) {
        showFragment(index);
    }

    public final void showFragment(int index) {
        // The title is set before the same-index check, so reselecting a tab still refreshes it;
        // index 2 gets its own title.
        titleBar.setCenterText(index == 2 ? "我创建的" : "智能填表");
        if (currentIndex == index) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[currentIndex]);
        // Going from 0 to 2 the first time hides fragment 0, adds fragment 2, shows it and sets
        // currentIndex to 2; going back to 0 only hides and shows, since fragment 0 is already
        // added.
        if (!fragments[index].isAdded()) transaction.add(R.id.containerFragment, fragments[index]);
        transaction.show(fragments[index]);
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }
}
