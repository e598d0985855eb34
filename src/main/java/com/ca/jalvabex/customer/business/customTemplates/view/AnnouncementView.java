/*
 * Home-page announcement card: a logo plus a MarqueeControlView that cycles through announcement
 * texts with icons. initData loads the logo. When there are detail entries, it also hands their
 * texts and icon URLs to the marquee on the UI thread. Tapping the card opens the announcement URL
 * through LinkSkipActivityManager. onResumeAnnouncement and onPauseAnnouncement start and stop the
 * marquee animation.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ListTemplate.AnnouncementBean;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.MarqueeControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告新店
 */
public class AnnouncementView extends BaseCustomTemplateView {
    private MarqueeControlView tvBanner;
    private ImageView ivIcon;
    /**
     * Stored by initData and read in the click handler, so the card must be given data before it
     * is tapped.
     */
    private AnnouncementBean announcementBean;

    public AnnouncementView(Context context) {
        super(context);
    }

    public AnnouncementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnouncementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnnouncementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View parentView) {
        ivIcon = parentView.findViewById(R.id.iv_icon_announcement);
        tvBanner = parentView.findViewById(R.id.tv_banner);
        View llAnnouncementCard = parentView.findViewById(R.id.ll_announcement_card);
        llAnnouncementCard.setOnClickListener(this);
    }

    public void initData(AnnouncementBean announcementBean) {
        this.announcementBean = announcementBean;
        // value is dereferenced here before the null check below, so callers must pass a bean with
        // a non-null value.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(announcementBean.value.logo), ivIcon, 3, PictureUtils.getPlaceholderPic(71, 37), PictureUtils.getPlaceholderPic(71, 37));
        if (announcementBean.value != null && announcementBean.value.detail != null && announcementBean.value.detail.size() > 0) {
            getAnnouncementPullingData(announcementBean.value.detail);
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.ll_announcement_card) {
            LinkSkipActivityManager linkSkipActivityManager = LinkSkipActivityManager.getInstance();
            // setShowGoods(false) is applied on every card tap, even when the URL or shipping type
            // is missing and no jump follows.
            linkSkipActivityManager.setShowGoods(false);
            if (announcementBean.value != null && announcementBean.value.url != null && announcementBean.value.preferShippingType != null) {
                linkSkipActivityManager.skipActivity(context, announcementBean.value.url, announcementBean.value.preferShippingType);
            }
        }
    }

    /**
     * 公告数据轮询
     */
    private void getAnnouncementPullingData(List<AnnouncementBean.ValueBean.DetailBean> detailBeanList) {
        List<String> dataList = new ArrayList<>();
        List<String> iconList = new ArrayList<>();
        // Builds two parallel lists in which index i holds the desc and the logo URL of detail i.
        // Every detail needs a non-null logo.
        for (int i = 0; i < detailBeanList.size(); i++) {
            dataList.add(detailBeanList.get(i).desc);
            iconList.add(detailBeanList.get(i).logo.url);
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvBanner.setDatasWithDrawableIcon(dataList, iconList, Utils.dip2px(context, 10), Utils.dip2px(context, 30));
            }
        });
    }

    //开始轮播
    public void onResumeAnnouncement() {
        // The null check skips the marquee call when tvBanner was not found in the layout.
        if (tvBanner != null) {
            tvBanner.startViewAnimator();
        }
    }

    //停止轮播
    public void onPauseAnnouncement() {
        if (tvBanner != null) {
            tvBanner.stopViewAnimator();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_announcement_new_shop;
    }
}
