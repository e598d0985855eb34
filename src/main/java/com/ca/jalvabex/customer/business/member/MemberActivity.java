/*
 * Runs the membership page: a user header, an auto-renew tip, a buy-or-renew card, member details
 * and a Q&A section, each drawn from the shared MemberCommonModel. initData records how the page
 * was opened, asks MemberCommonPresenter for member data and for details and Q&A, fills the model
 * from UserInfoHolder, and draws at once; updateMemberView and updateMemberDetailsAndQA redraw the
 * sections from the model. Buy and renew taps go through one listener given to the child views,
 * which sets isRenewMember on the shared ConfirmOrderModel and asks the presenter to select a pay
 * type. The pay-type popup then passes the chosen method back to the presenter to create the
 * order. A LoginEvent reruns initData so the page reflects the new session.
 */
package com.ca.jalvabex.customer.business.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderView;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmPaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderCouponsPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmPaymentPresenter;
import com.ca.jalvabex.customer.business.gioTracker.MemberEventTracker;
import com.ca.jalvabex.customer.business.member.iview.IMemberCommonView;
import com.ca.jalvabex.customer.business.member.model.MemberCommonModel;
import com.ca.jalvabex.customer.business.member.presenter.MemberCommonPresenter;
import com.ca.jalvabex.customer.business.member.view.MemberBaseView;
import com.ca.jalvabex.customer.business.member.view.MemberCardView;
import com.ca.jalvabex.customer.business.member.view.MemberDetailsInfoView;
import com.ca.jalvabex.customer.business.member.view.MemberQaInfoView;
import com.ca.jalvabex.customer.business.member.view.MemberUserView;
import com.ca.jalvabex.customer.events.LoginEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CommonDialogManager;
import com.ca.jalvabex.customer.manager.VipManager;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.popupwindow.CusPayTypePopupWindow;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three view interfaces so each lazily created presenter can attach this one activity
 * as its view.
 */
public class MemberActivity extends BaseActivity implements IMemberCommonView<MemberCommonPresenter>
        , IConfirmOrderView<ConfirmOrderPresenter>
        , IConfirmPaymentView<ConfirmPaymentPresenter> {


    /**
     * Used both as the view for status-bar handling in initView and as the anchor for the pay-type
     * popup, so it must be set before any popup is shown.
     */
    private RelativeLayout rlTitle;

    private MemberUserView userView;
    private TextView tvAutoRenewTips;
    private MemberCardView buyCardView;
    private MemberDetailsInfoView detailsInfoView;
    private MemberQaInfoView qaView;

    /**
     * Created once per activity and passed by reference to every presenter, so order state written
     * by one presenter is seen by the others and by this class.
     */
    private ConfirmOrderModel confirmOrderModel = new ConfirmOrderModel();
    /**
     * Shared with MemberCommonPresenter; initData overwrites only userInfoVoBean and
     * userServiceInfo, and the other fields read here are not set in this class.
     */
    private MemberCommonModel memberCommonModel = new MemberCommonModel();
    private ConfirmOrderPresenter confirmOrderPresenter;
    private MemberCommonPresenter memberCommonPresenter;
    private ConfirmPaymentPresenter confirmPaymentPresenter;

    /**
     * 16385 when opened through startMemberActivity, otherwise 0 from the getIntExtra default;
     * views receive the boolean originFlag == 16385.
     */
    private int originFlag;

    public static void startMemberActivity(Context context) {
        Intent intent = new Intent(context, MemberActivity.class);
        Bundle bundle = new Bundle();
        // entry flag, read back in initData
        bundle.putInt("KEY_START_MEMBER_PAGE_FLAG", 16385);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView() {
        rlTitle = findViewById(R.id.rl_title_member);
        NotchTools.getFullScreenTools().setStatusBar(this, rlTitle, false);
        findViewById(R.id.iv_left_member).setOnClickListener(this);

        userView = findViewById(R.id.cus_user_view_member);
        tvAutoRenewTips = findViewById(R.id.tv_auto_renew_tips);
        buyCardView = findViewById(R.id.cus_buy_card_view_member);
        detailsInfoView = findViewById(R.id.cus_details_view_member);
        qaView = findViewById(R.id.cus_QA_view_member);
    }

    @Override
    protected void initData() {
        // Example: a launch from startMemberActivity gives 16385, so the user and card views get
        // true; an Intent without this extra gives 0 and they get false.
        originFlag = getIntent().getIntExtra("KEY_START_MEMBER_PAGE_FLAG", 0);
        getMemberCommonPresenter().requestMember();
        getMemberCommonPresenter().requestMemberDescAndQa();
        // The model is filled from the cached UserInfoHolder values after the two requests are
        // issued, and the draw at the end of this method reads these cached values.
        memberCommonModel.userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        memberCommonModel.userServiceInfo = UserInfoHolder.getmInstance().getUserServiceBean();

        // Must come after the model is filled: sendGioBrowseEvent reads userServiceInfo and skips
        // the event when it is null.
        sendGioBrowseEvent();
        updateMemberView();
    }

    @Override
    public void updateMemberView() {
        initUserInfoView();
        initAutoRenewTips();
        initMemberCardView();
    }

    @Override
    public void updateMemberDetailsAndQA() {
        initMemberQAView();
        initMemberDetailsView();
    }

    private void sendGioBrowseEvent() {
        // Sends nothing when logged out or when no service info is cached; otherwise a VIP user
        // gets the opened-view mark and anyone else the not-opened mark.
        if (CacheManager.isLogin(context) && memberCommonModel.userServiceInfo != null) {
            String openedEventId = VipManager.INSTANCE.isVipUser(memberCommonModel.userServiceInfo)
                    ? MemberEventTracker.Events.MemberDetailsOpenedView.getMark()
                    : MemberEventTracker.Events.MemberDetailsNotOpenView.getMark();
            MemberEventTracker.Companion.getInstance().sendMemberDetailsEvent(openedEventId);
        }
    }
//------------------------------- updateMemberView Start -------------------------------------------------------------------------------------------------------------------------------------

    private void initUserInfoView() {
        if (userView != null && memberCommonModel != null) {
            userView.setUserView(memberCommonModel.userInfoVoBean, originFlag == 16385, memberCardListener);
        }
    }

    private void initAutoRenewTips() {
        UserServiceInfo serviceInfo = memberCommonModel.userServiceInfo;
        // Three cases: no service info or not a VIP hides the tip; a VIP with is_subscription
        // equal to 1 also hides it; a VIP without it sees the tip, with the allow text when
        // isCanContinueBuy is true and the dont-allow text when it is false.
        if (null != serviceInfo && VipManager.INSTANCE.isVipUser(serviceInfo)) {
            if (serviceInfo.getIs_subscription() == 1) {  //开启了自动续会员场景
                tvAutoRenewTips.setVisibility(View.GONE);
            } else {
                if (VipManager.INSTANCE.isCanContinueBuy()) {
                    tvAutoRenewTips.setText(context.getString(R.string.member_aotuRenewTips_allow));
                } else {
                    tvAutoRenewTips.setText(context.getString(R.string.member_aotuRenewTips_dontAllow));
                }
                tvAutoRenewTips.setVisibility(View.VISIBLE);
            }
        } else {
            tvAutoRenewTips.setVisibility(View.GONE);
        }
    }

    private void initMemberCardView() {
        if (buyCardView != null && memberCommonModel != null) {
            // Passes the same listener as the header, so buy and renew taps from either view reach
            // memberCardListener.
            buyCardView.setData(memberCommonModel.userServiceInfo, memberCommonModel.memberInfoBean, originFlag == 16385, memberCardListener);
        }
    }

    private void initMemberDetailsView() {
        if (detailsInfoView != null && memberCommonModel != null) {
            detailsInfoView.setData(memberCommonModel.memberDetails);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void initMemberQAView() {
        if (qaView != null && memberCommonModel != null) {
            // The Q&A view also gets userServiceInfo, so it is redrawn with whatever service info
            // the model holds at that moment.
            qaView.setData(memberCommonModel.userServiceInfo, memberCommonModel.memberQa);
        }
    }
//------------------------------- updateMemberView End -------------------------------------------------------------------------------------------------------------------------------------

    // ---------------------------------------------子View中点击事件 Start---------------------------------------------------------------------------------------------------------------------------------------
    private MemberBaseView.MemberDetailsViewListener memberCardListener = new MemberBaseView.MemberDetailsViewListener() {
        // A logged-out user is sent to login with a slide-up transition instead of the buy flow;
        // the tracking event is sent in both cases.
        @Override
        public void onBuyMember() {
            if (CacheManager.isLogin(context)) {
                // false marks a first purchase on the shared order model before the presenter
                // starts pay-type selection.
                confirmOrderModel.isRenewMember = false;
                getMemberCommonPresenter().selectPayType();
            } else {
                LoginUtils.initLogin(context, 0, false);
                overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
            }
            MemberEventTracker.Companion.getInstance().sendMemberDetailsEvent(MemberEventTracker.Events.MemberDetailsNotOpenClick.getMark());
        }

        @Override
        public void onCancelSubscribeMember() {
            // The click event is recorded before the dialog opens, so it is sent whatever the user
            // picks in the dialog.
            MemberEventTracker.Companion.getInstance().sendMemberDetailsEvent(MemberEventTracker.Events.MemberDetailsCancelClick.getMark());
            CommonDialogManager.INSTANCE.showUnsubscribeMemberDialog(context, new PopupDialogListener() {
                @Override
                public void onCancelClickListener() {
                    // The cancel-subscription request is sent only from the dialog's
                    // onCancelClickListener callback.
                    getMemberCommonPresenter().requestCancelSubscribeMember();
                }
            });
        }

        @Override
        public void onRenewNow() {
            // true marks a renewal on the shared order model; unlike onBuyMember there is no login
            // check here.
            confirmOrderModel.isRenewMember = true;
            getMemberCommonPresenter().selectPayType();
            MemberEventTracker.Companion.getInstance().sendMemberDetailsEvent(MemberEventTracker.Events.MemberDetailsOpenedClick.getMark());
        }
    };

    @Override
    public void onNotFastClickCallBack(View v) {
        // The back icon is the only id handled; other clicks routed here do nothing.
        if (v.getId() == R.id.iv_left_member) {
            finish();
        }
    }
    //---------------------------------------------子View中点击事件 End---------------------------------------------------------------------------------------------------------------------------------------

    //---------------------------------------------创建订单选择支付操作 Start---------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void showPayTypePopupWindow() {
        // A new popup is built on every call and anchored to rlTitle, taking the order details and
        // created order from the shared ConfirmOrderModel.
        CusPayTypePopupWindow payTypePopupWindow = new CusPayTypePopupWindow(context);
        payTypePopupWindow.showPopupWindow(rlTitle, confirmOrderModel.getOrderDetailsModel(),
                confirmOrderModel.getCreateOrderBean(), true, new CusPayTypePopupWindow.CusPayTypePopuWindowListener() {
                    @Override
                    public void onTypePayMethod(int payMethod, boolean isShowCardPopWindow) {
                        // Only payMethod is forwarded; isShowCardPopWindow is ignored, and the
                        // presenter creates the order with the chosen method.
                        getMemberCommonPresenter().selectPayTypeAndCreateOrder(payMethod);
                    }

                });
    }

    /**
     * Created on first use and reused afterwards, including when onLoginEvent reruns initData, so
     * requests from a second initData go to the same presenter and models.
     */
    public MemberCommonPresenter getMemberCommonPresenter() {
        if (memberCommonPresenter == null) {
            memberCommonPresenter = new MemberCommonPresenter(context, confirmOrderModel, memberCommonModel);
            memberCommonPresenter.attachView(MemberActivity.this);
        }
        return memberCommonPresenter;
    }

    @Override
    public ConfirmOrderPresenter getConfirmOrderPresenter() {
        if (confirmOrderPresenter == null) {
            // Gets the same confirmOrderModel as the other presenters, so it sees the
            // isRenewMember value set by the card listener.
            confirmOrderPresenter = new ConfirmOrderPresenter(context, confirmOrderModel);
            confirmOrderPresenter.attachView(MemberActivity.this);
        }
        return confirmOrderPresenter;
    }

    @Override
    public ConfirmPaymentPresenter getConfirmPaymentPresenter() {
        if (confirmPaymentPresenter == null) {
            // Receives this activity both as a constructor argument and as its attached view.
            confirmPaymentPresenter = new ConfirmPaymentPresenter(this, context, confirmOrderModel);
            confirmPaymentPresenter.attachView(MemberActivity.this);
        }
        return confirmPaymentPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after super, creating the payment presenter first if it does
        // not exist yet.
        getConfirmPaymentPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPayTypeView() {
        // Delegates to showPayTypePopupWindow, so each call opens a new popup.
        showPayTypePopupWindow();
    }

    //---------------------------------------------创建订单选择支付操作 End---------------------------------------------------------------------------------------------------------------------------------------


    @Override
    protected boolean isRegisterEventBus() {
        // Returning true is how this activity receives onLoginEvent below.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Runs on the main thread and repeats all of initData: reads the flag again, issues both
        // requests again, refreshes the model from UserInfoHolder and redraws.
        initData();
    }

    @Override
    public void setBuyVipSelectState() {

    }

    @Override
    public void setPreOrderViewVisible(boolean isPreOrder) {

    }

    @Override
    public void setAppointTimeViewEmpty() {

    }

    @Override
    public void setAppointTimeView(boolean isSelectOtherTimeDay, ArrayList<AppointTimeBean> appointTimeBeans, boolean isPreOrderOn) {

    }

    @Override
    public void setTipsView() {

    }

    @Override
    public void setActualAmountView() {

    }

    @Override
    public void initAddressView() {

    }

    @Override
    public void initRestaurantsLayout() {

    }

    @Override
    public void startBindMobileActivity() {

    }

    @Override
    public void startShippingAddressActivity() {

    }

    @Override
    public void initSubtotalCostView() {

    }

    @Override
    public void setCreateOrderBtnClickable(boolean clickable) {

    }

    @Override
    public void moveMagicIndicator(int position) {

    }

    @Override
    public void sentryPreOrder(String limitType, String preOrderMinutes, String preOrderMaxMinutes, String preOrderMaxDays) {

    }

    @Override
    public void setHelpMeBuyEndAddress() {

    }

    @Override
    public void initCartGoodsLayout() {

    }

    @Override
    public void initGiftsLayout() {

    }

    @Override
    public void initCouponsText() {

    }

    @Override
    public void scrollToOneselfPhoneView() {

    }

    @Override
    public void setMapBox() {

    }

    @Override
    public void showSharedDeliveryStatusDialog(String isAddItem) {

    }

    @Override
    public void showSelectAppointTimeDialog() {

    }

    @Override
    public ConfirmOrderCouponsPresenter getConfirmOrderCouponsPresenter() {
        // Always returns null; no coupons presenter is created here, so any caller gets no
        // presenter.
        return null;
    }
}
