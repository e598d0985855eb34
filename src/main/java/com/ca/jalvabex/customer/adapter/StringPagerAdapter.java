/*
 * Pages a list of image paths as full-size ImageViews in a ViewPager. instantiateItem builds and
 * adds one view per position and uses that view itself as the page key. isViewFromObject matches
 * by identity, and destroyItem removes the view again. The type chooses the scale mode and the
 * placeholder.
 */
package com.ca.jalvabex.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.List;

public class StringPagerAdapter extends PagerAdapter {

    public static final String TYPE_GOODS="TYPE_GOODS";//商品详情
    public static final String TYPE_POINTS="TYPE_POINTS";//积分礼品详情
    private Context context;
    /**
     * These are the image paths. getCount reads the list's size, so it must not be null. The list
     * is stored as given, so later changes by the caller only show after notifyDataSetChanged.
     */
    private List<String> list;
    private String type;//区分商品详情还是积分详情轮播图

    public StringPagerAdapter(Context context, List<String> data,String type) {
        this.context = context;
        this.list = data;
        this.type=type;
    }

    @Override
    public int getCount() {
        return list.size();
    }




    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ImageView)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        ImageView imageView=new ImageView(context);
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        int placeholder_holder_resource;
        // TextUtils.equals accepts a null type. Anything other than TYPE_GOODS, including null or
        // TYPE_POINTS, takes the FIT_XY branch.
        if(TextUtils.equals(type,TYPE_GOODS)){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            placeholder_holder_resource = EnglishManager.INSTANCE.getGoodDetailsPlaceHolderImage();
        }else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            placeholder_holder_resource = PictureUtils.getPlaceholderPic(375,330);
        }
        // Each path goes through RequestUtils.assembleImageUrl before loading, and the same
        // placeholder resource is passed for both drawable arguments.
        GlideUtils.getInstance().LoadContextBitmap(
                RequestUtils.assembleImageUrl(list.get(position)),
                imageView,
                placeholder_holder_resource,
                placeholder_holder_resource);
        collection.addView(imageView);
        // Returning the view as the key is what lets isViewFromObject compare with == and lets
        // destroyItem cast it back to ImageView.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view==o;
    }
}
