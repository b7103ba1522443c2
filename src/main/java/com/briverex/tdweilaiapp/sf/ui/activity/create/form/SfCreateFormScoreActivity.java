/*
 * Edits one rating entry of a form being built: the user picks a five- or ten-point scale, sets a
 * title and marks the entry as required. The model and its list position come in as intent extras.
 * The scale choice and required flag are written into the model as soon as they change, while the
 * title is read from its field only on complete. Complete and delete each post an EventBus event
 * keyed by the position and close the screen. The preview widget's maximum always follows the
 * stored score.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create.form;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.briverex.tdweilaiapp.sf.weight.SfCreateFormScoreView;

import app.ui.TextDrawableUtils;
import app.view.listener.icons.IconResources;
import app.model.TaggedValue;

import org.greenrobot.eventbus.EventBus;

public class SfCreateFormScoreActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.titlePreview)
    public AppCompatTextView titlePreview;
    @BindView(R2.id.title)
    public AppCompatEditText title;
    @BindView(R2.id.scorePreview)
    public SfCreateFormScoreView scorePreview;
    @BindView(R2.id.options1)
    public AppCompatTextView options1;
    @BindView(R2.id.options2)
    public AppCompatTextView options2;
    @BindView(R2.id.isRequiredSwitchs)
    public Switch isRequiredSwitchs;

    /**
     * Entry being edited; it is never null after initView, which creates one when the intent has
     * none.
     */
    public SfCreateOrgFormListModel model;

    /**
     * List index echoed in both posted events; it is -1 if the intent omitted it.
     */
    public int position;

    public static void start(Context mContext, SfCreateOrgFormListModel model, int position) {
        Intent intent = new Intent(mContext, SfCreateFormScoreActivity.class);

        intent.putExtra("model", model);
        intent.putExtra("position", position);

        mContext.startActivity(intent);
    }

    public final void addListeners() {

        isRequiredSwitchs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is written as 1 or 0 immediately, so complete does not need to read the
            // switch again.
            model.setIsBt(isChecked ? 1 : 0);
        });

    }

    public final void setupTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("评分");
        titleBar.setClick(view -> finish());
    }

    public final void fillData() {
        titlePreview.setText(model.getTitle());
        title.setText(model.getTitle());

        // Any nonzero value counts as required, matching the 1 or 0 the listener writes.
        isRequiredSwitchs.setChecked(model.getIsBt() != 0);
        // Brings the option markers and the preview's maximum in line with the incoming score.
        updateScoreOptions();
    }

    // Score 0 selects the five-point scale, any other value the ten-point scale
    public final void updateScoreOptions() {
        // Exactly one option gets the selection drawable on its right, and the other is passed -1.
        // For example, after options2 stores 1, the else branch marks options2 and sets the
        // maximum to 10.
        if (model.getScore() == 0) {
            TextDrawableUtils.setCompoundDrawable(this, options1, R.drawable.sf_create_form_score_select, 0, "right");
            TextDrawableUtils.setCompoundDrawable(this, options2, -1, 0, "right");
            scorePreview.setMaxScore(5);
        } else {
            TextDrawableUtils.setCompoundDrawable(this, options1, -1, 0, "right");
            TextDrawableUtils.setCompoundDrawable(this, options2, R.drawable.sf_create_form_score_select, 0, "right");
            scorePreview.setMaxScore(10);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_create_form_score;
    }

    @Override
    public void initView() {
        model = getIntent().getParcelableExtra("model");
        position = getIntent().getIntExtra("position", -1);

        setupTitleBar();
        if (model != null) {
            fillData();
        } else {
            model = new SfCreateOrgFormListModel();
            // fillData is skipped for a new entry, so the five-point default is set on both the
            // preview and the model here.
            scorePreview.setMaxScore(5);
            model.setScore(0);
        }

        addListeners();
    }

    @OnClick({R2.id.options1, R2.id.options2, R2.id.deleteOption, R2.id.complete})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.options1) {
            // Option clicks store the scale at once, so complete takes the score from the model as
            // it stands.
            model.setScore(0);
            updateScoreOptions();
        } else if (id == R.id.options2) {
            model.setScore(1);
            updateScoreOptions();
        } else if (id == R.id.deleteOption) {
            // Deletion reports only the position and leaves the model as it is.
            EventBus.getDefault().post(new TaggedValue("device_sf_create_form_delete", position));
            finish();
        } else if (id == R.id.complete) {
            String remarkStr = title.getText().toString();
            // A blank title is replaced by the field's hint text.
            model.setTitle(TextUtils.isEmpty(remarkStr) ? title.getHint().toString() : remarkStr);
            // The type is stamped only on completion.
            model.setType(4);
            EventBus.getDefault().post(new TaggedValue(position, "device_sf_create_form_success", model));
            finish();
        }
    }
}
