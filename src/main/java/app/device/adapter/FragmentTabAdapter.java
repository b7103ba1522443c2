package app.device.adapter;

import androidx.fragment.app.Fragment;

import b.k.a.f_2;
import b.k.a.i_2;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;

import java.util.List;

/**
 * Fragment分页Adapter
 */
public class FragmentTabAdapter extends i_2 {

    /**
     * Both lists are kept as passed. titles needs at least as many entries as fragments, since the
     * count comes from fragments alone.
     */
    public List<BaseFragment> fragments;
    public List<String> titles;

    public FragmentTabAdapter(f_2 fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
}
