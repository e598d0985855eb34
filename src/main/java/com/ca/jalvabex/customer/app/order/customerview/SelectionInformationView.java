/*
 * Renders the selection section of the order confirmation page (address card, map, pickup or
 * delivery time, delivery options, cash tip note, ticket name and email fields, pin code, premium
 * and express delivery cards, flash delivery line) and turns the user's choices into order request
 * fields. initView binds the child views once; initData must run next, because it creates
 * orderAddressHelper, which most later calls dereference. updateView then spreads one OrderEntity
 * over the sub-sections, while the change and update methods patch single parts as the user edits
 * them. The shared state is shippingType plus per-type caches: timeMap holds the chosen time slot
 * that toRequestParams sends, and bubbleMap records which types have already shown their time
 * bubble. Clicks on the time, title and option rows arrive in onNotFastClickCallBack and are
 * forwarded to the ConfirmOrderContact.View passed to updateView.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import ca.jalvabex.android.analytics.AnalyticsManager;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateEnExpressDeliveryCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.address.model.BulkAddressBean;
import com.ca.jalvabex.customer.app.order.ConfirmOrderContact;
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams;
import com.ca.jalvabex.customer.app.order.model.OrderAddressEntity;
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity;
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.app.order.view.address.OrderAddressConstants;
import com.ca.jalvabex.customer.app.order.view.address.OrderAddressHelper;
import com.ca.jalvabex.customer.app.order.view.address.inter.AddressCardViewInfo;
import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressDataInfo;
import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressLaunchResult;
import com.ca.jalvabex.customer.app.order.view.address.inter.IOrderAddressView;
import com.ca.jalvabex.customer.app.payment.helper.bean.PayItemBean;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.widget.TimeZoneBubbleView;
import com.ca.jalvabex.datastore.AuditSwitchManager;
import com.ca.jalvabex.model.address.PickupPointsBean;
import com.ca.jalvabex.model.address.PointDeliveryAddressInfo;
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel;
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionsGroupModel;
import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel;
import com.ca.jalvabex.model.order.create.PreOrderExpressDeliveryEntity;
import com.ca.jalvabex.model.order.create.PreOrderTimeTipEntity;
import com.ca.jalvabex.model.order.create.PreOrderTimeTipItemEntity;
import com.ca.jalvabex.customer.app.order.model.SuggestAddressEntity;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.map.AppcompatMapBoxView;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.mapbox.maps.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Description： 下单页 选择信息view
 */
public class SelectionInformationView extends BaseCustomView implements ParamsInterface, EmailBindViewDesClickListener {

    /**
     * Size in dp for the flash delivery icon span. buildIconSpanText converts derived values to
     * pixels: 16 / 2 gives 8dp and 16 * 3 / 4f gives 12dp.
     */
    private static final int SLOGAN_IMAGE_SIZE = 16;
    /**
     * Margin base in dp for the flash icon span. buildIconSpanText divides it by 3f, so 6 gives
     * 2dp.
     */
    private static final int SLOGAN_IMAGE_MARGINS = 6;
    /**
     * Set by setCountryCode and sent with the pickup mobile number in toRequestParams; null until
     * setCountryCode runs.
     */
    private String countryCode;
    private ImageView ivConfirmOrderRapidDelivery;
    private AppCompatTextView appointTime;
    private AppCompatTextView appointTimeTitle;
    private View mAppointTimePromptIcon;
    private View mAppointTimeTitleLayout;
    private ImageView timeArrowRight;
    private View line;
    private AppCompatTextView tipTitle;
    private AppCompatTextView tipDesc;
    private View mMapCardLayout;
    private OrderCreateAddressMapEnCardView mDeliveryMapCardView;
    private AppCompatTextView mapDeliveryLogo;
    private AppcompatMapBoxView mapView;
    private LinearLayout addressView;
    private View mAddressNoticeLayout;
    private AppCompatTextView mDistanceMsgTv;
    private AppCompatTextView mPhoneMsgTv;
    private AppCompatTextView mAddressMsgTv;
    private View mDistanceMsgLayout;
    private View mPhoneMsgLayout;
    private View mAddressMsgLayout;
    private SelectionInformationViewExtension extension;
    /**
     * Page callback stored by updateView. Until the first non-null updateView it stays null, and
     * onNotFastClickCallBack and desClick then ignore clicks.
     */
    private ConfirmOrderContact.View callBack;
    private RelativeLayout bubble;
    /**
     * Per shipping type, whether the time bubble message has already popped up. isShowBubble sets
     * an entry to true the first time and nothing in this class sets it back, so each type shows
     * the automatic bubble once.
     */
    private final Map<Integer, Boolean> bubbleMap = new HashMap<>();
    /**
     * Last time item passed to singleUpdateTimeCache for each shipping type, null included.
     * updateTimeByOrderEntity reads it as a fallback, and toRequestParams reads it to fill the
     * appointment time fields.
     */
    private final Map<Integer, OrderDeliveryTimeEntity.TimeItemEntity> timeMap = new HashMap<>();
    /**
     * Created in initOrderAddress; null before initData, so updateView and the public address
     * methods need initData to have run first.
     */
    private OrderAddressHelper orderAddressHelper;
    private IOrderAddressView orderAddressOperator;
    /**
     * Current shipping type. Value 0 takes the pickup branches (pickup point request fields,
     * pickup time strings, map drawn by the extension); any other value takes the delivery
     * branches.
     */
    private int shippingType;

    private EmailBindInfoView nameBindView;
    private EmailBindInfoView emailBindView;
    private PinCodeCardView mPinCodeCardView;
    private PremiumDeliveryView mPremiumDeliveryView;

    private View mDeliveryOptionsLineView;
    private View mDeliveryOptionsView;
    private AppCompatTextView mDeliveryOptionsTitle;
    private AppCompatTextView mDeliveryOptionValue;
    private AppCompatTextView mDeliveryOptionsDescView;
    private ImageView mDeliveryOptionArrowIcon;
    /**
     * Delivery options from the last updateView, cached even when the row is hidden. The options
     * dialog and toRequestParams read it.
     */
    private OrderDeliveryOptionModel mDeliveryOptionsEntity;
    /**
     * Address from the last updateView, passed back to the delivery options dialog together with
     * mDeliveryOptionsEntity.
     */
    private OrderAddressEntity mTempAddressEntity;
    private LinearLayoutCompat mSpecialNoticeLayout;
    private AppCompatTextView mDeliveryOptionSpecialPrompt;
    private Group mGoodsDeliveryOptionGroup;
    private Group mDeliveryTimeOptionGroup;
    private OrderCreateEnExpressDeliveryCardView mExpressDeliveryCardView;
    private AppCompatTextView tvFlashDelivery;

    private AppCompatTextView mDelayedDeliveryDesc;

    public SelectionInformationView(Context context) {
        super(context);
    }

    public SelectionInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectionInformationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Pickup point sent as the pickup address when shippingType is 0; first set from
     * ConfirmOrderParams, then by changePickupPointsBean.
     */
    private PickupPointsBean pickupPointsBean;
    /**
     * Address type from ConfirmOrderParams. It picks the address card style in
     * createAddressCardView and feeds the shouldAppointTime check in initTime.
     */
    private String addressType;

    @Override
    protected int setLayoutId() {
        // Inflated by BaseCustomView, which then hands the root to initView.
        return R.layout.confirm_order_selection_information_view;
    }

    @Override
    protected void initView(View view) {
        // Looks up every child once and wires listeners. The address card itself is added later,
        // by initOrderAddressCardView.
        mMapCardLayout = view.findViewById(R.id.map_card_layout);
        mapView = view.findViewById(R.id.confirm_map_view);
        // The style-loaded callback does nothing. Markers and routes for pickup orders are drawn
        // later through extension.drawMap in initMap.
        mapView.prepare("mapbox://styles/example-user/example-style-id", new Function1<Style, Unit>() {
            @Override
            public Unit invoke(Style style) {
                return null;
            }
        }, null);

        // The extension keeps the map view and draws on it for pickup orders.
        extension = new SelectionInformationViewExtension(mapView);
        // Clipping to the outline makes the map content follow the rounded rectangle below instead
        // of drawing square corners.
        mapView.setClipToOutline(true);
        mapView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle is rebuilt from the view's current size on each outline request,
                // so the 4dp corners stay correct after a resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utils.dip2px(context, 4));
            }
        });


        mDeliveryMapCardView = view.findViewById(R.id.delivery_address_map);
        mapDeliveryLogo = view.findViewById(R.id.confirm_order_point_delivery_logo);
        addressView = view.findViewById(R.id.confirm_order_address);
        appointTimeTitle = view.findViewById(R.id.confirm_order_appoint_time_title);
        mAppointTimePromptIcon = view.findViewById(R.id.iv_order_time);
        mAppointTimeTitleLayout = view.findViewById(R.id.ll_confirm_order_appoint_time_title);
        appointTime = view.findViewById(R.id.confirm_order_appoint_time);
        // This view is the click listener for the time text, the title row and the arrow; the
        // clicks are handled in onNotFastClickCallBack.
        appointTime.setOnClickListener(this);
        mAppointTimeTitleLayout.setOnClickListener(this);
        timeArrowRight = view.findViewById(R.id.confirm_order_appoint_time_arrow_right);
        timeArrowRight.setOnClickListener(this);
        line = view.findViewById(R.id.confirm_order_line_fee);
        tipTitle = view.findViewById(R.id.confirm_order_tip_title);
        tipDesc = view.findViewById(R.id.confirm_order_tips_desc);
        bubble = view.findViewById(R.id.confirm_order_bubble);

        mDeliveryOptionsView = view.findViewById(R.id.delivery_options_view);
        mDeliveryOptionsLineView = view.findViewById(R.id.delivery_options_line_view);
        mDeliveryOptionsTitle = view.findViewById(R.id.delivery_option_title_view);
        mDeliveryOptionValue = view.findViewById(R.id.delivery_option_content_view);
        mDeliveryOptionsDescView = view.findViewById(R.id.tv_delivery_option_note);
        // Clicks on the delivery options row open the options dialog through
        // onNotFastClickCallBack; the display methods toggle its clickability.
        mDeliveryOptionsView.setOnClickListener(this);
        mDeliveryOptionArrowIcon = view.findViewById(R.id.delivery_options_back_icon);
        mSpecialNoticeLayout = view.findViewById(R.id.special_notice_layout);
        mDeliveryOptionSpecialPrompt = view.findViewById(R.id.tv_delivery_option_special_prompt);
        ivConfirmOrderRapidDelivery = view.findViewById(R.id.iv_confirm_order_rapid_delivery);
        mAddressNoticeLayout = findViewById(R.id.address_notice_layout);
        mDistanceMsgTv = findViewById(R.id.distance_msg_tv);
        mPhoneMsgTv = findViewById(R.id.phone_msg_tv);
        mAddressMsgTv = findViewById(R.id.address_msg_tv);
        mDistanceMsgLayout = findViewById(R.id.distance_msg_layout);
        mPhoneMsgLayout = findViewById(R.id.phone_msg_layout);
        mAddressMsgLayout = findViewById(R.id.address_msg_layout);
        mDelayedDeliveryDesc = view.findViewById(R.id.delayedDeliveryDesc);

        nameBindView = view.findViewById(R.id.confirm_order_email_bind_name);
        // Taps on the description of the name and email fields come back through desClick.
        nameBindView.setEmailBindDesClickListener(this);
        emailBindView = view.findViewById(R.id.confirm_order_email_bind_email);
        emailBindView.setEmailBindDesClickListener(this);
        mPinCodeCardView = view.findViewById(R.id.pin_code_view);
        mPremiumDeliveryView = view.findViewById(R.id.premium_delivery_view);
        // Forwards the premium delivery toggle to the listener when one is set. Returning null
        // satisfies the Kotlin Unit-returning block type.
        mPremiumDeliveryView.setOnPremiumDeliverySelectedChangedBlock(isSelected -> {
            if (mSelectionViewClickListener != null) {
                mSelectionViewClickListener.onPremiumDeliverySelected(isSelected);
            }
            return null;
        });

        mGoodsDeliveryOptionGroup = view.findViewById(R.id.goods_delivery_option_group);
        mDeliveryTimeOptionGroup = view.findViewById(R.id.time_group);
        mExpressDeliveryCardView = view.findViewById(R.id.express_delivery_card_view);
        // Flash delivery line, filled or hidden by updateFlashDelivery.
        tvFlashDelivery = view.findViewById(R.id.confirm_order_flash_delivery);
    }

    public boolean isDeliveryOptionViewVisibility() {
        return mDeliveryOptionsView.getVisibility() == View.VISIBLE;
    }

    public boolean isDeliveryTimeOptionViewVisibility() {
        return mDeliveryTimeOptionGroup.getVisibility() == View.VISIBLE;
    }

    public boolean isNameBindViewVisibility() {
        return nameBindView.getVisibility() == View.VISIBLE;
    }

    /**
     * Counts as visible whenever the helper's card has a phone field at all. Unlike the pickup
     * contact check below, the field's own visibility is not tested.
     */
    public boolean isPhoneViewVisible() {
        return orderAddressHelper.getPhoneEdittext() != null;
    }

    /**
     * True only when the card has a pickup contact field and that field itself is VISIBLE.
     */
    public boolean isPickupContactViewVisible() {
        return orderAddressHelper.getPickupContactEdittext() != null && orderAddressHelper.getPickupContactEdittext().getVisibility() == VISIBLE;
    }

    public boolean isEmailBindViewVisibility() {
        return emailBindView.getVisibility() == View.VISIBLE;
    }

    /**
     * Receives the premium delivery toggle; may stay null, in which case the toggle is not
     * forwarded.
     */
    public void setSelectionViewClickListener(OnSelectionViewClickListener listener) {
        mSelectionViewClickListener = listener;
    }

    /**
     * shippingType is stored first because initOrderAddress uses it to record the address id and
     * to build the matching address card.
     */
    public void initData(int shippingType, ConfirmOrderParams confirmOrderParams, AppCompatActivity activity, IAddressLaunchResult launchResult) {
        this.shippingType = shippingType;
        initOrderAddress(confirmOrderParams, activity, launchResult);
    }

    /**
     * 初始化下单地址相关功能
     */
    private void initOrderAddress(ConfirmOrderParams confirmOrderParams, AppCompatActivity activity, IAddressLaunchResult launchResult) {
        // Builds the address helper for this activity, gives it the order parameters, and creates
        // the first address card.
        orderAddressHelper = new OrderAddressHelper(activity, launchResult);
        orderAddressHelper.setConfirmOrderParams(confirmOrderParams);
        // Each address card click sends an analytics event with the card's shipping type and
        // whether the address warning row is currently shown.
        orderAddressHelper.setAddressCardClickBlock((cardViewShippingType) -> {
            OrderEventTracker.Companion.getInstance().sendOrderConfirmPageShippingaddressClickEvent(cardViewShippingType, mAddressMsgLayout.getVisibility() == View.VISIBLE);
            return null;
        });
        addressType = confirmOrderParams.getAddressType();
        pickupPointsBean = confirmOrderParams.getPickupPointsBean();
        long addressId = confirmOrderParams.getAddressId();
        // Records the starting address id under the current shipping type, so getShippingAddress
        // and toRequestParams can read it before any change.
        orderAddressHelper.updateShippingAddressId(shippingType, addressId);
        initOrderAddressCardView();
    }

    /**
     * 初始化下单页地址相关信息view
     */
    private void initOrderAddressCardView() {
        // Builds a card for the current shipping type and address type. removeAllViews keeps only
        // one card in the container, replacing any earlier one.
        orderAddressOperator = orderAddressHelper.createAddressCardView(shippingType, addressType);
        addressView.removeAllViews();
        addressView.addView(orderAddressOperator.getView());
    }


    /**
     * Mobile number from the card's phone field; toRequestParams sends it only when that field
     * exists.
     */
    private String getPickupMobile() {
        return orderAddressHelper.getPhoneMobile();
    }


    /**
     * Fans one order entity out to every sub-section. A null entity returns before anything
     * changes, callBack included. shippingType is taken from the entity first, so the map, address
     * card and time sections below all use the new type.
     */
    public void updateView(OrderEntity mOption, ConfirmOrderContact.View callBack) {
        if (mOption == null) {
            return;
        }
        this.callBack = callBack;
        shippingType = mOption.getShipping_type();
        initMap(mOption);
        showMapDeliveryLogo(mOption);
        // Runs before updatePickupContact, because it may rebuild the address card when the
        // shipping type changed.
        initAddressAndPhone(mOption);
        initTime(mOption);
        OrderAddressEntity address = mOption.getAddress();
        OrderDeliveryOptionModel deliveryOptionsEntity = mOption.getDelivery_options();
        initDeliveryOptionsView(mOption, deliveryOptionsEntity, address);
        boolean isExpress = mOption.getExpressDelivery() != null;
        // Express orders pass null to the premium delivery card. The pin code card is hidden here
        // and only filled by updatePinCodeCardView.
        mPremiumDeliveryView.updateViewWithData(isExpress ? null : mOption.getPremiumDelivery());
        mPinCodeCardView.setVisibility(View.GONE);
        initCashTip(mOption);
        initEmailBindView(mOption);
        updatePickupContact(mOption);
        updateExpressDeliveryCardView(mOption);
        updateFlashDelivery(mOption);
    }

    /**
     * A null express entity is passed straight to the card, which decides its own display.
     */
    private void updateExpressDeliveryCardView(OrderEntity mOption) {
        PreOrderExpressDeliveryEntity expressDelivery = mOption.getExpressDelivery();
        mExpressDeliveryCardView.updateViewWithData(expressDelivery);
    }

    /**
     * Shows the flash delivery text behind an icon, or hides the line when the text is null or
     * empty.
     */
    private void updateFlashDelivery(OrderEntity mOption) {
        String flashDelivery = mOption.getFlashDelivery();
        if (!TextUtils.isEmpty(flashDelivery)) {
            tvFlashDelivery.setVisibility(View.VISIBLE);
            tvFlashDelivery.setText(buildIconSpanText(flashDelivery));
        } else {
            tvFlashDelivery.setVisibility(View.GONE);
        }
    }

    private SpannedString buildIconSpanText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        CustomImageSpan imageSpan = new CustomImageSpan(context, R.drawable.common_icon_flash_delivery,
                Utils.dip2px(context, SLOGAN_IMAGE_SIZE / 2f),
                Utils.dip2px(context, SLOGAN_IMAGE_SIZE * 3 / 4f),
                0,
                Utils.dip2px(context, SLOGAN_IMAGE_MARGINS / 3f));
        String placeholder = "\u2002";
        builder.append(placeholder);
        builder.append(text);
        builder.setSpan(imageSpan, 0, placeholder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(builder);
    }

    /**
     * A missing entity or address leaves the pickup contact field as it was. Otherwise the
     * entity's flag shows the field with the saved name, or hides it.
     */
    private void updatePickupContact(OrderEntity mOption) {
        if (mOption == null || mOption.getAddress() == null) {
            return;
        }
        OrderAddressEntity address = mOption.getAddress();
        boolean showPickUpContact = address.isShowPickUpContact();
        if (showPickUpContact) {
            orderAddressHelper.setPickupContactVisible(true);
            orderAddressHelper.setPickupContact(address.getPickupContactName());
        } else {
            orderAddressHelper.setPickupContactVisible(false);
        }
    }


    /**
     * Not called by updateView. Express orders pass null; other orders get the shipping type and
     * confirmation code.
     */
    public void updatePinCodeCardView(OrderEntity mOption) {
        boolean isExpress = mOption.getExpressDelivery() != null;
        mPinCodeCardView.updateViewWithData(isExpress ? null : new PinCodeUIModel(mOption.getShipping_type(), mOption.getConfirmationCode()));
    }


    /**
     * Name and email are decided independently: each field shows only when the ticket binding info
     * exists and that value is non-null.
     */
    private void initEmailBindView(OrderEntity mOption) {
        if (mOption.getOrderTicketBindingInfo() != null && mOption.getOrderTicketBindingInfo().getName() != null) {
            nameBindView.setVisibility(VISIBLE);
            nameBindView.updateData(mOption.getOrderTicketBindingInfo().getName());
        } else {
            nameBindView.setVisibility(GONE);
        }
        if (mOption.getOrderTicketBindingInfo() != null && mOption.getOrderTicketBindingInfo().getEmail() != null) {
            emailBindView.setVisibility(VISIBLE);
            emailBindView.updateData(mOption.getOrderTicketBindingInfo().getEmail());
        } else {
            emailBindView.setVisibility(GONE);
        }

    }

    /**
     * Entity and address are cached before the early return, so toRequestParams still sees the
     * options on orders where the row is hidden.
     */
    private void initDeliveryOptionsView(OrderEntity mOption, OrderDeliveryOptionModel entity, OrderAddressEntity addressEntity) {
        mDeliveryOptionsEntity = entity;
        mTempAddressEntity = addressEntity;
        boolean isExpress = mOption.getExpressDelivery() != null;
        // The row and its divider are hidden when there are no options or the order is an express
        // order.
        if (entity == null || isExpress) {
            mDeliveryOptionsView.setVisibility(View.GONE);
            mDeliveryOptionsLineView.setVisibility(View.GONE);
            return;
        }

        mDeliveryOptionsView.setVisibility(View.VISIBLE);
        mDeliveryOptionsLineView.setVisibility(View.VISIBLE);
        mDeliveryOptionsTitle.setText(entity.getTitle());
        // A non-empty noUseText shows the row as disabled with that text and returns without
        // looking for a selection.
        if (!TextUtils.isEmpty(entity.getNoUseText())) {
            displayDisableDeliveryOptionView(entity.getNoUseText());
            return;
        }
        // Selection is read in two levels, group then sub-option; a null at either level shows the
        // unselected state.
        OrderDeliveryOptionsGroupModel optionsGroupModel = entity.findSelectedOptionGroup();
        OrderDeliverySubOptionModel subOptionModel = optionsGroupModel == null ? null : optionsGroupModel.findSelectedSubOption();
        if (subOptionModel == null) {
            displayUnSelectedDeliveryOptionView(addressEntity);
        } else {
            displaySelectedDeliveryOptionView(subOptionModel, addressEntity);
        }

        displaySpecialGoodsNotice(entity);
    }

    /**
     * Only an explicit FALSE for showOutSide hides the notice; a null flag counts as shown. For
     * example, showOutSide null with a non-empty amount prompt makes the notice visible with that
     * prompt.
     */
    private void displaySpecialGoodsNotice(OrderDeliveryOptionModel entity) {
        if (entity == null
                || Boolean.FALSE.equals(entity.getShowOutSide())
                || TextUtils.isEmpty(entity.getAmountPrompt())
        ) {
            mSpecialNoticeLayout.setVisibility(View.GONE);
        } else {
            mSpecialNoticeLayout.setVisibility(View.VISIBLE);
            mDeliveryOptionSpecialPrompt.setText(entity.getAmountPrompt());
        }
    }

    /**
     * Disabled state: the value shows the given text, the note and arrow are hidden, and the row
     * stops taking clicks.
     */
    private void displayDisableDeliveryOptionView(String disableTextPrompt) {
        mDeliveryOptionValue.setText(disableTextPrompt);
        mDeliveryOptionsDescView.setVisibility(View.GONE);
        mDeliveryOptionArrowIcon.setVisibility(View.GONE);
        mDeliveryOptionsView.setClickable(false);
    }

    /**
     * Unselected state: the hint asks the user to choose, and the text is cleared so the hint is
     * visible.
     */
    private void displayUnSelectedDeliveryOptionView(OrderAddressEntity addressEntity) {
        mDeliveryOptionArrowIcon.setVisibility(View.VISIBLE);
        mDeliveryOptionsView.setClickable(true);
        mDeliveryOptionValue.setHint(R.string.confirm_order_delivery_options_dialog_title);
        mDeliveryOptionValue.setText(null);
        displayAddressNoteView(addressEntity);
    }

    /**
     * Selected state: the hint is cleared and the chosen sub-option's title is shown.
     */
    private void displaySelectedDeliveryOptionView(OrderDeliverySubOptionModel subOptionModel, OrderAddressEntity addressEntity) {
        mDeliveryOptionArrowIcon.setVisibility(View.VISIBLE);
        mDeliveryOptionsView.setClickable(true);
        mDeliveryOptionValue.setHint(null);
        mDeliveryOptionValue.setText(subOptionModel.getTitle());
        displayAddressNoteView(addressEntity);
    }

    /**
     * Builds "<call text> | <notes>", where the call text depends on isNeedCallPhone and the notes
     * fall back to a hint string when empty. For example, needCallPhone true with notes "Gate 2"
     * gives "<need-call text> | Gate 2". A null address leaves the builder empty, which hides the
     * note.
     */
    private void displayAddressNoteView(OrderAddressEntity addressEntity) {
        StringBuilder descText = new StringBuilder();
        if (addressEntity != null) {
            if (addressEntity.isNeedCallPhone()) {
                descText.append(context.getString(R.string.address_detail_delivery_option_need_call_text_regex));
            } else {
                descText.append(context.getString(R.string.address_detail_delivery_option_disable_call_text));
            }
            descText.append(" | ");
            if (!TextUtils.isEmpty(addressEntity.getAddressNotes())) {
                descText.append(addressEntity.getAddressNotes());
            } else {
                descText.append(context.getString(R.string.ui_delivery_option_dialog_note_hint));
            }
        }
        int textLength = descText.length();
        if (textLength > 0) {
            mDeliveryOptionsDescView.setVisibility(View.VISIBLE);
            mDeliveryOptionsDescView.setText(descText.toString());
        } else {
            mDeliveryOptionsDescView.setVisibility(View.GONE);
        }
    }


    /**
     * Picks what the map card shows. The audit switch hides the whole card first. Pickup orders
     * (type 0) show the live map drawn by the extension. Delivery orders hide the card when there
     * is no address or there is a suggested address; an address flagged strange shows the static
     * card without the live map, and any other address hides the card.
     */
    private void initMap(OrderEntity mOption) {
        if (mOption == null) {
            return;
        }

        if (AuditSwitchManager.Companion.getInstance().isHiddenMapView()) {
            mMapCardLayout.setVisibility(View.GONE);
            return;
        }
        if (mOption.getShipping_type() == 0) {
            mMapCardLayout.setVisibility(View.VISIBLE);
            mDeliveryMapCardView.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            extension.drawMap(mOption);
        } else {
            if (mOption.getAddress() == null) {
                mMapCardLayout.setVisibility(View.GONE);
                return;
            }
            if (mOption.getAddress().getSuggestAddress() != null) {
                mMapCardLayout.setVisibility(View.GONE);
                return;
            }
            if (mOption.getAddress().isStrangeAddress()) {
                mMapCardLayout.setVisibility(View.VISIBLE);
                mapView.setVisibility(View.GONE);
                mDeliveryMapCardView.updateViewWithData(mOption.getAddress());
            } else {
                mMapCardLayout.setVisibility(View.GONE);
            }
        }
        // Reached only when no branch above returned. The map click opens the address page through
        // clickMarker; true is returned to the map view.
        mapView.setMapClickBlock(latLngCompat -> {
            clickMarker(mOption);
            return true;
        });
        // A new listener is built on each call, so the double-click timer starts fresh after every
        // updateView.
        mDeliveryMapCardView.setOnMapClickBlock(new OnNoDoubleMapClickListener());
    }

    /**
     * 显示地图标签
     */
    private void showMapDeliveryLogo(OrderEntity mOption) {
        if (mOption == null) {
            return;
        }
        if (OrderManager.isSharedDeliveryShippingType(mOption.getShipping_type())) {
            mapDeliveryLogo.setVisibility(VISIBLE);
            mapDeliveryLogo.setText(R.string.shared_delivery_confirmorder_map_label);
            mapDeliveryLogo.setBackgroundResource(R.drawable.bg_order_bulk_map_label);
            return;
        }
        if (mOption.getAddress() != null && "SHOP_POINTED_DELIVERY".equals(mOption.getAddress().getAddressType())) {
            mapDeliveryLogo.setVisibility(VISIBLE);
            mapDeliveryLogo.setText(R.string.point_delivery_confirmorder_map_label);
            mapDeliveryLogo.setBackgroundResource(R.drawable.bg_order_point_delivery_map_label);
            return;
        }
        mapDeliveryLogo.setVisibility(GONE);
    }


    /**
     * 地址地图marker 点击事件
     */
    private void clickMarker(final OrderEntity mOption) {
        if (orderAddressOperator.addressCardViewClickable()) {
            orderAddressHelper.launchAddressPage();
        }
        OrderEventTracker.Companion.getInstance().sendOrderConfirmPageShippingaddressClickEvent(shippingType, mAddressMsgLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * The shipping address id is recorded whenever an address exists, id 0 included, but an id of
     * 0 builds no card info, so the card is bound with null together with the suggested address.
     */
    private void initAddressAndPhone(OrderEntity mOption) {

        if (mOption == null) {
            return;
        }
        OrderAddressEntity addressEntity = mOption.getAddress();

        if (addressEntity != null) {
            orderAddressHelper.updateShippingAddressId(shippingType, addressEntity.getId());
        }

        AddressCardViewInfo addressCardViewInfo = null;
        if (addressEntity != null && addressEntity.getId() != 0) {
            AddressCardViewInfo.Builder infoBuilder = new AddressCardViewInfo.Builder();
            infoBuilder.setBusinessAddress(addressEntity.getBusinessAddressV2());
            infoBuilder.setFullAddress(addressEntity.getFullAddress());
            infoBuilder.setDetailAddress(addressEntity.getDetailAddress());
            infoBuilder.setMobile(addressEntity.getMobile());
            infoBuilder.setName(addressEntity.getName());
            // "More address" on the card follows the order's isCanEditAddress flag, not a field of
            // the address.
            infoBuilder.setHasMoreAddress(mOption.isCanEditAddress());
            infoBuilder.setAddressCardViewTitle(addressEntity.getAddressTitle());
            infoBuilder.setAddressPageTitle(addressEntity.getAddressPageTitle());
            infoBuilder.setPickUpContactName(addressEntity.getPickupContactName());
            addressCardViewInfo = infoBuilder.build();
        }
        updateCardViewAddressInfo(addressCardViewInfo, mOption.getSuggestAddress());
    }

    /**
     * 更新地址view的显示
     */
    private void updateCardViewAddressInfo(IAddressDataInfo addressDataInfo, SuggestAddressEntity suggestAddressEntity) {
        if (orderAddressHelper.getAddressCardViewShippingType() != shippingType) {
            initOrderAddressCardView();
        }
        orderAddressOperator.bindAddressData(addressDataInfo, suggestAddressEntity);
    }


    /**
     * Express orders hide the whole time group and skip everything below.
     */
    private void initTime(OrderEntity mOption) {
        if (mOption == null) {
            return;
        }
        PreOrderExpressDeliveryEntity expressDelivery = mOption.getExpressDelivery();
        boolean isExpress = expressDelivery != null;
        if (isExpress) {
            mDeliveryTimeOptionGroup.setVisibility(View.GONE);
            return;
        }
        mDeliveryTimeOptionGroup.setVisibility(View.VISIBLE);
        // Appointment time applies when the card uses the pick-address style, when the entity has
        // no order_time, or when order_time supports appointed times.
        boolean shouldAppointTime = OrderAddressConstants.Companion.isDisplayPickAddressCardStyle(shippingType, addressType) || mOption.getOrder_time() == null || mOption.getOrder_time().supportsAppointedTime();
        updateTimeByOrderEntity(mOption.getOrderTime(), false, mOption.getOrderTimeDescription(), shouldAppointTime);
        // Editing needs both appointment support and the entity's permission; the arrow's
        // visibility and the clickability of the arrow and time text follow the result.
        boolean canEditTime = shouldAppointTime && mOption.couldEditOrderTime();
        if (canEditTime) {
            timeArrowRight.setVisibility(VISIBLE);
        } else {
            timeArrowRight.setVisibility(GONE);
        }
        timeArrowRight.setClickable(canEditTime);
        appointTime.setClickable(canEditTime);

        // The time tip is stored as the title row's tag; onNotFastClickCallBack reads it back to
        // build the hint dialog, and a null tip leaves the row unclickable.
        PreOrderTimeTipEntity desc = mOption.getOrder_time() == null ? null : mOption.getOrder_time().getDesc();
        mAppointTimePromptIcon.setVisibility(desc == null ? View.GONE : View.VISIBLE);
        mAppointTimeTitleLayout.setClickable(desc != null);
        mAppointTimeTitleLayout.setTag(desc);
    }

    /**
     * A forced true passes through. Otherwise an item with a non-empty bubble message returns true
     * once per shipping type and marks it. For example, type 1 with a message returns true and
     * stores {1: true}; the next call for type 1 returns false. Items without a message return
     * false and leave the map unchanged.
     */
    protected boolean isShowBubble(OrderDeliveryTimeEntity.TimeItemEntity mTimeItemEntity, int shippingType, boolean isShowBubble) {
        if (isShowBubble) {
            return true;
        }
        if (mTimeItemEntity != null && !TextUtils.isEmpty(mTimeItemEntity.getBubble_message())) {
            if (bubbleMap.get(shippingType) == null || Boolean.FALSE.equals(bubbleMap.get(shippingType))) {
                bubbleMap.put(shippingType, true);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Caches the item first (null overwrites an earlier choice), then updates the display, then
     * gives the helper the group sn and bulk code when the item carries ext data.
     */
    public void updateTime(OrderDeliveryTimeEntity.TimeItemEntity mTimeItemEntity, int shippingType, boolean isShowBubble, String timeStrPrompt, OrderDeliveryTimeEntity.TimeItemEntity defaultSelection) {
        singleUpdateTimeCache(mTimeItemEntity, shippingType);
        updateTime(mTimeItemEntity, isShowBubble(mTimeItemEntity, shippingType, isShowBubble), timeStrPrompt, defaultSelection);
        if (mTimeItemEntity != null && mTimeItemEntity.getExtData() != null) {
            orderAddressHelper.updateBulkSn(mTimeItemEntity.getExtData().getGroupSn());
            orderAddressHelper.updateBulkCode(mTimeItemEntity.getBulkCode());
        }
    }

    public void singleUpdateTimeCache(OrderDeliveryTimeEntity.TimeItemEntity mTimeItemEntity, int shippingType){
        timeMap.put(shippingType, mTimeItemEntity);
    }

    /**
     * The delay note uses the item's timeDesc, or timeStrPrompt only when there is no item; an
     * empty result hides it.
     */
    private void updateTime(OrderDeliveryTimeEntity.TimeItemEntity mTimeItemEntity, boolean isShowBubble, String timeStrPrompt, OrderDeliveryTimeEntity.TimeItemEntity defaultSelection) {
        String mDelayedDeliveryDescStr = mTimeItemEntity != null ? mTimeItemEntity.getTimeDesc() : timeStrPrompt;
        if (TextUtils.isEmpty(mDelayedDeliveryDescStr)) {
            mDelayedDeliveryDesc.setVisibility(View.GONE);
        } else {
            mDelayedDeliveryDesc.setText(mDelayedDeliveryDescStr);
            mDelayedDeliveryDesc.setVisibility(View.VISIBLE);
        }
        if (mTimeItemEntity != null) {
            appointTimeTitle.setText(mTimeItemEntity.getLeft_title());
            String mTimeHint = mTimeItemEntity.getTimeHint();
            // A null hint keeps whatever hint the time text already had.
            if (mTimeHint != null) {
                appointTime.setHint(mTimeHint);
            }
            // The right title is trimmed and parsed as HTML; a null title clears the text.
            appointTime.setText(mTimeItemEntity.getRight_title() != null ? Html.fromHtml(mTimeItemEntity.getRight_title().trim()) : "");
            if (isShowBubble) {
                if (!TextUtils.isEmpty(mTimeItemEntity.getBubble_message())) {
                    popupBubble(mTimeItemEntity.getBubble_message());
                }
            }
            // The rapid delivery icon is shown only when isExpress() returns 1.
            if (mTimeItemEntity.isExpress() == 1) {
                ivConfirmOrderRapidDelivery.setVisibility(View.VISIBLE);
            } else {
                ivConfirmOrderRapidDelivery.setVisibility(View.GONE);
            }

        } else {
            // isShown also needs every ancestor to be visible; when it returns false the icon's
            // own visibility is left alone.
            if (ivConfirmOrderRapidDelivery.isShown()) {
                ivConfirmOrderRapidDelivery.setVisibility(View.GONE);
            }

            // With no item, title and hint default by shipping type (0 uses the pickup strings),
            // and a non-empty left title or hint on defaultSelection replaces them.
            String title = shippingType == 0 ? context.getString(R.string.order_pickUpTime) : context.getString(R.string.order_deliveryTime);
            String hint = shippingType == 0 ? context.getString(R.string.confirm_order_click_to_select_oneself_time) : context.getString(R.string.confirm_order_click_to_select_delivery_time);
            if (defaultSelection != null) {
                if (!TextUtils.isEmpty(defaultSelection.getLeft_title())) {
                    title = defaultSelection.getLeft_title();
                }
                if (!TextUtils.isEmpty(defaultSelection.getTimeHint())) {
                    hint = defaultSelection.getTimeHint();
                }
            }
            // Text is cleared so the hint shows.
            appointTime.setText("");
            appointTimeTitle.setText(title);
            appointTime.setHint(hint);
        }
    }

    /**
     * Finds the selected multi-time entry, then its selected day. Without a day and with
     * appointment time, the display is left untouched. Without a day and without appointment time,
     * the cached item is reused only if it is a time slot; otherwise null goes through the public
     * updateTime, which also caches that null for the type.
     */
    public void updateTimeByOrderEntity(final List<OrderDeliverMultiTimeEntity> timeItemEntities, boolean isShowBubble, String timeStrPrompt, boolean shouldAppointTime) {
        OrderDeliverMultiTimeEntity multiTimeEntity = OrderDeliverMultiTimeEntity.getSelectedDeliveryMultiTimeEntity(timeItemEntities);
        OrderDeliveryTimeEntity dayItemEntity = multiTimeEntity == null ? null : multiTimeEntity.getSelectedDayItemEntity();
        if (dayItemEntity == null) {
            if (shouldAppointTime) {
                return;
            }
            OrderDeliveryTimeEntity.TimeItemEntity timeItemEntity = timeMap.get(shippingType);
            updateTime(timeItemEntity == null || !timeItemEntity.isTimeSlot() ? null : timeItemEntity, shippingType, false, timeStrPrompt, null);
            return;
        }
        // With a day, the selected item is used and defaultSelection falls back to the day's
        // default item. Without appointment time, any item that is not a time slot becomes null,
        // so only slot entries are shown or cached.
        OrderDeliveryTimeEntity.TimeItemEntity timeItemEntity = dayItemEntity.getSelectedTimeItemEntity();
        OrderDeliveryTimeEntity.TimeItemEntity defaultSelection = timeItemEntity != null ? timeItemEntity : dayItemEntity.getDefaultTimeItemEntity();
        if (!shouldAppointTime) {
            timeItemEntity = timeItemEntity == null || !timeItemEntity.isTimeSlot() ? null : timeItemEntity;
            defaultSelection = defaultSelection == null || !defaultSelection.isTimeSlot() ? null : defaultSelection;
        }
        updateTime(timeItemEntity, shippingType, isShowBubble, timeStrPrompt, defaultSelection);
    }

    /**
     * 更新配送方式
     *
     * @param shippingType
     */
    public void updateShippingType(int shippingType) {
        this.shippingType = shippingType;
        if (orderAddressHelper.getAddressCardViewShippingType() != shippingType) {
            initOrderAddressCardView();
        }
    }

    /**
     * The helper opens the address chooser for the given shipping type, starting at
     * localAddressId.
     */
    public void takeOutChangeAddress(int shippingType, long localAddressId) {
        orderAddressHelper.launchTakeOutAddress(shippingType, localAddressId);
    }

    /**
     * Address id the helper holds for the given shipping type, as recorded by the update and
     * change methods.
     */
    public long getShippingAddress(int shippingType) {
        return orderAddressHelper.getAddressId(shippingType);
    }

    /**
     * Removes any earlier bubble so only one is shown, then adds a new bubble view for the
     * message.
     */
    private void popupBubble(String mBubble_message) {
        bubble.removeAllViews();
        TimeZoneBubbleView mTimeZoneBubbleView = new TimeZoneBubbleView(context, Utils.dip2px(context, 10), mBubble_message, 0);
        bubble.addView(mTimeZoneBubbleView);
    }

    /**
     * 现金可以用小费的提示
     */
    private void initCashTip(OrderEntity mOption) {
        if (mOption == null || mOption.getSummary() == null) {
            return;
        }
        boolean isFlag = TextUtils.isEmpty(mOption.getSummary().getCash_tips_desc());
        line.setBackgroundColor(ContextCompat.getColor(context, isFlag ? R.color.color_FFFFFF : R.color.color_F4F4F4));
        tipTitle.setVisibility(isFlag ? View.GONE : View.VISIBLE);
        tipDesc.setVisibility(isFlag ? View.GONE : View.VISIBLE);
        tipDesc.setText(mOption.getSummary().getCash_tips_desc());
    }


    /**
     * Only hides the tip when no payment item is given and the title is currently on screen; it
     * never shows the tip.
     */
    public void updateTipsView(PayItemBean payItemBean) {
        if (payItemBean == null && tipTitle.isShown()) {
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            tipTitle.setVisibility(View.GONE);
            tipDesc.setVisibility(View.GONE);
        }
    }

    public String getTicketEmail() {
        return emailBindView.getValue();
    }

    public String getTicketName() {
        return nameBindView.getValue();
    }

    /**
     * Inflates the address marker layout with the message and a white background with a shadow; it
     * differs from getPickUpMiddleView only in layout and in the fifth shadow argument, 18dp here
     * against 4dp there.
     */
    private View getMapBoxView(String msg) {
        View mapBoxLayout = LayoutInflater.from(context).inflate(R.layout.layout_address_marker, null);
        AppCompatTextView tvBubbleContent = mapBoxLayout.findViewById(R.id.tv_bubble_content);
        tvBubbleContent.setText(msg);
        RelativeLayout rlBubbleAddress = mapBoxLayout.findViewById(R.id.rl_bubble_address);
        int bgColor = context.getResources().getColor(R.color.color_FFFFFF);
        int shadowColor = context.getResources().getColor(R.color.color_33000000);
        ShadowDrawable.setShadowDrawable(rlBubbleAddress, bgColor, Utils.dip2px(context, 12), shadowColor, Utils.dip2px(context, 18), 0, 0);
        return mapBoxLayout;
    }

    private View getPickUpMiddleView(String msg) {
        View pickUpMiddleLayout = LayoutInflater.from(context).inflate(R.layout.layout_pick_up_middle_marker, null);
        AppCompatTextView tvBubbleContent = pickUpMiddleLayout.findViewById(R.id.tv_bubble_content);
        tvBubbleContent.setText(msg);
        RelativeLayout rlBubbleAddress = pickUpMiddleLayout.findViewById(R.id.rl_bubble_address);
        int bgColor = context.getResources().getColor(R.color.color_FFFFFF);
        int shadowColor = context.getResources().getColor(R.color.color_33000000);
        ShadowDrawable.setShadowDrawable(rlBubbleAddress, bgColor, Utils.dip2px(context, 12), shadowColor, Utils.dip2px(context, 4), 0, 0);
        return pickUpMiddleLayout;
    }

    /**
     * Records the new id under the current shipping type and binds partial card info (no title,
     * pickup contact or more-address flag) with no suggestion, then stores the id in the app
     * config cache.
     */
    public void changeShippingAddress(UserAddressModel userAddressModel) {
        if (userAddressModel == null) {
            return;
        }
        orderAddressHelper.updateShippingAddressId(shippingType, userAddressModel.getId());
        AddressCardViewInfo.Builder builder = new AddressCardViewInfo.Builder();
        builder.setBusinessAddress(userAddressModel.getBusinessAddressV2());
        builder.setFullAddress(userAddressModel.getFullAddressWrapper());
        builder.setDetailAddress(userAddressModel.getDetailAddress());
        builder.setMobile(userAddressModel.mobile);
        builder.setName(userAddressModel.name);
        updateCardViewAddressInfo(builder.build(), null);

        FTApplication.getConfig().setOrderShippingAddressIdCache(userAddressModel.getId());

    }

    /**
     * The type is set first so the id is recorded and the card is built under the new shipping
     * type.
     */
    public void changeShippingAddress(int shippingType, UserAddressModel userAddressModel) {
        this.shippingType = shippingType;
        changeShippingAddress(userAddressModel);
    }

    /**
     * 切换自取地址
     */
    public void changePickupPointsBean(PickupPointsBean pickupPointsBean) {
        this.pickupPointsBean = pickupPointsBean;
        if (pickupPointsBean == null) {
            return;
        }
        AddressCardViewInfo.Builder builder = new AddressCardViewInfo.Builder();
        builder.setFullAddress(pickupPointsBean.getAddress());
        builder.setHasMoreAddress(true);
        updateCardViewAddressInfo(builder.build(), null);
    }

    public void changePickupPointsBean(int shippingType, PickupPointsBean pickupPointsBean) {
        this.shippingType = shippingType;
        changePickupPointsBean(pickupPointsBean);
    }


    /**
     * Only records the id for the current shipping type; the card is not refreshed.
     */
    public void changeAddressId(long addressId) {
        orderAddressHelper.updateShippingAddressId(shippingType, addressId);
    }

    /**
     * Records the bulk area id and shows its address with the more-address flag set.
     */
    public void changeBulkTargetAreasBean(BulkAddressBean bulkTargetAreasBean) {
        if (bulkTargetAreasBean == null) {
            return;
        }
        orderAddressHelper.updateShippingAddressId(shippingType, bulkTargetAreasBean.getId());
        AddressCardViewInfo.Builder builder = new AddressCardViewInfo.Builder();
        builder.setFullAddress(bulkTargetAreasBean.getAddress());
        builder.setHasMoreAddress(true);
        updateCardViewAddressInfo(builder.build(), null);
    }

    /**
     * The point's remark fills the business address line and its full address fills the detail
     * line.
     */
    public void changePointDeliveryAddress(PointDeliveryAddressInfo pointDeliveryAddress) {
        if (pointDeliveryAddress == null) {
            return;
        }
        orderAddressHelper.updateShippingAddressId(shippingType, pointDeliveryAddress.getId());
        AddressCardViewInfo.Builder builder = new AddressCardViewInfo.Builder();
        builder.setBusinessAddress(pointDeliveryAddress.getAddressRemark());
        builder.setDetailAddress(pointDeliveryAddress.getFullAddress());
        updateCardViewAddressInfo(builder.build(), null);
    }

    /**
     * Kept here for toRequestParams and passed to the helper together with the dial code.
     */
    public void setCountryCode(String countryCode, String dailCode) {
        this.countryCode = countryCode;
        orderAddressHelper.setCountryCode(countryCode, dailCode);
    }

    public void setPickUpPhone(String pickUpPhone) {
        orderAddressHelper.setPickUpPhone(pickUpPhone);
    }

    public void setOneselfOrderPhoneViewFocus() {
        EditText phoneEdittext = orderAddressHelper.getPhoneEdittext();
        setEditViewFocus(phoneEdittext);
    }

    public void setPickupContactViewFocus() {
        EditText pickupContactEdittext = orderAddressHelper.getPickupContactEdittext();
        setEditViewFocus(pickupContactEdittext);
    }

    public void setNameBindViewFocus() {
        EditText emailEditText = nameBindView.getValueEditView();
        setEditViewFocus(emailEditText);
    }

    public void setEmailBindViewFocus() {
        EditText emailEditText = emailBindView.getValueEditView();
        setEditViewFocus(emailEditText);
    }

    /**
     * A null field is ignored. Otherwise the keyboard pops up, the field takes focus, and the
     * caret moves to the end of any existing text.
     */
    private void setEditViewFocus(EditText editView) {
        if (editView != null) {
            Utils.popUpKeyboard(editView);
            editView.setFocusableInTouchMode(true);
            editView.requestFocus();
            if (!TextUtils.isEmpty(editView.getText())) {
                editView.setSelection(editView.getText().length());
            }
        }
    }

    /**
     * Top edge of the phone field in its parent's coordinates, or 0 when the card has no phone
     * field.
     */
    public int getPickUpPhoneMarginTop() {
        if (orderAddressHelper.getPhoneEdittext() != null) {
            return orderAddressHelper.getPhoneEdittext().getTop();
        } else {
            return 0;
        }
    }

    /**
     * Same as above for the pickup contact field.
     */
    public int getPickupContactMarginTop() {
        if (orderAddressHelper.getPickupContactEdittext() != null) {
            return orderAddressHelper.getPickupContactEdittext().getTop();
        } else {
            return 0;
        }
    }

    public int getNameMarginTop() {
        if (nameBindView != null) {
            return nameBindView.getTop();
        } else {
            return 0;
        }
    }

    public int getEmailMarginTop() {
        if (emailBindView != null) {
            return emailBindView.getTop();
        } else {
            return 0;
        }
    }

    /**
     * Opens the address page without the clickability check that clickMarker applies.
     */
    public void performAddressClick() {
        orderAddressHelper.launchAddressPage();
    }

    /**
     * Drops map-card clicks that come within 300 ms of the last accepted one. For example, with
     * accepted clicks at 1000 ms, a click at 1200 ms (200 < 300) is dropped, and one at 1400 ms
     * (400 since 1000) is accepted, because only accepted clicks move lastClickTime. The first
     * click is compared with 0 and always passes.
     */
    private class OnNoDoubleMapClickListener implements Function1<OrderAddressEntity, Unit> {
        private long lastClickTime = 0;

        @Override
        public Unit invoke(OrderAddressEntity orderAddressEntity) {
            //避免双击快速点击地址地图
            long mNowTime = System.currentTimeMillis();
            long timeD = mNowTime - lastClickTime;
            if (timeD < 300) {
                return null;
            } else {
                /** growingIO 埋点 */
                AnalyticsManager.Companion.getGrowingIOServer().event("preOrderMapClick", null);

                lastClickTime = mNowTime;
                if (orderAddressEntity == null) {
                    return null;
                }
                orderAddressHelper.launchAddressMap(shippingType, orderAddressEntity);
            }
            return null;
        }
    }

    /**
     * All clicks are ignored until updateView has supplied a callback. The time text and arrow
     * open the time dialog, the options row opens the options dialog with the cached entity and
     * address, and the title row opens the tip dialog.
     */
    @Override
    public void onNotFastClickCallBack(View v) {
        if (callBack != null) {
            if (v.getId() == R.id.ll_pay_type || v.getId() == R.id.confirm_order_pay_type_arrow_right) {
                callBack.showPayTypeSelectDialog();
            } else if (v.getId() == R.id.confirm_order_appoint_time || v.getId() == R.id.confirm_order_appoint_time_arrow_right) {
                callBack.showSelectAppointTimeDialog();
            } else if (v.getId() == R.id.delivery_options_view) {
                if (mDeliveryOptionsEntity != null && callBack != null) {
                    callBack.showDeliveryOptionsDialog(mDeliveryOptionsEntity, mTempAddressEntity);
                }
            } else if (v.getId() == R.id.ll_confirm_order_appoint_time_title) {
                Object tag = v.getTag();
                // The tag is the tip set by initTime; a null tag opens nothing. Each tip item
                // becomes one dialog item with no title.
                if (tag instanceof PreOrderTimeTipEntity) {
                    // 下单时间提示
                    List<HintDialog.Builder.Item> content = new ArrayList<>();
                    PreOrderTimeTipEntity timeTipEntity = (PreOrderTimeTipEntity) tag;
                    List<PreOrderTimeTipItemEntity> itemEntities = timeTipEntity.getContent();
                    if (!CollectionUtils.checkCollectionEmpty(itemEntities)) {
                        for (PreOrderTimeTipItemEntity itemEntity : itemEntities) {
                            HintDialog.Builder.Item item = new HintDialog.Builder.Item(null, itemEntity.getContent());
                            content.add(item);
                        }
                    }
                    // The cast needs this view's context to be an Activity; any other context
                    // makes it throw ClassCastException.
                    HintDialog.Builder dialogBuilder = new HintDialog.Builder((Activity) context)
                            .setTitle(timeTipEntity.getTitle())
                            .setButton(timeTipEntity.getButton())
                            .setItems(content);
                    dialogBuilder.show();
                }
            }
        }
    }

    /**
     * Pickup orders (type 0) send the pickup point; delivery orders send the stored address id as
     * a string and, when a group is selected, its sub-option type and slot id, both null when no
     * sub-option is chosen.
     */
    @Override
    public OrderRequestEntity.Builder toRequestParams(OrderRequestEntity.Builder builder) {

        if (shippingType == 0) {
            builder.setPickupAddressInfo(pickupPointsBean);
        } else {
            builder.setAddressInfo(String.valueOf(orderAddressHelper.getAddressId(shippingType)));
            if (mDeliveryOptionsEntity != null) {
                OrderDeliveryOptionsGroupModel optionsGroupModel = mDeliveryOptionsEntity.findSelectedOptionGroup();
                if (optionsGroupModel != null) {
                    OrderDeliverySubOptionModel selectedSubOption = optionsGroupModel.findSelectedSubOption();
                    String type = selectedSubOption == null ? null : selectedSubOption.getType();
                    String slotId = selectedSubOption == null ? null : selectedSubOption.getSlotId();
                    builder.setDeliveryOptionType(type);
                    builder.setSlotId(slotId);
                }
            }
        }

        // Time fields come from the cache for the current type, so a type with no cached item
        // sends none.
        OrderDeliveryTimeEntity.TimeItemEntity timeItemEntity = timeMap.get(shippingType);
        if (timeItemEntity != null) {
            builder.setExpressTime(timeItemEntity.isExpressTime());
            builder.setAppointTimeInfo(timeItemEntity.isTimeSlot(), timeItemEntity.getStart_timestamp(), timeItemEntity.getEnd_timestamp());
            if (timeItemEntity.getExtData() != null) {
                builder.setBulkSn(timeItemEntity.getExtData().getGroupSn());
            }
        }
        // Mobile and pickup contact are sent only when the card has those fields.
        if (orderAddressHelper.getPhoneEdittext() != null) {
            builder.setMobileInfo(countryCode, getPickupMobile());
        }
        if (orderAddressHelper.getPickupContactEdittext() != null) {
            builder.setPickupContactName(orderAddressHelper.getPickupContactName());
        }
        // Sends the current epoch milliseconds as a string together with a time zone id from
        // DateUtils.
        builder.setLocalInfo(String.valueOf(System.currentTimeMillis()), DateUtils.getTimeZone("").getID());
        // Ticket name and email are sent on every call, even when their fields are hidden; the pin
        // code and premium cards then add their own fields.
        builder.setTicketName(nameBindView.getValue());
        builder.setTicketEmail(emailBindView.getValue());
        mPinCodeCardView.toRequestParams(builder);
        mPremiumDeliveryView.toRequestParams(builder);

        return builder;
    }

    /**
     * All three messages empty hides the whole notice; otherwise each row shows only when its
     * message is non-empty. For example, ("", "p", "") shows the notice with only the phone row.
     * The address row's visibility also goes into the address click analytics events.
     */
    public void updateAddressOrMobileNotice(String distanceMsg, String phoneMsg, String addressMsg) {
        if (TextUtils.isEmpty(distanceMsg) && TextUtils.isEmpty(phoneMsg) && TextUtils.isEmpty(addressMsg)) {
            mAddressNoticeLayout.setVisibility(View.GONE);
        } else {
            mAddressNoticeLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(distanceMsg)) {
                mDistanceMsgTv.setText(distanceMsg);
                mDistanceMsgLayout.setVisibility(View.VISIBLE);
            } else {
                mDistanceMsgLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(phoneMsg)) {
                mPhoneMsgTv.setText(phoneMsg);
                mPhoneMsgLayout.setVisibility(View.VISIBLE);
            } else {
                mPhoneMsgLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(addressMsg)) {
                mAddressMsgTv.setText(addressMsg);
                mAddressMsgLayout.setVisibility(View.VISIBLE);
            } else {
                mAddressMsgLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set through setSelectionViewClickListener; may stay null.
     */
    private OnSelectionViewClickListener mSelectionViewClickListener;

    /**
     * Forwards taps on the name or email field description once a callback is set.
     */
    @Override
    public void desClick(PromptDescEntity entity) {
        if (callBack != null) {
            callBack.showEmailBindDesDialog(entity);
        }
    }

    /**
     * Told when the premium delivery card changes its selection.
     */
    public interface OnSelectionViewClickListener {
        void onPremiumDeliverySelected(boolean isSelected);
    }
}
