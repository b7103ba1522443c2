/*
 * Hosts MineFragment in the fragment container. If no user is logged in, the login activity is
 * started first, but this screen still goes on to add the fragment.
 */
package com.briverex.tdweilaiapp.mine.ui.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.ui.fragment.MineFragment;

import app.data.AppContext;
import app.data.UserStore;

public class MineMainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_main;
    }

    @Override
    public void initView() {
        // Starting the login screen does not finish this activity or return, so the fragment below
        // is always added.
        if(!UserStore.INTERFACE.isLoggedIn()){
            Intent addIntent = new Intent(this, AppContext.INTERFACE.getLoginActivity());
            startActivity(addIntent);
        }
        MineFragment fragment = new MineFragment();
        FragmentTransaction addTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added, not replaced, in a new transaction each time initView runs.
        addTransaction.add(R.id.fragment_container, fragment);
        addTransaction.show(fragment);
        addTransaction.commit();
    }


}
