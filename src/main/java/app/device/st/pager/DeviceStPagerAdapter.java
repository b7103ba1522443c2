package app.device.st.pager;

import androidx.fragment.app.Fragment;

import b.k.a.f_2;
import b.k.a.i_2;

import com.briverex.tdweilaiapp.device.ui.fragment.st.DeviceStFragment;

import java.util.List;

public class DeviceStPagerAdapter extends i_2 {

    public List<DeviceStFragment>  fragments;

    public List<String>            titles;

    /**
     * Both lists are stored as given, not copied, so later changes to them show through here.
     * Every index read from fragments is also read from titles, so titles needs at least as many
     * entries.
     */
    public DeviceStPagerAdapter(f_2 fm, List<DeviceStFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles    = titles;
    }

    // fragment shown on the given page
    @Override
    public Fragment c(int i) {
        return fragments.get(i);
    }

    // number of pages
    @Override
    public int a() {
        return fragments.size();
    }
    
    // title of the given page
    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
    
}
