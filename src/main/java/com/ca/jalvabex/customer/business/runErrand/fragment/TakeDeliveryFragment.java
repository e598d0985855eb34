/*
 * Drives the pick-up-and-delivery order screen. It binds the address, order-parameter, pay-type,
 * price-detail, agreement and bottom-amount views, and routes their clicks into four lazily built
 * presenters. It also implements the view interfaces those presenters call back into. All four
 * presenters get the same ConfirmOrderModel instance, and the run-errand presenter also gets
 * RunErrandCommonModel, so values one presenter writes are what the others and the view callbacks
 * read. Remark, address and coupon screens all start with request code 24577, and onActivityResult
 * tells them apart by result code before passing every result on to the payment presenter.
 * onDestroy detaches all four presenters.
 */
package com.ca.jalvabex.customer.business.runErrand.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ca.jalvabex.android.metrics.SentryMetrics;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.TakeDeliveryBean;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderCouponsView;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmOrderView;
import com.ca.jalvabex.customer.business.confirmOrder.iview.IConfirmPaymentView;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderCouponsPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmPaymentPresenter;
import com.ca.jalvabex.customer.business.coupons.SelectCouponsActivity;
import com.ca.jalvabex.customer.business.gioTracker.BannerTracker;
import com.ca.jalvabex.customer.business.runErrand.activity.RunErrandRemarkActivity;
import com.ca.jalvabex.customer.business.runErrand.iview.IRunErrandCommonView;
import com.ca.jalvabex.customer.business.runErrand.model.RunErrandCommonModel;
import com.ca.jalvabex.customer.business.runErrand.presenter.RunErrandCommonPresenter;
import com.ca.jalvabex.customer.business.runErrand.view.CusActualAmountBottomView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandAddAddressView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandParamsView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandPayTypeView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandPriceDetailsView;
import com.ca.jalvabex.customer.business.runErrand.view.CusRunErrandUserAgreementView;
import com.ca.jalvabex.customer.business.runErrand.view.RunErrandGoodsInfoView;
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
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusAppointTimeDialog;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.popupwindow.CusPayTypePopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 取送件
 */
public class TakeDeliveryFragment extends BaseFragment implements IRunErrandCommonView<RunErrandCommonPresenter>,
        IConfirmOrderCouponsView<ConfirmOrderCouponsPresenter>,
        IConfirmOrderView<ConfirmOrderPresenter>,
        IConfirmPaymentView<ConfirmPaymentPresenter> {

    /**
     * Advertising banner, filled by initBanner from the first ad entry of the take-delivery data
     * only.
     */
    private BGABanner banner;
    private CusRunErrandAddAddressView cusAddressView;
    private CusRunErrandParamsView cusParamsView;
    private CusRunErrandPayTypeView cusPayTypeView;
    private CusRunErrandPriceDetailsView cusPriceDetailsView;
    private CusRunErrandUserAgreementView cusUserAgreementView;
    private CusActualAmountBottomView cusActualAmountBottomView;

    /**
     * Created on first use by getRunErrandCommonPresenter; read it through that getter, because
     * this field stays null until then.
     */
    private RunErrandCommonPresenter runErrandCommonPresenter;
    /**
     * Holds takeDeliveryBean, which initBanner, initActualAmountView and the goods-info and remark
     * clicks read; the banner and amount callbacks dereference it without a null check, so it must
     * be loaded before they run.
     */
    private RunErrandCommonModel runErrandCommonModel = new RunErrandCommonModel();

    private ConfirmOrderPresenter confirmOrderPresenter;
    /**
     * Single order model handed to every presenter built below, so coupon, payment, pay-type and
     * appointment state stays in one place.
     */
    private ConfirmOrderModel confirmOrderModel = new ConfirmOrderModel();

    private ConfirmOrderCouponsPresenter confirmOrderCouponsPresenter;
    private ConfirmPaymentPresenter confirmPaymentPresenter;

    /**
     * Appointment dialog built on the first tap and then reused: later taps only show it again, so
     * the time maps and caches passed at creation are not passed again.
     */
    private CusAppointTimeDialog appointTimeDialog;

    /**
     * Attaches an empty Bundle, so getArguments returns a non-null bundle even though nothing is
     * stored in it.
     */
    public static TakeDeliveryFragment newInstance() {
        TakeDeliveryFragment fragment = new TakeDeliveryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_take_delivery;
    }

    @Override
    protected void initView(View view) {
        // The same shipping type value 4 is given to the address, params and bottom views here and
        // later to the coupon screen, so all of them must agree on it.
        banner = view.findViewById(R.id.banner_take_delivery);

        cusAddressView = view.findViewById(R.id.cus_address_view_run_errand);
        cusAddressView.setClickListener(addressViewListener);
        cusAddressView.setShippingType(4);

        cusParamsView = view.findViewById(R.id.cus_order_params_run_errand);
        cusParamsView.setListener(orderParamsListener);
        cusParamsView.setRunErrandShippingType(4);

        cusPayTypeView = view.findViewById(R.id.cus_pay_type_run_errand);
        cusPayTypeView.setListener(payTypeViewListener);

        cusPriceDetailsView = view.findViewById(R.id.cus_price_details_run_errand);
        cusUserAgreementView = view.findViewById(R.id.cus_user_agreement_run_errand);
        cusUserAgreementView.setListener(userAgreementViewListener);

        cusActualAmountBottomView = view.findViewById(R.id.cus_actual_amount_view_run_errand);
        cusActualAmountBottomView.setListener(actualAmountBottomViewListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle arguments) {
        // Calling the getter creates the run-errand presenter and attaches this fragment as its
        // view before the shipping type is initialised.
        getRunErrandCommonPresenter().initTakeDeliveryShippingType();
    }

    @Override
    public void initBanner() {
        // Each level of the ad data is checked for null or empty, and any miss leaves the banner
        // untouched with no data set.
        List<TakeDeliveryBean.AdsBean> ads = runErrandCommonModel.takeDeliveryBean.ads;
        if (ads == null || ads.isEmpty()) {
            return;
        }

        TakeDeliveryBean.AdsBean adsBean = ads.get(0);
        if (adsBean == null) {
            return;
        }


        List<TakeDeliveryBean.AdsBean.DetailBean> detail = adsBean.detail;
        if (detail == null || detail.isEmpty()) {
            return;
        }

        // Autoplay needs both more than one image and the slide flag; for example a single detail
        // entry never autoplays, even when slide is true.
        banner.setAutoPlayAble(detail.size() > 1 && adsBean.slide);
        //设置广告图片数据
        banner.setAdapter(new BGABanner.Adapter<ImageView, TakeDeliveryBean.AdsBean.DetailBean>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable TakeDeliveryBean.AdsBean.DetailBean model, int position) {
                // FIT_XY stretches each image to the item bounds; both the loading and the error
                // placeholder come from the same 375 by 80 size request.
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (model != null) {
                    int loadPic = PictureUtils.getPlaceholderPic(375, 80);
                    int placeholderPic = PictureUtils.getPlaceholderPic(375, 80);
                    GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(model.url), itemView, loadPic, placeholderPic);
                }
            }
        });

        // The click looks up the link by position in the same detail list given to setData, so
        // positions match the displayed items; the second argument is the string "1".
        banner.setDelegate((BGABanner.Delegate<ImageView, TakeDeliveryBean.AdsBean.DetailBean>) (banner1, itemView, model, position) ->
                LinkSkipActivityManager.getInstance().skipActivity(context, detail.get(position).link, String.valueOf(1)));
        // The second argument is null, so no tip text is shown under the images.
        banner.setData(detail, null);

        // 设置Banner位埋点
        List<String> bannerDataList = new ArrayList<>();
        // Null entries are skipped, so the tracking list can be shorter than the detail list when
        // it holds nulls.
        for (TakeDeliveryBean.AdsBean.DetailBean bannerBean : detail) {
            if (bannerBean != null) {
                bannerDataList.add(bannerBean.link);
            }
        }
        // Sends the collected links together with the banner's ViewPager to the banner tracker.
        BannerTracker.INSTANCE.sendBannerDataEvent(banner.getViewPager(), bannerDataList);
    }

    @Override
    public void initAddressView() {
        // do nothing
    }

    @Override
    public void initActualAmountView() {
        // The bottom view may not be bound yet when the presenter calls this, hence the early
        // return.
        if (cusActualAmountBottomView == null){
            return;
        }

        cusActualAmountBottomView.setShippingType(4);

        // The base amount is the second element of delivery_formula.params, converted to a double
        // with 0.0 passed as the default and rounded to two places. It is joined to the price unit
        // by string concatenation, so a value of 12.5 shows as the unit followed by "12.5", not
        // "12.50".
        double baseAmount = Utils.roundScale2(Utils.convertToDouble(runErrandCommonModel.takeDeliveryBean.delivery_formula.params.get(1), 0.0));
        cusActualAmountBottomView.setRunErrandInitData(FTApplication.getConfig().getPriceUnit()+baseAmount);
    }

    @Override
    public void setGoodsInfoView() {
        if (cusParamsView != null) {
            // Builds "goods(within text)", where the within text is the runErrand_within format
            // filled with the pickup weight followed by the configured weight unit; for example
            // goods "Docs", weight 5 and unit "kg" give "Docs(" + within("5kg") + ")".
            cusParamsView.setGoodsInfo(confirmOrderModel.getCreateOrderBean().order.errand_goods + "(" +
                    String.format(context.getResources().getString(R.string.runErrand_within), confirmOrderModel.getCreateOrderBean().order.pickup_weight + FTApplication.getConfig().getWeight()) + ")");
        }
    }

    @Override
    public void setUserRemarkView() {
        if (cusParamsView != null) {
            cusParamsView.setRemarkContent(confirmOrderModel.getCreateOrderBean().order.user_remark);
        }
    }

    @Override
    public void setStartAddressView(ShippingAddress shippingAddress) {
        // The shipping type 4 is passed with the start address as well, matching the value set on
        // the view in initView.
        if (cusAddressView != null) {
            cusAddressView.setStartAddress(shippingAddress, 4);
        }
    }

    @Override
    public void setEndAddressView(ShippingAddress shippingAddress) {
        // Unlike the start address, this dereferences cusAddressView directly, so it expects
        // initView to have run.
        cusAddressView.setEndAddress(shippingAddress);
    }

    @Override
    public void setErrandGoodsView(String goodsValue) {
        // do nothing
    }

    /**
     * Both address taps need a logged-in user; otherwise only the login prompt is shown. The
     * address type 1 (start) or 2 (end) travels to the address screen and comes back in
     * setAddress.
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

    private CusRunErrandParamsView.OrderParamsListener orderParamsListener = new CusRunErrandParamsView.OrderParamsListener() {
        @Override
        public void onGoodsInfoLayoutClick() {

            // Without take-delivery data there are no weight options to offer, so the tap is
            // ignored; the chosen values come back through goodsInfoListener.
            if (runErrandCommonModel.takeDeliveryBean == null) {
                return;
            }

            new RunErrandGoodsInfoView(context).show(cusParamsView,
                    runErrandCommonModel.takeDeliveryBean.delivery_formula.weight,
                    confirmOrderModel.getCreateOrderBean().order.errand_goods,
                    confirmOrderModel.getCreateOrderBean().order.pickup_weight,
                    goodsInfoListener);
        }

        @Override
        public void onUserMarkerLayoutClick() {
            if (runErrandCommonModel.takeDeliveryBean == null || cusParamsView == null) {
                return;
            }

            // The remark screen gets the preset tags and the current remark text; its result comes
            // back with result code 24578 under the same content key.
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("KEY_RUN_ERRAND_MARKER_TAGS", runErrandCommonModel.takeDeliveryBean.tags);
            bundle.putString("KEY_RUN_ERRAND_MARKER_CONTENT", cusParamsView.getMarkerContent());
            startActivityForResult(RunErrandRemarkActivity.class, bundle, 24577);
        }

        @Override
        public void onSelectCouponsLayoutClick() {

            // The address check runs first, so coupons cannot be chosen until both addresses pass
            // the presenter's check.
            if (!getRunErrandCommonPresenter().checkAddress()) {
                return;
            }

            // Posted as a sticky event before the coupon screen starts, because EventBus hands
            // sticky events to subscribers that register after posting.
            EventBus.getDefault().postSticky(getConfirmOrderPresenter().getSelectCouponsEvent());
            Bundle bundle = new Bundle();
            bundle.putString("shippingType", String.valueOf(4));
            startActivityForResult(SelectCouponsActivity.class, bundle, 24577);
            ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
        }

        @Override
        public void onAppointTimeLayoutClick() {

            if (!getRunErrandCommonPresenter().checkAddress()) {
                return;
            }

            // Returns without a dialog when no selectable times have been loaded or there is no
            // create-order bean to read the shipping type from.
            if (confirmOrderModel.getDataConvertModel().takeTimeMap == null ||
                    confirmOrderModel.getDataConvertModel().takeTimeMap.isEmpty() ||
                    confirmOrderModel.getCreateOrderBean() == null) {
                return;
            }

            if (appointTimeDialog == null) {
                appointTimeDialog = CusAppointTimeDialog.show(context,
                        confirmOrderModel.getCreateOrderBean().order.shipping_type,
                        confirmOrderModel.getDataConvertModel().atTimeCache,
                        confirmOrderModel.getDataConvertModel().endTimeCache,
                        confirmOrderModel.getDataConvertModel().takeTimeMap,
                        new CusAppointTimeDialog.AppointTimeListener() {
                            @Override
                            public void onSelectedAppointTime(boolean immediately, ArrayList<AppointTimeBean> listResult) {
                                setAppointTimeView(immediately, listResult, true);
                            }
                        });
            } else {
                // The dialog is shown again only while the host activity is not finishing; the
                // VdsAgent call reports the show to the GrowingIO SDK.
                if (!((Activity) context).isFinishing()) {
                    CusAppointTimeDialog dialog = appointTimeDialog;
                    dialog.show();
                    VdsAgent.showDialog((Dialog) dialog);
                }
            }
        }
    };

    private RunErrandGoodsInfoView.GoodsInfoListener goodsInfoListener = new RunErrandGoodsInfoView.GoodsInfoListener() {
        @Override
        public void onCompleteClick(String weight, String goods, String tag) {
            // The tag argument is not used; only weight and goods go to the presenter, which
            // updates the model and calls back setGoodsInfoView.
            getRunErrandCommonPresenter().setGoodsInfo(weight, goods);
        }
    };

    private void startLoginActivity() {
        // Two-button prompt; only the confirm button has a handler, which starts login with
        // arguments 0 and false and slides the login screen up from the bottom.
        PopupDialogDto dto = PopupDialogDto.createOneDescTwoButton(getString(R.string.dialogDesc_pleaseLoginFirst),
                getString(R.string.dialogBtn_gotoLogin),
                getString(R.string.dialogBtn_goBack));

        CusPopupDialog.show(context, dto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                LoginUtils.initLogin(context, 0, false);
                ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
            }
        });
    }

    private void startShippingAddressActivity(int type) {
        // The tag and the address type both go to the address screen; the type is expected back in
        // the result so setAddress knows which end was chosen.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SHIPPING_ADDRESS_TAG", 24577);
        bundle.putInt("KEY_RUN_ERRAND_ADDRESS_TYPE", type);
        startActivityForResult(ShippingAddressActivity.class, bundle, 24577);
    }

    private void setAddress(Intent data) {
        if (data == null) {
            return;
        }

        // A missing type reads as -1, which matches neither branch below, so such a result is
        // dropped even when it carries an address.
        int addressType = data.getIntExtra("KEY_RUN_ERRAND_ADDRESS_TYPE", -1);
        ShippingAddress shippingAddress = data.getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
        if (shippingAddress == null) {
            return;
        }

        // Type 1 sets the pick-up address and type 2 the destination, both through the presenter,
        // which updates the models and the address view.
        if (addressType == 1) {
            getRunErrandCommonPresenter().setPickupAddress(shippingAddress);
        } else if (addressType == 2) {
            getRunErrandCommonPresenter().setAddress(shippingAddress);
        }
    }

    private CusRunErrandPayTypeView.PayTypeViewListener payTypeViewListener = new CusRunErrandPayTypeView.PayTypeViewListener() {
        @Override
        public void onPayTypeLayoutCallback() {
            showPayTypePopupWindow();
        }

        @Override
        public void onFeeViewClickCallback(int categories, double amount) {
            // Tip category and amount go straight to the order presenter, which recalculates the
            // fees held in the shared model.
            getConfirmOrderPresenter().changedTipsRules(categories, amount);
        }
    };

    private CusRunErrandUserAgreementView.UserAgreementViewListener userAgreementViewListener = new CusRunErrandUserAgreementView.UserAgreementViewListener() {
        @Override
        public void onSelectCallback(boolean isTermsOfActivity) {
            // Records whether the terms are accepted; the presenter reads this flag when the order
            // is checked before creation.
            getConfirmOrderPresenter().setSelectProtocol(isTermsOfActivity);
        }

        @Override
        public void onProtocolClickCallback() {
            getConfirmOrderPresenter().startUserProtocolActivity();
        }
    };

    private CusActualAmountBottomView.ActualAmountBottomViewListener actualAmountBottomViewListener = new CusActualAmountBottomView.ActualAmountBottomViewListener() {
        @Override
        public void onCreateOrderCallback() {
            // All order validation and creation happens in the presenter; this view only forwards
            // the tap.
            getConfirmOrderPresenter().checkOrderParamsAndCreateOrder();
        }
    };

    @Override
    public void showPayTypePopupWindow() {

        // Pay type choice also requires the address check to pass, the same gate as coupons and
        // appointment time.
        if (!getRunErrandCommonPresenter().checkAddress()) {
            return;
        }

        // The popup reads the order details and create-order bean from the shared model. When it
        // asks for a prompt, the Interac dialog runs before the change is applied; otherwise the
        // type changes at once.
        new CusPayTypePopupWindow(context, true).showPopupWindow(cusPayTypeView, confirmOrderModel.getOrderDetailsModel(), confirmOrderModel.getCreateOrderBean(), true, new CusPayTypePopupWindow.CusPayTypePopuWindowListener() {
            @Override
            public void onTypePayMethod(int category, boolean isShowPromptDialog) {

                if (isShowPromptDialog) {
                    showInteracPromptDialog(category);
                } else {
                    changePayType(category);
                }
            }
        });
    }

    /**
     * interac的提示弹窗
     */
    private void showInteracPromptDialog(int payType) {
        // Confirm applies the chosen type, while change reopens the pay-type popup, so the user
        // can go back and forth until a type is confirmed.
        PayTypeCacheManager.INSTANCE.showInteracPromptDialog(context, payType, new PayTypeCacheManager.InteracDialogListener() {
            @Override
            public void onConfirmCallback(int payType) {
                changePayType(payType);
            }

            @Override
            public void onChangeCallback() {
                showPayTypePopupWindow();
            }
        });
    }

    private void changePayType(int payType) {
        // The view is refreshed from the shared model as it stands at this call, and only then is
        // the new type handed to the presenter; setPayTypeView is the callback that refreshes the
        // view from the model again.
        cusPayTypeView.setPayType(confirmOrderModel);
        getConfirmOrderPresenter().changedPayType(payType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.d(TAG, "onActivityResult2222");

        // Remark, address and coupon screens all use request code 24577, so the result code
        // decides which one answered: 24578 remark, 8211 address, 16386 coupon.
        if (requestCode == 24577) {
            if (resultCode == 24578) {
                getRunErrandCommonPresenter().setUserRemark(data.getStringExtra("KEY_RUN_ERRAND_MARKER_CONTENT"));
            } else if (resultCode == 8211) {
                setAddress(data);
            } else if (resultCode == 16386) {
                // Null data yields a null coupon, which is still passed on to the presenter.
                CouponsBean couponsBean = data == null ? null : (CouponsBean) data.getParcelableExtra("KEY_SELECT_COUPONS_SELECTED");
                getConfirmOrderPresenter().changedCoupons(couponsBean);
            }
        }

        // Every result, including those handled above, is also given to the payment presenter so
        // it can handle its own request codes.
        getConfirmPaymentPresenter().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The run-errand presenter is the only one that also gets RunErrandCommonModel; it is attached
     * to this fragment when created.
     */
    public RunErrandCommonPresenter getRunErrandCommonPresenter() {
        if (runErrandCommonPresenter == null) {
            runErrandCommonPresenter = new RunErrandCommonPresenter<>(context, confirmOrderModel, runErrandCommonModel);
            runErrandCommonPresenter.attachView(this);
        }
        return runErrandCommonPresenter;
    }

    @Override
    public ConfirmOrderCouponsPresenter getConfirmOrderCouponsPresenter() {
        // Built on first call with the shared order model and attached to this fragment, like the
        // other getters.
        if (confirmOrderCouponsPresenter == null) {
            confirmOrderCouponsPresenter = new ConfirmOrderCouponsPresenter<>(context, confirmOrderModel);
            confirmOrderCouponsPresenter.attachView(this);
        }
        return confirmOrderCouponsPresenter;
    }

    @Override
    public ConfirmOrderPresenter getConfirmOrderPresenter() {
        if (confirmOrderPresenter == null) {
            confirmOrderPresenter = new ConfirmOrderPresenter<>(context, confirmOrderModel);
            confirmOrderPresenter.attachView(this);
        }
        return confirmOrderPresenter;
    }

    @Override
    public ConfirmPaymentPresenter getConfirmPaymentPresenter() {
        if (confirmPaymentPresenter == null) {
            // The payment presenter also gets the fragment itself, in addition to the context and
            // the shared model.
            confirmPaymentPresenter = new ConfirmPaymentPresenter<>(this, context, confirmOrderModel);
            confirmPaymentPresenter.attachView(this);
        }
        return confirmPaymentPresenter;
    }

    @Override
    public void setPreOrderViewVisible(boolean visible) {

        // The visible argument is not read: each of the three sections changes only from GONE to
        // VISIBLE, and a view already VISIBLE or INVISIBLE is left as it is.
        if (cusPayTypeView != null && cusPayTypeView.getVisibility() == View.GONE) {
            cusPayTypeView.setVisibility(View.VISIBLE);
            // Reports the visibility change to the GrowingIO SDK alongside the real change.
            VdsAgent.onSetViewVisibility(cusPayTypeView, View.VISIBLE);
        }

        if (cusPriceDetailsView != null && cusPriceDetailsView.getVisibility() == View.GONE) {
            cusPriceDetailsView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(cusPriceDetailsView, View.VISIBLE);
        }

        if (cusUserAgreementView != null && cusUserAgreementView.getVisibility() == View.GONE) {
            cusUserAgreementView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(cusUserAgreementView, View.VISIBLE);
        }
    }

    @Override
    public void initCouponsText() {
        if (cusParamsView != null) {
            cusParamsView.setCouponPriceText(confirmOrderModel);
        }
    }

    @Override
    public void initCartGoodsLayout() {
        // do nothing
    }

    @Override
    public void initGiftsLayout() {
        // do nothing
    }

    @Override
    public void initRestaurantsLayout() {
        // do nothing
    }

    @Override
    public void initGoodsTagsView() {
        // do nothing
    }

    @Override
    public void initSubtotalCostView() {
        if (cusPriceDetailsView != null) {
            // Redraws the price breakdown from the order details bean the presenters keep in the
            // shared model.
            cusPriceDetailsView.notifyDataSetChanged(confirmOrderModel.getOrderDetailsModel().orderDetailsBean);
        }
    }


    @Override
    public void setAppointTimeViewEmpty() {
        if (cusParamsView != null) {
            cusParamsView.setAppointTimeEmpty();
        }
    }

    @Override
    public void setAppointTimeView(boolean immediately, ArrayList<AppointTimeBean> listResult, boolean isShowToast) {

        // Appointment parameters are written into the order first, then the label is built.
        // listResult must hold at least two entries, because index 1 is read here and below.
        getConfirmOrderPresenter().setCreateOrderAppointParams(immediately, listResult);
        cusParamsView.setAppointTime(getConfirmOrderPresenter().processAppointTimeSlot(listResult), getConfirmOrderPresenter().processCalculateAppointTime(listResult.get(1)));

        // The bubble appears only when isShowToast is true and the service time zone does not
        // match the phone's; for example a dialog pick with matching zones updates the label but
        // shows no bubble.
        if (FTApplication.getConfig().timeZoneComparePhone() || !isShowToast) {
            return;
        }

        // Formats the timestamp of entry 1 in the service time zone, so the bubble shows the slot
        // in the service region's local time.
        AppointTimeBean appointTimeBean = DateUtils.formatAppointDate(listResult.get(1).calculatedTimeStamp, DateUtils.getTimeZone(FTApplication.getConfig().getServiceTimeZone()));

        StringBuilder builder = new StringBuilder();
        // Non-English users get the regional alias in front of the delivery text.
        if (!CacheManager.isEnglishLanguage(context)) {
            builder.append(FTApplication.getConfig().getRegionalAlias());
        }
        builder.append(String.format(getString(R.string.runErrand_delivery), appointTimeBean.appointTimeSlot));
        cusParamsView.popupBubble(builder.toString());
    }

    @Override
    public void setActualAmountView() {
        // Both the price breakdown and the bottom bar show the actual amount from the same order
        // details bean.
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
            // Fee data is read from the shared model, where changedTipsRules has stored it.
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
    public void setBuyVipSelectState() {
        // do nothing
    }

    @Override
    public void setHelpMeBuyEndAddress() {
        // do nothing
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
    public void scrollToOneselfPhoneView() {
        // do nothing
    }

    @Override
    public void startBindMobileActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_INFO_SET", "BINDING_PHONE");
        startActivity(SetUserInfoActivity.class, bundle);
    }

    @Override
    public void setMapBox() {
        // do nothing
    }

    @Override
    public void showSelectAppointTimeDialog() {
        // do nothing
    }

    @Override
    public void startShippingAddressActivity() {
        // do nothing
    }

    @Override
    public void setCreateOrderBtnClickable(boolean isClickable) {
        // The bottom bar may be unbound when the presenter toggles the button, hence the guard.
        if (cusActualAmountBottomView == null){
            return;
        }

        cusActualAmountBottomView.setCreateOrderBtnClickable(isClickable);
    }

    @Override
    public void sentryPreOrder(String orderParameters, String errorCode, String returnResult, String errorMsg) {
        // Fixed event name, detail path and detail key (meaning "pickup-and-delivery pre-order
        // call failed") for reporting to Sentry.
        final String eventName = "Orders_Preorder";
        final String eventDetailName = "orders/pre_order/parcel_delivery";
        final String eventDetailKey = "取送件预下单接口失败";

        // Anonymous HashMap subclass with initial capacity 8, holding the four failure fields
        // under fixed keys.
        SentryMetrics.catchEvent(eventName, eventDetailName, eventDetailKey, new HashMap<String, Object>(8) {{
            put("orderParameters", orderParameters);
            put("errorCode", errorCode);
            put("returnResult", returnResult);
            put("message", errorMsg);
        }});
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // do nothing
    }

    @Override
    public void moveMagicIndicator(int position) {
        // do nothing
    }

    @Override
    public void showSharedDeliveryStatusDialog(String showContent) {
        // do nothing
    }

    @Override
    public void onDestroy() {
        // Each getter builds any presenter not yet created, so all four exist and are detached in
        // this order.
        super.onDestroy();
        getConfirmOrderPresenter().detachView();
        getConfirmPaymentPresenter().detachView();
        getRunErrandCommonPresenter().detachView();
        getConfirmOrderCouponsPresenter().detachView();
    }
}
