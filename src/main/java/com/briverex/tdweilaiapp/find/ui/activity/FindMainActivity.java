/*
 * Hosts the find screen. initView first sends a logged-out user to the login activity, then adds a
 * FindFragment into the fragment_container view of ac_find_main.
 */
package com.briverex.tdweilaiapp.find.ui.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.find.R;
import com.briverex.tdweilaiapp.find.ui.fragment.FindFragment;

import app.data.AppContext;
import app.data.UserStore;

public class FindMainActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.ac_find_main;
    }

    @Override
    public void initView() {
        // Login is started without returning or finishing this activity, so the fragment below is
        // still added and this screen stays underneath the login screen.
        if (!UserStore.INTERFACE.isLoggedIn()) {
            startActivity(new Intent(FindMainActivity.this, AppContext.INTERFACE.getLoginActivity()));
        }

        FindFragment fragment = new FindFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.show(fragment);
        transaction.commit();
    }
}
