package com.ca.jalvabex.customer.business.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.jalvabex.common.entity.BusinessAuth;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.usecase.GetUsersServiceInfoUseCase;
import ca.jalvabex.information.utils.UserServiceRequestUtil;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.bankcard.view.BankcardListActivity;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.app.userinfo.usecase.GetUserInfoUseCase;
import com.ca.jalvabex.customer.app.userinfo.view.UserInfoActivity;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AdsBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.collects.CollectionActivity;
import com.ca.jalvabex.customer.business.coupons.DisplayCouponsActivity;
import com.ca.jalvabex.customer.business.evaluate.activity.MyEvaluateActivity;
import com.ca.jalvabex.customer.business.gioTracker.MemberEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker;
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity;
import com.ca.jalvabex.customer.business.member.MemberActivity;
import com.ca.jalvabex.customer.business.message.activity.MessageActivity;
import com.ca.jalvabex.customer.business.points.activity.PointsMallActivity;
import com.ca.jalvabex.customer.business.setting.ChangeLanguageActivity;
import com.ca.jalvabex.customer.business.setting.SettingActivity;
import com.ca.jalvabex.customer.business.shippingAddress.activity.ShippingAddressActivity;
import com.ca.jalvabex.customer.events.ChangeUserInforEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CouponsManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.manager.VipManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import com.ca.jalvabex.customer.utils.UdeskUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * Passed as the area argument to every LinkSkipActivityManager jump from this page.
     */
    private static final String selectArea = "1";

    private FrameLayout flMineRoot;
    private View loginRootView;
    private LinearLayout changeLanguageLl ;  //设置
    private View view ;
    private TextView changeLanguageTv ;//当前语种

    /**
     * 是否有未读消息
     */
    private boolean isUnreadMsg = false;
    /**
     * 非客服功能的红点未读数，总和>0才有红点
     */
    private int otherUnreadCount = 0;

    private boolean isMemberShow = false;

    public static MineFragment newInstance() {
        MineFragment mineFragment = new MineFragment();
        Bundle bundle = new Bundle();
        // An empty arguments bundle; the fragment reads no arguments when created.
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(View parentView) {
        flMineRoot = (FrameLayout) parentView.findViewById(R.id.fl_mine_root);
        // The layout follows the login state at creation; later changes rebuild it through the
        // view model observers.
        if (CacheManager.isLogin(context)) {
            initHadLoginView();
        } else {
            initNotLoginView();
        }
    }

    /**
     * 未登录
     */
    public void initNotLoginView() {
        // Counters are cleared and loginRootView is dropped so setInitCount and setAdsView return
        // early while logged out, and the red point computes as off.
        otherUnreadCount = 0;
        isUnreadMsg = false;
        if(context == null){
            return;
        }
        isShowRedPoint();

        if(flMineRoot != null){
            flMineRoot.removeAllViews();
        }
        loginRootView = null;

        PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context, new PlaceholderBean(4), new PlaceholderViewManager.PlaceholderClass() {
            @Override
            public void goToLogin() {
                //跳转到登录页面
                LoginUtils.initLogin(context,0,false);
                // The login screen slides up from the bottom while this page stays still.
                getActivity().overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
            }

            @Override
            public void toChangeLanguage() {
                //跳转到语言切换页面
                getActivity().startActivity(new Intent(getActivity(), ChangeLanguageActivity.class));
            }
        });

       if(flMineRoot != null){
           flMineRoot.addView(placeholderViewManager);
       }
    }

    /**
     * 已登录
     */
    public void initHadLoginView() {
        if(flMineRoot != null){
            flMineRoot.removeAllViews();
        }

        // A new view tree is inflated on every call, and every view field below is rebound to it,
        // so references into the old tree are dropped once it is removed.
        loginRootView = View.inflate(context, R.layout.layout_content_mine, null);

        loginRootView.findViewById(R.id.ll_shipping_address_mine).setOnClickListener(this);

        // 沉浸式状态栏/刘海屏
        NotchTools.getFullScreenTools().setStatusBar((Activity) context, loginRootView.findViewById(R.id.rl_user_info_layout), true);

        vRedPointMsg = loginRootView.findViewById(R.id.v_red_point_msg_mine);
        tvIntegralCount = (TextView) loginRootView.findViewById(R.id.tv_integral_count_mine);
        tvCouponsCount = (TextView) loginRootView.findViewById(R.id.tv_coupons_count_mine);
        tvCollectsCount = (TextView) loginRootView.findViewById(R.id.tv_collects_count_mine);
        tvReceiveIntegral = (TextView) loginRootView.findViewById(R.id.tv_receive_integral_mine);
        tvNotEvaluatedCount = (TextView) loginRootView.findViewById(R.id.tv_not_evaluated_count_mine);
        changeLanguageLl = (LinearLayout)loginRootView. findViewById(R.id.ll_language_change_setting);
        view  = loginRootView.findViewById(R.id.view_language_change_setting);
        changeLanguageTv = (TextView)loginRootView. findViewById(R.id.tv_language_current_setting);
        changeLanguageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到语言切换页面
                getActivity().startActivity(new Intent(getActivity(), ChangeLanguageActivity.class));
            }
        });

        tvNickname = (TextView) loginRootView.findViewById(R.id.tv_nickname_mine);
        ivUserPhoto = (ImageView) loginRootView.findViewById(R.id.iv_user_photo_mine);
        ivPlusTag = loginRootView.findViewById(R.id.iv_plus_tag);
        couponsPoint = loginRootView.findViewById(R.id.v_coupons_point);

        // 个人信息
        loginRootView.findViewById(R.id.rl_user_info_layout).setOnClickListener(this);
        // 消息
        loginRootView.findViewById(R.id.rl_msg_layout_mine).setOnClickListener(this);
        // 设置
        loginRootView.findViewById(R.id.rl_setting_layout_mine).setOnClickListener(this);
        // 积分
        loginRootView.findViewById(R.id.ll_integral_layout_mine).setOnClickListener(this);
        // 优惠券
        loginRootView.findViewById(R.id.rl_coupons_layout_mine).setOnClickListener(this);
        // 收藏
        loginRootView.findViewById(R.id.ll_collects_layout_mine).setOnClickListener(this);
        //任务管理
        loginRootView.findViewById(R.id.rl_task_list_layout_mine).setOnClickListener(this);
        // 我的评价
        loginRootView.findViewById(R.id.rl_my_evaluation_layout_mine).setOnClickListener(this);
        // 银行卡
        loginRootView.findViewById(R.id.ll_bank_card_layout_mine).setOnClickListener(this);

        // 开通会员
        flVipLayout = (FrameLayout) loginRootView.findViewById(R.id.fl_vip_layout_mine);

        // 积分商城item
        LinearLayout llIntegralMallItem = (LinearLayout) loginRootView.findViewById(R.id.ll_integral_mall_item_mine);
        llIntegralMallItem.setOnClickListener(this);
        // The card-style blocks share the same white shadowed background.
        addShadowDrawable(llIntegralMallItem);
        addShadowDrawable((LinearLayout) loginRootView.findViewById(R.id.ll_entrance_top_mine));
        addShadowDrawable((LinearLayout) loginRootView.findViewById(R.id.ll_entrance_middle_mine));
        addShadowDrawable((LinearLayout) loginRootView.findViewById(R.id.ll_entrance_bottom_mine));
        addShadowDrawable((FrameLayout) loginRootView.findViewById(R.id.fl_ads_one_mine));
        addShadowDrawable((FrameLayout) loginRootView.findViewById(R.id.fl_ads_two_mine));
        addShadowDrawable((FrameLayout) loginRootView.findViewById(R.id.fl_ads_mine));

        // 招聘
        loginRootView.findViewById(R.id.ll_careers_item_mine).setOnClickListener(this);
        //Job Offers
        loginRootView.findViewById(R.id.ll_job_offer).setOnClickListener(this);
        // 成为合伙人
        loginRootView.findViewById(R.id.ll_become_partner_item_mine).setOnClickListener(this);

        // 联系客服
        loginRootView.findViewById(R.id.ll_customer_service_mine).setOnClickListener(this);
        tvServiceHint = (TextView) loginRootView.findViewById(R.id.tv_customer_service_hint_mine);
        vUnreadRedPoint = loginRootView.findViewById(R.id.v_red_point_unread_mine);

        if(flMineRoot != null){
            flMineRoot.addView(loginRootView);
        }
    }

    /**
     * 处理会员入口樱开通信息
     * @param userServiceBean
     */
    private void processVipInfo(UserServiceInfo userServiceBean) {
        if(flVipLayout == null || ivPlusTag == null){
            return;
        }
        // Only home page style 1 shows the VIP card; every other style hides it before membership
        // is checked.
        if (FTApplication.getConfig().getHomePageStyle() != 1){
            flVipLayout.setVisibility(View.GONE);
            return;
        }
        boolean isVipUser = VipManager.INSTANCE.isVipUser(userServiceBean);
        // Any value other than "0", "1" or "2" leaves areaCode at -1 and falls to default, which
        // changes no visibility; the card and plus tag keep their previous state.
        int areaCode = -1;
        String openVip = VipManager.INSTANCE.isOpenVipWithArea();
        switch (openVip){
            case "0":
                areaCode = 0;
                break;
            case "1":
                areaCode = 1;
                break;
            case "2":
                areaCode = 2;
                break;
        }
        // 0 hides the entry for everyone; 1 shows the card only to members; 2 shows the member
        // card to members and the purchase card to everyone else.
        switch (areaCode){
             case 0:
                 //不支持开通会员
                 ivPlusTag.setVisibility(View.GONE);
                 flVipLayout.setVisibility(View.GONE);
                break;
            case 1:
                //账户中心，若用户已是会员：展示。若用户已不是会员：隐藏
                if(isVipUser){
                    setIsVipData(userServiceBean);
                    ivPlusTag.setVisibility(View.VISIBLE);
                }else {
                    ivPlusTag.setVisibility(View.GONE);
                    flVipLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                //账户中心，若用户已是会员：展示。若用户已不是会员：展示
                if(isVipUser){
                    setIsVipData(userServiceBean);
                    ivPlusTag.setVisibility(View.VISIBLE);
                }else {
                    setNotVipData();
                    ivPlusTag.setVisibility(View.GONE);
                }
                break;
                default:
            }
    }

    /**
     * 是非vip
     */
    private void setNotVipData() {
        setVipCardView(context.getString(R.string.vip_notVip_cardTitle),context.getString(R.string.vip_notVip_cardDesc),
                context.getString(R.string.vip_notVip_cardBtn), false);
        // isMemberShow records which card variant was last bound; sendMemberCardBrowseEvent uses
        // it to pick the view event name.
        isMemberShow = false;
    }

    /**
     * 是vip
     * @param userServiceBean
     */
    private void setIsVipData(UserServiceInfo userServiceBean) {
        if (userServiceBean == null) {
            flVipLayout.setVisibility(View.GONE);
            return;
        }
        // The saved amount is the configured price unit followed by Utils.roundScale2ToString of
        // the total savings.
        String title = String.format(context.getString(R.string.vip_isVip_cardTitle),FTApplication.getConfig().getPriceUnit()+Utils.roundScale2ToString(userServiceBean.getTotal_savings()));
        String btnText = context.getString(R.string.vip_isVip_cardBtn);
        String isoTime = userServiceBean.getPrime_expired_at();//过期时间
        // The Chinese pattern is the default; only English switches to the slash format. The ISO
        // expiry is turned into a timestamp first, then into the local pattern.
        String localTimePattern = "yyyy年MM月dd日HH:mm";
        if (CacheManager.isEnglishLanguage(context)) {
            localTimePattern = "yyyy/MM/dd HH:mm";
        }
        long timeStamp = DateUtils.convertIsoTimeToTimeStamp(isoTime);
        String time = DateUtils.convertTimeStampToPattern(String.valueOf(timeStamp),localTimePattern);
        String subTitle = String.format(context.getString(R.string.vip_isVip_cardDesc),time);
        setVipCardView(title,subTitle, btnText,true);
        isMemberShow = true;
    }

    private void setVipCardView(String title,String description,String buttonText,boolean isVipUser){
        if (flVipLayout == null) {
            return;
        }
        flVipLayout.setVisibility(View.VISIBLE);
        TextView topCard = flVipLayout.findViewById(R.id.tv_vip_title_mine);
        // The title goes through Html.fromHtml, so markup in the formatted title string is
        // rendered rather than shown as text.
        topCard.setText(Html.fromHtml(title));
        TextView bottomCard = flVipLayout.findViewById(R.id.tv_vip_desc_mine);
        bottomCard.setText(description);
        TextView button = flVipLayout.findViewById(R.id.tv_vip_buy_mine);
        button.setText(buttonText);
        // The listener is replaced on every bind, so the click event uses the isVipUser of the
        // latest bind.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MemberActivity.class);
                //增加点击事件埋点
                sendMemberCardClickEvent(isVipUser);
            }
        });
        // Members get the view-details style, non-members the buy style.
        if(isVipUser){
            button.setTextColor(context.getResources().getColor(R.color.color_4E2514));
            button.setBackgroundResource(R.drawable.bg_btn_vip_view_details);
        }else {
            button.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            button.setBackgroundResource(R.drawable.bg_btn_vip_buy);
        }
    }

    /**
     * 增加点击事件埋点
     * @param isVipUser
     */
    private void sendMemberCardClickEvent(boolean isVipUser) {
        // The event name follows which card variant was bound, not the current membership.
        String eventName = isVipUser ? MemberEventTracker.Events.AccountMemberCardOpenedClick.getMark():MemberEventTracker.Events.AccountMemberCardNotOpenClick.getMark();
        MemberEventTracker.Companion.getInstance().sendUserCenterMemberCardClickEvent(eventName);
    }


    private void sendMemberCardBrowseEvent(){
        if (!CacheManager.isLogin(context)){
            return;
        }
        String eventName = isMemberShow ? MemberEventTracker.Events.AccountMemberCardOpenedView.getMark():MemberEventTracker.Events.AccountMemberCardNotOpenView.getMark();
        MemberEventTracker.Companion.getInstance().sendUserCenterMemberCardBrowseEvent(eventName);
    }

    private FrameLayout flVipLayout;
    private ImageView ivPlusTag;

    private TextView tvNickname;
    private ImageView ivUserPhoto;

    private TextView tvIntegralCount, tvCouponsCount, tvCollectsCount,tvReceiveIntegral, tvNotEvaluatedCount;
    private TextView tvServiceHint;
    private View vRedPointMsg, vUnreadRedPoint;
    private View couponsPoint;
    private GetUserInfoUseCase getUserInfoUseCase;
    private GetUsersServiceInfoUseCase getUsersServiceInfoUseCase;

    private void addShadowDrawable(View view) {
        addShadowDrawable(view, context.getResources().getColor(R.color.color_FFFFFF));
    }

    private void addShadowDrawable(View view, int shapeColor) {
        // Sizes are given in dp and converted to pixels so the shadow scales with screen density.
        ShadowDrawable.setShadowDrawable(view, shapeColor, Utils.dip2px(context, 4f),
                context.getResources().getColor(R.color.color_12000000), Utils.dip2px(context, 15f), 0, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle bundle) {
        // Logged in: fetch a fresh profile in the background and draw the cached one right away.
        // Observers are registered either way so later login and logout events are handled.
        if (CacheManager.isLogin(context)) {
            getUserInfoData();
            initHadLoginData();
        }
        viewModelObserver();
    }

    private void viewModelObserver(){
        // Scoped to the host activity, so these events come from the same MainViewModel the
        // activity drives.
        MainViewModel mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        //国家改变
        mainViewModel.mineCountryChangedObserver().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onCountryCodeChangedEvent();
            }
        });
        //没登录
        mainViewModel.mineNotLoginObserver().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initNotLoginView();
            }
        });

        //登录成功
        mainViewModel.mineLoginSuccessObserver().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Order matters: the view must exist before data and ads, because setAdsView and
                // setInitCount return early while loginRootView is null.
                initHadLoginView();
                initHadLoginData();
                requestAdsType13();
            }
        });
        //切换到我的模块
        mainViewModel.changeToMineObserver().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Reuses onResume to refresh the customer-service unread state when this tab is
                // selected, then records the member card view and loads ads.
                onResume();
                onShowing();
            }
        });
    }

    public void initHadLoginData() {
        setUserInfoData();
        getUserServiceData();
    }

    /**
     * 设置用户信息界面
     */
    private void setUserInfoData() {
        if (!CacheManager.isLogin(context)) {
            return;
        }

        UserInfoVoBean userInfoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (userInfoBean == null) {
            return;
        }

        // Falls back to the contact mobile when the nickname is null or empty.
        String phoneOrNickname = !TextUtils.isEmpty(userInfoBean.getNickname()) ?
                userInfoBean.getNickname() : userInfoBean.getContactMobile() ;
        tvNickname.setText(phoneOrNickname);

        // 加载用户头像
        GlideUtils.getInstance().LoadContextCircleBitmap(
                RequestUtils.assembleImageUrl(userInfoBean.getHeadImgUrl()), ivUserPhoto,
                R.mipmap.ic_default_header, R.mipmap.ic_default_header);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.ll_shipping_address_mine) {//收货地址
            startActivity(ShippingAddressActivity.class);
        } else if (v.getId() == R.id.rl_user_info_layout) {// 点击个人信息
            startActivityForResult(UserInfoActivity.class, null, 8736);
        } else if (v.getId() == R.id.ll_integral_layout_mine || v.getId() == R.id.ll_integral_mall_item_mine) {// 跳转积分
            startActivityForResult(PointsMallActivity.class, null, 8739);
        } else if (v.getId() == R.id.rl_coupons_layout_mine) {// 跳转优惠券
            startActivity(DisplayCouponsActivity.class);
        }else if (v.getId() == R.id.ll_collects_layout_mine) {// 跳转收藏
            startActivityForResult(CollectionActivity.class, null, 8740);
        } else if (v.getId() == R.id.rl_task_list_layout_mine) {//任务管理
            Bundle bundle = new Bundle();
            // The task page is a web view whose URL comes from the integral config entry.
            bundle.putString("KEY_H5_WEBVIEW_URL", FTApplication.getConfig().getIntegral());
            startActivityForResult(H5InteractionWebActivity.class, bundle, 8741);
        } else if (v.getId() == R.id.rl_my_evaluation_layout_mine) {//我的评价
            startActivityForResult(MyEvaluateActivity.class, null, 8742);
        } else if (v.getId() == R.id.ll_bank_card_layout_mine) {//跳转到我的银行卡
            startActivity(BankcardListActivity.class);
        } else if (v.getId() == R.id.ll_careers_item_mine) {// 招聘
            // The careers, job and partner targets come from the app config and are resolved by
            // LinkSkipActivityManager, not by fixed activities.
            String tenants = FTApplication.getConfig().getTenants();
            LinkSkipActivityManager.getInstance().skipActivity(context, tenants, selectArea);
        }else if (v.getId() == R.id.ll_job_offer) {// JOB Offer
            String job = FTApplication.getConfig().getJob();
            LinkSkipActivityManager.getInstance().skipActivity(context, job, selectArea);
        } else if (v.getId() == R.id.ll_become_partner_item_mine) {// 成为合伙人
            String recruitment = FTApplication.getConfig().getRecruitment();
            LinkSkipActivityManager.getInstance().skipActivity(context, recruitment, selectArea);
        }else if (v.getId() == R.id.rl_msg_layout_mine) {// 跳转到消息中心
            startActivityForResult(MessageActivity.class, null, 8738);
        } else if (v.getId() == R.id.rl_setting_layout_mine) {// 设置
            startActivity(SettingActivity.class);
        } else if (v.getId() == R.id.ll_customer_service_mine) {//联系客服
            UserCenterEventTracker.Companion.getInstance().sendAccountPageGetHelpClick();
            UdeskUtils.startUdeskConversation(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 8736 needs a matching result code (8737) and refreshes just the profile header;
        // 8738 to 8742 refetch service data on any result code, because those screens can change
        // counts and red points.
        if (requestCode == 8736 && resultCode == 8737) {
            setUserInfoData();
        } else if (requestCode == 8738 || //消息
                   requestCode == 8739 ||//积分
                   requestCode == 8740 ||//收藏
                   requestCode == 8741 ||//任务
                   requestCode == 8742){//评价
            getUserServiceData();
        }
    }

    /**
     * 广告 type=13
     */
    public void requestAdsType13() {
        // ad_type 13 selects the ads for this page; the base URL comes from the application.
        String getAdsUrl = FTApplication.getApp().getBaseUrl() + "ads";
        OkHttpUtils
                .get()
                .url(getAdsUrl)
                .addParams("ad_type", "13")
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    // Failures are ignored; the ad area keeps whatever it showed before.
                    @Override
                    public void onFailed(Exception e, int code, String msg) {
                    }

                    @Override
                    public void onSuccess(String data, Headers headers, int reqCode) {
                        LogUtils.d("广告", data);
                        List<AdsBean> adsBeanList = JsonParseUtils.parseArrayJson(data, AdsBean.class);
                        // A failed request, a null parse or an empty list leaves the ad area as it
                        // was and sends no view event.
                        if (adsBeanList != null && !adsBeanList.isEmpty()) {
                            setAdsView(adsBeanList);
                        }
                    }
                });
    }


    /**
     * @param adsBeanList 广告
     */
    private void setAdsView(List<AdsBean> adsBeanList) {
        if (loginRootView == null) {
            return;//还没有初始化UI
        }

        ImageView ivAds = (ImageView) loginRootView.findViewById(R.id.iv_ads_mine);
        LinearLayout llAds = (LinearLayout) loginRootView.findViewById(R.id.ll_ads_mine);
        ImageView ivAdsOne = (ImageView) loginRootView.findViewById(R.id.iv_ads_mine_one);
        ImageView ivAdsTwo = (ImageView) loginRootView.findViewById(R.id.iv_ads_mine_two);

        // One ad fills the single centre-cropped banner. Two or more use only the first two
        // images, but the whole list is reported in the view event below.
        if (adsBeanList.size() == 1) {// 只有一张广告，显示一个banner
            FrameLayout flAdsOne = loginRootView.findViewById(R.id.fl_ads_mine);
            flAdsOne.setVisibility(View.VISIBLE);
            ivAds.setVisibility(View.VISIBLE);
            llAds.setVisibility(View.GONE);
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(adsBeanList.get(0).photo), ivAds, 4, R.drawable.bg_white_radius_4, R.drawable.bg_white_radius_4);
            ivAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickAdsBanner(adsBeanList.get(0).url);
                }
            });
        } else if (adsBeanList.size() >= 2) {// 两张及以上广告，显示两个banner
            llAds.setVisibility(View.VISIBLE);
            ivAds.setVisibility(View.GONE);
            GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(adsBeanList.get(0).photo), ivAdsOne, 4, R.drawable.bg_white_radius_4, R.drawable.bg_white_radius_4);
            ivAdsOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickAdsBanner(adsBeanList.get(0).url);
                }
            });
            GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(adsBeanList.get(1).photo), ivAdsTwo, 4, R.drawable.bg_white_radius_4, R.drawable.bg_white_radius_4);
            ivAdsTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickAdsBanner(adsBeanList.get(1).url);
                }
            });
        }
        sendAccountAdViewEvent(adsBeanList);
    }

    private void onClickAdsBanner(String url) {
        LinkSkipActivityManager.getInstance().skipActivity(context, url, selectArea);
        sendAccountAdClickEvent(url);
    }

    /**
     * 我的界面广告浏览埋点
     * @param list
     */
    private void sendAccountAdViewEvent(List<AdsBean> list){
        // A null or empty list sends nothing.
        if (list == null || list.isEmpty()){
            return;
        }
        UserCenterEventTracker.Companion.getInstance().sendAccountPageAdViewEvent(list);
    }

    /**
     * 我的广告点击埋点
     * @param adUrl
     */
    private void sendAccountAdClickEvent(String adUrl){
        UserCenterEventTracker.Companion.getInstance().sendAccountPageAdClickEvent(adUrl);
    }

    /**
     * 获取个人当前在用优惠券数量
     */
    private void requestCouponsCount() {
        CouponsManager.requestPersonCoupons("owned", "1", new CouponsManager.RequestPersonCouponsListener() {
            @Override
            public void onSuccess(String couponNumber) {
                if (tvCouponsCount != null) {
                    tvCouponsCount.setText(couponNumber);
                }
            }
        });
    }

    /**
     * 初始化数量显示
     */
    private void setInitCount(UserServiceInfo userServiceBean) {
        if (userServiceBean == null || loginRootView == null) {
            return;
        }
        // Reset before recounting so repeated service responses do not pile up. Each category adds
        // at most 1, whatever its own count: 3 personal messages plus 2 unreviewed orders gives
        // otherUnreadCount = 2, not 5.
        otherUnreadCount = 0;
        // 目前有两类消息，客服消息不是 业务消息
        if (vRedPointMsg != null) {
            if (userServiceBean.getMessages_personal_unread() > 0) {
                vRedPointMsg.setVisibility(View.VISIBLE);
                otherUnreadCount = otherUnreadCount + 1;
            } else {
                vRedPointMsg.setVisibility(View.GONE);
            }
        }

        // 优惠券的红点
        if(userServiceBean.getMessages_coupon_unread() > 0){
            couponsPoint.setVisibility(View.VISIBLE);
            otherUnreadCount = otherUnreadCount + 1;
        }else {
            couponsPoint.setVisibility(View.GONE);
        }

        // 大于等于0的数字，才正常显示；<0的视作0
        int integralCount = userServiceBean.getCredits();
        if (integralCount < 0) {
            integralCount = 0;
        }
        if (tvIntegralCount != null) {
            tvIntegralCount.setText(String.valueOf(integralCount));
        }

        if (tvCouponsCount != null) {
            tvCouponsCount.setText(String.valueOf(userServiceBean.getCoupon_count()));
        }
        int collectionCount = userServiceBean.getCollects_restaurants();
        if (tvCollectsCount != null) {
            tvCollectsCount.setText(String.valueOf(collectionCount));
        }
        // 任务管理
        if (tvReceiveIntegral != null){
            // Task notifications count toward the red point only when tvReceiveIntegral is bound;
            // the same holds for unreviewed orders and tvNotEvaluatedCount.
            if (userServiceBean.getTask_notifies() > 0){
                otherUnreadCount = otherUnreadCount + 1;
                tvReceiveIntegral.setVisibility(View.VISIBLE);
            }else {
                tvReceiveIntegral.setVisibility(View.GONE);
            }
        }
        int value = userServiceBean.getFinished_but_without_review();
        if (tvNotEvaluatedCount != null) {
            if (value > 0) {
                otherUnreadCount = otherUnreadCount + 1;
                tvNotEvaluatedCount.setText(String.valueOf(value));
                tvNotEvaluatedCount.setVisibility(View.VISIBLE);
            } else {
                tvNotEvaluatedCount.setVisibility(View.GONE);
            }
        }

        // 红点处理
        isShowRedPoint();
    }

    /**
     * 是否显示红点
     */
    private void isShowRedPoint() {
        if(context == null){
            return;
        }
        boolean isRedPointShow = false;
        if (CacheManager.isLogin(context)) {
            // The tab red point needs a logged-in user and either a non-customer-service count
            // above 0 or isUnreadMsg; logging out always turns it off.
            if (otherUnreadCount > 0 || isUnreadMsg) {
                isRedPointShow = true;
            }
        }

        // Skipped while the activity is finishing, so no view model is fetched for a closing
        // activity.
        if(getActivity() != null && !getActivity().isFinishing()){
            MainViewModel mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
            // The view model is scoped to the activity, so the badge outside this fragment picks
            // up the value.
            mainViewModel.showMineRedPointObservable(isRedPointShow);
        }
    }

    /**
     * 切换区域后，已登录时刷新界面
     */
    private void onCountryCodeChangedEvent() {
        // A region change rebuilds the whole logged-in view and refetches its data; logged-out
        // users keep the placeholder.
        if (!CacheManager.isLogin(context)) {
            return;
        } else {
            // 刷新登录界面
            initHadLoginView();
            initHadLoginData();
        }
    }

    /**
     * 个人信息修改事件：只更新个人信息，不要全部更新
     *
     * @param changeUserInforEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUserInfor(ChangeUserInforEvent changeUserInforEvent) {
        setUserInfoData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users have no customer-service state to refresh.
        if (!CacheManager.isLogin(context)) {
            return;
        }
        // 红点处理
        setUnreadCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after hide refreshes the profile header and all service
        // counts.
        if (!hidden && CacheManager.isLogin(context)) {
            initHadLoginData();
        }
    }

    private class GetUserServiceObserver extends BizResultObserver<UserServiceInfo, ExtraData> {
        @Override
        protected void success(BaseResponse2<UserServiceInfo, ExtraData> value) {
            // A null response or null data returns without touching the stored service info or the
            // UI.
            if (value == null || value.getData() == null) {
                return;
            }
            // 保存用户服务信息
            UserInfoHolder.getmInstance().setUserServiceBean(value.getData());
            // 同步 auth_user_id 与 user_token
            BusinessAuth businessAuth = UserInfoHolder.getmInstance().getBusinessAuthBean();
            // Each field is copied only when the response carries a non-empty value, so a blank
            // auth_user_id or user_token in the response keeps the stored one; the updated object
            // is then written back to the holder.
            if (businessAuth != null) {
                if (!TextUtils.isEmpty(value.getData().getAuth_user_id())) {
                    businessAuth.setAuth_user_id(value.getData().getAuth_user_id());
                }
                if (!TextUtils.isEmpty(value.getData().getUser_token())) {
                    businessAuth.setUser_token(value.getData().getUser_token());
                }
                UserInfoHolder.getmInstance().setBusinessAuthBean(businessAuth);
            }

            // Counts and red points are set before the VIP card; both read the same response
            // object.
            setInitCount(value.getData());
            processVipInfo(value.getData());

        }

        @Override
        protected void onFinish() {
            super.onFinish();
        }

        /**
         * Every error hook is silent: no toast and no error handling, so a failed fetch leaves the
         * previous counts and VIP card on screen.
         */
        @Override
        protected boolean isServerError(Throwable error) {return false;}

        @Override
        protected boolean isErrorToast(int code) {return false;}

        @Override
        protected boolean isBizCommonToast(int code) {return false;}

        @Override
        protected void onApiError(int errorCode, String errorMsg, Throwable error) {}

        @Override
        protected void onBusinessError(int errorCode, String msg, BaseResponse2<UserServiceInfo, ExtraData> responseData) {}
    }

    private void getUserServiceData() {
        // Created once and reused for every later refresh.
        if (getUsersServiceInfoUseCase == null) {
            getUsersServiceInfoUseCase = new GetUsersServiceInfoUseCase(this, false);
        }
        BusinessAuth businessAuth = UserInfoHolder.getmInstance().getBusinessAuthBean();
        // Without a business auth bean no request is sent, and counts stay as they were.
        if (businessAuth != null) {
            GetUsersServiceInfoRequest getUsersServiceInfoRequest =
                    UserServiceRequestUtil.getUserServiceRequestHeader(businessAuth,
                            UserInfoHolder.getmInstance().getLoginType(),
                            UserInfoHolder.getmInstance().getIdToken());
            getUsersServiceInfoUseCase.execute(getUsersServiceInfoRequest, new GetUserServiceObserver());
        }
    }

    private class GetUserInfoObserver extends BizResultObserver<UserInfoVoBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<UserInfoVoBean, ExtraData> value) {
            // Only stores the new profile; the header on screen is redrawn by setUserInfoData, not
            // here.
            if (value != null && value.getData() != null) {
                // 保存用户信息
                UserInfoHolder.getmInstance().setUserInfoBean(value.getData());
            }
        }

        @Override
        protected void onFinish() {
            super.onFinish();
        }

        @Override
        protected boolean isServerError(Throwable error) {return false;}

        @Override
        protected boolean isErrorToast(int code) {return false;}

        @Override
        protected boolean isBizCommonToast(int code) {return false;}

        @Override
        protected void onApiError(int errorCode, String errorMsg, Throwable error) {}

        @Override
        protected void onBusinessError(int errorCode, String msg, BaseResponse2<UserInfoVoBean, ExtraData> responseData) {}
    }


    private void getUserInfoData() {
        // Created once and reused; the request takes no parameters, hence null.
        if (getUserInfoUseCase == null) {
            getUserInfoUseCase = new GetUserInfoUseCase(this);
        }
        getUserInfoUseCase.execute(null, new GetUserInfoObserver());
    }

    /* ****************************联系客服**********************************/

    /**
     * 设置未读消息数量
     */
    public void setUnreadCount() {
        // The views are checked because the callback can arrive while only the logged-out
        // placeholder is bound.
        UdeskUtils.getUnreadMessage(getActivity(),unReadCount -> {
            isUnreadMsg = unReadCount > 0;
            isShowRedPoint();
            if (vUnreadRedPoint != null && tvServiceHint != null) {
                if (unReadCount > 0) {
                    vUnreadRedPoint.setVisibility(View.VISIBLE);
                    tvServiceHint.setText(R.string.mineHint_contact_service_unread);
                } else {
                    // INVISIBLE, not GONE, keeps the dot's space so the hint text does not shift.
                    vUnreadRedPoint.setVisibility(View.INVISIBLE);
                    tvServiceHint.setText(R.string.mineHint_contact_service);
                }
            }
        });
    }

    public void onShowing(){
        // Sent before the login check here; sendMemberCardBrowseEvent has its own login check.
        sendMemberCardBrowseEvent();
        if (!CacheManager.isLogin(context)){
            return;
        }
        requestAdsType13();
    }

}
