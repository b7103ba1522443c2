/*
 * Edits an image form field, the simplest of these editors. `start` passes a model and its list
 * position, and `initView` fills the title and required switch from it or makes a fresh model.
 * Listeners then keep `isBt` and a live title preview in step with the views. Complete stamps type
 * 8, falls back to the hint for an empty title and posts the model with its position on EventBus.
 * Delete posts only the position, and both actions finish the activity.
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

import app.view.listener.icons.IconResources;
import app.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;

public class SfCreateFormImgActivity extends BaseActivity {

    public SfCreateOrgFormListModel model;
    /**
     * -1 when the caller passed no position.
     */
    public int position;

    @BindView(R2.id.title)
    public AppCompatEditText title;
    @BindView(R2.id.isRequiredSwitchs)
    public Switch isRequiredSwitchs;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.titlePreview)
    public AppCompatTextView titlePreview;

    public static void start(Context context, SfCreateOrgFormListModel model, int position) {
        Intent starter = new Intent(context, SfCreateFormImgActivity.class);
        starter.putExtra("model", model);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_create_form_img;
    }

    @Override
    public void initView() {
        model = getIntent().getParcelableExtra("model");
        position = getIntent().getIntExtra("position", -1);
        initTitleBar();
        // Only an existing model is copied into the views; a new one leaves the layout defaults in
        // place.
        if (model != null) {
            bindData();
        } else {
            model = new SfCreateOrgFormListModel();
        }
        // Attached after `bindData`, so its `setText` and `setChecked` calls do not reach the
        // listeners.
        initListeners();
    }

    public final void initListeners() {
        isRequiredSwitchs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 1 means required and 0 optional.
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
                // Every edit, including clearing the text, is mirrored into the preview.
                titlePreview.setText(s);
            }
        });
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("图片");
        titleBar.setClick(view -> finish());
    }

    public final void bindData() {
        titlePreview.setText(model.getTitle());
        title.setText(model.getTitle());
        // Any nonzero `isBt` turns the switch on.
        isRequiredSwitchs.setChecked(model.getIsBt() == 0 ? false : true);
    }

    @OnClick({R2.id.deleteOption, R2.id.complete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.deleteOption) {
            EventBus.getDefault().post(new TaggedValue("device_sf_create_form_delete", position));
            finish();
        } else if (id == R.id.complete) {
            // Type 8 marks the model as an image field; unlike the date/time editor, no
            // placeholder is written.
            model.setType(8);
            String titles = title.getText().toString();
            // An empty title posts the hint text instead.
            model.setTitle(TextUtils.isEmpty(titles) ? title.getHint().toString() : titles);
            // Position comes first here, unlike in the delete event.
            EventBus.getDefault().post(new TaggedValue(position, "device_sf_create_form_success", model));
            finish();
        }
    }
}
