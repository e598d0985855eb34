/*
 * Shows a membership-card offer on the confirm-order page with a checkbox whose state goes into
 * the order request. updateView hides the whole view when there is no prime data or its price is
 * empty. Otherwise it fills the texts, applies the server's selected state and sends a view event.
 * The check state lives in the ImageView's selected flag and its tag (1 or -1), and
 * toRequestParams reads the tag only while the view is visible. Clicks on the check report the
 * opposite of the current state without changing it; the state changes only through selectedPrime
 * or setUnSelectedVip.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.OrderPrimeEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.business.gioTracker.MemberEventTracker;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MemberView extends BaseCustomView implements ParamsInterface {
    private ImageView check;
    private TextView price;
    private TextView title;
    private TextView desc;

    private MemberViewListener listener;

    public MemberView(Context context) {
        super(context);
    }

    public MemberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MemberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Reports the requested new state, !isSelected(), but does not toggle the check itself.
        if (v.getId() == R.id.confirm_order_member_check) {
            if (listener != null) {
                listener.onCheckMember(!check.isSelected());
            }
        } else if (v.getId() == R.id.confirm_order_member_desc) {
            if (listener != null) {
                listener.onClickShowMemberDetails();
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_member_view;
    }

    @Override
    protected void initView(View mView) {
        check = mView.findViewById(R.id.confirm_order_member_check);
        price = mView.findViewById(R.id.confirm_order_member_price);
        title = mView.findViewById(R.id.confirm_order_member_title);
        desc = mView.findViewById(R.id.confirm_order_member_desc);
        check.setOnClickListener(this);
        desc.setOnClickListener(this);
    }

    /*
    * 展示会员卡信息
    * */
    @SuppressLint("SetTextI18n")
    public void updateView(OrderEntity orderEntity) {
        if (orderEntity == null) {
            return;
        }
        OrderPrimeEntity primeEntity = orderEntity.getPrime();
        // The card shows only with non-null prime data and a non-empty price; otherwise the view
        // is hidden and its fields keep their old text.
        boolean visible =  primeEntity!=null &&!TextUtils.isEmpty(primeEntity.getPrice());
        setVisibility(visible?View.VISIBLE:View.GONE);
        VdsAgent.onSetViewVisibility(this, visible?View.VISIBLE:View.GONE);
        if (!visible){
            return;
        }
        title.setText(primeEntity.getContent() != null ? Html.fromHtml(primeEntity.getContent()) : "");
        desc.setText(primeEntity.getDesc());
        price.setText(primeEntity.getPrice());
        selectedPrime(primeEntity.isSelected());
        // The view event is sent on every update where the card is visible.
        MemberEventTracker.Companion.getInstance().sendConfirmOrderMemberCardEvent(MemberEventTracker.Events.ConfirmOrderMemberCardView.getMark());
    }

    public void setUnSelectedVip() {
        selectedPrime(false);
    }

    public boolean isChecked() {
        return check.isSelected();
    }

    /**
     * Keeps the selected flag, icon and tag in step. Example: selectedPrime(true) sets the
     * selected icon and tag 1; false sets tag -1.
     */
    public void selectedPrime(boolean select) {
        check.setSelected(select);
        check.setImageResource(check.isSelected() ? R.mipmap.ic_selected_agreement : R.mipmap.ic_unselected_agreement);
        int select_prime = check.isSelected() ? 1 : -1;
        check.setTag(select_prime);
    }

    @Override
    public OrderRequestEntity.Builder toRequestParams(OrderRequestEntity.Builder builder) {
        // A hidden view, or a tag never set by selectedPrime, adds no prime choice to the builder.
        if (getVisibility() == VISIBLE && check != null && check.getTag() != null) {
            builder.setSelectedPrime((Integer) check.getTag());
        }
        return builder;
    }

    public void setListener(MemberViewListener listener) {
        this.listener = listener;
    }

    /**
     * onCheckMember receives the state the user asked for, and onClickShowMemberDetails fires on a
     * description tap.
     */
    public interface MemberViewListener {
        void onCheckMember(boolean check);

        void onClickShowMemberDetails();
    }
}
