package info.forum.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;

import java.util.List;

/**
 * getCount() counts fragments only. titles must hold at least as many entries, because getPageTitle(int) reads
 * titles at the same positions.
 */
public class InfoPagerAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;

    public List<String> titles;

    public InfoPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
