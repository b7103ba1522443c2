/*
 * Hosts a two-tab header over one embedded SfAddListFragment and keeps the two in step. initData
 * styles the left tab as active and adds the list fragment. It also listens for the list's count
 * to drive the red badge in number, and passes that count on to any outer countListener. A tab
 * click, or a "device_sf_form_success" bus event, sets selectedTab and calls updateTabs, which
 * restyles the headers and tells the list to reload for that tab.
 */
package com.briverex.tdweilaiapp.sf.ui.fragment;

import android.text.TextPaint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;

import app.common.DrawableFactory;
import app.common.StringConcat;
import app.model.TaggedValue;
import app.ui.ScreenMetrics;

public class SfAddFragment extends BaseFragment {
    @BindView(R2.id.leftText)
    public AppCompatTextView leftText;
    @BindView(R2.id.leftView)
    public View leftView;
    @BindView(R2.id.number)
    public AppCompatTextView number;
    @BindView(R2.id.rightText)
    public AppCompatTextView rightText;
    @BindView(R2.id.rightView)
    public View rightView;

    public SfAddListFragment addListFragment;
    /**
     * 1 means the left tab and any other value the right. It keeps its default 0 until a click or
     * event sets it, although initData already styles the left tab as selected.
     */
    public int selectedTab;
    public SfAddListFragment.OnCountListener countListener;

    @Override
    public int getLayoutId() {
        return R.layout.fg_sf_add;
    }

    @Override
    public void initData() {
        leftText.getPaint().setFakeBoldText(true);
        leftView.setVisibility(View.VISIBLE);
        // The badge background comes from DrawableFactory, using the context, a 5 dp value
        // converted to pixels and color_FE4D4D.
        number.setBackgroundDrawable(DrawableFactory.INTERFACE
                .createDrawable(getContext(),
                        ScreenMetrics.INTERFACE.dpToPx(5.0F),
                        R.color.color_FE4D4D));
        addListFragment = new SfAddListFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.addFgContaior, addListFragment);
        transaction.show(addListFragment);
        transaction.commit();
        // A count of 0 hides the badge, while 7 shows it with the text from
        // StringConcat.concat(7). The list reports counts only for form type 1, so while the other
        // tab is shown the badge keeps the last type 1 total.
        addListFragment.setCountListener(count -> {
            number.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            number.setText(StringConcat.concat(count));
            if (countListener != null) {
                countListener.onCountChanged(count);
            }
        });
    }

    public final void updateTabs() {
        TextPaint leftPaint = leftText.getPaint();
        TextPaint rightPaint = rightText.getPaint();
        if (selectedTab == 1) {
            leftPaint.setFakeBoldText(true);
            rightPaint.setFakeBoldText(false);
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
            leftText.invalidate();
            rightText.invalidate();
        } else {
            leftPaint.setFakeBoldText(false);
            rightPaint.setFakeBoldText(true);
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
            leftText.invalidate();
            rightText.invalidate();
        }
        // Passes the tab number on as the list's form type, which resets the list to page 1 and
        // reloads it.
        addListFragment.onEventPosted(selectedTab);
    }

    @OnClick({R2.id.leftLayout, R2.id.rightLayout})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.leftLayout) {
            selectedTab = 1;
            updateTabs();
        } else if (id == R.id.rightLayout) {
            selectedTab = 2;
            updateTabs();
        }
    }

    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        if (event == null) {
            return;
        }
        if ("device_sf_form_success".equals(event.getStringValue())) {
            // The payload is read as the new tab number.
            selectedTab = (int) event.getPayload();
            updateTabs();
        }
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    public void setCountListener(SfAddListFragment.OnCountListener countListener) {
        this.countListener = countListener;
    }
}
