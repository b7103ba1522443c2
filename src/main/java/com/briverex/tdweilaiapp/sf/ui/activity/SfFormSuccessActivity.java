/*
 * Result screen shown after a form action, whose text and button behaviour depend on an int type
 * passed in the launching Intent. start packs type, id, date and formName as extras; initView
 * reads them back, registers the activity as a temp activity, then builds the title bar and texts.
 * The title-bar click posts the type on EventBus, closes the registered temp activities and
 * finishes this one.
 */
package com.briverex.tdweilaiapp.sf.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;
import com.briverex.tdweilaiapp.sf.ui.activity.fillin.SfFormFillInActvity;

import app.model.TaggedValue;
import app.data.AppContext;
import app.view.listener.icons.IconResources;

import org.greenrobot.eventbus.EventBus;

public class SfFormSuccessActivity extends BaseActivity {
    @BindView(R2.id.titleBar)   public TD_TitleView titleBar;
    @BindView(R2.id.content)    public AppCompatTextView content;
    @BindView(R2.id.statistics) public AppCompatTextView statistics;

    /**
     *  type 1-发布表单 其他-提交表单
     */
    public int type;
    public String recordId;
    public String date;
    public String formName;

    /**
     * Extra keys must match the ones read in initView: "type", "id", "date" and "formName".
     */
    public static void start(Context context, int type, String id, String date, String formName) {
        Intent intent = new Intent(context, SfFormSuccessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("date", date);
        intent.putExtra("formName", formName);
        context.startActivity(intent);
    }

    @Override public boolean isSlideFinish() { return false; }

    @Override public int getLayoutId() { return R.layout.ac_sf_form_success; }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("智能填表");
        titleBar.setClick(view -> {
            // SfMainActivity checks for this same string and, when the type is 1, switches to its
            // add tab.
            EventBus.getDefault().post(new TaggedValue("device_sf_form_success" , type));
            AppContext.INTERFACE.finishTempActivities();
            finish();
        });
    }

    @Override public void initView() {
        AppContext.INTERFACE.pushTempActivity(this);
        // A missing type extra defaults to 1, so the publish-form text is shown.
        type = getIntent().getIntExtra("type", 1);
        recordId = getIntent().getStringExtra("id");
        date = getIntent().getStringExtra("date");
        formName = getIntent().getStringExtra("formName");
        initTitleBar();
        setView();
    }

    @OnClick({R2.id.statistics})
    public void onClick(View view) {
        // Only the non-1 case navigates, passing the record id, date and type on to
        // SfFormFillInActvity; with type 1 the click has no effect.
        if (type !=1) {
            SfFormFillInActvity.start(this,recordId,date,type);
        }
    }

    public final void setView() {
        if (type == 1) {
            content.setText("已成功发布表单标题\n并发送工作通知提醒所选人员填写");
            statistics.setText("查看数据统计");
        }else {
            content.setText("你已成功提交"+formName);
            statistics.setText("查看我提交的表单");
        }
    }
}
