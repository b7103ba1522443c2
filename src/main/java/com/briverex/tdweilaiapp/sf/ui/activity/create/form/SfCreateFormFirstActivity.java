/*
 * Edits a single-choice form field. `start` passes a model and its list position, and `initView`
 * takes the model's option list or, for a new field, seeds two options. `SfCreateFormAdapter`
 * renders the title and options from the model and reports edits through `OnFormActionListener`.
 * Those callbacks change the shared options list and push it back with `updateOptions`. Complete
 * stamps type 1, renumbers option ids from 1, reads the title from the adapter and posts the model
 * with its position on EventBus. Delete posts only the position, and both actions finish the
 * activity.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create.form;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgOptionListModel;

import app.sf.create.form.adapter.SfCreateFormAdapter;
import app.view.listener.icons.IconResources;
import app.common.StringConcat;
import app.model.TaggedValue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SfCreateFormFirstActivity extends BaseActivity {

    public SfCreateOrgFormListModel model;
    /**
     * The one list that the adapter shows and the callbacks change; it becomes the model's option
     * list only when complete is pressed.
     */
    public List<SfCreateOrgOptionListModel> options;

    public SfCreateFormAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * -1 when the caller passed no position; it is sent back unchanged in both events.
     */
    public int position;

    @BindView(R2.id.sFCreateFormFirst)
    public RecyclerView sFCreateFormFirst;
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;

    public static void start(Context context, SfCreateOrgFormListModel model, int position) {
        Intent starter = new Intent(context, SfCreateFormFirstActivity.class);
        starter.putExtra("model", model);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_create_form_first;
    }

    @Override
    public void initView() {
        model = getIntent().getParcelableExtra("model");
        position = getIntent().getIntExtra("position", -1);
        initTitleBar();
        if (model != null) {
            options = model.getOption();
        } else {
            model = new SfCreateOrgFormListModel();
            options = new ArrayList<>();
            // The seeds are named option 1 and option 2, with second arguments "0" and "1".
            options.add(new SfCreateOrgOptionListModel("选项1", "0"));
            options.add(new SfCreateOrgOptionListModel("选项2", "1"));
        }
        initRv();
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("单选题");
        titleBar.setClick(view -> finish());
    }

    public final void initRv() {
        adapter = new SfCreateFormAdapter(1, model);
        layoutManager = new LinearLayoutManager(SfCreateFormFirstActivity.this);
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(0, Integer.MIN_VALUE);
        sFCreateFormFirst.setLayoutManager(layoutManager);
        sFCreateFormFirst.setAdapter(adapter);
        // -1 is passed whenever the whole list changed; only a title edit passes the edited index.
        adapter.updateOptions(options, -1);
        adapter.setListener(new SfCreateFormAdapter.OnFormActionListener() {
            @Override
            public void onDeleteOption() {
                EventBus.getDefault().post(new TaggedValue("device_sf_create_form_delete", position));
                finish();
            }

            @Override
            public void onAddOption() {
                // The name and second argument both use the size before the add: with two options,
                // the new one is named option 3 with "2".
                options.add(new SfCreateOrgOptionListModel(StringConcat.concat("选项", options.size() + 1), StringConcat.concat(options.size())));
                adapter.updateOptions(options, -1);
                // Scrolls to the adapter's last row so the new option is in view.
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }

            @Override
            public void onRequiredChanged(boolean isChecked) {
                model.setIsBt(isChecked ? 1 : 0);
            }

            @Override
            public void onOptionTitleChanged(int position, String t) {
                // Here `position` is the edited option's index from the adapter, not this field's
                // position. The update is posted to the UI thread before it touches the list and
                // the adapter.
                runOnUiThread(() -> {
                    SfCreateOrgOptionListModel optionListModel = options.get(position);
                    optionListModel.setName(StringConcat.concat(t));
                    options.set(position, optionListModel);
                    adapter.updateOptions(options, position);
                });
            }

            @Override
            public void onRemoveOption(int position) {
                // At least two options must remain: removing from a list of two shows a toast and
                // changes nothing.
                if (options.size() <= 2) {
                    showToast("最少需要两个选项");
                    return;
                }
                options.remove(position);
                adapter.updateOptions(options, -1);
            }
        });
    }

    @OnClick({R2.id.complete})
    public void onClick(View view) {
        // Type 1 marks the model as a single-choice field.
        model.setType(1);                               //设置type类型为 1
        // Ids are reassigned in 1-based list order on every complete, so removals leave no gaps:
        // after removing the second of three options, the remaining two get ids 1 and 2.
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setId(i + 1);
        }
        model.setOption(options);
        // The title comes from the adapter's `getCurrentTitle`; this activity has no title view of
        // its own.
        String title = adapter.getCurrentTitle();
        model.setTitle(title);
        EventBus.getDefault().post(new TaggedValue(position, "device_sf_create_form_success", model));
        finish();
    }
}
