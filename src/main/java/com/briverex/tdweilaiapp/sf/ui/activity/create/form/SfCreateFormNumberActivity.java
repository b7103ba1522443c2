/*
 * Lets the user edit one number form field, made of a title and a placeholder shown in the submit
 * box, plus a required switch. initView reads the model and the position from the Intent, fills
 * the views from an existing model or creates an empty one, and only then attaches the listeners.
 * The text watchers copy each edit into the preview labels, and the switch writes the required
 * flag straight into the model. Complete writes type 5, the title and the placeholder, posts a
 * success TaggedValue on EventBus and finishes. Delete posts a delete TaggedValue instead.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create.form;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;

import app.model.TaggedValue;
import app.view.listener.icons.IconResources;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 数字
 */
public class SfCreateFormNumberActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.titlePreview)
    public AppCompatTextView titlePreview;
    @BindView(R2.id.titleSubmitPreview)
    public AppCompatTextView titleSubmitPreview;
    @BindView(R2.id.title)
    public AppCompatEditText title;
    @BindView(R2.id.titleSubmit)
    public AppCompatEditText titleSubmit;
    @BindView(R2.id.isRequiredSwitchs)
    public Switch isRequiredSwitchs;

    /**
     * Either parsed from the Intent or created new in initView; the switch listener and onClick
     * both write into this one object.
     */
    public SfCreateOrgFormListModel model;
    /**
     * -1 when the Intent has no "position" extra; it is sent back unchanged in both events.
     */
    public int position;

    public static void start(Context context,SfCreateOrgFormListModel model, int position) {
        Intent intent = new Intent(context, SfCreateFormNumberActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_create_form_number;
    }

    @Override
    public void initView() {
        model = getIntent().getParcelableExtra("model");
        position = getIntent().getIntExtra("position",-1);
        initTitleBar();
        // fillViews runs before initListeners, so the previews must be set by hand, and setChecked
        // cannot write back into the model through the switch listener.
        if (model != null) {
            fillViews();
        } else {
            model = new SfCreateOrgFormListModel();
        }
        initListeners();
    }

    @OnClick({R2.id.deleteOption,R2.id.complete})
    public void onClick(View view) {
        int id = view.getId();
        // Delete closes the screen without writing the edits into the model.
        if (id == R.id.deleteOption) {
            EventBus.getDefault().post(new TaggedValue("device_sf_create_form_delete", position));
            finish();
        } else if (id == R.id.complete) {
            model.setType(5);
            String s = title.getText().toString();
            // An empty title falls back to the field's hint text, so a cleared box saves the hint
            // rather than "". The placeholder below follows the same rule.
            model.setTitle(TextUtils.isEmpty(s) ? title.getHint().toString() : s);
            String t = titleSubmit.getText().toString();
            model.setPlaceholder(TextUtils.isEmpty(t) ? titleSubmit.getHint().toString() : t);
            // The event carries the position first, while the delete event is built with the tag
            // first.
            EventBus.getDefault().post(new TaggedValue(position, "device_sf_create_form_success", model));
            finish();
        }
    }

    public final void initListeners() {
        // The required flag is stored as 1 or 0 when the switch changes, not read back on
        // complete.
        isRequiredSwitchs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            model.setIsBt(isChecked ? 1 : 0);
        });
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every edit into the preview label above the form, so the preview always
                // matches the box.
                titlePreview.setText(s);
            }
        });
        titleSubmit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                titleSubmitPreview.setText(s);
            }
        });
    }

    /**
     * @return void
     * @description 初始化TitleBar
     */
    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("数字");
        // Back only finishes, so any edits are dropped and no event is posted.
        titleBar.setClick(view -> finish());
    }

    public final void fillViews() {
        titlePreview.setText(model.getTitle());
        title.setText(model.getTitle());
        titleSubmitPreview.setText(model.getPlaceholder());
        titleSubmit.setText(model.getPlaceholder());
        // Any nonzero isBt counts as required.
        isRequiredSwitchs.setChecked(model.getIsBt() != 0);
    }

}
