/*
 * Serves a fixed list of DeviceStFragment pages to a ViewPager through FragmentPagerAdapter, with
 * a parallel list of tab titles.
 */
package app.device.st.pager;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briverex.tdweilaiapp.device.ui.fragment.st.DeviceStFragment;

import java.util.List;

public class DeviceStPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this list, so titles must have an entry at every fragment index.
     */
    public List<DeviceStFragment>  fragments;

    public List<String>            titles;

    public DeviceStPagerAdapter(FragmentManager fm, List<DeviceStFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles    = titles;
    }

    // fragment shown on the given page
    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance; this adapter never creates fragments.
        return fragments.get(i);
    }

    // number of pages
    @Override
    public int getCount() {
        return fragments.size();
    }
    
    // title of the given page
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    
}
