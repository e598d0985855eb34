/*
 * Shows a swipeable image banner from an AdvertBannerBean, sized to the screen width and to the
 * first image's aspect ratio. initView must run before initData. initData sets autoplay and the
 * indicator, reports the banner's links to BannerTracker and starts a Glide load of the first
 * image. Only when that bitmap arrives does initBanner resize the view, install the image adapter,
 * set the data and attach the click delegate. Clicks go to a listener given through setListener
 * when one is set, and otherwise to LinkSkipActivityManager.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean;
import com.ca.jalvabex.customer.business.customTemplates.iview.BannerClickListener;
import com.ca.jalvabex.customer.business.gioTracker.BannerTracker;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreBigBanner extends BaseCustomTemplateView {

    /**
     * Bound in initView and null until then, which is what onResumeBanner and onPauseBanner check
     * for.
     */
    private BGABanner bigBanner;
    /**
     * Optional; while it is null, clicks navigate through LinkSkipActivityManager instead.
     */
    private BannerClickListener bannerClickListener;

    public StoreBigBanner(Context context) {
        super(context);
    }

    public StoreBigBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreBigBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StoreBigBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_template_big_banner_normal;
    }

    @Override
    protected void initView(View root) {
        bigBanner = root.findViewById(R.id.big_banner);
    }

    /**
     * Expects value.detail to hold at least one entry, because the first one is read for sizing;
     * entries themselves may be null.
     */
    public void initData(AdvertBannerBean bigBannerBean) {
        int autoPlayInterval = bigBannerBean.value.autoPlay;
        int bannerNums = bigBannerBean.value.detail.size();
        // Autoplay needs both more than one item and a positive interval: a single item with
        // interval 3000 stays still, and so does any count with interval 0.
        bigBanner.setAutoPlayAble(bannerNums > 1 && autoPlayInterval > 0);
        if (autoPlayInterval > 0) {
            bigBanner.setAutoPlayInterval(autoPlayInterval);
        }

        // A single slide has nothing to page to, so its indicator is hidden.
        if (bannerNums <= 1) {
            bigBanner.setIndicatorVisibility(false);
        }

        // size the banner from the first image's aspect ratio
        Glide.with(FTApplication.getApp())
                .asBitmap()
                .load(bigBannerBean.value.detail.get(0) == null ? null : RequestUtils.assembleImageUrl(bigBannerBean.value.detail.get(0).url))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure only a log line is written; initBanner is not reached, so the
                        // banner gets no adapter or data.
                        LogUtils.d("StoreBigBanner", "failed");
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        LogUtils.d("StoreBigBanner", "onResourceReady   ----  " + (resource == null));

                        if(resource == null){
                            return;
                        }

                        int screenWidthPx = ScreenUtil.getScreenWidthPx(context);
                        // Keeps the image's aspect ratio at full screen width: a 750x300 image on
                        // a 1080 px screen gives 1080*300/750 = 432 px; multiplying before
                        // dividing keeps integer precision.
                        int height = (screenWidthPx * resource.getHeight()) / (resource.getWidth());

                        initBanner(screenWidthPx, height, bigBannerBean);
                    }
                });

        // Collects links of non-null entries only, so positions in this list can differ from
        // banner positions when null entries are present.
        List<String> links = new ArrayList<>();
        for (AdvertBannerBean.ValueBean.DetailBean detailBean : bigBannerBean.value.detail) {
            if (detailBean != null) {
                links.add(detailBean.link);
            }
        }
        // Tracking runs right away, before the asynchronous image load has given the banner any
        // data.
        if (bigBanner.getViewPager() != null) {
            BannerTracker.INSTANCE.sendBannerDataEvent(bigBanner.getViewPager(), links);
        }
    }

    /**
     * Applies the computed size and binds data and clicks; it is called only from the image
     * callback in initData.
     */
    private void initBanner(int width, int height, AdvertBannerBean bigBannerBean){
        ViewGroup.LayoutParams params = bigBanner.getLayoutParams();

        if(params != null){
            // Only the height changes; the width stays as the layout declares it.
            params.height = height;
            bigBanner.setLayoutParams(params);
        }

        bigBanner.setAdapter((BGABanner.Adapter<ImageView, AdvertBannerBean.ValueBean.DetailBean>) (banner, view, model, position) -> {
            // Every page gets the same computed size, so all slides take the first image's
            // proportions.
            ViewPager.LayoutParams param = (ViewPager.LayoutParams) view.getLayoutParams();

            if(param != null){
                param.width = width;
                param.height = height;
                view.setLayoutParams(param);
            }

            // Null entries are kept as slides and shown with the placeholder image.
            if (model == null) {
                view.setImageResource(R.mipmap.ic_placeholder_home_banner);
                return;
            }

            GlideUtils.getInstance().LoadContextBitmap(
                    RequestUtils.assembleImageUrl(model.url),
                    view,
                    R.mipmap.ic_placeholder_home_banner,
                    R.mipmap.ic_placeholder_home_banner
            );
        });

        // Passes the raw list, null entries included, so slide positions match indexes in
        // value.detail.
        bigBanner.setData((bigBannerBean.value.detail), null);

        bigBanner.setDelegate(new BGABanner.Delegate<ImageView, AdvertBannerBean.ValueBean.DetailBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertBannerBean.ValueBean.DetailBean model, int position) {
                // Reads the entry by position from the bean rather than from the model argument;
                // an entry lacking a link or preferShippingType does nothing when tapped.
                if (bigBannerBean.value.detail.get(position) == null
                        || bigBannerBean.value.detail.get(position).link == null
                        || bigBannerBean.value.detail.get(position).preferShippingType == null) {
                    return;
                }
                String link = bigBannerBean.value.detail.get(position).link;
                // A listener set by the host takes priority and also receives the bean's type.
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerClick(bigBannerBean.type, link, bigBannerBean.value.detail.get(position).preferShippingType);
                } else {
                    LinkSkipActivityManager.getInstance().skipActivity(context, link, bigBannerBean.value.detail.get(position).preferShippingType);
                }
            }
        });
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * Safe to call before initView, when bigBanner is still null; autoplay only runs if initData
     * enabled it.
     */
    public void onResumeBanner() {
        if (bigBanner != null) {
            bigBanner.startAutoPlay();
        }
    }

    public void onPauseBanner() {
        if (bigBanner != null) {
            bigBanner.stopAutoPlay();
        }
    }

    /**
     * May be called before or after initData, since the delegate reads the field at click time.
     */
    public void setListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

}
