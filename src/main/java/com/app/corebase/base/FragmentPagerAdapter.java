package com.app.corebase.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Pager adapter for fragment pages. Subclasses give the page for a position in createFragment
 * and the page count in getCount.
 */
public abstract class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract AbsFragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager holds no fragment for the position yet; afterwards
        // the stored fragment is reused.
        return createFragment(position);
    }
}
