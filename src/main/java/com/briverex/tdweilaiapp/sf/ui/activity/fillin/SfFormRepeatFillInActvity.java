/*
 * Lists the existing fills of one form in a five-column grid whose first item spans the full
 * width, and opens SfFormFillInActvity for the fill the user taps. initView reads the form id from
 * the intent, builds the grid and adapter, then requests the list and hands the result to the
 * adapter.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.fillin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.fillin.SfRepeatFillInModel;

import app.data.AppContext;
import app.sf.http.SfFormRequest;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import sf.fillin.adapter.UnrepeatFormAdapter;

public class SfFormRepeatFillInActvity extends BaseActivity {

    @BindView(R.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R.id.formUnRepeatFillInRv)
    public RecyclerView formUnRepeatFillInRv;

    public String formId;

    public UnrepeatFormAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_form_unrepeat_fill_in;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.pushTempActivity(this);
        formId = getIntent().getStringExtra("formid");
        initTitleBar();
        initRv();
        loadUnrepeatData();
    }

    public final void initRv() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes all five spans and so sits on its own row; every other item
                // takes one column, five per row.
                if (position == 0) {
                    return 5;
                }
                return 1;
            }
        });
        formUnRepeatFillInRv.setLayoutManager(gridLayoutManager);
        adapter = new UnrepeatFormAdapter();
        formUnRepeatFillInRv.setAdapter(adapter);

        adapter.setListener(new UnrepeatFormAdapter.UnrepeatFormListener() {
            @Override
            public void onItemClick(SfRepeatFillInModel.FormDataListBean bean) {
                // Passes only the part of createTime before the first space, so "A B" becomes "A";
                // a value without a space, or an empty one, is passed unchanged. The mode is
                // status + 1, so status 0 gives mode 1, which shows the submit button in the
                // fill-in screen.
                SfFormFillInActvity.start(SfFormRepeatFillInActvity.this, bean.getFormId(),
                        !TextUtils.isEmpty(bean.getCreateTime()) && bean.getCreateTime().contains(" ") ? bean.getCreateTime().split(" ")[0] : bean.getCreateTime(),
                        bean.getStatus() + 1);
            }

            @Override
            public void onAddClick(int pos) {

            }
        });
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("智能填表");
        titleBar.setClick(view -> finish());
    }

    /**
     * On success the whole model goes to the adapter; on failure the server message is shown as a
     * toast.
     */
    public final void loadUnrepeatData() {
        SfFormRequest.loadRepeatFillIn(formId, new INetworkHelper<SfRepeatFillInModel>() {
            @Override
            public void success(SfRepeatFillInModel model) {
                LoadingDialog.dismissLoading();
                adapter.setData(model);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Uses the same formid extra key that initView reads back.
     */
    public static void start(Context context, String formId) {
        Intent intent = new Intent(context, SfFormRepeatFillInActvity.class);
        intent.putExtra("formid", formId);
        context.startActivity(intent);
    }

}
