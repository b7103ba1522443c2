/*
 * Edits an organization's introduction. initView reads the org id, setView wires the title bar and
 * a 300-character limit on the text field, and loadIntro fills the field from the server. The save
 * action checks that the text is not blank and sends it with updateOrgDesc, closing the screen on
 * success. Because setView runs before loadIntro, the length limit also trims loaded text.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;

import app.ui.Utils2;
import app.ui.dialog.LoadingDialog;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.mine.api.MineOrgApi;

/**
 * 我的--》我的组织--》组织详情--》组织简介
 */
public class MineOrgIntroActivity extends BaseActivity {
    /**
     * Written by start and read by initView, so the org id travels under this key.
     */
    public static String EXTRA_ORG_ID = "orgid";

    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.et_orgintro_content)
    public EditText et_orgintro_content;

    public String orgId;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_orgintro;
    }

    @Override
    public void initView() {
        orgId = getIntent().getStringExtra(EXTRA_ORG_ID);
        setView();
        loadIntro();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setTitle("组织简介");
        titleBar.setRightContent("保存");
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View v) {
                MineOrgIntroActivity.this.finish();
            }

            @Override
            public void rightClick(View v) {
                // Save sends nothing when isInputValid rejects the text.
                if (isInputValid())
                    saveIntro();
            }
        });

        et_orgintro_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enforces the limit after the edit has landed; for example, pasting up to 320
                // characters shows a toast and keeps the first 300. The setText call re-enters
                // this watcher, but the length is then 300, so it stops there.
                if (s.length() > 300) {
                    MineOrgIntroActivity.this.showToast("输入不能超过300字符");
                    et_orgintro_content.setText(s.subSequence(0, 300));
                    // setText resets the cursor, so it is put back at the end.
                    et_orgintro_content.setSelection(et_orgintro_content.getText().length());
                }
            }
        });
    }

    private void loadIntro() {
        LoadingDialog.showLoading(this);
        MineOrgApi.getOrgDesc(orgId, new INetworkHelper<String>() {
            @Override
            public void success(String data) {
                LoadingDialog.dismissLoading();
                et_orgintro_content.setText(data);
                // Puts the cursor at the end so the user continues typing after the loaded text.
                et_orgintro_content.setSelection(et_orgintro_content.getText().length());
            }

            @Override
            public void error(int errorCode, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    private void saveIntro() {
        LoadingDialog.showLoading(this);
        // Sends the whole field text. On success the returned string is shown as the toast and the
        // screen closes; on error the text stays for another try.
        MineOrgApi.updateOrgDesc(orgId, et_orgintro_content.getText().toString(), new INetworkHelper<String>() {
            @Override
            public void success(String data) {
                LoadingDialog.dismissLoading();
                showToast(data);
                MineOrgIntroActivity.this.finish();
            }

            @Override
            public void error(int errorCode, String message) {
                LoadingDialog.dismissLoading();
                showToast(message);
            }
        });
    }

    private boolean isInputValid() {
        // Utils2.isBlank decides emptiness; a blank intro gets a toast and is never sent.
        if (Utils2.isBlank(et_orgintro_content.getText().toString())) {
            showToast("简介内容不能为空");
            return false;
        }
        return true;
    }

    public static void start(Context ctx, String orgid) {
        Intent intent = new Intent(ctx, MineOrgIntroActivity.class);
        intent.putExtra(EXTRA_ORG_ID, orgid);
        ctx.startActivity(intent);
    }
}
