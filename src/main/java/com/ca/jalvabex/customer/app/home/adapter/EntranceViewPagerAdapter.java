/*
 * Feeds a ViewPager from a list of prebuilt views, replacing a null list with an empty one at
 * construction. Pages are keyed by the view itself. instantiateItem first detaches the view if
 * this container is still its parent, since a view cannot be added while it has a parent.
 */
package com.ca.jalvabex.customer.app.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EntranceViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public EntranceViewPagerAdapter(List<View> viewList) {
        this.mViewList = viewList;
        if (mViewList == null) {
            this.mViewList = new ArrayList<>();
        }
    }

    @Override
    public int getCount () {
        if (mViewList == null) {
            return 0;
        } else {
            return mViewList.size();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViewList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position is reduced modulo the list size; with three views, position 4 would map to
        // view 1.
        View view = mViewList.get(position % mViewList.size());
        if (container.equals(view.getParent())) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }
}
