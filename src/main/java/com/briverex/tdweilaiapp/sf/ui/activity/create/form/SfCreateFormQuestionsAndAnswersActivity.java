/*
 * Edits one question-and-answer entry of a form being built. The entry arrives as a parcelable
 * model plus its list position, is shown in editable fields with live preview text, and is sent
 * back over EventBus when the user finishes or deletes it. initView reads the extras, fills the
 * views and then attaches listeners. The required switch writes into the model at once, while the
 * title and placeholder reach the model only on the complete click. Each button posts an event
 * carrying the position and closes the screen.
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

public class SfCreateFormQuestionsAndAnswersActivity extends BaseActivity {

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
     * Entry being edited. initView replaces it with a fresh instance when the intent carries none,
     * so the listeners and click handler never see null.
     */
    public SfCreateOrgFormListModel model;

    /**
     * Index of the entry in the caller's list, echoed in both posted events; it is -1 when the
     * intent omitted it.
     */
    public int position;

    /**
     * The model and position travel as intent extras under the same keys initView reads back.
     */
    public static void start(Context mContext, SfCreateOrgFormListModel model, int position) {
        Intent intent = new Intent(mContext, SfCreateFormQuestionsAndAnswersActivity.class);

        intent.putExtra("model", model);
        intent.putExtra("position", position);

        mContext.startActivity(intent);
    }

    public final void addListeners() {


        // Stored as 1 or 0 immediately, so the flag is already in the model before complete is
        // pressed.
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
                // Only the preview mirrors the typing; the model's title is not changed until
                // complete.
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
                // Same as the title: the placeholder text goes to the preview only, and is copied
                // into the model on complete.
                titleSubmitPreview.setText(s);
            }
        });
    }

    public final void setupTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("问答题");
        titleBar.setClick(view -> finish());
    }

    public final void fillData() {
        titlePreview.setText(model.getTitle());
        title.setText(model.getTitle());
        titleSubmitPreview.setText(model.getPlaceholder());
        titleSubmit.setText(model.getPlaceholder());

        // Any nonzero stored value shows as checked, which matches the 1 or 0 the switch listener
        // writes.
        isRequiredSwitchs.setChecked(model.getIsBt() != 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_create_form_question_answers;
    }

    @Override
    public void initView() {
        model = getIntent().getParcelableExtra("model");
        position = getIntent().getIntExtra("position", -1);

        setupTitleBar();
        if (model != null) {
            fillData();
        } else {
            // Without an incoming model, the previews keep their layout text and a blank model
            // collects the edits.
            model = new SfCreateOrgFormListModel();
        }

        // Listeners are attached after fillData, so filling the fields does not run them.
        addListeners();
    }

    @OnClick({R2.id.deleteOption, R2.id.complete})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.deleteOption) {
            // Deletion only reports the position; the model is left untouched.
            EventBus.getDefault().post(new TaggedValue("device_sf_create_form_delete", position));
            finish();
        } else if (id == R.id.complete) {
            // The type is set here rather than in initView, so only a completed edit carries it.
            model.setType(3);
            String remarkStr = title.getText().toString();
            // An empty field falls back to its hint: if the user clears the title, the hint text
            // is stored as the title.
            model.setTitle(TextUtils.isEmpty(remarkStr) ? title.getHint().toString() : remarkStr);
            String valueStr = titleSubmit.getText().toString();
            model.setPlaceholder(TextUtils.isEmpty(valueStr) ? titleSubmit.getHint().toString() : valueStr);
            EventBus.getDefault().post(new TaggedValue(position, "device_sf_create_form_success", model));
            finish();
        }
    }
}
