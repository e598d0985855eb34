/*
 * Runs the order confirmation screen, where the user picks a shipping type, address, time,
 * payment, tip, note and coupon, then places the order. It reads the restaurant, default shipping
 * type, default address and trace id from the launching intent and hands them to four lazily
 * created presenters, which all share one ConfirmOrderModel. The presenters write results into
 * that model and call the view methods here (initShippingTypeView, initCartGoodsLayout,
 * setActualAmountView and others), which read the model back into the child views. Taps on child
 * views reach the presenters through the listener fields, or open other screens for a result that
 * onActivityResult routes back to a presenter by result code. Lifecycle calls are also forwarded
 * to the embedded Mapbox MapView, and the country-code subscription is disposed on destroy.
 */
package com.ca.jalvabex.customer.business.confirmOrder.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.area.model.CountryCodeBean;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.PickupPointsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.authentication.AuthenticationActivity;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderCommonView;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderCouponsView;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderView;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmPaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderCommonPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderCouponsPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmPaymentPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView.AddressAndPhoneView;
import com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView.AppointTimeView;
import com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView.ChoosePaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView.MapBoxConfirmOrderView;
import com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView.TipView;
import com.ca.jalvabex.customer.business.confirmOrder.view.AgreementView;
import com.ca.jalvabex.customer.business.confirmOrder.view.AuthenticationView;
import com.ca.jalvabex.customer.business.confirmOrder.view.BuyVipView;
import com.ca.jalvabex.customer.business.confirmOrder.view.ConfirmPaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.view.NoteView;
import com.ca.jalvabex.customer.business.confirmOrder.view.PriceDetailView;
import com.ca.jalvabex.customer.business.confirmOrder.view.RestaurantAndGoodsCardView.GoodsView;
import com.ca.jalvabex.customer.business.confirmOrder.view.RestaurantAndGoodsCardView.RestaurantView;
import com.ca.jalvabex.customer.business.coupons.SelectCouponsActivity;
import com.ca.jalvabex.customer.business.gioTracker.MemberEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.business.member.MemberActivity;
import com.ca.jalvabex.customer.business.note.FillInNoteActivity;
import com.ca.jalvabex.customer.business.note.SharedDliveryNoteActivity;
import com.ca.jalvabex.customer.business.sharedDelivery.activity.SharedDeliveryActivity;
import com.ca.jalvabex.customer.business.shippingAddress.activity.ConfirmOrderShippingAddressActivity;
import com.ca.jalvabex.customer.business.userInfo.SetUserInfoActivity;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.PayTypeCacheManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.EditTextFocusUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.GradientRampView;
import com.ca.jalvabex.customer.widget.MapBoxView;
import com.ca.jalvabex.customer.widget.TimeZoneBubbleView;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.popupwindow.CusAppointTimePopupWindow;
import com.ca.jalvabex.customer.widget.popupwindow.CusPayTypePopupWindow;
import com.library.kit.indicator.FragmentContainerHelper;
import com.library.kit.indicator.MagicIndicator;
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator;
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.mapbox.mapboxsdk.maps.MapView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下单页
 */
@Deprecated
public class ConfirmOrderActivity extends BaseActivity implements
        CusToolBar.ClickListener, IConfirmOrderCommonView<ConfirmOrderCommonPresenter>,
        IConfirmOrderCouponsView<ConfirmOrderCouponsPresenter>,
        IConfirmOrderView<ConfirmOrderPresenter>,
        IConfirmPaymentView<ConfirmPaymentPresenter> {

    /**
     * Log tag, used when logging the supported shipping types in initShippingTypeView.
     */
    private static final String TAG = "ConfirmOrderActivity";
    private static final String CONTACT_COUNTRY_CODE = "contact_mobile_country_name";

    /**
     * The four presenters are only created on first use by their getters, so code here always
     * reaches them through the getters rather than these fields.
     */
    private ConfirmOrderCommonPresenter confirmOrderCommonPresenter;
    private ConfirmOrderCouponsPresenter confirmOrderCouponsPresenter;
    private ConfirmOrderPresenter confirmOrderPresenter;
    private ConfirmPaymentPresenter confirmPaymentPresenter;
    /**
     * The single model instance passed to every presenter constructor, so what one presenter
     * writes is what the views and the other presenters read.
     */
    private ConfirmOrderModel confirmOrderModel = new ConfirmOrderModel();
    private LinearLayout llInfoConfirm;
    private MagicIndicator magicIndicator;
    private MapBoxConfirmOrderView mapBoxView;
    private TipView tipView;
    private BuyVipView buyVipView;
    private AppointTimeView appointTimeView;
    private ChoosePaymentView choosePaymentView;
    private RestaurantView restaurantView;
    private GoodsView goodsView;
    private NoteView noteView;
    private AgreementView agreementView;
    private AuthenticationView authenticationView;
    private AddressAndPhoneView addressAndPhoneView;
    private PriceDetailView priceDetailView;
    private ScrollView scrollView;
    private RelativeLayout rlConfirmOrder;
    private ConfirmPaymentView confirmPaymentView;


    /**
     * Keeps the shipping-type tab indicator's selected position. It is attached in
     * initShippingTypeView and moved by tab clicks and moveMagicIndicator.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private String mDefaultShippingType;
    /**
     * Holds the country-code lookup subscription from loadDefaultCountryCode so onDestroy can
     * dispose it.
     */
    private Disposable disposable;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Looks up each child view and attaches its listener. The presenter callbacks below use most
     * of these fields without null checks, so the lookups must have happened before any presenter
     * reports back.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        CusToolBar mToolBar = findViewById(R.id.toolBar);
        mToolBar.setCenterTitle(R.string.title_confirmOrder);
        mToolBar.setBottomLineVisible(false);
        mToolBar.setTitleClickListener(this);

        rlConfirmOrder = findViewById(R.id.rl_confirm_order);
        llInfoConfirm = findViewById(R.id.ll_shipping_type_layout_confirm);

        GradientRampView v_top_gradual_change = findViewById(R.id.v_top_gradual_change);
        // Top gradient runs from white to light grey behind the toolbar area.
        v_top_gradual_change.setColor(context.getResources().getColor(R.color.color_FFFFFF), context.getResources().getColor(R.color.color_F4F4F4));

        GradientRampView gradualChangeViewBottom = findViewById(R.id.v_bottom_gradual_change);
        gradualChangeViewBottom.setColor(context.getResources().getColor(R.color.color_00FFFFFF), context.getResources().getColor(R.color.color_FFFFFFFF));

        scrollView = findViewById(R.id.sv_order);
        // The touch listener dismisses any open help bubble when the user taps, but not when the
        // user drags, inside the scroll area.
        scrollView.setOnTouchListener(onTouchListener);

        mapBoxView = findViewById(R.id.mb_map);
        // Both a map click and a marker click open the address screen that fits the current
        // shipping type.
        mapBoxView.setMapViewClickListener(onMapClickListener);

        appointTimeView = findViewById(R.id.v_appoint_time);
        appointTimeView.setListener(appointTimeViewListener);

        choosePaymentView = findViewById(R.id.v_choose_payment);
        choosePaymentView.setListener(choosePaymentViewListener);

        tipView = findViewById(R.id.v_tip);
        tipView.setListener(tipsViewListener);

        restaurantView = findViewById(R.id.vp_restaurant);
        goodsView = findViewById(R.id.vp_goods);

        noteView = findViewById(R.id.v_note);
        noteView.setListener(noteViewListener);

        agreementView = findViewById(R.id.v_agreement);
        agreementView.setListener(agreementViewListener);

        authenticationView = findViewById(R.id.v_authentication);
        authenticationView.setListener(authenticationViewListener);

        addressAndPhoneView = findViewById(R.id.v_address_and_phone);
        addressAndPhoneView.setListener(addressAndPhoneViewListener);

        priceDetailView = findViewById(R.id.v_price_detail);
        priceDetailView.setListener(priceDetailViewListener);

        confirmPaymentView = findViewById(R.id.v_confirm_payment);
        confirmPaymentView.setListener(confirmPaymentViewListener);

        buyVipView = findViewById(R.id.v_buy_vip_confirm_order);
        // The buy-VIP card reports selection changes and member-detail requests through
        // buyVipListener.
        buyVipView.setOnClickListener(buyVipListener);
    }

    /**
     * Reads the launch extras into the model and the presenters, then starts settling the order
     * data, sends the page-browse event and begins the country-code lookup.
     */
    @Override
    protected void initData() {
        confirmOrderModel.restaurantsBean = getIntent().getParcelableExtra("KEY_RESTAURANT_BEAN");
        String defaultShippingType = getIntent().getStringExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE");
        ShippingAddress defaultShippingAddress = getIntent().getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
        String storeTraceId = getIntent().getStringExtra("KEY_STORE_TRACE_ID");
        // The store trace id is handed to the order presenter before any order data is settled.
        getConfirmOrderPresenter().setRTraceId(storeTraceId);

        // When the cart holds goods that need an appointment, settling waits until the user closes
        // the notice dialog; otherwise it starts at once with the same default type and address.
        if (getConfirmOrderCommonPresenter().isNeedAppointCartGoodsPrompt()) {
            PopupDialogDto categoryDescPopupDialogDto = PopupDialogDto.createOneDescOneButton(
                    getResources().getString(R.string.dialogDesc_appointGoods),
                    getResources().getString(R.string.dialogBtn_iSee));

            CusPopupDialog.show(context, categoryDescPopupDialogDto, new PopupDialogListener() {
                @Override
                public void onConfirmClickListener() {
                    getConfirmOrderCommonPresenter().settleConfirmOrderData(defaultShippingType, defaultShippingAddress);
                }
            });

        } else {
            getConfirmOrderCommonPresenter().settleConfirmOrderData(defaultShippingType, defaultShippingAddress);
        }

        // The browse event runs right after the settle call or the dialog. In the dialog case it
        // therefore uses whatever currentShippingType the model held before settling.
        if (confirmOrderModel.restaurantsBean != null) {
            OrderEventTracker.Companion.getInstance().sendPageBrowseEvent(confirmOrderModel.restaurantsBean.id, confirmOrderModel.currentShippingType);
        }

        // The country-code lookup runs on its own and only fills the area and country fields of
        // the address view when it finishes.
        loadDefaultCountryCode();
    }


    /**
     * 默认加载国家码
     */
    @Deprecated
    private void loadDefaultCountryCode() {
        // Prefers the cached country code and falls back to the app configuration only when the
        // cache is null or empty.
        String cachedCountryCode = CacheManager.getCachedCountryCode(context);
        if (TextUtils.isEmpty(cachedCountryCode)) {
            cachedCountryCode = FTApplication.getConfig().getCountryCode();
        }
        // The subscriber touches views, so results are observed on the Android main thread. The
        // stored disposable lets onDestroy end the lookup if the screen closes first.
        disposable = AreaInfoLoader.getInstance().findItemByCountryName(context, cachedCountryCode)
                .onErrorResumeNext(throwable -> null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryCodeBeanOptional -> {
                    // Both the Optional wrapper and its content are checked, so a missing match
                    // leaves the fields untouched. The error consumer is empty, so a failed lookup
                    // does the same.
                    if (countryCodeBeanOptional != null && countryCodeBeanOptional.get() != null) {
                        addressAndPhoneView.setAreaCode(countryCodeBeanOptional.get().getCountry_code());
                        addressAndPhoneView.setCountryCode(countryCodeBeanOptional.get().getCountry_name());
                        // The model keeps the same country name value that is shown in the view,
                        // so later order parameters match the screen.
                        confirmOrderModel.countryCode = countryCodeBeanOptional.get().getCountry_name();
                    }
                }, throwable -> {
                });
    }

    MapBoxView.MapClickListener onMapClickListener = new MapBoxView.MapClickListener() {
        @Override
        public void onMapClick() {
            startAddressActivity();
        }

        @Override
        public void onMarkerClick() {
            startAddressActivity();
        }
    };

    /**
     * 调整小费比例
     */
    TipView.OnFeeViewClickListener tipsViewListener = new TipView.OnFeeViewClickListener() {
        @Override
        public void onFeeViewClick(int rule, double tips) {
            // Passes the chosen tip rule and tip amount to the order presenter, which recomputes
            // the order.
            getConfirmOrderPresenter().changedTipsRules(rule, tips);
        }
    };

    /**
     * 开通或续费会员卡
     */
    BuyVipView.BuyVipListener buyVipListener = new BuyVipView.BuyVipListener() {
        @Override
        public void onSelect(boolean isSelected) {
            // The VIP choice always goes to the presenter, but the click tracking event is sent
            // only when the card is being selected, not deselected.
            getConfirmOrderPresenter().setBuyVip(isSelected);
            if (isSelected) {
                MemberEventTracker.Companion.getInstance().sendConfirmOrderMemberCardEvent(MemberEventTracker.Events.ConfirmOrderMemberCardClick.getMark());
            }
        }

        @Override
        public void onShowMemberDetails() {
            Bundle bundle = new Bundle();
            // Starts the member page with a start-flag extra of 16385 in its bundle.
            bundle.putInt("KEY_START_MEMBER_PAGE_FLAG", 16385);
            ConfirmOrderActivity.this.startActivity(MemberActivity.class, bundle);
        }
    };
    /**
     * 下单
     */
    ConfirmPaymentView.ConfirmPaymentViewListener confirmPaymentViewListener = new ConfirmPaymentView.ConfirmPaymentViewListener() {
        @Override
        public void onCreateOrderCallback() {
            // The presenter checks the order parameters before creating the order, so nothing is
            // validated here.
            getConfirmOrderPresenter().checkOrderParamsAndCreateOrder();
        }
    };
    /**
     * 预约
     */
    AppointTimeView.AppointTimeViewListener appointTimeViewListener = new AppointTimeView.AppointTimeViewListener() {
        @Override
        public void onAppointTimeViewCallback() {
            // Tapping the appointment row opens the time picker, which returns early for shared
            // delivery or when no time data is loaded.
            showSelectAppointTimeDialog();
        }
    };
    /**
     * 支付
     */
    ChoosePaymentView.ChoosePaymentViewListener choosePaymentViewListener = new ChoosePaymentView.ChoosePaymentViewListener() {

        @Override
        public void onChoosePaymentViewCallback() {
            showPayTypePopupWindow();
        }
    };

    /**
     * 备注
     */
    NoteView.NoteViewListener noteViewListener = new NoteView.NoteViewListener() {

        @Override
        public void onNoteViewCallback() {
            // The current note text is passed back only when it is non-empty, so the note screen
            // starts blank otherwise.
            String remarkContent = noteView.getRemarkContent();
            Bundle b = new Bundle();
            if (!TextUtils.isEmpty(remarkContent)) {
                b.putString("KEY_FILL_NOTE_CONTENT", remarkContent);
            }
            // Remark tags come from the restaurant bean, which must be non-null by this point.
            b.putStringArrayList("KEY_FILL_NOTE_REMARK_TAGS", confirmOrderModel.restaurantsBean.remark_tags);
            // Shared-delivery orders use a separate note screen. Both screens return result code
            // 16387, which onActivityResult hands to setUserRemark.
            if (OrderManager.isSharedDeliveryShippingType(confirmOrderModel.currentShippingType)) {
                startActivityForResult(SharedDliveryNoteActivity.class, b, 16385);
            } else {
                startActivityForResult(FillInNoteActivity.class, b, 16385);
            }

        }
    };

    /**
     * 协议
     */
    AgreementView.AgreementViewListener agreementViewListener = new AgreementView.AgreementViewListener() {

        @Override
        public void onAgreementCallback() {
            getConfirmOrderPresenter().startUserProtocolActivity();
        }

        @Override
        public void onSelectedCallback() {
            // The agreement flag lives in the model and is simply flipped here; the checkbox icon
            // is then redrawn from the new value.
            confirmOrderModel.isAgreeProtocol = !confirmOrderModel.isAgreeProtocol;
            agreementView.setImageResource(confirmOrderModel.isAgreeProtocol ? R.mipmap.ic_selected_agreement : R.mipmap.ic_unselected_agreement);
        }
    };

    /**
     * 身份证
     */
    AuthenticationView.AuthenticationViewListener authenticationViewListener = new AuthenticationView.AuthenticationViewListener() {

        @Override
        public void onExplainCallback() {
            // Anchors the ID-card explanation bubble at the top edge of the authentication row,
            // using direction 4.
            int bottom = authenticationView.getTop();
            popupBubble(context.getResources().getString(R.string.confirm_order_popup_content_id_card), bottom, 4);
        }

        @Override
        public void onAuthenticationCallback() {
            // The authentication screen returns result code 16388, after which onActivityResult
            // rebuilds the ID view.
            startActivityForResult(AuthenticationActivity.class, null, 16385);
        }
    };

    /**
     * 地址
     */
    AddressAndPhoneView.AddressAndPhoneViewListener addressAndPhoneViewListener = new AddressAndPhoneView.AddressAndPhoneViewListener() {
        @Override
        public void onAddressAndPhoneViewCallback() {
            startAddressActivity();
        }

        @Override
        public void onOneselfPhoneCallback(String areaCode, String phone) {
            // Caches the self-pickup contact phone with its area code in the common presenter each
            // time the view reports it.
            getConfirmOrderCommonPresenter().setOneselfOrderPhoneCache(areaCode, phone);
        }
    };
    /**
     * 价格
     */
    PriceDetailView.PriceDetailViewListener priceDetailViewListener = new PriceDetailView.PriceDetailViewListener() {
        @Override
        public void onShippingFeeCallback(String content, int direction, int margin) {
            // The bubble's anchor is the price view's top plus the row offset the view reports;
            // for example a top of 800 px and a margin of 40 px places it at 840 px.
            int bottom = priceDetailView.getTop() + margin;
            popupBubble(content, bottom, direction);
        }

        @Override
        public void onTaxesAndDuesCallback(String content, int direction, int margin) {
            int bottom = priceDetailView.getTop() + margin;
            popupBubble(content, bottom, direction);
        }

        @Override
        public void onCouponCallback() {
            // The coupon selection event is posted sticky before the coupon screen starts, so that
            // screen can still receive it after it is created. Its result code is 16386.
            EventBus.getDefault().postSticky(getConfirmOrderPresenter().getSelectCouponsEvent());
            startActivityForResult(SelectCouponsActivity.class, null, 16385);
            ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
        }
    };


    /**
     * 轻触滚动区域时移除已弹出的气泡
     */
    private PointF startPoint = new PointF();//触摸开始的坐标点

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Masking the action strips the pointer-index bits, so multi-touch down and up events
            // do not fall into the wrong case.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    int diffX = (int) (event.getX() - startPoint.x);
                    int diffY = (int) (event.getY() - startPoint.y);
                    // A move of at most 5 dp (converted to pixels) on both axes counts as a tap.
                    // If 5 dp is 15 px, a lift 10 px right and 12 px up clears the bubbles, while
                    // a 20 px drag leaves them in place.
                    if (Math.abs(diffX) <= Utils.dip2px(context, 5) && (Math.abs(diffY) <= Utils.dip2px(context, 5))) {
                        rlConfirmOrder.removeAllViews();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the ScrollView still handle the event, so scrolling and child
            // clicks keep working.
            return false;
        }
    };

    /**
     * 在指定位置弹出气泡
     */
    private void popupBubble(String message, int bottom, int direction) {
        // Clearing the overlay first means at most one bubble is shown at a time; every new popup
        // replaces the previous one.
        rlConfirmOrder.removeAllViews();
        TimeZoneBubbleView timeZoneBubbleView = new TimeZoneBubbleView(this, bottom, message, direction);
        rlConfirmOrder.addView(timeZoneBubbleView);
    }

    /**
     * 设置 Tab 上的 Indicator
     */
    @Override
    public void initShippingTypeView(int shippingType) {
        // Resets the appointment row before the tabs are built, so a time chosen under an earlier
        // shipping type is not kept.
        setAppointTimeViewEmpty();
        llInfoConfirm.setVisibility(View.VISIBLE);
        List<Integer> supportShippingType = confirmOrderModel.supportShippingType;
        LogUtils.d(TAG, confirmOrderModel.supportShippingType.toString());
        magicIndicator = findViewById(R.id.mi_shipping_method_confirm);
        if (supportShippingType != null && supportShippingType.size() > 1) {
            magicIndicator.setBackgroundResource(R.drawable.bg_grey_angle_18);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            // One clip-style title per supported type, all with equal weight, drawn over a white
            // rounded indicator.
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return supportShippingType.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                    // The tab label comes from the common presenter's name for the shipping type
                    // at this position.
                    simplePagerTitleView.setText(getConfirmOrderCommonPresenter().getShippingTypeName(supportShippingType.get(index)));
                    simplePagerTitleView.setTextColor(0xff666666);
                    simplePagerTitleView.setClipColor(0xff333333);
                    simplePagerTitleView.setTextSize(Utils.dip2px(context, 16));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks go through onMagicIndicatorClick, which can refuse the
                            // switch.
                            onMagicIndicatorClick(index, commonNavigator);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // Indicator geometry: the bar is 36 dp tall with a 2 dp border, so the pill is
                    // 36 − 2×2 = 32 dp high with a 16 dp radius. It is offset 2 dp on each axis so
                    // it sits inside the grey rounded background.
                    float navigatorHeight = Utils.dip2px(context, 36);
                    float borderWidth = Utils.dip2px(context, 2);
                    float lineHeight = navigatorHeight - 2 * borderWidth;
                    indicator.setLineHeight(lineHeight);
                    indicator.setRoundRadius(lineHeight / 2);
                    indicator.setYOffset(borderWidth);
                    indicator.setXOffset(borderWidth);
                    indicator.setColors(Color.parseColor("#ffffff"));

                    return indicator;
                }

                @Override
                public float getTitleWeight(Context context, int index) {
                    // Every title returns the same weight, so in adjust mode the tabs split the
                    // width equally.
                    return 1.6f;
                }
            });

            magicIndicator.setNavigator(commonNavigator);
            // The title at index 0 starts bold. Later clicks re-bold whichever tab is chosen.
            ClipPagerTitleView simplePagerTitleView = (ClipPagerTitleView) commonNavigator.getPagerTitleView(0);
            simplePagerTitleView.setFakeBoldText(true);
            mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
            // The shippingType value is passed straight to the helper as the selected position,
            // without a smooth scroll.
            mFragmentContainerHelper.handlePageSelected(shippingType, false);

        } else {
            magicIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Switches tabs only if the presenter reports a usable address for the tapped type; otherwise
     * the tap is ignored and the old tab stays selected.
     */
    private void onMagicIndicatorClick(int index, CommonNavigator commonNavigator) {
        List<Integer> supportShippingType = confirmOrderModel.supportShippingType;

        int type = supportShippingType.get(index);
        if (getConfirmOrderCommonPresenter().isAvailableShippingAddress(type)) {
            // The order matters: the indicator moves, then the presenter switches the type, and
            // only then is the address view rebuilt from the updated model.
            mFragmentContainerHelper.handlePageSelected(index);
            getConfirmOrderPresenter().changedShippingType(supportShippingType.get(index));
            initAddressView();

            // Bolds only the tapped title and un-bolds all the others.
            for (int i = 0; i < supportShippingType.size(); i++) {
                ClipPagerTitleView simplePagerTitleView = (ClipPagerTitleView) commonNavigator.getPagerTitleView(i);
                simplePagerTitleView.setFakeBoldText(i == index);
            }
        }
    }

    @Override
    public void moveMagicIndicator(int shippingType) {
        if (mFragmentContainerHelper != null) {
            mFragmentContainerHelper.handlePageSelected(shippingType);
        }
    }

    /**
     * 显示或隐藏下单相关控件
     */
    @Override
    public void setPreOrderViewVisible(boolean visibility) {

        // Shows or hides the price, note, agreement and order-button views as a group.
        int visible = visibility ? View.VISIBLE : View.GONE;

        priceDetailView.setVisibility(visible);
        noteView.setVisibility(visible);
        agreementView.setVisibility(visible);

        // The ID row is touched only when the order's need_ID is greater than 0, and it is rebuilt
        // only when shown. The create-order bean and its order must be non-null here.
        if (confirmOrderModel.getCreateOrderBean().order.need_ID > 0) {
            if (visible == View.VISIBLE) {
                authenticationView.initNeedIdView();
            }
            authenticationView.setVisibility(visible);
        }

        confirmPaymentView.setVisibility(visible);
    }


    /**
     * 点餐页面商品信息控件
     */
    @Override
    public void initRestaurantsLayout() {
        restaurantView.setVisibility(View.VISIBLE);
        restaurantView.setRestaurantName(confirmOrderModel.restaurantsBean);
    }


    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void startBindMobileActivity() {
        // Opens the user-info screen in its phone-binding mode.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_INFO_SET", "BINDING_PHONE");

        startActivity(SetUserInfoActivity.class, bundle);
    }

    @Override
    public void setCreateOrderBtnClickable(boolean isClickable) {
        confirmPaymentView.setCreateOrderBtnClickable(isClickable);
    }

    @Override
    public void setMapBox() {
        // Refreshes the map marker from the model, skipped if the map view was never found.
        if (mapBoxView != null) {
            mapBoxView.updateMarker(confirmOrderModel);
        }
    }

    @Override
    public void showSharedDeliveryStatusDialog(String message) {
        // Shows a one-button dialog. Confirming it closes every activity except the main one and
        // then opens the shared-delivery screen.
        PopupDialogDto categoryDescPopupDialogDto = PopupDialogDto.createOneDescOneButton(message,
                getResources().getString(R.string.dialogBtn_iGotIt));
        CusPopupDialog.show(context, categoryDescPopupDialogDto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                super.onConfirmClickListener();
                ActivityManager.getInstance().finishActivitiesExcludeMain();
                startActivity(SharedDeliveryActivity.class);
            }
        });
    }

    /**
     * 点餐页面Cart商品数据展示
     */
    @Override
    public void initCartGoodsLayout() {
        // Shows the cart goods from the model and then refreshes the VIP card from the order
        // details.
        goodsView.setVisibility(View.VISIBLE);
        goodsView.initGoodsView(confirmOrderModel);

        // The VIP card's visibility is captured before setVipInfo so the exposure event fires only
        // on a change to visible. GONE to VISIBLE sends it; VISIBLE to VISIBLE does not.
        int visibility = buyVipView.getVisibility();
        buyVipView.setVipInfo(confirmOrderModel.getOrderDetailsModel().orderDetailsBean);

        if (visibility != buyVipView.getVisibility() && buyVipView.getVisibility() == View.VISIBLE) {
            MemberEventTracker.Companion.getInstance().sendConfirmOrderMemberCardEvent(MemberEventTracker.Events.ConfirmOrderMemberCardView.getMark());
        }
    }

    /**
     * 点餐页Create订单返回数据展示
     */
    @Override
    public void initGiftsLayout() {
        goodsView.initGiftsLayout(confirmOrderModel);
    }

    /**
     * 点餐页总价展示
     */
    @Override
    public void initSubtotalCostView() {
        // Redraws the whole price breakdown from the model.
        priceDetailView.notifyDataSetChanged(confirmOrderModel);
    }

    @Override
    public void setAppointTimeViewEmpty() {
        appointTimeView.setAppointTimeViewEmpty(confirmOrderModel);
    }

    /**
     * 按配送方式跳转到对应的地址页面
     */
    private void startAddressActivity() {
        if (confirmOrderModel.currentShippingType == 0) {
            startPickupAddressActivity();
        } else if (RestaurantManager.getInstance().isSharedDeliveryRestaurantFixedAddress(confirmOrderModel.restaurantsBean)) {
            startSharedDeliveryAddressActivity();
        } else {
            startShippingAddressActivity();
        }
    }

    /**
     * Stores the appointment choice in the presenter, then shows the presenter's formatted slot
     * text.
     */
    @Override
    public void setAppointTimeView(boolean isAppointOrder, ArrayList<AppointTimeBean> timeBean, boolean isAppoint) {
        getConfirmOrderPresenter().setCreateOrderAppointParams(isAppointOrder, timeBean);

        Spanned time = getConfirmOrderPresenter().processAppointTimeSlot(timeBean);
        appointTimeView.setAppointTime(time, confirmOrderModel);

        // The time-zone warning bubble appears only when the configuration reports that its time
        // zone differs from the phone's, and only when the user made the choice (isAppoint true).
        if (!FTApplication.getConfig().timeZoneComparePhone() && isAppoint) {
            String war = getConfirmOrderPresenter().getAppointTimeWar(timeBean);
            int margin = getAppointTimeMargn();
            popupBubble(war, margin, 0);
        }
    }


    /**
     * Bubble anchor for the appointment warning: 10 dp plus 46 dp when the tab indicator is
     * visible, plus the appointment row's bottom. At 2 px per dp with the tabs shown and a bottom
     * of 300 px, that is 20 + 92 + 300 = 412 px. It requires initShippingTypeView to have set
     * magicIndicator.
     */
    private int getAppointTimeMargn() {
        int marginBase = 0;
        if (magicIndicator.getVisibility() == View.VISIBLE) {
            marginBase = Utils.dip2px(context, 46);
        }
        int margin = Utils.dip2px(context, 10);
        return margin + marginBase + appointTimeView.getBottom();
    }

    /**
     * 初始化地址界面
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initAddressView() {
        // Rebuilds the address and phone section from the model's current shipping type and
        // address.
        if (addressAndPhoneView != null) {
            addressAndPhoneView.initShippingAddressView(confirmOrderModel);
        }
    }

    /**
     * 设置备注
     */
    @Override
    public void setUserRemarkView(String remark) {
        // An empty or null remark clears the text and restores the input hint; otherwise the text
        // is shown as given.
        if (TextUtils.isEmpty(remark)) {
            noteView.setRemarkContent("");
            noteView.setRemarkHint(getString(R.string.note_input_hint));
        } else {
            noteView.setRemarkContent(remark);
        }
    }

    /**
     * 设置支付方式
     */
    @Override
    public void setPayTypeView() {
        choosePaymentView.setPayType(confirmOrderModel);
    }

    /**
     * 设置总价格
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setActualAmountView() {
        // Both the price breakdown and the bottom pay bar show the same actual amount from the
        // order details.
        priceDetailView.setActualAmount(confirmOrderModel.getOrderDetailsModel().orderDetailsBean);
        confirmPaymentView.setActualAmountPrice(confirmOrderModel.getOrderDetailsModel().orderDetailsBean);
    }

    /**
     * 跳转到自取地址页面
     */
    public void startPickupAddressActivity() {
        List<PickupPointsBean> list = confirmOrderModel.getDataConvertModel().pickupPointsList;
        // The pickup picker opens only when there are two or more pickup points, so with one or
        // none the tap does nothing. The picker replies with result code 16389.
        if (list != null && list.size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("KEY_SELECT_PICKUP_ADDRESS", new ArrayList<>(list));
            bundle.putInt("KEY_SELECT_PICKUP_ADDRESS_TYPE", confirmOrderModel.currentShippingType);

            startActivityForResult(PickupAddressActivity.class, bundle, 16385);
            ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
        }
    }

    @Override
    public void setHelpMeBuyEndAddress() {
    }

    /**
     * 拼车页面固定地址
     */
    public void startSharedDeliveryAddressActivity() {
        // Nothing opens when there are no fixed shared-delivery areas. The picker replies with
        // result code 16392.
        List<RestaurantsBean.BulkTargetAreasBean> list = confirmOrderModel.getDataConvertModel().sharedDeliveryFixedList;
        if (list == null || list.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("KEY_SELECT_PICKUP_ADDRESS", new ArrayList<>(list));

        startActivityForResult(SharedDeliveryAddressActivity.class, bundle, 16385);
        overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
    }

    /**
     * 跳转到收货地址页面
     */
    @Override
    public void startShippingAddressActivity() {
        // Passes the current address id, narrowed to int, so the address screen can mark it, plus
        // the restaurant bean. It also passes the fixed shared-delivery sn for shared-delivery
        // restaurants. The reply comes back with result code 8211.
        Bundle bundle = new Bundle();
        ShippingAddress address = confirmOrderModel.getDataConvertModel().shippingAddress;
        if (address != null) {
            bundle.putInt("KEY_SHIPPING_ADDRESS_ID", (int) address.id);
        }
        bundle.putInt("KEY_SHIPPING_ADDRESS_TAG", 16385);
        bundle.putParcelable("KEY_RESTAURANT_BEAN", confirmOrderModel.restaurantsBean);
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(confirmOrderModel.restaurantsBean)) {
            bundle.putString("KEY_SHARED_DELIVERY_FIXED_SN", confirmOrderModel.restaurantsBean.bulk_delivery.sn);
        }
        startActivityForResult(ConfirmOrderShippingAddressActivity.class, bundle, 16385);
    }

    /**
     * 设置小费
     */
    @Override
    public void setTipsView() {
        // Redraws the tip options from the model when the tip view exists.
        if (tipView != null) {
            tipView.setOrderTipsView(confirmOrderModel);
        }
    }

    /**
     * 选择预约时间
     */
    @Override
    public void showSelectAppointTimeDialog() {
        // 拼车不进行预约，不弹出预约弹窗
        if (OrderManager.isSharedDeliveryShippingType(confirmOrderModel.currentShippingType)) {
            return;
        }
        // No popup when the appointment time map is missing or empty, or when no create-order bean
        // exists yet.
        if (confirmOrderModel.getDataConvertModel() == null || confirmOrderModel.getDataConvertModel().appointTimeMap == null
                || confirmOrderModel.getDataConvertModel().appointTimeMap.isEmpty()) {
            return;
        }
        if (confirmOrderModel.getCreateOrderBean() == null) {
            return;
        }

        CusAppointTimePopupWindow popupWindow = new CusAppointTimePopupWindow(context);
        // A confirmed selection goes through setAppointTimeView with isAppoint true, which can
        // also show the time-zone warning.
        popupWindow.showPopupWindow(appointTimeView, confirmOrderModel, new CusAppointTimePopupWindow.AppointTimeListener() {
            @Override
            public void onSelectedAppointTime(boolean isAppointOrder, ArrayList<AppointTimeBean> timeBean) {
                setAppointTimeView(isAppointOrder, timeBean, true);
            }
        });
    }

    /**
     * 选择支付方式
     */
    @Override
    public void showPayTypePopupWindow() {
        // Without order details there is nothing to offer, so the payment popup is not shown.
        if (confirmOrderModel.getOrderDetailsModel().orderDetailsBean == null) {
            return;
        }
        CusPayTypePopupWindow popupWindow = new CusPayTypePopupWindow(context, true);
        popupWindow.showPopupWindow(choosePaymentView, confirmOrderModel.getOrderDetailsModel(), confirmOrderModel.getCreateOrderBean(), true, new CusPayTypePopupWindow.CusPayTypePopuWindowListener() {
            @Override
            public void onTypePayMethod(int payMethod, boolean isDialog) {
                // Some methods first need the Interac prompt. That prompt either confirms the
                // method through changePayType or reopens this popup so the user can pick again.
                if (isDialog) {
                    showInteracPromptDialog(payMethod);
                } else {
                    changePayType(payMethod);
                }
            }
        });
    }

    @Override
    public void scrollToOneselfPhoneView() {
        // Scrolls to the top of the self-pickup phone field, raises the keyboard and focuses the
        // field so the user can type right away.
        scrollView.scrollTo(0,
                addressAndPhoneView.getOneselfOrderPhone().getTop());
        Utils.popUpKeyboard(addressAndPhoneView.getOneselfOrderPhone());
        addressAndPhoneView.setOneselfOrderPhoneViewFocus();
    }

    @Override
    public void setBuyVipSelectState() {
        if (buyVipView != null) {
            // Sets the VIP card's check state from the current create-order bean.
            buyVipView.setSelectState(confirmOrderModel.getCreateOrderBean());
        }
    }

    /**
     * 显示店铺有 Interac 弹窗
     */
    private void showInteracPromptDialog(int payMethod) {
        PayTypeCacheManager.INSTANCE.showInteracPromptDialog(context, payMethod,
                new PayTypeCacheManager.InteracDialogListener() {
                    @Override
                    public void onConfirmCallback(int payMethod) {
                        changePayType(payMethod);
                    }

                    @Override
                    public void onChangeCallback() {
                        showPayTypePopupWindow();
                    }
                });
    }

    private void changePayType(int payType) {
        // Redraws the payment row from the model first, then has the presenter apply the new pay
        // method.
        choosePaymentView.setPayType(confirmOrderModel);
        getConfirmOrderPresenter().changedPayType(payType);
    }


    /**
     * toolBar 点击
     */
    @Override
    public void onLeftClickCallback() {
        // The toolbar's left button simply closes this screen.
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    @Override
    public void sentryPreOrder(String errorVersion, String tag, String method, String host) {

    }

    /**
     * Each getter builds its presenter on first call with the shared model and attaches this
     * activity as its view, so every presenter sees the same model.
     */
    public ConfirmOrderCommonPresenter getConfirmOrderCommonPresenter() {
        if (confirmOrderCommonPresenter == null) {
            confirmOrderCommonPresenter = new ConfirmOrderCommonPresenter(context, confirmOrderModel);
            confirmOrderCommonPresenter.attachView(ConfirmOrderActivity.this);
        }
        return confirmOrderCommonPresenter;
    }

    @Override
    public ConfirmOrderCouponsPresenter getConfirmOrderCouponsPresenter() {
        if (confirmOrderCouponsPresenter == null) {
            confirmOrderCouponsPresenter = new ConfirmOrderCouponsPresenter(context, confirmOrderModel);
            confirmOrderCouponsPresenter.attachView(ConfirmOrderActivity.this);
        }
        return confirmOrderCouponsPresenter;
    }

    @Override
    public ConfirmOrderPresenter getConfirmOrderPresenter() {
        if (confirmOrderPresenter == null) {
            confirmOrderPresenter = new ConfirmOrderPresenter(context, confirmOrderModel);
            confirmOrderPresenter.attachView(ConfirmOrderActivity.this);
        }
        return confirmOrderPresenter;
    }

    @Override
    public ConfirmPaymentPresenter getConfirmPaymentPresenter() {
        if (confirmPaymentPresenter == null) {
            // Unlike the other presenters, the payment presenter also receives the activity itself
            // as its first argument.
            confirmPaymentPresenter = new ConfirmPaymentPresenter(this, context, confirmOrderModel);
            confirmPaymentPresenter.attachView(ConfirmOrderActivity.this);
        }
        return confirmPaymentPresenter;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 handles the country picker. A valid result sets the area and country
        // codes, clears the phone field typed for the old code and updates the model's country
        // code.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                CountryCodeBean codeBean = data.getParcelableExtra("countryCode");

                if (codeBean == null) {
                    return;
                }

                addressAndPhoneView.setAreaCode(codeBean.getAreaCode());
                addressAndPhoneView.setCountryCode(codeBean.getCountryCode());
                addressAndPhoneView.getOneselfOrderPhone().setText("");
                confirmOrderModel.countryCode = codeBean.getCountryCode();
            }
        }

        // Every other screen here is started with request code 16385, so the result code tells
        // which one answered.
        switch (requestCode) {
            case 16385:
                switch (resultCode) {
                    case 16387:
                        String content = data.getStringExtra("KEY_FILL_NOTE_CONTENT");
                        getConfirmOrderCommonPresenter().setUserRemark(content);
                        break;
                    case 16386:
                        // A missing intent yields a null coupon, which is still passed to the
                        // presenter.
                        CouponsBean bean = (data == null) ? null : data.getParcelableExtra("KEY_SELECT_COUPONS_SELECTED");
                        getConfirmOrderPresenter().changedCoupons(bean);
                        break;
                    case 16389:
                        PickupPointsBean addressBean = data.getParcelableExtra("KEY_SELECT_PICKUP_ADDRESS");
                        getConfirmOrderPresenter().changedPickupPoints(addressBean);
                        break;
                    case 8211:
                        ShippingAddress shippingAddress = data.getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
                        getConfirmOrderPresenter().selectedShippingAddress(shippingAddress);
                        break;
                    case 16388:
                        if (authenticationView != null) {
                            authenticationView.initNeedIdView();
                        }
                        break;
                    case 16392:
                        // The fixed shared-delivery area chosen in the picker is passed to the
                        // presenter.
                        RestaurantsBean.BulkTargetAreasBean areaBean = (RestaurantsBean.BulkTargetAreasBean) data.getParcelableExtra("KEY_SELECT_PICKUP_ADDRESS");
                        getConfirmOrderPresenter().changedSharedDeliveryPoints(areaBean);
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initCouponsText() {
        // Redraws the coupon amount when the price view exists.
        if (priceDetailView != null) {
            priceDetailView.setCouponPrice(confirmOrderModel);
        }
    }

    /**
     * Walks the wrapper's nested fields and returns null if any link is missing, so each lifecycle
     * call below is skipped rather than failing.
     */
    private MapView getMapView() {
        if (mapBoxView == null || mapBoxView.mapBoxView == null || mapBoxView.mapBoxView.getMapView() == null) {
            return null;
        }
        return mapBoxView.mapBoxView.getMapView();
    }

    @Override
    public void onStart() {
        // The Mapbox MapView needs the host's lifecycle calls forwarded to it; each of these
        // overrides calls super first and then forwards.
        super.onStart();
        if (getMapView() != null) {
            getMapView().onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMapView() != null) {
            getMapView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getMapView() != null) {
            getMapView().onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getMapView() != null) {
            getMapView().onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches all four presenters. A presenter never used on this screen is created by its
        // getter here just to be detached. The map is destroyed and the country lookup disposed
        // afterwards.
        super.onDestroy();
        getConfirmOrderCommonPresenter().detachView();
        getConfirmOrderPresenter().detachView();
        getConfirmPaymentPresenter().detachView();
        getConfirmOrderCouponsPresenter().detachView();
        if (getMapView() != null) {
            getMapView().onDestroy();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (getMapView() != null) {
            getMapView().onLowMemory();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the map save its own state into the same bundle.
        super.onSaveInstanceState(outState);
        if (getMapView() != null) {
            getMapView().onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On finger-down, the current focus and the event go to EditTextFocusUtils before normal
        // dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            EditTextFocusUtils.dispatchTouchEvent(context, event, v);
            return super.dispatchTouchEvent(event);
        }

        // 必不可少，否则所有的组件都不会有 TouchEvent 了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // When no window view consumes the event, the activity's own onTouchEvent decides the
        // result.
        return onTouchEvent(event);
    }
}
