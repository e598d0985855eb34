/*
 * Binds order-status action buttons into item views, giving each a title, a text colour, a tinted
 * icon, an optional red dot and an optional bubble tag. convert drives the rest: icons come from
 * the static resMap via getDrawableResId and are tinted by getDrawableColor, while text colour
 * comes from getOptButtonTextColor. Action type 5 is handled apart. A remote icon URL or points
 * info changes its icon and text colour, and points info also raises a bubble tag whose width and
 * anchor are set in a runnable posted to the view.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ca.jalvabex.android.widgets.bubble.ArrowDirection;
import ca.jalvabex.android.widgets.bubble.BubbleLayout;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusInfoCardBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusInfoCardBean.StatusOptButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusBtnAdapter extends BaseQuickAdapter<OrderDetailStatusInfoCardBean.StatusOptButton, BaseViewHolder> {
    /**
     * Maps action type codes to icon resources; it is static, so all adapters share it, and it is
     * filled once in the static block. Codes 15 and 18 share the call-restaurant icon, and codes
     * with no entry fall back in getDrawableResId.
     */
    private static Map<Integer, Integer> resMap = new HashMap();

    static {
        resMap.put(1, R.mipmap.order_detail_pay_icon_normal);
        resMap.put(4, R.mipmap.order_detail_modify_contact_icon_normal);
        resMap.put(2, R.mipmap.order_detail_cancel_order_icon_normal);
        resMap.put(3, R.mipmap.order_detail_again_icon_normal);
        resMap.put(7, R.mipmap.order_detail_note_icon_normal);
        resMap.put(6, R.mipmap.order_detail_contact_delivery_normal);
        resMap.put(5, R.mipmap.order_detail_evaluate_icon_normal);
        resMap.put(21, R.mipmap.order_detail_aftersales_icon_normal);
        resMap.put(13, R.mipmap.ic_urge_order_normal);
        resMap.put(14, R.mipmap.ic_order_received_normal);
        resMap.put(15, R.mipmap.ic_order_call_restaurant_normal);
        resMap.put(18, R.mipmap.ic_order_call_restaurant_normal);
        resMap.put(16, R.mipmap.ic_order_modify_address_info);
        resMap.put(19, R.mipmap.ic_order_reward_deliverer);
        resMap.put(20, R.mipmap.ic_order_return_account);
        resMap.put(22, R.drawable.order_ic_refund_tip);
        resMap.put(23, R.drawable.order_ic_proxy_pay_icon_normal);

    }

    public StatusBtnAdapter(Context context, List<StatusOptButton> datas) {
        super(R.layout.order_detail_status_info_button_item_layout, datas);
    }

    /**
     * Each bind sets every optional view (integral count, red dot, tag), so a recycled row keeps
     * no state from its previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, StatusOptButton itemData) {
        if (itemData == null) {
            return;
        }
        AppCompatTextView textView = helper.getView(R.id.button_title);
        textView.setText(itemData.getTitle());
        // getOptButtonTextColor returns a colour resource id, so it is resolved to a colour here
        // with the item view's context.
        textView.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), getOptButtonTextColor(itemData)));
        GlideImageViewCompat iconImageView = helper.getView(R.id.button_icon);
        AppCompatTextView integral_count = helper.getView(R.id.button_integral_count);
        if (itemData.getActionType() == 5) {
            // With an icon URL, the image is loaded from it, with the evaluate icon passed as both
            // fallback resources, and no tint is applied.
            if (!TextUtils.isEmpty(itemData.getIconUrl())) {
                iconImageView.load(itemData.getIconUrl(), R.mipmap.order_detail_evaluate_icon_normal, R.mipmap.order_detail_evaluate_icon_normal, null);
            } else if (!TextUtils.isEmpty(itemData.getIntegralInfo()) || !TextUtils.isEmpty(itemData.getPlatformPoint())) {
                iconImageView.setImageResource(R.drawable.common_icon_integral_money);
            } else {
                setOptIconDrawable(iconImageView, itemData.getActionType(), itemData.getStyle());
            }
            integral_count.setVisibility(View.GONE);
        } else {
            setOptIconDrawable(iconImageView, itemData.getActionType(), itemData.getStyle());
            integral_count.setVisibility(View.GONE);
        }

        AppCompatImageView red_point = helper.getView(R.id.button_red_point);
        // The red dot needs both flags; a red-point item that is not a contact-delivery button
        // shows none.
        if (itemData.isContactDelivery() && itemData.isRedPoint()) {
            red_point.setVisibility(View.VISIBLE);
        } else {
            red_point.setVisibility(View.GONE);
        }

        handleEvaluateIntegralTag(helper, itemData);
    }

    /**
     * 处理评价赚积分的tag，没有积分就不显示
     *
     * @param helper
     */
    private void handleEvaluateIntegralTag(BaseViewHolder helper, OrderDetailStatusInfoCardBean.StatusOptButton itemData) {
        BubbleLayout bl_tag = helper.getView(R.id.bl_tag);
        // Same points test as in convert: type 5 with either integral info or platform points.
        if (itemData.getActionType() == 5
                && (!TextUtils.isEmpty(itemData.getIntegralInfo()) || !TextUtils.isEmpty(itemData.getPlatformPoint()))) {
            AppCompatTextView tv_tag = helper.getView(R.id.tv_tag);
            tv_tag.setText(itemData.getEvaluateBtnTagText());
            // Tags the bubble with this item so the posted runnable can tell whether the view was
            // rebound to another item before it ran.
            bl_tag.setTag(R.id.bl_tag, itemData);
            tv_tag.post(new Runnable() {
                @Override
                public void run() {
                    // If the row was recycled, the tag now holds a different item or null, and
                    // this stale callback stops without touching layout or visibility.
                    if (bl_tag.getTag(R.id.bl_tag) != itemData) {
                        return;
                    }
                    adjustTextViewWidthBasedOnContent(helper, tv_tag);
                    bl_tag.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Clearing the tag also makes any runnable still queued from an earlier bind return
            // early.
            bl_tag.setTag(R.id.bl_tag, null);
            bl_tag.setVisibility(View.GONE);
        }
    }

    /**
     * 根据文字内容设置宽度，并动态适配带箭头的气泡样式
     *
     * @param helper
     * @param tv_tag
     */
    private void adjustTextViewWidthBasedOnContent(BaseViewHolder helper, AppCompatTextView tv_tag) {
        BubbleLayout bl_tag = helper.getView(R.id.bl_tag);
        if (tv_tag == null || tv_tag.getText() == null) {
            return;
        }

        Guideline guideline = helper.getView(R.id.guideLine);
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) bl_tag.getLayoutParams();
        // Positions 3, 7, 11 and so on anchor the bubble's end to the guideline with a
        // bottom-right arrow; position 5 gives 5 % 4 = 1 and takes the start-anchored branch.
        if (helper.getLayoutPosition() % 4 == 3) {
            // Each branch sets both anchors and both margins, so values left by the other branch
            // on a recycled view are overwritten.
            constraintLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            constraintLayoutParams.endToEnd = guideline.getId();
            constraintLayoutParams.rightMargin = -Utils.dip2px(helper.itemView.getContext(), 30);
            constraintLayoutParams.leftMargin = 0;
            bl_tag.setArrowDirection(ArrowDirection.BOTTOM_RIGHT);
        } else {
            constraintLayoutParams.startToStart = guideline.getId();
            constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            constraintLayoutParams.rightMargin = 0;
            constraintLayoutParams.leftMargin = -Utils.dip2px(helper.itemView.getContext(), 34);
            bl_tag.setArrowDirection(ArrowDirection.BOTTOM);
        }


        // 计算文字所需宽度
        int width = (int) (tv_tag.getPaint().measureText(tv_tag.getText().toString()) + (tv_tag.getPaddingLeft() + tv_tag.getPaddingRight()));

        // The width is the measured text plus horizontal padding; for example 80 px of text with 8
        // px padding on each side gives 96. The same width goes to the text view and to the
        // bubble.
        FrameLayout.LayoutParams tvLayoutParams = (FrameLayout.LayoutParams) tv_tag.getLayoutParams();
        tvLayoutParams.width = width;
        tv_tag.setLayoutParams(tvLayoutParams);

        constraintLayoutParams.width = width;
        bl_tag.setLayoutParams(constraintLayoutParams);
    }

    private void setOptIconDrawable(GlideImageViewCompat imageView, int actionType, int style) {
        imageView.setImageResource(getDrawableResId(actionType));
        // mutate gives this view its own drawable state, so the tint does not spread to other uses
        // of the same resource; unknown codes still get an icon through getDrawableResId.
        Drawable d = DrawableCompat.wrap(imageView.getDrawable().mutate());
        DrawableCompat.setTint(d, getDrawableColor(actionType, style));
        imageView.setImageDrawable(d);
    }

    /**
     * Codes 16, 19 and 20 always get common_color_333333; otherwise style decides. For example,
     * (15, -1) and (13, 1) give 333333, (7, -1) gives 999999, (7, 2) gives 13C2C2, and style 0
     * gives 333333 for any code.
     */
    private int getDrawableColor(int actionCode, int style) {
        if (16 == actionCode
                || 19 == actionCode
                || 20 == actionCode) {
            return ContextCompat.getColor(mContext, R.color.common_color_333333);
        } else if (style <= -1) {
            if (15 == actionCode
                    || 18 == actionCode) {
                return ContextCompat.getColor(mContext, R.color.common_color_333333);
            } else {
                return ContextCompat.getColor(mContext, R.color.common_color_999999);
            }
        } else if (style == 0) {
            return ContextCompat.getColor(mContext, R.color.common_color_333333);
        } else {
            if (13 == actionCode) {
                return ContextCompat.getColor(mContext, R.color.common_color_333333);
            }
            return ContextCompat.getColor(mContext, R.color.common_color_13C2C2);
        }
    }

    /**
     * Looks the code up in resMap and falls back to the order-received icon; for example, code 8
     * has no entry and gets ic_order_received_normal.
     */
    private Integer getDrawableResId(int actionCode) {
        if (resMap.get(actionCode) == null) {
            return R.mipmap.ic_order_received_normal;
        } else {
            return resMap.get(actionCode);
        }
    }

    /**
     * Returns a colour resource id, not a colour. Type 5 with an icon URL, integral info or
     * platform points gets common_color_333333 whatever its style. Otherwise style -1 gives
     * 999999, style 1 gives 13C2C2, and any other value, including -2, gives 333333.
     */
    private int getOptButtonTextColor(OrderDetailStatusInfoCardBean.StatusOptButton itemData) {
        if (itemData.getActionType() == 5
                && (!TextUtils.isEmpty(itemData.getIconUrl())
                || !TextUtils.isEmpty(itemData.getIntegralInfo())
                || !TextUtils.isEmpty(itemData.getPlatformPoint()))) {
            return R.color.common_color_333333;
        } else {
            if (-1 == itemData.getStyle()) {
                return R.color.common_color_999999;
            } else if (1 == itemData.getStyle()) {
                return R.color.common_color_13C2C2;
            }
            return R.color.common_color_333333;
        }
    }

}
