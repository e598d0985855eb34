/*
 * Provides one shared helper that builds single-banner views and loads remote images into an
 * ImageView sized to the screen width. createSingleImageView inflates the banner layout, wires its
 * click to a BannerClickListener, then calls loadImage. loadImage fetches a bitmap through Glide
 * and either hides the view on failure or resizes it to keep the image's aspect ratio.
 */
package com.ca.jalvabex.customer.business.fresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ListTemplate.SingleBannerBean;
import com.ca.jalvabex.customer.business.customTemplates.iview.BannerClickListener;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;

public class FreshViewFactory {
    /**
     * volatile plus the second null check inside the lock ensure one instance is created and other
     * threads see it fully built.
     */
    private static volatile FreshViewFactory instance;

    private FreshViewFactory() {
    }

    public static FreshViewFactory getInstance() {
        if (instance == null) {
            synchronized ( FreshViewFactory.class ) {
                if (instance == null) {
                    instance = new FreshViewFactory();
                }
            }
        }
        return instance;
    }

    public View createSingleImageView(Context context, final SingleBannerBean singleBannerBean, BannerClickListener listener) {
        View view = View.inflate(context, R.layout.layout_template_single_banner, null);
        final BannerClickListener l = listener;
        ImageView ivSingleBanner = view.findViewById(R.id.iv_single_banner);
        ivSingleBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is forwarded only when a listener exists and preferShippingType is
                // non-null; otherwise it does nothing.
                if (l != null && singleBannerBean.value.detail.preferShippingType != null) {
                    l.onBannerClick(singleBannerBean.type,singleBannerBean.value.detail.link, singleBannerBean.value.detail.preferShippingType);
                }
            }
        });
        loadImage(context, singleBannerBean.value.detail.url, ivSingleBanner);
        return view;
    }

    public void loadImage (final Context context, String imageUrl, final ImageView iv) {
        // Glide is bound to the application instead of the caller, so the load follows the
        // application's lifecycle rather than the screen's.
        Glide.with(FTApplication.getApp())
                .asBitmap()
                .load(RequestUtils.assembleImageUrl(imageUrl))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load hides the view entirely instead of showing a placeholder.
                        if (iv != null) {
                            iv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        if (resource == null || iv == null) {
                            return;
                        }
                        if (context == null) {
                            return;
                        }
                        iv.setImageBitmap(resource);
                        int realImageWidth = ScreenUtil.getScreenWidthPx(context);
                        // Height keeps the bitmap's aspect ratio at full screen width: a 750 x 300
                        // bitmap on a 1080 px screen gives 1080 * 300 / 750 = 432. Multiplying
                        // first means integer division truncates only once.
                        int realImageHeight = realImageWidth * resource.getHeight() / resource.getWidth();
                        ViewGroup.LayoutParams ivLp = iv.getLayoutParams();
                        // Without layout params the bitmap is still shown, but the view keeps its
                        // previous size.
                        if (ivLp == null) {
                            return;
                        }
                        ivLp.width = realImageWidth;
                        ivLp.height = realImageHeight;
                        iv.setLayoutParams(ivLp);
                    }
                });
    }
}
