/*
 * Membership upsell row of the order confirmation screen. setVipInfo decides from the order
 * details whether the row is shown and fills in the title, price and period texts. setSelectState
 * sets the checkbox icon and the isSelect flag from the created order. A tap on the checkbox asks
 * the listener for the opposite of the current state instead of flipping it locally, so the icon
 * changes only when the host calls setSelectState again. A tap on the description layout asks for
 * member details.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CreateOrderBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * @描述 Vip布局
 */
public class BuyVipView extends BaseConfirmOrderView {
    //选中状态
    private boolean isSelect = false;
    //会员文字布局
    private RelativeLayout rlVipDescLayout;
    //会员标题
    private TextView tvVipTitle;
    //会员价格
    private TextView tvVipPrice;
    //会员描述
    private TextView tvVipDesc;
    //会员选择
    private ImageView ivVipSelect;
    /**
     * The listener is set through the overload setOnClickListener(BuyVipListener). That overload
     * is separate from View.setOnClickListener, which initView still uses to register this view on
     * its children.
     */
    private BuyVipListener listener;

    public BuyVipView(Context context) {
        super(context);
    }

    public BuyVipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyVipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public BuyVipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The isSelect field initializer runs after this method, which is harmless only because this
     * method never sets isSelect.
     */
    @Override
    protected void initView(View parentView) {
        rlVipDescLayout = parentView.findViewById(R.id.rl_vip_desc_layout);
        rlVipDescLayout.setOnClickListener(this);

        tvVipTitle = parentView.findViewById(R.id.tv_vip_title_confirm_order);
        tvVipPrice = parentView.findViewById(R.id.tv_vip_price_confirm_order);
        tvVipDesc = parentView.findViewById(R.id.tv_vip_desc_confirm_order);

        ivVipSelect = parentView.findViewById(R.id.iv_vip_select_confirm_order);
        ivVipSelect.setOnClickListener(this);
    }

    /**
     * This overloads rather than overrides View.setOnClickListener, since the parameter type
     * differs. A View.OnClickListener passed to this view still goes to the framework method.
     */
    public void setOnClickListener(BuyVipListener clickListener) {
        this.listener = clickListener;
    }

    public void setSelectState(CreateOrderBean createOrderBean) {
        // The row counts as selected exactly when the created order has a non-empty prime_price. A
        // null bean or a null order counts as unselected.
        if (createOrderBean != null && createOrderBean.order != null && !TextUtils.isEmpty(createOrderBean.order.prime_price)) {
            ivVipSelect.setImageResource(R.mipmap.ic_selected_agreement);
            isSelect = true;
        } else {
            isSelect = false;
            ivVipSelect.setImageResource(R.mipmap.ic_unselected_agreement);
        }
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public void setVipInfo(OrderDetailsBean orderDetailsBean) {
        // The row is hidden in three cases: no details, a shared-delivery shipping type as judged
        // by OrderManager, or a missing prime_info. It is shown otherwise.
        if (orderDetailsBean == null) {
            //VIP 认购数据为空
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) this, GONE);
            return;
        }
        if (OrderManager.isSharedDeliveryShippingType(orderDetailsBean.shipping_type)) {
            //拼单不展示会员界面
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) this, GONE);
            return;
        }

        OrderDetailsBean.PrimeInfoBean primeInfoBean = orderDetailsBean.prime_info;
        if (primeInfoBean == null) {
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) this, GONE);
            return;
        }
        // VISIBLE is set explicitly because an earlier call with other details may have hidden the
        // row.
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility((View) this, VISIBLE);

        // Both amounts are the configured price unit followed by the value formatted by
        // Utils.roundScale2ToString.
        String highest_saving = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(primeInfoBean.disc_bd);
        String priceString = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(primeInfoBean.price);


        String titleFormat = context.getResources().getString(R.string.confirmOrder_vip_title);
        // The title resource is a format string whose placeholder takes the saving text. The
        // formatted result is passed through Html.fromHtml, so any markup in the resource is
        // rendered rather than shown as text.
        tvVipTitle.setText(Html.fromHtml(String.format(titleFormat, highest_saving)));
        tvVipPrice.setText(priceString);
        // The period is converted to a string first, so the description placeholder receives text
        // rather than a number.
        tvVipDesc.setText(String.format(context.getString(R.string.confirmOrder_vip_desc), String.valueOf(primeInfoBean.period)));
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // A checkbox tap passes the negated flag, so while selected it asks for false. isSelect
        // itself stays unchanged until setSelectState runs.
        switch (v.getId()) {
            case R.id.iv_vip_select_confirm_order:
                if (null != listener) {
                    listener.onSelect(!isSelect);
                }
                break;
            case R.id.rl_vip_desc_layout:
                if (null != listener) {
                    listener.onShowMemberDetails();
                }
                break;
            // Clicks from any other id are ignored.
            default:
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_confirm_order_buy_vip;
    }

    public interface BuyVipListener {
        void onShowMemberDetails();

        void onSelect(boolean isSelectState);
    }
}
