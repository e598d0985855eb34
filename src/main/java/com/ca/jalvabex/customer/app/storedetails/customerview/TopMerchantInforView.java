/*
 * Shows the header block of a store page: a photo banner, logo, name, star rating, style tags and
 * a notice, all filled from one restaurant bean. initView binds the child views from the layout,
 * and initData must then be called to fill them and to store the callback that clicks use. The tag
 * row starts at one line. The flow layout reports whether its tags need more rows, which shows or
 * hides the arrow, and tapping the arrow switches between one row and all rows. Taps on the notice
 * or on the more-info view are passed to the callback.
 */
package com.ca.jalvabex.customer.app.storedetails.customerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.observer.MechantDetailsCallBack;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.ScoreView;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TopMerchantInforView extends BaseCustomView {


    /**
     * Set by initData and may be null, in which case taps on the notice and on more-info do
     * nothing.
     */
    private MechantDetailsCallBack callBack;

    private BGABanner banner;
    private TagFlowLayout flowLayout;
    private ScoreView star;
    private ImageView logo;
    private TextView name;
    private ImageView arraw;
    private TextView notice;
    private View line;

    public TopMerchantInforView(Context context) {
        super(context);
    }

    public TopMerchantInforView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopMerchantInforView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopMerchantInforView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Layout resource whose child views initView binds by id.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.layout_merchant_top_infor;
    }

    @Override
    protected void initView(View view) {
        banner = view.findViewById(R.id.merchant_details_banner);
        flowLayout = view.findViewById(R.id.metchant_details_tag);
        star = view.findViewById(R.id.metchant_details_star);
        logo = view.findViewById(R.id.merchant_details_logo);
        name = view.findViewById(R.id.metchant_details_restaurant_name);
        arraw = view.findViewById(R.id.metchant_details_arraw);
        // The arrow, the notice and more-info all use this view as their click listener, and
        // onNotFastClickCallBack tells them apart by id.
        arraw.setOnClickListener(this);
        notice = view.findViewById(R.id.metchant_details_notice);
        notice.setOnClickListener(this);
        line = view.findViewById(R.id.metchant_details_line);

        View moreinfoTV = view.findViewById(R.id.metchant_details_more_info);
        moreinfoTV.setOnClickListener(this);
    }


    /**
     * A null bean returns at once, so earlier content and the earlier callback stay in place. The
     * callback is stored before any view is filled.
     */
    public void initData(RestaurantsBeanTidy bean, MechantDetailsCallBack callBack) {
        if (bean == null) return;

        this.callBack = callBack;
        initBanner(bean);
        name.setText(bean.name);
        initLogo(bean.logo);
        initFlowLayout(bean);
        initNotice(bean);
        star.setScoreNumber(bean.rate);
    }

    /**
     * 设置轮播
     */
    private void initBanner(RestaurantsBeanTidy bean) {
        // Pages change only when swiped.
        banner.setAutoPlayAble(false);
        banner.setAdapter(new BGABanner.Adapter<View, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, String model, int position) {
                if (itemView == null) return;

                ImageView imageView = itemView.findViewById(R.id.iv_banner_restaurant);
                // A null model leaves the image view as it is. Otherwise the path is turned into a
                // full URL, and the same 375 by 180 placeholder is passed for both placeholder
                // arguments.
                if (model != null) {
                    GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(model), imageView, PictureUtils.getPlaceholderPic(375, 180), PictureUtils.getPlaceholderPic(375, 180));
                }
            }
        });

        // Each entry of the detail photo list becomes one page, inflated from the banner item
        // layout and filled by the adapter above.
        banner.setData(R.layout.layout_store_details_banner, bean.getDetailPhotosList(), null);
    }

    private void initLogo(String url) {
        // The shadow is applied whether or not the logo ends up shown.
        ShadowDrawable.setShadowDrawable(logo, getResources().getColor(R.color.color_FFFFFF), Utils.dip2px(context, 8), getResources().getColor(R.color.color_1C000000),
                Utils.dip2px(context, 4), 0, 0);
        String restaurantLogo = RequestUtils.assembleImageUrl(url);
        // Visibility depends on the assembled URL, not the raw one, so an empty result hides the
        // logo.
        if (!TextUtils.isEmpty(restaurantLogo)) {
            logo.setVisibility(VISIBLE);
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(restaurantLogo, logo, 8);
        } else {
            logo.setVisibility(GONE);
        }
    }

    /**
     * 初始化吃货标签信息
     */
    private void initFlowLayout(RestaurantsBean restaurantsBean) {
        if (restaurantsBean == null) return;

        List<RestaurantsBean.StyleTagsBean> tagsBeanList = restaurantsBean.styleTags;
        // With no tags there is nothing to expand, so the arrow is hidden along with the row.
        if (tagsBeanList == null || tagsBeanList.size() == 0) {
            flowLayout.setVisibility(GONE);
            arraw.setVisibility(GONE);
        } else {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            List<TextView> tags = new ArrayList<>();
            for (RestaurantsBean.StyleTagsBean tagsBean : tagsBeanList) {
                // Null entries are skipped, so the adapter may hold fewer views than the list has
                // items.
                if (tagsBean == null) continue;

                TextView tagView = getStyleTagItemView(mInflater, tagsBean);
                tags.add(tagView);
            }

            flowLayout.setVisibility(VISIBLE);
            // The arrow is shown only while the flow layout reports that its tags need more than
            // one row.
            flowLayout.setOnMultilayerListener(new FlowLayout.OnMultilayerListener() {
                @Override
                public void onIsMultilayerCallBack(boolean isIsMultilayer) {
                    if (isIsMultilayer) {
                        arraw.setVisibility(VISIBLE);
                    } else {
                        arraw.setVisibility(GONE);
                    }
                }
            });
            // The adapter returns the prebuilt text views unchanged, and because setSelected
            // returns false no tag becomes selected.
            flowLayout.setAdapter(new TagAdapter<TextView>(tags) {

                @Override
                public View getView(FlowLayout parent, int position, TextView tagTextView) {
                    return tagTextView;
                }

                @Override
                public boolean setSelected(int position, TextView textView) {
                    return false;
                }

            });

            // Returning false here leaves tags with no tap action.
            flowLayout.setOnTagClickListener((view, position, parent) -> {
                return false;
            });
        }
    }

    private TextView getStyleTagItemView(LayoutInflater mInflater, RestaurantsBean.StyleTagsBean tagsBean) {
        // Inflating against flowLayout without attaching gives the view that parent's layout
        // params.
        TextView tagTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_restaurant_tag_en,
                flowLayout, false);
        tagTextView.setText(tagsBean.getTitle());
        tagTextView.setTextColor(tagsBean.getTextColor());
        // Each tag gets its own background, with 4 dp rounded corners filled with the tag's
        // background colour.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Utils.dip2px(tagTextView.getContext(), 4));
        gradientDrawable.setColor(tagsBean.getBgColor());
        if (tagsBean.getBorderColor() != 0) {//不为0，就表示需要边框颜色
            gradientDrawable.setStroke(Utils.dip2px(tagTextView.getContext(), 0.5f), tagsBean.getBorderColor());
        }
        tagTextView.setBackground(gradientDrawable);

        return tagTextView;
    }


    private void initNotice(RestaurantsBean restaurantsBean) {
        if (restaurantsBean == null) return;

        // The notice and its divider line are shown or hidden together, and the text is set even
        // when hidden.
        boolean isShow = !TextUtils.isEmpty(restaurantsBean.notice);
        notice.setVisibility(isShow ? VISIBLE : GONE);
        line.setVisibility(isShow ? VISIBLE : GONE);
        notice.setText(restaurantsBean.notice);
    }

    private void clickArraw() {
        // Taps are ignored while the arrow is hidden, which is the case when the tags fit on one
        // row or there are none.
        if (arraw.getVisibility() == VISIBLE) {
            if (arraw.isSelected()) {
                arraw.setSelected(false);
            } else {
                arraw.setSelected(true);
            }
            // Selected means expanded: selected asks for all rows and shows the up arrow, and
            // unselected goes back to one row with the down arrow.
            flowLayout.setMultilayer(arraw.isSelected());
            arraw.setImageResource(arraw.isSelected() ? R.mipmap.ic_arrow_up_gray : R.mipmap.ic_arrow_down_gray);

            // Resetting the height to WRAP_CONTENT makes the row measure again for its new row
            // count. The cast requires the flow layout's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flowLayout.getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            flowLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.metchant_details_arraw) {
            clickArraw();
            return;
        }

        // Both the notice and the more-info view open the merchant info screen, and only when a
        // callback was given.
        if (v.getId() == R.id.metchant_details_more_info || v.getId() == R.id.metchant_details_notice) {
            if (callBack != null) {
                callBack.goToMerchantInfoActivity();
            }
            return;
        }
    }
}
