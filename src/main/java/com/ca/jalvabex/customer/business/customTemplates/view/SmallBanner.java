/*
 * Drives a smaller image carousel from an AdvertBannerBean, sizing itself by slide count and
 * passing slide taps to an outside BannerClickListener instead of navigating itself. initData sets
 * autoplay, the banner height and each slide's padding, binds the images, wires the tap delegate
 * and reports the slide links to BannerTracker. setListener can be called before or after
 * initData, because the delegate reads the listener field at tap time. The host starts and stops
 * autoplay through onResumeBanner and onPauseBanner.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean;
import com.ca.jalvabex.customer.business.customTemplates.iview.BannerClickListener;
import com.ca.jalvabex.customer.business.gioTracker.BannerTracker;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SmallBanner extends BaseCustomTemplateView {

    private BGABanner smallBanner;
    /**
     * Null until setListener is called, so taps before then are dropped.
     */
    private BannerClickListener bannerClickListener;

    public SmallBanner(Context context) {
        super(context);
    }

    public SmallBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmallBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_template_small_banner;
    }

    @Override
    protected void initView(View view) {
        smallBanner = view.findViewById(R.id.small_banner);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    public void initData(final AdvertBannerBean smallBannerBean) {
        int autoPlayTime = smallBannerBean.value.autoPlay;
        // 设置banner的自动播放
        if (smallBannerBean.value.detail.size() > 1 && autoPlayTime > 0) {
            // Same rule as the big banner: autoplay runs only for more than one slide with a
            // positive autoPlay value.
            smallBanner.setAutoPlayAble(true);
            if (autoPlayTime > 0) {
                smallBanner.setAutoPlayInterval(autoPlayTime);
            }
        } else {
            smallBanner.setAutoPlayAble(false);
        }
        // The cast requires the banner's parent to be a LinearLayout, and any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smallBanner.getLayoutParams();
        // Single-slide defaults, where 5 is used as raw pixels for the top and bottom padding
        // because only the multi-slide branch converts from dp.
        int margin = 5;
        int bottomMargin = 5;
        int itemHeight;
        // Two or more slides give a 115dp tall banner with 5dp top and 15dp bottom padding per
        // slide, while one slide gives a 105dp tall banner.
        if (smallBannerBean.value.detail.size() > 1) {
            margin = Utils.dip2px(context, 5);
            //如果有大于一个banner，那么需要加大高度，同时banner底部也需要加上一个margin，否则轮播指示点会显示不全
            bottomMargin = Utils.dip2px(context, 15);
            itemHeight = Utils.dip2px(context, 115);

            layoutParams.height = itemHeight;
        } else {
            itemHeight = Utils.dip2px(context, 105);
            layoutParams.height = itemHeight;

        }
        // Copies that the adapter lambda can capture as effectively final values.
        int finalMargin = margin;
        int finalBottomMargin = bottomMargin;
        smallBanner.setLayoutParams(layoutParams);
        smallBanner.setAllowUserScrollable(true);
        smallBanner.setAdapter((BGABanner.Adapter<ImageView, AdvertBannerBean.ValueBean.DetailBean>) (banner, itemView, model, position)
                -> {
            // Every slide image is 95dp tall, stretched with FIT_XY and inset 15dp on the left and
            // right.
            RelativeLayout.LayoutParams layoutParams1 =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 95));
            itemView.setLayoutParams(layoutParams1);
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            itemView.setPadding(Utils.dip2px(context, 15), finalMargin, Utils.dip2px(context, 15), finalBottomMargin);
            if (null != model) {
                GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(model.url), itemView,
                        PictureUtils.getPlaceholderPic(345,
                        80), PictureUtils.getPlaceholderPic(345,
                        80));
            }
        });
        smallBanner.setDelegate(new BGABanner.Delegate<ImageView, AdvertBannerBean.ValueBean.DetailBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertBannerBean.ValueBean.DetailBean model, int position) {
                // Looks up the entry by position in the bean captured by initData, and a null
                // entry is ignored.
                AdvertBannerBean.ValueBean.DetailBean detail = smallBannerBean.value.detail.get(position);
                if (detail == null) {
                    return;
                }
                String link = detail.link;
                if (bannerClickListener != null) {
                    // Passes the bean's template type along with the link and shipping type,
                    // leaving navigation to the listener.
                    bannerClickListener.onBannerClick(smallBannerBean.type, link, detail.preferShippingType);
                }
            }
        });
        smallBanner.setData(smallBannerBean.value.detail,null);
        // Collects the links of non-null slides only, in order.
        List<String> objects = new ArrayList<>();
        for(AdvertBannerBean.ValueBean.DetailBean detailBean : smallBannerBean.value.detail){
            if(detailBean ==null){
                continue;
            }
            objects.add(detailBean.link);
        }

        BannerTracker.INSTANCE.sendBannerDataEvent(smallBanner.getViewPager(), objects);
    }

    public void setListener(BannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    /**
     * The null checks let the host call these before the banner is bound.
     */
    public void onResumeBanner() {
        if (smallBanner != null) {
            smallBanner.startAutoPlay();
        }
    }

    public void onPauseBanner() {
        if (smallBanner != null) {
            smallBanner.stopAutoPlay();
        }
    }
}
