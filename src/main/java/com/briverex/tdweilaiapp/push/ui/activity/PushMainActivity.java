/*
 * Hosts a PushFragment inside R.id.fragment_container, first launching the login activity when the
 * user is not logged in.
 */
package com.briverex.tdweilaiapp.push.ui.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.push.R;
import com.briverex.tdweilaiapp.push.ui.fragment.PushFragment;

import app.data.AppContext;
import app.data.UserStore;

public class PushMainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ac_push_main;
    }

    @Override
    public void initView() {
        // The login activity is started without returning or finishing, so the fragment below is
        // added in either case.
        if (!UserStore.INTERFACE.isLoggedIn()) {
            this.startActivity(new Intent(this, AppContext.INTERFACE.getLoginActivity()));
        }

        PushFragment pushFragment = new PushFragment();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // A fresh PushFragment is added each time initView runs.
        transaction.add(R.id.fragment_container, pushFragment);
        transaction.show(pushFragment);
        transaction.commit();
    }
}
