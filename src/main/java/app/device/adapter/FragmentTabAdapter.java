/*
 * Supplies a fixed list of fragments to a ViewPager, and each page's tab title comes from the
 * titles list at the same index.
 */
package app.device.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;

import java.util.List;

/**
 * Fragment分页Adapter
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;
    public List<String> titles;

    public FragmentTabAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so titles needs at least as many entries or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
