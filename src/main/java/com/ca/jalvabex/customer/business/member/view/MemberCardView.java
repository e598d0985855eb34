/*
 * Card that switches between two layouts depending on membership. A VIP user sees total savings,
 * the discount rule and, when auto-renewal is on, an unsubscribe link. Any other user sees the
 * offer's savings, threshold and price with a join button. Each setData call discards the previous
 * card, builds a new one and forwards taps to the supplied MemberDetailsViewListener.
 */
package com.ca.jalvabex.customer.business.member.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.entity.UserServiceInfo;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.MemberInfoBean;
import com.ca.jalvabex.customer.manager.VipManager;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.NumberFormat;

public class MemberCardView extends MemberBaseView {

    private MemberInfoBean memberInfoBean;

    private UserServiceInfo userServiceInfo;

    private boolean isHide;

    private MemberDetailsViewListener listener;

    public MemberCardView(Context context) {
        super(context);
    }

    public MemberCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_member_card_buy_show;
    }

    /**
     * Nothing is bound here because setData replaces the content.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    public void onNotFastClickCallBack(View v) {
    }

    /**
     * isHide only affects the non-member card, where it hides the join block and skips setting the
     * price.
     */
    public void setData(UserServiceInfo userServiceInfo, MemberInfoBean memberInfoBean, boolean isHide,
                        @NonNull MemberDetailsViewListener listener) {
        this.userServiceInfo = userServiceInfo;
        this.memberInfoBean = memberInfoBean;
        this.isHide = isHide;
        this.listener = listener;

        if (VipManager.INSTANCE.isVipUser(userServiceInfo)) {//已经是会员
            initShowMemberView();
        } else {//未开通会员（包括 未开通会员，过期开通会员）
            initBuyMemberView();
        }
    }

    /**
     * 提示未开通会员的视图
     */
    @SuppressLint("SetTextI18n")
    private void initBuyMemberView() {
        // This also removes the layout inflated by the base constructor, so only the card added
        // below remains and repeated calls do not stack cards.
        removeAllViews();

        // The card is inflated without a parent, so its root's layout_ attributes are not applied;
        // addView at the end gives it FrameLayout's default parameters.
        final View buyCardView = View.inflate(context, R.layout.layout_member_details_card_buy, null);

        RelativeLayout relJoinMember = buyCardView.findViewById(R.id.rl_join_member);
        ShadowDrawable.setShadowDrawable(relJoinMember, getResources().getColor(R.color.color_323337),
                Utils.dip2px(context, 22.5f),
                getResources().getColor(R.color.color_B0431E0A),
                Utils.dip2px(context, 8f),
                0, 0);

        TextView tvPriceMember = buyCardView.findViewById(R.id.tv_price_member);
        TextView tvSaveMoneyMember = buyCardView.findViewById(R.id.tv_save_money_member);//会员价，省$8
        TextView tvFullReductionMember = buyCardView.findViewById(R.id.tv_full_reduction_member);

        TextView tvImmediatelyOpened = buyCardView.findViewById(R.id.tv_immediatelyOpened);//立即开通
        // This listener bypasses the base class's onClick, so taps here are not debounced, and
        // listener must be set by the time of the tap.
        tvImmediatelyOpened.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onBuyMember();
            }
        });

        // With no offer, the three text views keep their layout text and the join block keeps its
        // layout visibility.
        if (memberInfoBean != null) {
            String priceUnit = FTApplication.getConfig().getPriceUnit();

            //省 $8
            tvSaveMoneyMember.setText(Html.fromHtml(String.format(context.getString(R.string.member_saveMoney), priceUnit + memberInfoBean.savings)));

            //满$25立省$8
            tvFullReductionMember.setText(String.format(context.getString(R.string.member_fullReduction), priceUnit + memberInfoBean.threshod));

            //是否显示会员开通按钮
            if (isHide) {//隐藏
                relJoinMember.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(relJoinMember, View.GONE);
            } else {//显示
                relJoinMember.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(relJoinMember, View.VISIBLE);

                //会员开通金额：$2.99
                tvPriceMember.setText(priceUnit + NumberFormat.getInstance().format(memberInfoBean.price));
            }
        }

        addView(buyCardView);
    }

    /**
     * 显示会员相关信息的视图
     */
    private void initShowMemberView() {
        removeAllViews();

        View showCardView = View.inflate(context, R.layout.layout_member_details_card_show, null);

        //总共会省的钱（$8.88）
        TextView tvSaveMoneyTotal = showCardView.findViewById(R.id.tv_save_money_total);
        //满$25享受满减（规则）
        TextView tvRuleMember = showCardView.findViewById(R.id.tv_rule_member);
        //取消订阅
        TextView tvUnsubscribeMember = showCardView.findViewById(R.id.tv_unsubscribe_member);
        tvUnsubscribeMember.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onCancelSubscribeMember();
            }
        });

        addView(showCardView);

        //是否可以取消会员：取消订阅
        if (userServiceInfo.getIs_subscription() == 1) {//1表示为自动续费，0表示不自动续费
            tvUnsubscribeMember.setText(Html.fromHtml(context.getResources().getString(R.string.member_unsubscribe)));
            tvUnsubscribeMember.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvUnsubscribeMember, View.VISIBLE);
        } else {
            tvUnsubscribeMember.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvUnsubscribeMember, View.GONE);
        }
        //已经是会员：享受结果，满$25享受满减（规则）
        //您已是会员，可节省：$X,XX 总优惠文本提示
        tvSaveMoneyTotal.setText(Html.fromHtml(String.format(context.getString(R.string.member_saveMoneyTotal), userServiceInfo.getPrime_period() + "",
                FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(userServiceInfo.getTotal_savings()))));

        // The rule line is filled only when the offer is known; otherwise it keeps the layout's
        // text.
        if (memberInfoBean != null) {
            tvRuleMember.setText(String.format(context.getString(R.string.member_boughtFullReduction),
                    FTApplication.getConfig().getPriceUnit() + memberInfoBean.threshod));
        }
    }
}
