/*
 * Runs the order form for a help-me-buy errand. The form takes the goods text, addresses,
 * appointment time, coupon, pay type and agreement, and hands order checks and creation to
 * presenters. Four lazily built presenters share one ConfirmOrderModel, and the errand presenter
 * also holds a RunErrandCommonModel. They call back through the view interfaces this activity
 * implements, and each callback reads the shared model to refresh one sub-view. Address and coupon
 * screens reply through onActivityResult under request code 24579, and every result is then also
 * passed to the payment presenter. Tapping back saves the errand cache before the screen closes.
 */
package com.ca.jalvabex.customer.business.runErrand.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import ca.jalvabex.android.metrics.SentryMetrics;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderCouponsView;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderView;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmPaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderCouponsPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmPaymentPresenter;
import com.ca.jalvabex.customer.business.coupons.SelectCouponsActivity;
import com.ca.jalvabex.customer.business.gioTracker.BannerTracker;
import com.ca.jalvabex.customer.business.runErrand.iview.IRunErrandCommonView;
import com.ca.jalvabex.customer.business.runErrand.model.RunErrandCommonModel;
import com.ca.jalvabex.customer.business.runErrand.presenter.RunErrandCommonPresenter;
import com.ca.jalvabex.customer.business.runErrand.view.CusActualAmountBottomView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandAddAddressView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandInputGoodsView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandParamsView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandPayTypeView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandPriceDetailsView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandTagsGoodsView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandUserAgreementView;
import com.ca.jalvabex.customer.business.shippingAddress.activity.ShippingAddressActivity;
import com.ca.jalvabex.customer.business.userInfo.SetUserInfoActivity;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.manager.PayTypeCacheManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusAppointTimeDialog;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.popupwindow.CusPayTypePopupWindow;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for all four presenters and as the toolbar's click listener. Each presenter
 * drives only its own set of callbacks, and many callbacks that do not apply to this order type
 * have empty bodies.
 */
public class HelpMeBuyActivity extends BaseActivity implements IRunErrandCommonView<RunErrandCommonPresenter>,
        IConfirmOrderCouponsView<ConfirmOrderCouponsPresenter>,
        IConfirmOrderView<ConfirmOrderPresenter>,
        IConfirmPaymentView<ConfirmPaymentPresenter>,
        CusToolBar.ClickListener {

    /**
     * Both models live as long as the activity and are passed into every presenter, so a change
     * made through one presenter can be seen by the others.
     */
    private RunErrandCommonModel runErrandCommonModel = new RunErrandCommonModel();
    private ConfirmOrderModel confirmOrderModel = new ConfirmOrderModel();

    private BGABanner banner;
    private CusRunErrandInputGoodsView cusRunErrandInputGoodsView;
    private CusRunErrandTagsGoodsView cusRunErrandTagsGoodsView;
    private CusRunErrandAddAddressView cusAddressView;
    private TextView tvAddressTips;
    private CusRunErrandParamsView cusParamsView;
    private CusRunErrandPayTypeView cusPayTypeView;
    private CusRunErrandPriceDetailsView cusPriceDetailsView;
    private RelativeLayout rlContainerPrice;
    private CusRunErrandUserAgreementView cusUserAgreementView;
    private CusActualAmountBottomView cusActualAmountBottomView;
    private ConfirmOrderPresenter confirmOrderPresenter;
    private ConfirmOrderCouponsPresenter confirmOrderCouponsPresenter;

    private ConfirmPaymentPresenter confirmPaymentPresenter;
    private RunErrandCommonPresenter runErrandCommonPresenter;
    private CusAppointTimeDialog appointTimeDialog;
    private CusToolBar cusToolBar;
    private TextView tvNextStep;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_help_me_buy;
    }

    /**
     * Binds every sub-view and wires its listener. Callbacks below test most of these fields for
     * null, so they can be reached before this method runs without failing.
     */
    @Override
    protected void initView() {
        cusToolBar = findViewById(R.id.cus_tool_bar);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back_white);
        cusToolBar.setTitleClickListener(this);
        cusToolBar.setCenterTitleColor(getResources().getColor(R.color.color_FFFFFF));
        cusToolBar.setBgColor(getResources().getColor(R.color.color_00000000));
        cusToolBar.setBottomLineVisible(false);
        RelativeLayout layout = findViewById(R.id.rl_top_bar);
        NestedScrollView scrollView = findViewById(R.id.ns_help_me_buy);
        // The top bar has two styles. Above a scroll offset of 5dp it turns white with dark icons
        // and a divider. Below that offset it goes back to transparent with white icons.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
            if (i1 > Utils.dip2px(this, 5)) {
                layout.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
                cusToolBar.setCenterTitleColor(getResources().getColor(R.color.color_333333));
                cusToolBar.setBgColor(getResources().getColor(R.color.color_FFFFFF));
                cusToolBar.setBottomLineVisible(true);
                // The fade runs over a distance of toolbar height plus status bar height. For
                // example, with a 150px toolbar, a 60px status bar and a scroll of 105px, alpha is
                // 105/210 = 0.5. Any scroll of 210px or more clamps alpha to 1.
                float alpha = (float) i1 / (cusToolBar.getHeight() + NotchTools.getFullScreenTools().getStatusHeight(getWindow()));
                layout.setAlpha(alpha > 1.0f ? 1.0f : alpha);
            } else {
                layout.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                cusToolBar.setCenterTitleColor(getResources().getColor(R.color.color_FFFFFF));
                cusToolBar.setBgColor(getResources().getColor(R.color.color_00000000));
                cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back_white);
                cusToolBar.setBottomLineVisible(false);
                // Alpha returns to fully opaque here, but the background is transparent in this
                // state, so the bar still shows only the banner behind it.
                layout.setAlpha(1.0f);
            }
        });
        NotchTools.getFullScreenTools().setStatusBar(this, cusToolBar, true);
        banner = findViewById(R.id.banner_help_me_buy);
        cusRunErrandInputGoodsView = findViewById(R.id.cus_input_goods_run_errand);
        cusRunErrandInputGoodsView.setListener(inputContentListener);
        cusRunErrandTagsGoodsView = findViewById(R.id.cus_goods_tags_run_errand);
        cusAddressView = findViewById(R.id.cus_address_view_run_errand);
        cusAddressView.setClickListener(addressViewListener);
        // 3 is the shipping type used for help-me-buy orders
        cusAddressView.setShippingType(3);
        tvAddressTips = findViewById(R.id.tv_help_me_buy_tips_run_errand);
        cusParamsView = findViewById(R.id.cus_order_params_run_errand);
        cusParamsView.setListener(orderParamsListener);
        // The params view and the bottom amount view get the same type value as the address view,
        // so all three show help-me-buy fields.
        cusParamsView.setRunErrandShippingType(3);
        cusPayTypeView = findViewById(R.id.cus_pay_type_run_errand);
        cusPayTypeView.setListener(payTypeViewListener);
        rlContainerPrice = findViewById(R.id.rl_container_price);
        cusPriceDetailsView = findViewById(R.id.cus_price_details_run_errand);
        cusUserAgreementView = findViewById(R.id.cus_user_agreement_run_errand);
        cusUserAgreementView.setListener(userAgreementViewListener);
        cusActualAmountBottomView = findViewById(R.id.cus_actual_amount_view_run_errand);
        cusActualAmountBottomView.setShippingType(3);
        cusActualAmountBottomView.setListener(actualAmountBottomViewListener);
        tvNextStep = findViewById(R.id.tv_next_step_run_errand);
        // The activity is the click listener here, and the tap is handled in
        // onNotFastClickCallBack, which matches on this view's id.
        tvNextStep.setOnClickListener(this);
    }

    /**
     * The bean comes from the launching Intent and may be missing. Without it the title stays
     * unset, but the presenter is still called, with null.
     */
    @Override
    protected void initData() {
        HelpMeBuyBean helpMeBuyBean = getIntent().getParcelableExtra("KEY_RUN_ERRAND_HELP_ME_BUY");
        if (helpMeBuyBean != null) {
            cusToolBar.setCenterTitle(helpMeBuyBean.name);
        }
        getRunErrandCommonPresenter().initHelpMeBuyShippingType(helpMeBuyBean);
        // The flag is read only after the presenter's setup call, so any value that call sets
        // takes effect here. When true, the full form is shown at once, without waiting for the
        // next-step tap.
        if(runErrandCommonModel.isAutoPreOrderRunErrand){
            setNextStepViewVisible();
        }
    }

    /**
     * Each change in the goods text field goes to the presenter right away, so the errand goods it
     * holds follow the field as the user types.
     */
    CusRunErrandInputGoodsView.InputContentListener inputContentListener = new CusRunErrandInputGoodsView.InputContentListener() {
        @Override
        public void onInputContentChanged(String content) {
            getRunErrandCommonPresenter().setErrandGoods(content);
        }
    };

    /**
     * Only the confirm button gets a handler. Confirming starts the login flow with a slide-up
     * animation in place of the usual transition.
     */
    private void startLoginActivity() {
        PopupDialogDto dialogDto = PopupDialogDto.createOneDescTwoButton(
                getString(R.string.dialogDesc_pleaseLoginFirst),
                getString(R.string.dialogBtn_gotoLogin),
                getString(R.string.dialogBtn_goBack));
        CusPopupDialog.show(context, dialogDto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                LoginUtils.initLogin(context, 0,false);
                ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
            }
        });
    }

    /**
     * Both address taps need a logged-in user; otherwise the login prompt is shown. The start side
     * passes address type 1 and the end side type 2. ShippingAddressActivity gets the type back
     * through the KEY_RUN_ERRAND_ADDRESS_TYPE extra.
     */
    private final CusRunErrandAddAddressView.AddressViewListener addressViewListener = new CusRunErrandAddAddressView.AddressViewListener() {
        @Override
        public void onStartAddressViewClick() {
            if (!CacheManager.isLogin(context)) {
                startLoginActivity();
                return;
            }
            startShippingAddressActivity(1);
        }

        @Override
        public void onEndAddressViewClick() {
            if (!CacheManager.isLogin(context)) {
                startLoginActivity();
                return;
            }
            startShippingAddressActivity(2);
        }
    };

    CusRunErrandParamsView.OrderParamsListener orderParamsListener = new CusRunErrandParamsView.OrderParamsListener() {
        @Override
        public void onSelectCouponsLayoutClick() {
            // Coupon selection needs a valid address first. If checkAddress fails, the click does
            // nothing here.
            if (!getRunErrandCommonPresenter().checkAddress()) {
                return;
            }
            // The event is posted as sticky before the coupon screen starts, so that screen can
            // still receive it after it registers with EventBus. A normal post would reach only
            // subscribers registered at this moment.
            EventBus.getDefault().postSticky(getConfirmOrderPresenter().getSelectCouponsEvent());
            Bundle bundle = new Bundle();
            bundle.putString("shippingType", String.valueOf(3));
            // A reply with result code 16386 under this request code is treated as a coupon choice
            // in onActivityResult.
            startActivityForResult(SelectCouponsActivity.class, bundle, 24579);
            ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
        }

        @Override
        public void onAppointTimeLayoutClick() {
            if (!getRunErrandCommonPresenter().checkAddress()) {
                return;
            }
            // The time picker opens only when the time map has entries and a create-order bean
            // exists. In any other case the tap is ignored.
            if (confirmOrderModel.getDataConvertModel().appointTimeMap != null
                    && !confirmOrderModel.getDataConvertModel().appointTimeMap.isEmpty()
                    && confirmOrderModel.getCreateOrderBean() != null) {
                // The dialog is built once, with the model data present at that moment. Later taps
                // show the same instance again, and only while the activity is not finishing.
                if (appointTimeDialog == null) {
                    appointTimeDialog = CusAppointTimeDialog.show(context,
                            confirmOrderModel.getCreateOrderBean().order.shipping_type,
                            confirmOrderModel.getDataConvertModel().atTimeCache,
                            confirmOrderModel.getDataConvertModel().endTimeCache,
                            confirmOrderModel.getDataConvertModel().appointTimeMap,
                            new CusAppointTimeDialog.AppointTimeListener() {
                                @Override
                                public void onSelectedAppointTime(boolean asapSelected, ArrayList<AppointTimeBean> selectedAppointTimeList) {
                                    // A choice made in the dialog goes through setAppointTimeView
                                    // with the bubble enabled.
                                    setAppointTimeView(asapSelected, selectedAppointTimeList, true);
                                }
                            });
                } else {
                    if (!isFinishing()) appointTimeDialog.show();
                }
            }
        }

        @Override
        public void onGoodsInfoLayoutClick() {
        }

        @Override
        public void onUserMarkerLayoutClick() {
        }
    };

    /**
     * Builds the bubble text from the regional alias, the data_time string and each selected slot,
     * with times formatted in the service time zone. A dash follows only the first slot, so two
     * slots "10:00" and "10:30" give the prefix followed by "10:00-10:30".
     */
    private String displayAppointTimeBubble(ArrayList<AppointTimeBean> appointLists) {
        StringBuilder builder = new StringBuilder();
        builder.append(FTApplication.getConfig().getRegionalAlias());
        builder.append(getResources().getString(R.string.data_time));
        int i = 0;
        for (AppointTimeBean appointLi : appointLists) {
            builder.append(DateUtils.formatAppointDate(appointLi.timeStamp, DateUtils.getTimeZone(FTApplication.getConfig().getServiceTimeZone())).appointTimeSlot);
            if (i == 0) builder.append("-");
            i++;
        }
        return builder.toString();
    }

    CusRunErrandPayTypeView.PayTypeViewListener payTypeViewListener = new CusRunErrandPayTypeView.PayTypeViewListener() {
        @Override
        public void onPayTypeLayoutCallback() {
            showPayTypePopupWindow();
        }

        @Override
        public void onFeeViewClickCallback(int ruleType, double ruleValue) {
            getConfirmOrderPresenter().changedTipsRules(ruleType, ruleValue);
        }
    };

    /**
     * Needs a valid address and the order-details bean from a pre-order; otherwise the method
     * returns without showing anything. A new popup is built on each call, from the current model.
     */
    @Override
    public void showPayTypePopupWindow() {
        if (!getRunErrandCommonPresenter().checkAddress()) {
            return;
        }
        if (confirmOrderModel.getOrderDetailsModel().orderDetailsBean == null) {
            return;
        }
        CusPayTypePopupWindow payTypePopWindow = new CusPayTypePopupWindow(context,true);
        payTypePopWindow.showPopupWindow(cusPayTypeView, confirmOrderModel.getOrderDetailsModel(), confirmOrderModel.getCreateOrderBean(),true,
                new CusPayTypePopupWindow.CusPayTypePopuWindowListener() {
                    @Override
                    public void onTypePayMethod(int payMethod, boolean isShowPromptDialog) {
                        // Some methods need a prompt before they are applied. Those go through the
                        // prompt dialog, and the rest are applied at once.
                        if (isShowPromptDialog) {
                            showInteracPromptDialog(payMethod);
                        } else {
                            changePayType(payMethod);
                        }
                    }
                });
    }

    /**
     * Confirming applies the type the dialog returns. Choosing to change reopens the pay-type
     * popup, so the user can loop between the two until they confirm.
     */
    private void showInteracPromptDialog(int payMethod){
        PayTypeCacheManager.INSTANCE.showInteracPromptDialog(context, payMethod, new PayTypeCacheManager.InteracDialogListener() {
            @Override
            public void onConfirmCallback(int type) {
                changePayType(type);
            }

            @Override
            public void onChangeCallback() {
                showPayTypePopupWindow();
            }
        });
    }

    /**
     * The pay-type view is refreshed from the model before the presenter is told about the new
     * method.
     */
    private void changePayType(int payMethod) {
        cusPayTypeView.setPayType(confirmOrderModel);
        getConfirmOrderPresenter().changedPayType(payMethod);
    }

    /**
     * Shares request code 24579 with the coupon screen. onActivityResult tells the two apart by
     * result code, and 8211 means an address.
     */
    public void startShippingAddressActivity(int addressType) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SHIPPING_ADDRESS_TAG", 24579);
        bundle.putInt("KEY_RUN_ERRAND_ADDRESS_TYPE", addressType);
        startActivityForResult(ShippingAddressActivity.class, bundle, 24579);
    }

    /**
     * A null Intent or a missing address extra is ignored. The type falls back to -1 when the
     * extra is absent, and only type 1 is passed on to the presenter.
     */
    private void setAddress(Intent intent) {
        if (intent == null) {
            return;
        }
        int addressType = intent.getIntExtra("KEY_RUN_ERRAND_ADDRESS_TYPE", -1);
        ShippingAddress address = intent.getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
        if (address != null) {
            if (addressType == 1) {
                getRunErrandCommonPresenter().setAddress(address);
            }
        }
    }

    /**
     * The null check on the tags view stands in for "views are bound". The method hides the
     * next-step button and the goods tags, and shows the address, tip and params sections and the
     * bottom amount bar.
     */
    private void setNextStepViewVisible() {
        if(cusRunErrandTagsGoodsView!=null){
            tvNextStep.setVisibility(View.GONE);
            cusRunErrandTagsGoodsView.setVisibility(View.GONE);
            cusActualAmountBottomView.setVisibility(View.VISIBLE);
            cusAddressView.setVisibility(View.VISIBLE);
            tvAddressTips.setVisibility(View.VISIBLE);
            cusParamsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        switch (view.getId()) {
            case R.id.tv_next_step_run_errand:
                setNextStepViewVisible();
                break;
            default:
                break;
        }
    }

    /**
     * Address and coupon replies are handled only under request code 24579. A null coupon result
     * Intent is passed on as a null coupon, not skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 24579) {
            if (resultCode == 8211) {
                setAddress(data);
            } else if (resultCode == 16386) {
                CouponsBean couponsBean = data == null ? null : data.getParcelableExtra("KEY_SELECT_COUPONS_SELECTED");
                getConfirmOrderPresenter().changedCoupons(couponsBean);
            }
        }
        // Every result, including ones handled above, also goes to the payment presenter so it can
        // react to its own request codes.
        getConfirmPaymentPresenter().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built on first use and attached to this activity. Each presenter getter follows this
     * pattern, so a presenter exists only after the first call to its getter.
     */
    public RunErrandCommonPresenter getRunErrandCommonPresenter() {
        if (runErrandCommonPresenter == null) {
            runErrandCommonPresenter = new RunErrandCommonPresenter(context, confirmOrderModel, runErrandCommonModel);
            runErrandCommonPresenter.attachView(this);
        }
        return runErrandCommonPresenter;
    }

    @Override
    public ConfirmOrderPresenter getConfirmOrderPresenter() {
        if (confirmOrderPresenter == null) {
            confirmOrderPresenter = new ConfirmOrderPresenter(context, confirmOrderModel);
            confirmOrderPresenter.attachView(this);
        }
        return confirmOrderPresenter;
    }


    @Override
    public ConfirmOrderCouponsPresenter getConfirmOrderCouponsPresenter() {
        if (confirmOrderCouponsPresenter == null) {
            confirmOrderCouponsPresenter = new ConfirmOrderCouponsPresenter(context, confirmOrderModel);
            confirmOrderCouponsPresenter.attachView(this);
        }
        return confirmOrderCouponsPresenter;
    }

    @Override
    public ConfirmPaymentPresenter getConfirmPaymentPresenter() {
        if (confirmPaymentPresenter == null) {
            // The activity is passed twice here, once as a constructor argument and once as the
            // attached view.
            confirmPaymentPresenter = new ConfirmPaymentPresenter(this, context, confirmOrderModel);
            confirmPaymentPresenter.attachView(this);
        }
        return confirmPaymentPresenter;
    }

    @Override
    public void initAddressView() {
    }

    /**
     * Uses only the first ad group and its detail list. If any of these is null or empty, the
     * method returns and the banner is left unset.
     */
    @Override
    public void initBanner() {
        List<HelpMeBuyBean.AdsBean> ads = runErrandCommonModel.helpMeBuyBean.ads;
        if (ads == null || ads.isEmpty()) return;
        HelpMeBuyBean.AdsBean mainAds = ads.get(0);
        if (mainAds == null) return;
        final List<HelpMeBuyBean.AdsBean.DetailBean> detailRollArray = mainAds.detail;
        if (detailRollArray == null || detailRollArray.isEmpty()) return;
        // Autoplay runs only with more than one item and the group's slide flag set. One item
        // never auto-scrolls.
        banner.setAutoPlayAble(detailRollArray.size() > 1 && mainAds.slide);
        banner.setAdapter(new BGABanner.Adapter<ImageView, HelpMeBuyBean.AdsBean.DetailBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable HelpMeBuyBean.AdsBean.DetailBean model, int position) {
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (model != null) {
                    // The placeholder and the error image both use the same 375 by 80 placeholder.
                    int placeholderPic = PictureUtils.getPlaceholderPic(375, 80);
                    int errorPic = PictureUtils.getPlaceholderPic(375, 80);
                    GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(model.url),
                            itemView, placeholderPic, errorPic);
                }
            }
        });
        // A tap looks up the item by position in the same list given to setData and opens its link
        // through LinkSkipActivityManager.
        banner.setDelegate((BGABanner.Delegate<ImageView, HelpMeBuyBean.AdsBean.DetailBean>) (banner, itemView, model, position) -> LinkSkipActivityManager.getInstance().skipActivity(context, detailRollArray.get(position).link,
                String.valueOf(1)));
        banner.setData(detailRollArray, null);
        // The tracker gets the links of the non-null items, in banner order.
        List<String> itemIdList = new ArrayList<>();
        for (HelpMeBuyBean.AdsBean.DetailBean itemBean : detailRollArray) {
            if (itemBean != null)
                itemIdList.add(itemBean.link);
        }
        BannerTracker.INSTANCE.sendBannerDataEvent(banner.getViewPager(), itemIdList);
    }

    /**
     * Tag data comes from the bean stored in the model. A tapped tag's title is added to the goods
     * input through setErrandGoodsView.
     */
    @Override
    public void initGoodsTagsView() {
        cusRunErrandTagsGoodsView.setGoodsTagsData(runErrandCommonModel.helpMeBuyBean.tags);
        cusRunErrandTagsGoodsView.setListener(new CusRunErrandTagsGoodsView.GoodsTagsListener() {
            @Override
            public void onGoodsTagsClick(String title) {
                setErrandGoodsView(title);
            }
        });
    }

    @Override
    public void setErrandGoodsView(String goods) {
        if (cusRunErrandInputGoodsView != null) {
            cusRunErrandInputGoodsView.addInputGoodsTag(goods);
        }
    }

    @Override
    public void setStartAddressView(ShippingAddress address) {

    }

    /**
     * The chosen address is shown on the address view with shipping type 3. The address tip is
     * hidden because an address is now present.
     */
    @Override
    public void setEndAddressView(ShippingAddress address) {
        if (cusAddressView != null) {
            cusAddressView.setStartAddress(address, 3);
        }
        if (tvAddressTips != null) {
            tvAddressTips.setVisibility(View.GONE);
        }
    }

    /**
     * Each section is switched only when it is GONE. A section in any other visibility state keeps
     * it.
     */
    @Override
    public void setPreOrderViewVisible(boolean isVip) {
        if (cusPayTypeView != null && cusPayTypeView.getVisibility() == View.GONE) {
            cusPayTypeView.setVisibility(View.VISIBLE);
        }
        if (cusPriceDetailsView != null && cusPriceDetailsView.getVisibility() == View.GONE) {
            cusPriceDetailsView.setVisibility(View.VISIBLE);
        }
        if (cusUserAgreementView != null && cusUserAgreementView.getVisibility() == View.GONE) {
            cusUserAgreementView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBuyVipSelectState() {

    }

    /**
     * Reads extra_address from the order-details bean, so that bean must already be set, which
     * means a pre-order has filled the model.
     */
    @Override
    public void setHelpMeBuyEndAddress() {
        if (cusAddressView != null) {
            cusAddressView.setHelpMeBuyEndAddress(confirmOrderModel.getOrderDetailsModel().orderDetailsBean.extra_address);
        }
    }

    @Override
    public void initCartGoodsLayout() {

    }

    @Override
    public void startShippingAddressActivity() {

    }

    @Override
    public void scrollToOneselfPhoneView() {

    }

    @Override
    public void initGiftsLayout() {

    }

    @Override
    public void setGoodsInfoView() {

    }

    @Override
    public void setMapBox() {

    }

    @Override
    public void initRestaurantsLayout() {

    }

    @Override
    public void showSharedDeliveryStatusDialog(String response) {

    }

    @Override
    public void showSelectAppointTimeDialog() {

    }

    @Override
    public void moveMagicIndicator(int position) {

    }

    @Override
    public void initActualAmountView() {
    }

    @Override
    public void initCouponsText() {
        if (cusParamsView != null) {
            cusParamsView.setCouponPriceText(confirmOrderModel);
        }
    }

    /**
     * This and the refresh methods around it read the shared model at call time. They show
     * whatever the presenter last wrote, and each does nothing before its view is bound.
     */
    @Override
    public void initSubtotalCostView() {
        if (cusPriceDetailsView != null) {
            cusPriceDetailsView.notifyDataSetChanged(confirmOrderModel.getOrderDetailsModel().orderDetailsBean);
        }
    }

    @Override
    public void setAppointTimeViewEmpty() {
        if (cusParamsView != null) {
            cusParamsView.setAppointTimeEmpty();
        }
    }

    /**
     * The chosen times are first written into the create-order parameters, then formatted by the
     * presenter for the params row. The bubble is shown only when the caller asks for it, which
     * the dialog callback does.
     */
    @Override
    public void setAppointTimeView(boolean asapSelected, ArrayList<AppointTimeBean> selectedAppointTimeList, boolean isPopupBubble) {
        getConfirmOrderPresenter().setCreateOrderAppointParams(asapSelected, selectedAppointTimeList);
        cusParamsView.setAppointTime(getConfirmOrderPresenter().processAppointTimeSlot(selectedAppointTimeList), null);
        if (isPopupBubble) cusParamsView.popupBubble(displayAppointTimeBubble(selectedAppointTimeList));
    }

    /**
     * The price details and the bottom bar read the same order-details bean, so both show the same
     * actual amount.
     */
    @Override
    public void setActualAmountView() {
        if (cusPriceDetailsView != null) {
            cusPriceDetailsView.setActualAmount(confirmOrderModel.getOrderDetailsModel().orderDetailsBean);
        }
        if (cusActualAmountBottomView != null) {
            cusActualAmountBottomView.setActualAmountPrice(confirmOrderModel.getOrderDetailsModel().orderDetailsBean);
        }
    }

    @Override
    public void setTipsView() {
        if (cusPayTypeView != null) {
            cusPayTypeView.setOrderFeeData(confirmOrderModel);
        }
    }

    @Override
    public void setPayTypeView() {
        if (cusPayTypeView != null) {
            cusPayTypeView.setPayType(confirmOrderModel);
        }
    }

    @Override
    public void setUserRemarkView() {

    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * Opens the user-info screen in phone-binding mode.
     */
    @Override
    public void startBindMobileActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_INFO_SET", "BINDING_PHONE");
        startActivity(SetUserInfoActivity.class, bundle);
    }

    CusRunErrandUserAgreementView.UserAgreementViewListener userAgreementViewListener = new CusRunErrandUserAgreementView.UserAgreementViewListener() {
        @Override
        public void onSelectCallback(boolean isCheck) {
            // The agreement checkbox state is stored in the order presenter and not read back from
            // the view.
            getConfirmOrderPresenter().setSelectProtocol(isCheck);
        }

        @Override
        public void onProtocolClickCallback() {
            getConfirmOrderPresenter().startUserProtocolActivity();
        }
    };

    CusActualAmountBottomView.ActualAmountBottomViewListener actualAmountBottomViewListener = new CusActualAmountBottomView.ActualAmountBottomViewListener() {
        @Override
        public void onCreateOrderCallback() {
            // Checking the parameters and creating the order are both left to the presenter. This
            // button only triggers the step.
            getConfirmOrderPresenter().checkOrderParamsAndCreateOrder();
        }
    };

    /**
     * Returns quietly when called before the bottom view is bound.
     */
    @Override
    public void setCreateOrderBtnClickable(boolean clickable) {
        if (cusActualAmountBottomView == null) {
            return;
        }
        cusActualAmountBottomView.setCreateOrderBtnClickable(clickable);
    }

    @Override
    public void onLeftClickCallback() {
        // The toolbar back arrow takes the same path as the system back key, so the cache is saved
        // either way.
        onBackPressed();
    }

    @Override
    public void onRightClickCallback() {
    }

    /**
     * The errand state is saved before finish(), so it is written before the activity starts
     * closing.
     */
    @Override
    public void onBackPressed() {
        getRunErrandCommonPresenter().saveRunErrandCache();
        finish();
    }

    /**
     * Reports a failed help-me-buy pre-order to SentryMetrics under a fixed event name and path.
     * The four arguments go in as map entries, set through an instance initializer on an anonymous
     * HashMap subclass.
     */
    @Override
    public void sentryPreOrder(String orderParameters, String errorCode, String returnResult, String message) {
        SentryMetrics.catchEvent(
                "Orders_Preorder",
                "orders/pre_order/help_me_buy",
                "\u5e2e\u6211\u4e70\u9884\u63a5\u53e3\u5931\u8d25",
                new HashMap<String, Object>(8) {{
                    put("orderParameters", orderParameters);
                    put("errorCode", errorCode);
                    put("returnResult", returnResult);
                    put("message", message);
                }});
    }

    /**
     * Each getter builds its presenter if none exists yet, so all four presenters end up built and
     * then detached, including ones this screen never used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getConfirmOrderPresenter().detachView();
        getConfirmPaymentPresenter().detachView();
        getRunErrandCommonPresenter().detachView();
        getConfirmOrderCouponsPresenter().detachView();
    }
}
