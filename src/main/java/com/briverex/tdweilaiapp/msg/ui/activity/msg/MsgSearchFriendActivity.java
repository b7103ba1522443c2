/*
 * Friend search screen. As the user types in the base activity's search view, a row echoing the
 * text appears; tapping it runs MessageStore.searchByNickName on that text and shows the matches
 * in the list. Clearing the text empties the list and hides the row. Picking a match opens
 * MsgMemberActivity with its nickname, phone and photo and finishes this screen, and the cancel
 * button on the right goes back.
 */
package com.briverex.tdweilaiapp.msg.ui.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.R2;

import app.data.MessageStore;
import app.msg.addressbook.adapter.MsgModelAdapter;
import app.log.LogUtils;

/**
 * 消息：查询
 */
public class MsgSearchFriendActivity extends BaseActivity {

    @BindView(R2.id.searchLayout)
    public LinearLayout searchLayout;

    @BindView(R2.id.inputData)
    public TextView inputData;

    @BindView(R2.id.searchResultRv)
    public RecyclerView searchResultRv;

    public MsgModelAdapter searchAdapter;

    /**
     * Each change is logged. Non-empty text shows the row and copies the text into it, but the
     * search itself runs only when the row is tapped.
     */
    public final void initSearchWatcher() {
        getSearchView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.infoDefaultTag("beforeTextChanged: " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.infoDefaultTag("onTextChanged: " + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.infoDefaultTag("afterTextChanged: " + s.toString());
                if (!TextUtils.isEmpty(s)) {
                    searchLayout.setVisibility(View.VISIBLE);
                    inputData.setText(s.toString());
                } else {
                    searchAdapter.setMsgList(null);
                    searchLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MsgSearchFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_searchfriend;
    }

    /**
     * The match's phone is passed as the chat's fromuser value, which MsgMemberActivity then looks
     * up with getMemberInfoByPhone.
     */
    public final void initRv() {
        searchResultRv.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new MsgModelAdapter();
        searchResultRv.setAdapter(searchAdapter);
        searchAdapter.setClickListener(model -> {
            MsgMemberActivity.launch(
                    MsgSearchFriendActivity.this, model.getNickName(),
                    model.getPhone(), model.getPhoto());
            //跳到聊天界面，销毁搜索界面
            finish();
        });
    }

    /**
     * On API 23 and up only the light status bar flag is set, which replaces any other system UI
     * flags on the decor view.
     */
    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 只有 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 表示设置 状态栏字体为黑
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setRightButton("取消");
        initSearchWatcher();
        initRv();
    }

    /**
     * Hides the row and searches with inputData's text, which mirrors the search view after each
     * edit.
     */
    @OnClick({R2.id.searchLayout})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.searchLayout) {
            searchLayout.setVisibility(View.GONE);
            searchAdapter.setMsgList(MessageStore.INTERFACE.searchByNickName(inputData.getText().toString()));
        }
    }

    @Override
    public void rightClick(View view) {
        back(view);
    }
}
