/*
 * Searches organizations by typed text. While the search view from the base class holds text, a
 * row repeats that text; tapping the row hides it and runs search, which reads the text back from
 * the row. The first search adds a DevicesOrgListFragment to fragment_search_result, with the text
 * stored under the searchkey argument, and calls its search. Later searches reuse the same
 * fragment and only call search again. The right title button calls back.
 */
package com.briverex.tdweilaiapp.device.ui.activity.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.ui.fragment.org.DevicesOrgListFragment;

/**
 * describe:搜索组织界面
 */
public class DeviceSearchOrgActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public LinearLayout titleBar;
    @BindView(R2.id.ll_friend_search)
    public LinearLayout ll_friend_search;
    @BindView(R2.id.tv_friend_phone)
    public TextView tv_friend_phone;

    //搜索结果
    public DevicesOrgListFragment searchFragment;


    @Override
    public int getLayoutId() {
        return R.layout.ac_searchorg;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        setRightButton("取消");
        setupListeners();

    }

    public final void setupListeners() {
        SearchClickListener listener = new SearchClickListener();
        ll_friend_search.setOnClickListener(listener);
        getSearchView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text hides the row, so no search can start from an empty query;
                // tv_friend_phone keeps the last text, but it is not visible.
                if (editable.toString().length() > 0) {
                    ll_friend_search.setVisibility(View.VISIBLE);
                    tv_friend_phone.setText(editable.toString());
                } else {
                    ll_friend_search.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void rightClick(View v) {
        back(v);
    }

    public class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // R.id values are not constants in a library module, so no switch here
            if (v.getId() == R.id.ll_friend_search) {
                // The row is hidden after a tap, and typing again shows it.
                ll_friend_search.setVisibility(View.GONE);
                search();
            }
        }
    }

    public final void search() {
        String str = tv_friend_phone.getText().toString();

        // searchFragment is created once and then reused, so its searchkey argument holds only the
        // first query; later queries reach the fragment only through search.
        if(searchFragment == null) {
            searchFragment = new DevicesOrgListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("searchkey",str);
            searchFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_search_result, searchFragment);
            transaction.show(searchFragment);
            transaction.commit();
            searchFragment.search(str);
        } else {
            searchFragment.search(str);
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, DeviceSearchOrgActivity.class);
        context.startActivity(starter);
    }
}
