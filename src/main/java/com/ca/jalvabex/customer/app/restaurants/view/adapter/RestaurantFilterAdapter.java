/*
 * Binds restaurant filter chips from RestaurantFilterBean. For each item, the display code and the
 * switch and single-select flags choose among a super-coupon icon, a preferred-service icon, an
 * arrow and a text label. Two adapter flags, set before binding, pick the white background
 * selector and the auto-language font. The selection state drives both the item_layout selected
 * flag and the label color.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum;

import java.util.List;

/**
 * 商户筛选
 */
public class RestaurantFilterAdapter extends BaseQuickAdapter<RestaurantFilterBean, BaseViewHolder> {
    /**
     * Both style flags are read only at bind time, so changing them needs a refresh of the rows
     * already shown.
     */
    private boolean isWhiteStyle = false;
    private boolean isShowAutoLanguageFont = false;

    public RestaurantFilterAdapter(List<RestaurantFilterBean> data) {
        super(R.layout.restaurant_filter_item, data);
    }

    public void isWhiteStyle(boolean v) {
        isWhiteStyle = v;
    }

    public void isShowAutoLanguageFont(boolean v) {
        isShowAutoLanguageFont = v;
    }


    @Override
    protected void convert(BaseViewHolder helper, RestaurantFilterBean data) {
        if (data == null) {
            return;
        }

        // Code "3" marks a preferred item; code "2" shows the super-coupon icon only on a switch
        // item, and a non-switch item with code "2" falls through to the normal label path.
        boolean isPrefered = TextUtils.equals(data.getDisplayType(), DisplayType.display_type_preferred.displayType);
        boolean isShowIcon = false;
        if (data.isSwitchType() && TextUtils.equals(data.getDisplayType(), DisplayType.display_type_super_coupon.displayType)) {
            isShowIcon = true;
        }
        helper.setGone(R.id.preferredIV, isPrefered);
        helper.setGone(R.id.iv_icon, isShowIcon);

        helper.setGone(R.id.labelTV, !isShowIcon);
        // The arrow stays only for plain drop-down filters: a non-switch item with code "0" shows
        // it, while any switch item or preferred item hides it.
        helper.setGone(R.id.arrowIV, !(isPrefered || isShowIcon || data.isSwitchType()));
        if (isShowIcon) {
            helper.setBackgroundRes(R.id.iv_icon, R.drawable.restaurant_filter_super_coupon_selector);
        } else {

            if (isPrefered) {
                helper.setImageResource(R.id.preferredIV,
                        data.chooseItemSelected() ? R.drawable.filter_restaurant_preferred_checked : R.drawable.ic_restaurant_preferred_service);
            }

            AppCompatTextView textView = helper.getView(R.id.labelTV);
            if (isShowAutoLanguageFont) {
                textView.setFontStyleCompat(FontStyleCompatEnum.AUTO_LANGUAGE_FONT);
            }

            // A single-select drop-down shows its chosen option's name in place of the filter
            // name, falling back to the filter name when nothing is chosen.
            if (data.isSingleType() && !data.isSwitchType()) {
                String selectItemName = data.getSelectItemName();
                helper.setText(R.id.labelTV, TextUtils.isEmpty(selectItemName) ? data.getName() : selectItemName);
            } else {
                helper.setText(R.id.labelTV, data.getName());
            }
            setSwitchTypeTvColor(textView, data);
        }
        helper.setBackgroundRes(R.id.item_layout, isWhiteStyle ? R.drawable.restaurant_choose_item_white_bg_selector : R.drawable.restaurant_choose_item_bg_selector);
        LinearLayout linearLayout = helper.getView(R.id.item_layout);
        // Selection is pushed to the container so the background selector drawables can reflect
        // the chosen state.
        linearLayout.setSelected(data.chooseItemSelected());
    }

    /**
     * Selected items always use color_FFFFFF, unselected switch items with code "1" use bold
     * color_FE624A, and all others use color_333333. Bold is reset in the else branch because a
     * recycled row may carry it from a previous item.
     */
    private void setSwitchTypeTvColor(AppCompatTextView tv, RestaurantFilterBean data) {
        int mColorRes = R.color.color_FE624A;
        int mSelectedColorRes = R.color.color_FFFFFF;
        if (TextUtils.equals(data.getDisplayType(), DisplayType.display_type_1.displayType) && data.isSwitchType()) {
            tv.getPaint().setFakeBoldText(true);
            tv.setTextColor(mContext.getResources().getColor(data.chooseItemSelected() ? mSelectedColorRes : mColorRes));
        } else {
            tv.getPaint().setFakeBoldText(false);
            tv.setTextColor(mContext.getResources().getColor(data.chooseItemSelected() ? mSelectedColorRes : R.color.color_333333));
        }
    }
}
