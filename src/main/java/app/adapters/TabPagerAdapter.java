/*
 * Supplies fragments and tab titles to a ViewPager from two public lists that callers fill in
 * matching order before the adapter is attached.
 */
package app.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept parallel to fragments: getPageTitle reads titles at the same index, so a missing title throws
     * IndexOutOfBoundsException.
     */
    public final List<String> titles = new ArrayList<>();

    /**
     * The Context argument is accepted but not stored; only the FragmentManager is used.
     */
    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance for that index; FragmentPagerAdapter keeps fragments it has
        // created in the FragmentManager and calls getItem only when none exists yet for that
        // position.
        return this.fragments.get(position);
    }
}
