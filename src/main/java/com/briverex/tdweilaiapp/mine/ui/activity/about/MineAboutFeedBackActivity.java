/*
 * Lets the user type and send feedback text. initView sets up the title bar, whose left icon
 * closes the screen, and ties the submit button's enabled state to whether the text box is empty.
 * On submit, the text goes to SuggestRequests.submitSuggestion with a MineAboutFeedBackHelper
 * built on this activity to handle the reply. start is the entry point other screens use.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.about;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.mine.R;

import app.mine.api.SuggestRequests;
import app.mine.ui.callback.about.MineAboutFeedBackHelper;
import app.view.listener.icons.IconResources;

public class MineAboutFeedBackActivity extends BaseActivity {

    @BindView(3731)
    public TD_TitleView titleBar;
    @BindView(3327)
    public AppCompatEditText feedBack;
    @BindView(3233)
    public Button btnSubmit;

    public static void start(Context ac) {
        ac.startActivity(new Intent(ac, MineAboutFeedBackActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_about_feedback;
    }

    @Override
    public void initView() {
        setView();
    }

    public final void setView() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setCenterText("反馈及建议");
        titleBar.setClick(view -> {
            finish();
        });

        feedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the box disables submit and typing any
                // character enables it again.
                btnSubmit.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });

        btnSubmit.setOnClickListener(view -> {
            String content = feedBack.getText().toString();
            // Checked again at click time because the watcher only runs after an edit, so the
            // button's starting state depends on the layout.
            if (TextUtils.isEmpty(content)) {
                showToast("您需要填写建议");
                return;
            }
            SuggestRequests.submitSuggestion(content, new MineAboutFeedBackHelper(this));
        });
    }
}
