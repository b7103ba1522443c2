/*
 * Lets the user edit one multiple-choice form field: it takes a SfCreateOrgFormListModel and a
 * position from the launching Intent, lists the field's options in a RecyclerView through
 * SfCreateFormAdapter, and changes the shared options list as the adapter reports adds, removals
 * and renames. initView must read the extras before initRv, because the adapter is built with the
 * model. On complete it sets type 2, numbers the options, takes the title from the adapter, posts
 * a success TaggedValue on the default EventBus with the same position and finishes. Deleting the
 * field instead posts a delete TaggedValue and finishes.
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
import app.common.StringConcat;
import app.model.TaggedValue;
import app.view.listener.icons.IconResources;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 多选
 */
public class SfCreateFormMoreActivity extends BaseActivity {

    /**
     * Filled in by SfCreateFormMoreActivity_ViewBinding from R.id.titleBar in the layout.
     */
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.sFCreateFormFirst)
    public RecyclerView sFCreateFormFirst;

    public SfCreateFormAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SfCreateOrgFormListModel model;
    /**
     * Index of the edited field, or -1 when the extra is missing; it is sent back unchanged in
     * both the success and the delete event.
     */
    public int position;
    /**
     * Working option list shared with the adapter through updateOptions; every listener callback
     * changes this list in place and then hands it back to the adapter.
     */
    public List<SfCreateOrgOptionListModel> options;

    /**
     * model may be null, in which case initView builds a new field with two default options.
     */
    public static void start(Context context,SfCreateOrgFormListModel model, int position) {
        Intent intent = new Intent(context, SfCreateFormMoreActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_create_form_first;
    }

    @Override
    public void initView() {
        // getParcelableExtra returns null when no "model" extra was put, which selects the default
        // branch below.
        model = getIntent().getParcelableExtra("model");
        position = getIntent().getIntExtra("position",-1);
        initTitleBar();
        if (model != null) {
            // An existing field edits the model's own option list, so the callbacks change that
            // list directly.
            options = model.getOption();
        } else {
            model = new SfCreateOrgFormListModel();
            options = new ArrayList<>();
            options.add(new SfCreateOrgOptionListModel("选项1","0"));
            options.add(new SfCreateOrgOptionListModel("选项2","1"));
        }
        initRv();
    }

    @OnClick(R2.id.complete)
    public void onClick(View view) {
        // Type code 2 is written on every save; the number screen writes 5 and the province screen
        // writes 6.
        model.setType(2);
        // Ids are renumbered 1..n in the current order, so after removing the middle of three
        // options the remaining two get ids 1 and 2, with no gap.
        for (int i = 0; i < options.size(); i++) {
            SfCreateOrgOptionListModel optionListModel = options.get(i);
            optionListModel.setId(i +1);
        }
        model.setOption(options);
        // The title is read from the adapter's current text, because this activity keeps no title
        // field of its own.
        String name = adapter.getCurrentTitle();
        model.setTitle(name);
        EventBus.getDefault().post(new TaggedValue(position, "device_sf_create_form_success", model));
        finish();
    }

    public final void initRv() {
        adapter = new SfCreateFormAdapter(2, model);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(0, Integer.MIN_VALUE);
        sFCreateFormFirst.setLayoutManager(layoutManager);
        sFCreateFormFirst.setAdapter(adapter);
        // -1 is passed for changes to the whole list; only a title edit passes the index it
        // changed.
        adapter.updateOptions(options, -1);

        adapter.setListener(new SfCreateFormAdapter.OnFormActionListener() {
            @Override
            public void onAddOption() {
                // Both values are computed before the add, so with two options the new one gets
                // the name "选项3" and the value "2".
                options.add(new SfCreateOrgOptionListModel(StringConcat.concat("选项", options.size() + 1), StringConcat.concat(options.size())));
                adapter.updateOptions(options, -1);
                // Scrolls to the new last row so the added option is visible. Integer.MIN_VALUE is
                // LinearLayoutManager's "no offset" value.
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }

            @Override
            public void onRequiredChanged(boolean isRequired) {
                model.setIsBt(isRequired ? 1 : 0);
            }

            @Override
            public void onDeleteOption() {
                // Closes without saving the model; only the field's position is sent.
                EventBus.getDefault().post(new TaggedValue("device_sf_create_form_delete", position));
                finish();
            }

            @Override
            public void onOptionTitleChanged(int position, String title) {
                // The lambda's position is the option index and hides the activity's form position
                // field. The update is posted to the main thread before the list and adapter are
                // touched.
                runOnUiThread(() -> {
                    SfCreateOrgOptionListModel option = options.get(position);
                    option.setName(StringConcat.concat(title));
                    options.set(position, option);
                    adapter.updateOptions(options, position);
                });
            }

            @Override
            public void onRemoveOption(int position) {
                // At least two options are kept: with exactly two, the removal is refused and a
                // toast is shown instead.
                if (options.size() <= 2) {
                    showToast("最少需要两个选项");
                } else {
                    options.remove(position);
                    adapter.updateOptions(options, -1);

                }
            }
        });
    }

    /**
     * @return void
     * @description 初始化TitleBar
     */
    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("多选题");
        // Back only finishes, so no success or delete event is posted.
        titleBar.setClick(view -> finish());
    }

}
