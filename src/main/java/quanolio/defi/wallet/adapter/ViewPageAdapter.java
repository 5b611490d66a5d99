/*
 * Gives a ViewPager a fixed list of fragments through FragmentStatePagerAdapter, with optional
 * titles from an array. A null fragment list means zero pages, and a null titles array gives empty
 * titles. A titles array shorter than the fragment list throws ArrayIndexOutOfBoundsException when
 * a missing title is asked for.
 */
package quanolio.defi.wallet.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPageAdapter extends FragmentStatePagerAdapter {
    public List<? extends Fragment> fragments;

    public String[] titles;

    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragments,String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        if(null!=fragments)
            return fragments.size();
        else
            return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(null==titles){
            return "";
        }else {
            return titles[position];
        }
    }
}
