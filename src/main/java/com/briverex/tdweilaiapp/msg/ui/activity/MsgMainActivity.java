/*
 * Hosts MsgFragment in fragment_container, first sending a logged-out user to the login activity
 * that AppContext supplies.
 */
package com.briverex.tdweilaiapp.msg.ui.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.ui.fragment.MsgFragment;

import app.data.AppContext;
import app.data.UserStore;

public class MsgMainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ac_msg_main;
    }

    @Override
    public void initView() {
        // This branch neither returns nor finishes, so the fragment is still added after the login
        // screen is started.
        if (!UserStore.INTERFACE.isLoggedIn()) {
            startActivity(new Intent(this, AppContext.INTERFACE.getLoginActivity()));
        }
        MsgFragment msgFragment = new MsgFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container,msgFragment);
        ft.show(msgFragment);
        ft.commit();
    }

}
