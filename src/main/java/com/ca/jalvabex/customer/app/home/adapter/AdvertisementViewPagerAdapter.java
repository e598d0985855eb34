/*
 * Supplies a ViewPager with a fixed list of prebuilt views, one page per list entry.
 * instantiateItem attaches the view at that position to the container and returns the view itself
 * as the page key. That is why isViewFromObject compares by identity and destroyItem detaches by
 * position.
 */
package com.ca.jalvabex.customer.app.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdvertisementViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public AdvertisementViewPagerAdapter(List<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount () {
        // A null list gives zero pages, so the pager has no position to ask instantiateItem or
        // destroyItem for.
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
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }
}
