/*
 * Fills a home-page panel of two big and four small banners, each with a major title, a minor
 * title and an image, from a list of banner details. The constructors inflate the layout into this
 * LinearLayout and look up every child view once, so initData can be called later, and again, to
 * refresh the panel. For each filled slot, initData hides empty titles, loads the image with a
 * fallback drawable, and binds a click that sends a tracking event and then hands the slot's link
 * to the home screen.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.bean.BigAndSmallBannerBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 首页运营
 */
public class ItemBigAndSmallView extends LinearLayout {

    /**
     * Stored by initView; initData and the helpers do not read it.
     */
    private Context context;
    /**
     * Title views come in major and minor pairs, one pair per banner slot, looked up once in
     * initView and reused on every initData call.
     */
    private TextView tvBigMajorTitleOne, tvBigMajorTitleTwo;
    private TextView tvSmallMajorTitleOne, tvSmallMajorTitleTwo, tvSmallMajorTitleThree, tvSmallMajorTitleFour;
    private TextView tvBigMinorTitleOne, tvBigMinorTitleTwo;
    private TextView tvSmallMinorTitleOne, tvSmallMinorTitleTwo, tvSmallMinorTitleThree, tvSmallMinorTitleFour;
    private ImageView ivBigBannerOne, ivBigBannerTwo;
    private ImageView ivSmallBannerOne, ivSmallBannerTwo;
    private ImageView ivSmallBannerThree, ivSmallBannerFour;

    public ItemBigAndSmallView(Context context) {
        super(context);
        initView(context);
    }

    public ItemBigAndSmallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemBigAndSmallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot set to true, inflate returns this LinearLayout itself, so the lookups
        // below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_operation_activity, this, true);
        tvBigMajorTitleOne = (TextView) view.findViewById(R.id.tv_big_banner_major_title_one);
        tvBigMajorTitleTwo = (TextView) view.findViewById(R.id.tv_big_banner_major_title_two);
        tvSmallMajorTitleOne = (TextView) view.findViewById(R.id.tv_small_banner_major_title_one);
        tvSmallMajorTitleTwo = (TextView) view.findViewById(R.id.tv_small_banner_major_title_two);
        tvSmallMajorTitleThree = (TextView) view.findViewById(R.id.tv_small_banner_major_title_three);
        tvSmallMajorTitleFour = (TextView) view.findViewById(R.id.tv_small_banner_major_title_four);
        tvBigMinorTitleOne = (TextView) view.findViewById(R.id.tv_big_banner_minor_title_one);
        tvBigMinorTitleTwo = (TextView) view.findViewById(R.id.tv_big_banner_minor_title_two);
        tvSmallMinorTitleOne = (TextView) view.findViewById(R.id.tv_small_banner_minor_title_one);
        tvSmallMinorTitleTwo = (TextView) view.findViewById(R.id.tv_small_banner_minor_title_two);
        tvSmallMinorTitleThree = (TextView) view.findViewById(R.id.tv_small_banner_minor_title_three);
        tvSmallMinorTitleFour = (TextView) view.findViewById(R.id.tv_small_banner_minor_title_four);
        ivBigBannerOne = (ImageView) view.findViewById(R.id.iv_big_banner_one);
        ivBigBannerTwo = (ImageView) view.findViewById(R.id.iv_big_banner_two);
        ivSmallBannerOne = (ImageView) view.findViewById(R.id.iv_small_banner_one);
        ivSmallBannerTwo = (ImageView) view.findViewById(R.id.iv_small_banner_two);
        ivSmallBannerThree = (ImageView) view.findViewById(R.id.iv_small_banner_three);
        ivSmallBannerFour = (ImageView) view.findViewById(R.id.iv_small_banner_four);
    }

    /**
     * 设置标题和图片的数据
     */

    public void initData(List<BigAndSmallBannerBean.ValueBean.DetailBean> operationActivityList, HomeContact.View view) {
        // Null or empty input returns at once, leaving every slot as the last call left it.
        if (operationActivityList == null || operationActivityList.size() <= 0)
            return;

        // Indexes 0 and 1 fill the two big banners and 2 to 5 fill the four small ones. An index
        // past the end of the list or a null entry skips only
        // its slot, which keeps the text, image and click listener from an earlier call.
        if (operationActivityList.get(0) != null) {
            // setText hides the view when the title is empty, so a missing major or minor title
            // takes no space.
            setText(tvBigMajorTitleOne, operationActivityList.get(0).majorTitle);
            setText(tvBigMinorTitleOne, operationActivityList.get(0).minorTitle);
            // Big banners fall back to hg_goods while the image loads or fails; the small banners
            // below use hg_small_good.
            setImage(ivBigBannerOne, operationActivityList.get(0).url, R.mipmap.hg_goods);
            setClickListener(ivBigBannerOne, operationActivityList.get(0), view);
        }

        // Each size check comes before get, so a list of, say, three entries fills slots 0 to 2
        // without an out-of-bounds error.
        if (operationActivityList.size() > 1 && operationActivityList.get(1) != null) {
            setText(tvBigMajorTitleTwo, operationActivityList.get(1).majorTitle);
            setText(tvBigMinorTitleTwo, operationActivityList.get(1).minorTitle);
            setImage(ivBigBannerTwo, operationActivityList.get(1).url, R.mipmap.hg_goods);
            setClickListener(ivBigBannerTwo, operationActivityList.get(1), view);
        }

        if (operationActivityList.size() > 2 && operationActivityList.get(2) != null) {
            setText(tvSmallMajorTitleOne, operationActivityList.get(2).majorTitle);
            setText(tvSmallMinorTitleOne, operationActivityList.get(2).minorTitle);
            setImage(ivSmallBannerOne, operationActivityList.get(2).url, R.mipmap.hg_small_good);
            setClickListener(ivSmallBannerOne, operationActivityList.get(2), view);
        }

        if (operationActivityList.size() > 3 && operationActivityList.get(3) != null) {
            setText(tvSmallMajorTitleTwo, operationActivityList.get(3).majorTitle);
            setText(tvSmallMinorTitleTwo, operationActivityList.get(3).minorTitle);
            setImage(ivSmallBannerTwo, operationActivityList.get(3).url, R.mipmap.hg_small_good);
            setClickListener(ivSmallBannerTwo, operationActivityList.get(3), view);
        }

        if (operationActivityList.size() > 4 && operationActivityList.get(4) != null) {
            setText(tvSmallMajorTitleThree, operationActivityList.get(4).majorTitle);
            setText(tvSmallMinorTitleThree, operationActivityList.get(4).minorTitle);
            setImage(ivSmallBannerThree, operationActivityList.get(4).url, R.mipmap.hg_small_good);
            setClickListener(ivSmallBannerThree, operationActivityList.get(4), view);
        }

        if (operationActivityList.size() > 5 && operationActivityList.get(5) != null) {
            setText(tvSmallMajorTitleFour, operationActivityList.get(5).majorTitle);
            setText(tvSmallMinorTitleFour, operationActivityList.get(5).minorTitle);
            setImage(ivSmallBannerFour, operationActivityList.get(5).url, R.mipmap.hg_small_good);
            setClickListener(ivSmallBannerFour, operationActivityList.get(5), view);
        }

    }

    /**
     * 设置文字
     */

    private void setText(TextView textView, String content) {
        // Both null and "" count as empty and give GONE, which collapses the view rather than
        // leaving a blank gap.
        int visibility = TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE;
        textView.setVisibility(visibility);
        // Reports the visibility change to the VdsAgent tracking hook after it is applied.
        VdsAgent.onSetViewVisibility(textView,visibility);
        // The text is set even when empty, so an old title does not linger in a hidden view.
        textView.setText(content);
    }

    /**
     * 设置图片
     */

    private void setImage(ImageView imageView, String url, int resId) {
        // The raw value from the bean is turned into a full image address by RequestUtils before
        // it is loaded.
        url = RequestUtils.assembleImageUrl(url);
        // The same resId is passed for both trailing drawable arguments, so one fallback image
        // covers both cases.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(url, imageView, 4, resId, resId);
    }

    /**
     * 添加点击事件
     */

    private void setClickListener(ImageView imageView, BigAndSmallBannerBean.ValueBean.DetailBean detailBean, HomeContact.View view) {
        // Setting a new listener replaces the earlier one, so a repeat initData call rebinds the
        // slot to its new bean.
        imageView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // initData only passes non-null beans, so this guard matters only for other callers.
            if (detailBean == null)
                return;
            // The tracking event is sent before navigation, and is sent even when the home view is
            // null.
            HomeEventTracker.getInstance().sendHomePromotionBannerViewClickEvent(detailBean.optionKey,detailBean.optionValue);
            if (view != null) {
                // Navigation is left to the home screen, which gets the link and the preferred
                // shipping type.
                view.linkSkip(detailBean.link, detailBean.preferShippingType);
            }
        });
    }

}
