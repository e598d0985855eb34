/*
 * Home-page template of two side-by-side banner images, each opening a link. initData stores the
 * bean and loads the first two detail entries into the two image views. A tap that passes the base
 * class's fast-click filter sends the matching entry's link and shipping type to skipActivity,
 * which navigates and then records a click event.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ALineOfTwoImgBean;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

public class ALineOfTwoImgView extends BaseCustomTemplateView {
    private ImageView ivFirstBanner;
    private ImageView ivSecondBanner;
    /**
     * Set by initData and read on every tap, so initData must run before a banner can be tapped.
     */
    private ALineOfTwoImgBean aLineOfTwoImgBean;

    public ALineOfTwoImgView(Context context) {
        super(context);
    }

    public ALineOfTwoImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ALineOfTwoImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ALineOfTwoImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View parentView) {
        ivFirstBanner = parentView.findViewById(R.id.iv_first_banner);
        ivFirstBanner.setOnClickListener(this);
        ivSecondBanner = parentView.findViewById(R.id.iv_second_banner);
        ivSecondBanner.setOnClickListener(this);
    }



    public void initData(ALineOfTwoImgBean aLineOfTwoImgBean) {
        this.aLineOfTwoImgBean = aLineOfTwoImgBean;
        // value.detail must hold at least two entries. Index 0 feeds the first banner and index 1
        // the second; any further entries are not shown.
        GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(aLineOfTwoImgBean.value.detail.get(0).url), ivFirstBanner,PictureUtils.getPlaceholderPic(167,70), PictureUtils.getPlaceholderPic(167,70));
        GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(aLineOfTwoImgBean.value.detail.get(1).url), ivSecondBanner,PictureUtils.getPlaceholderPic(167,70), PictureUtils.getPlaceholderPic(167,70));
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.iv_first_banner) {
            // Navigation happens only when the entry, its link and its preferShippingType are all
            // non-null; otherwise the tap does nothing.
            if(aLineOfTwoImgBean.value.detail.get(0)!=null&&aLineOfTwoImgBean.value.detail.get(0).link!=null&&aLineOfTwoImgBean.value.detail.get(0).preferShippingType!=null){
                skipActivity(aLineOfTwoImgBean.value.detail.get(0).link,aLineOfTwoImgBean.value.detail.get(0).preferShippingType);
            }
        } else if (v.getId() == R.id.iv_second_banner) {
            if(aLineOfTwoImgBean.value.detail.get(1)!=null&&aLineOfTwoImgBean.value.detail.get(1).link!=null&&aLineOfTwoImgBean.value.detail.get(1).preferShippingType!=null){
                skipActivity(aLineOfTwoImgBean.value.detail.get(1).link,aLineOfTwoImgBean.value.detail.get(1).preferShippingType);
            }
        }
    }

    private void skipActivity(String link,String preferShippingType) {
        // The link is sent as the tracking payload after the jump is started.
        LinkSkipActivityManager.getInstance().skipActivity(context,link,preferShippingType);
        HomepageEventTracker.Companion.getInstance().sendClickEvent(HomepageEventTracker.Events.HOME_DOUBLE_BANNER_CLICK.getMark(), link);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_a_line_of_two_banner;
    }
}
