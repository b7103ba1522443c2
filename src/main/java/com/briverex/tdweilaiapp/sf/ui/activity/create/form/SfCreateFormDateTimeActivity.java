/*
 * Lets the user edit one date/time form field. `start` passes a parcelled
 * `SfCreateOrgFormListModel` and its list position; `initView` fills the title, placeholder,
 * required switch and format label from the model, and keeps a live preview of the title and
 * chosen format. Picking a format in the bottom list dialog writes `timeType` 0 (date only) or 1
 * (date and time) into the model. Complete stamps type 7, swaps empty texts for their hints and
 * posts the model with its position on EventBus. Delete posts only the position, and both actions
 * close the screen.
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
import com.briverex.tdweilaiapp.base.widget.textview.TD_TextView;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;

import app.view.listener.icons.IconResources;
import app.model.TaggedValue;
import app.dialog.DialogBuilder;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.dialog.model.ListItem;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SfCreateFormDateTimeActivity extends BaseActivity {

    /**
     * Changed in place by the switch, the dialog and complete. It is never null after `initView`,
     * because a fresh model replaces a missing extra.
     */
    public SfCreateOrgFormListModel model;
    /**
     * Index of this field in the caller's list, sent back in both EventBus events; it is -1 when
     * the caller passed none.
     */
    public int position;

    @BindView(R2.id.title)
    public AppCompatEditText title;
    @BindView(R2.id.options1)
    public TD_TextView options1;
    @BindView(R2.id.isRequiredSwitchs)
    public Switch isRequiredSwitchs;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.titlePreview)
    public AppCompatTextView titlePreview;
    @BindView(R2.id.titleSubmitPreview)
    public AppCompatTextView titleSubmitPreview;
    @BindView(R2.id.titleSubmit)
    public AppCompatEditText titleSubmit;

    /**
     * Rebuilt on each press of `options1`, so the dialog always holds exactly two entries whose
     * indexes double as `timeType` values.
     */
    public List<ListItem> options = new ArrayList<>();

    /**
     * The model travels as a Parcelable extra, so this screen edits its own unparcelled instance
     * and reports changes only through EventBus.
     */
    public static void start(Context context, SfCreateOrgFormListModel model, int position) {
        Intent starter = new Intent(context, SfCreateFormDateTimeActivity.class);
        starter.putExtra("model", model);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_create_form_date_time;
    }

    @Override
    public void initView() {
        model = getIntent().getParcelableExtra("model");
        position = getIntent().getIntExtra("position", -1);
        initTitleBar();
        // `bindData` runs only for an existing model; a new model keeps the layout defaults and
        // the date-only preview set in `initTitleBar`.
        if (model != null) {
            bindData();
        } else {
            model = new SfCreateOrgFormListModel();
        }
        // Listeners are attached after `bindData`, so filling the views from code does not pass
        // through them; `bindData` sets the title preview directly instead.
        initListeners();
    }

    public final void initListeners() {
        isRequiredSwitchs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Required is stored as 1 or 0, not as a boolean.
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
                // Copies every edit into the preview, including clearing it to empty.
                titlePreview.setText(s);
            }
        });
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("时间");
        titleBar.setClick(view -> finish());
        // The date-only label is the default preview; `bindData` overwrites it when a model was
        // passed in.
        titleSubmitPreview.setText("年-月-日");
    }

    public final void bindData() {
        titlePreview.setText(model.getTitle());
        title.setText(model.getTitle());
        titleSubmit.setText(model.getPlaceholder());
        // Only 0 maps to the date-only label; any other `timeType`, not just 1, shows the
        // date-and-time label.
        options1.setTextView(model.getTimeType() == 0 ? "年-月-日" : "年-月-日 时:分");
        titleSubmitPreview.setText(model.getTimeType() == 0 ? "年-月-日" : "年-月-日 时:分");
        // Any nonzero `isBt` turns the switch on.
        isRequiredSwitchs.setChecked(model.getIsBt() == 0 ? false : true);
    }

    @OnClick({R2.id.deleteOption, R2.id.complete, R2.id.options1})
    public void onClick(View view) {
        int id = view.getId();
        // The binding class wires clicks by `R.id`, so comparing against `R.id` here matches the
        // clicked view.
        if (id == R.id.options1) {
            // Cleared first so repeated presses do not append duplicate entries.
            options.clear();
            ListItem dateItem = new ListItem();
            dateItem.configure("年-月-日",
                    true,
                    15, R.color.color_333333);
            options.add(dateItem);
            ListItem dateTimeItem = new ListItem();
            dateTimeItem.configure("年-月-日 时:分",
                    true,
                    15, R.color.color_333333);
            options.add(dateTimeItem);
            DialogBuilder dialogBuilder = DialogManager.getInstance().create();
            dialogBuilder.setContext(this);
            dialogBuilder.setStyle(DialogStyle.list.getValue());
            dialogBuilder.setAlign(DialogAlign.bottom.getValue());
            dialogBuilder.setMargin(10, 10);
            dialogBuilder.setCancelButton("取消", 17, R.color.color_333333, true);
            dialogBuilder.setItems(options);
            dialogBuilder.setClickListener(new DialogClickListener() {
                @Override
                public void onCancel(View v) {

                }

                @Override
                public void onItemClick(View view, int position) {
                    // Here `position` is the tapped dialog index, which shadows the field. Tapping
                    // the second entry stores `timeType` 1 and copies its label into both the
                    // preview and `options1`.
                    model.setTimeType(position);
                    titleSubmitPreview.setText(options.get(position).getText());
                    options1.setTextView(options.get(position).getText());
                }
            });
            dialogBuilder.show();
        } else if (id == R.id.deleteOption) {
            // Delete sends no model, only this field's position, and leaves the model unchanged.
            EventBus.getDefault().post(new TaggedValue("device_sf_create_form_delete", position));
            finish();
        } else if (id == R.id.complete) {
            // Type 7 marks the model as a date/time field for whoever receives the success event.
            model.setType(7);
            String titles = title.getText().toString();
            // An empty title falls back to the edit text's hint, so a field the user never named
            // still posts the hint text as its title.
            model.setTitle(TextUtils.isEmpty(titles) ? title.getHint().toString() : titles);
            String submitTitle = titleSubmit.getText().toString();
            model.setPlaceholder(TextUtils.isEmpty(submitTitle) ? titleSubmit.getHint().toString() : submitTitle);
            // Argument order differs from the delete event: position first, then tag, then model.
            EventBus.getDefault().post(new TaggedValue(position, "device_sf_create_form_success", model));
            finish();
        }
    }
}
