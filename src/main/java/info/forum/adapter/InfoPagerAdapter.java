package info.forum.adapter;

import androidx.fragment.app.Fragment;

import b.k.a.f_2;
import b.k.a.i_2;

import com.briverex.tdweilaiapp.base.ui.BaseFragment;

import java.util.List;

/**
 * a() counts fragments only. titles must hold at least as many entries, because a(int) reads
 * titles at the same positions.
 */
public class InfoPagerAdapter extends i_2 {

    public List<BaseFragment> fragments;

    public List<String> titles;

    public InfoPagerAdapter(f_2 fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public Fragment c(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
}
