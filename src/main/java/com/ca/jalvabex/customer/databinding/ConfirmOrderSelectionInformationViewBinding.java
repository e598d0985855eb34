/*
 * Holds typed references to the 43 child views of the confirm_order_selection_information_view
 * layout, whose root must be a LinearLayout, so callers can reach each view through a field
 * instead of repeated ID lookups. Creation flows from inflate to bind. Inflate turns the layout
 * resource into a view tree and can add it to a parent. Bind looks up every child by its resource
 * ID, stops at the first one absent, and calls the private constructor only when all are found.
 * The resulting object is immutable: every field is final and set once in that constructor, and
 * getRoot hands back the root view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateEnExpressDeliveryCardView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.customerview.EmailBindInfoView;
import com.ca.jalvabex.customer.app.order.customerview.OrderCreateAddressMapEnCardView;
import com.ca.jalvabex.customer.app.order.customerview.OrderPaymentTypeView;
import com.ca.jalvabex.customer.app.order.customerview.PinCodeCardView;
import com.ca.jalvabex.customer.app.order.customerview.PremiumDeliveryView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.map.AppcompatMapBoxView;

/**
 * Implements ViewBinding, whose single method getRoot is served by the rootView field. Instances
 * can only be obtained through the static inflate and bind factories because the constructor is
 * private.
 */
public final class ConfirmOrderSelectionInformationViewBinding implements ViewBinding {
    /**
     * Top of the bound tree, kept private and reached only through getRoot; it is the same View
     * object that was passed to bind, narrowed to LinearLayout by the cast there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is final and assigned exactly once in the constructor. Each is
     * non-null by construction, because bind will not build an instance when any lookup returns
     * null, so callers can dereference these fields without testing for null.
     */
    @NonNull
    public final LinearLayout addressMsgLayout;

    @NonNull
    public final AppCompatTextView addressMsgTv;

    @NonNull
    public final LinearLayout addressNoticeLayout;

    @NonNull
    public final AppcompatMapBoxView confirmMapView;

    @NonNull
    public final LinearLayout confirmOrderAddress;

    @NonNull
    public final AppCompatTextView confirmOrderAppointTime;

    @NonNull
    public final ImageView confirmOrderAppointTimeArrowRight;

    /**
     * Declared as plain View, so only View methods such as setVisibility are available without a
     * cast; the same holds for the three confirmOrderLine fields and deliveryOptionsLineView.
     */
    @NonNull
    public final View confirmOrderAppointTimeBlank;

    @NonNull
    public final AppCompatTextView confirmOrderAppointTimeTitle;

    @NonNull
    public final RelativeLayout confirmOrderBubble;

    @NonNull
    public final EmailBindInfoView confirmOrderEmailBindEmail;

    @NonNull
    public final EmailBindInfoView confirmOrderEmailBindName;

    @NonNull
    public final AppCompatTextView confirmOrderFlashDelivery;

    @NonNull
    public final View confirmOrderLineFee;

    @NonNull
    public final View confirmOrderLinePay;

    @NonNull
    public final View confirmOrderLineTime;

    @NonNull
    public final OrderPaymentTypeView confirmOrderPaymentType;

    @NonNull
    public final AppCompatTextView confirmOrderPointDeliveryLogo;

    @NonNull
    public final AppCompatTextView confirmOrderTipTitle;

    @NonNull
    public final AppCompatTextView confirmOrderTipsDesc;

    @NonNull
    public final AppCompatTextView delayedDeliveryDesc;

    @NonNull
    public final OrderCreateAddressMapEnCardView deliveryAddressMap;

    @NonNull
    public final AppCompatTextView deliveryOptionContentView;

    @NonNull
    public final AppCompatTextView deliveryOptionTitleView;

    @NonNull
    public final AppCompatImageView deliveryOptionsBackIcon;

    @NonNull
    public final View deliveryOptionsLineView;

    /**
     * Typed as ConstraintLayout, the kind of parent that Group helpers such as
     * goodsDeliveryOptionGroup and timeGroup need in order to act on their referenced views; which
     * views sit inside it is set in the layout resource.
     */
    @NonNull
    public final ConstraintLayout deliveryOptionsView;

    @NonNull
    public final LinearLayout distanceMsgLayout;

    @NonNull
    public final AppCompatTextView distanceMsgTv;

    @NonNull
    public final OrderCreateEnExpressDeliveryCardView expressDeliveryCardView;

    /**
     * A ConstraintLayout Group applies its own visibility to every view it references, so changing
     * this one field's visibility shows or hides several views at once; the membership is defined
     * in the layout resource, not in this class.
     */
    @NonNull
    public final Group goodsDeliveryOptionGroup;

    @NonNull
    public final ImageView ivConfirmOrderRapidDelivery;

    @NonNull
    public final AppCompatImageView ivOrderTime;

    @NonNull
    public final LinearLayoutCompat llConfirmOrderAppointTimeTitle;

    @NonNull
    public final FrameLayout mapCardLayout;

    @NonNull
    public final LinearLayout phoneMsgLayout;

    @NonNull
    public final AppCompatTextView phoneMsgTv;

    @NonNull
    public final PinCodeCardView pinCodeView;

    @NonNull
    public final PremiumDeliveryView premiumDeliveryView;

    @NonNull
    public final LinearLayoutCompat specialNoticeLayout;

    /**
     * Same Group mechanism as goodsDeliveryOptionGroup; visibility set directly on a member view
     * can be overwritten when the Group next pushes its own visibility to the views it references.
     */
    @NonNull
    public final Group timeGroup;

    @NonNull
    public final AppCompatTextView tvDeliveryOptionNote;

    @NonNull
    public final AppCompatTextView tvDeliveryOptionSpecialPrompt;

    /**
     * Private, so the only caller is bind, which passes arguments in exactly this order. Adding or
     * removing a view means changing the field list, this parameter list, the assignments and the
     * call in bind together. Many neighbouring parameters share a type, so a swapped pair would
     * still compile and silently bind the wrong views.
     */
    private ConfirmOrderSelectionInformationViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addressMsgLayout, @NonNull AppCompatTextView addressMsgTv,
            @NonNull LinearLayout addressNoticeLayout, @NonNull AppcompatMapBoxView confirmMapView,
            @NonNull LinearLayout confirmOrderAddress,
            @NonNull AppCompatTextView confirmOrderAppointTime,
            @NonNull ImageView confirmOrderAppointTimeArrowRight,
            @NonNull View confirmOrderAppointTimeBlank,
            @NonNull AppCompatTextView confirmOrderAppointTimeTitle,
            @NonNull RelativeLayout confirmOrderBubble,
            @NonNull EmailBindInfoView confirmOrderEmailBindEmail,
            @NonNull EmailBindInfoView confirmOrderEmailBindName,
            @NonNull AppCompatTextView confirmOrderFlashDelivery, @NonNull View confirmOrderLineFee,
            @NonNull View confirmOrderLinePay, @NonNull View confirmOrderLineTime,
            @NonNull OrderPaymentTypeView confirmOrderPaymentType,
            @NonNull AppCompatTextView confirmOrderPointDeliveryLogo,
            @NonNull AppCompatTextView confirmOrderTipTitle,
            @NonNull AppCompatTextView confirmOrderTipsDesc,
            @NonNull AppCompatTextView delayedDeliveryDesc,
            @NonNull OrderCreateAddressMapEnCardView deliveryAddressMap,
            @NonNull AppCompatTextView deliveryOptionContentView,
            @NonNull AppCompatTextView deliveryOptionTitleView,
            @NonNull AppCompatImageView deliveryOptionsBackIcon,
            @NonNull View deliveryOptionsLineView,
            @NonNull ConstraintLayout deliveryOptionsView,
            @NonNull LinearLayout distanceMsgLayout,
            @NonNull AppCompatTextView distanceMsgTv,
            @NonNull OrderCreateEnExpressDeliveryCardView expressDeliveryCardView,
            @NonNull Group goodsDeliveryOptionGroup, @NonNull ImageView ivConfirmOrderRapidDelivery,
            @NonNull AppCompatImageView ivOrderTime,
            @NonNull LinearLayoutCompat llConfirmOrderAppointTimeTitle,
            @NonNull FrameLayout mapCardLayout, @NonNull LinearLayout phoneMsgLayout,
            @NonNull AppCompatTextView phoneMsgTv, @NonNull PinCodeCardView pinCodeView,
            @NonNull PremiumDeliveryView premiumDeliveryView,
            @NonNull LinearLayoutCompat specialNoticeLayout, @NonNull Group timeGroup,
            @NonNull AppCompatTextView tvDeliveryOptionNote,
            @NonNull AppCompatTextView tvDeliveryOptionSpecialPrompt) {
        // Plain assignments with no null checks of their own; the non-null guarantee rests
        // entirely on bind having tested each lookup before calling here.
        this.rootView = rootView;
        this.addressMsgLayout = addressMsgLayout;
        this.addressMsgTv = addressMsgTv;
        this.addressNoticeLayout = addressNoticeLayout;
        this.confirmMapView = confirmMapView;
        this.confirmOrderAddress = confirmOrderAddress;
        this.confirmOrderAppointTime = confirmOrderAppointTime;
        this.confirmOrderAppointTimeArrowRight = confirmOrderAppointTimeArrowRight;
        this.confirmOrderAppointTimeBlank = confirmOrderAppointTimeBlank;
        this.confirmOrderAppointTimeTitle = confirmOrderAppointTimeTitle;
        this.confirmOrderBubble = confirmOrderBubble;
        this.confirmOrderEmailBindEmail = confirmOrderEmailBindEmail;
        this.confirmOrderEmailBindName = confirmOrderEmailBindName;
        this.confirmOrderFlashDelivery = confirmOrderFlashDelivery;
        this.confirmOrderLineFee = confirmOrderLineFee;
        this.confirmOrderLinePay = confirmOrderLinePay;
        this.confirmOrderLineTime = confirmOrderLineTime;
        this.confirmOrderPaymentType = confirmOrderPaymentType;
        this.confirmOrderPointDeliveryLogo = confirmOrderPointDeliveryLogo;
        this.confirmOrderTipTitle = confirmOrderTipTitle;
        this.confirmOrderTipsDesc = confirmOrderTipsDesc;
        this.delayedDeliveryDesc = delayedDeliveryDesc;
        this.deliveryAddressMap = deliveryAddressMap;
        this.deliveryOptionContentView = deliveryOptionContentView;
        this.deliveryOptionTitleView = deliveryOptionTitleView;
        this.deliveryOptionsBackIcon = deliveryOptionsBackIcon;
        this.deliveryOptionsLineView = deliveryOptionsLineView;
        this.deliveryOptionsView = deliveryOptionsView;
        this.distanceMsgLayout = distanceMsgLayout;
        this.distanceMsgTv = distanceMsgTv;
        this.expressDeliveryCardView = expressDeliveryCardView;
        this.goodsDeliveryOptionGroup = goodsDeliveryOptionGroup;
        this.ivConfirmOrderRapidDelivery = ivConfirmOrderRapidDelivery;
        this.ivOrderTime = ivOrderTime;
        this.llConfirmOrderAppointTimeTitle = llConfirmOrderAppointTimeTitle;
        this.mapCardLayout = mapCardLayout;
        this.phoneMsgLayout = phoneMsgLayout;
        this.phoneMsgTv = phoneMsgTv;
        this.pinCodeView = pinCodeView;
        this.premiumDeliveryView = premiumDeliveryView;
        this.specialNoticeLayout = specialNoticeLayout;
        this.timeGroup = timeGroup;
        this.tvDeliveryOptionNote = tvDeliveryOptionNote;
        this.tvDeliveryOptionSpecialPrompt = tvDeliveryOptionSpecialPrompt;
    }

    /**
     * Returns the stored root as is; this is the view a caller must add to a container itself when
     * inflate was used with attachToParent false.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmOrderSelectionInformationViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the tree is created with no parent, its root gets no
        // LayoutParams from layout_ attributes, and the caller must add getRoot() to a container
        // before it can appear.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only so that parent can supply LayoutParams built from the root
     * element's layout_ attributes. Attachment, when requested, is done afterwards with addView.
     * In either case it is the newly inflated root, not parent, that gets bound.
     */
    @NonNull
    public static ConfirmOrderSelectionInformationViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here matters: with true, LayoutInflater.inflate returns parent instead of
        // the new root, and bind would then search the wrong view and fail its LinearLayout cast.
        View root = inflater.inflate(R.layout.confirm_order_selection_information_view, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it directly and a null parent throws NullPointerException before any binding
        // happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any of the required IDs surfaces here as the NullPointerException
        // thrown by bind, so both inflate overloads can fail the same way.
        return bind(root);
    }

    /**
     * Looks up each required ID in the fixed order of the fields and checks for null after every
     * lookup. rootView must be this layout's root or an equivalent tree, and it must also be a
     * LinearLayout; that is checked only by the cast when the instance is built. The lookups
     * modify no view, so two bind calls on one tree give two bindings sharing the same view
     * objects.
     */
    @NonNull
    public static ConfirmOrderSelectionInformationViewBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first one missing is reported by its ID.
        int id;
        // The labeled block lets any failed lookup jump past the successful return to the error
        // path below, while id keeps the value of the lookup that failed. For example, if
        // confirm_order_appoint_time is the first absent view, id equals
        // R.id.confirm_order_appoint_time at the break and the 37 lookups after it never run.
        missingId:
        {
            // id is assigned before each lookup rather than after, so at any break it names the
            // view that was being sought, which is what the error message reports.
            id = R.id.address_msg_layout;
            // findChildViewById is generic in its return type, so the result is cast to the
            // declared local type at this assignment. A view with the right ID but an incompatible
            // class raises ClassCastException here instead of the missing-view error.
            LinearLayout addressMsgLayout = ViewBindings.findChildViewById(rootView, id);
            // findChildViewById searches the children of rootView and returns null when rootView
            // is not a ViewGroup. In that case this first check already fails, and the error names
            // address_msg_layout even though the real problem is the root.
            if (addressMsgLayout == null) {
                break missingId;
            }

            id = R.id.address_msg_tv;
            AppCompatTextView addressMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (addressMsgTv == null) {
                break missingId;
            }

            id = R.id.address_notice_layout;
            LinearLayout addressNoticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressNoticeLayout == null) {
                break missingId;
            }

            id = R.id.confirm_map_view;
            AppcompatMapBoxView confirmMapView = ViewBindings.findChildViewById(rootView, id);
            if (confirmMapView == null) {
                break missingId;
            }

            id = R.id.confirm_order_address;
            LinearLayout confirmOrderAddress = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderAddress == null) {
                break missingId;
            }

            id = R.id.confirm_order_appoint_time;
            AppCompatTextView confirmOrderAppointTime = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderAppointTime == null) {
                break missingId;
            }

            id = R.id.confirm_order_appoint_time_arrow_right;
            ImageView confirmOrderAppointTimeArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderAppointTimeArrowRight == null) {
                break missingId;
            }

            id = R.id.confirm_order_appoint_time_blank;
            View confirmOrderAppointTimeBlank = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderAppointTimeBlank == null) {
                break missingId;
            }

            id = R.id.confirm_order_appoint_time_title;
            AppCompatTextView confirmOrderAppointTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderAppointTimeTitle == null) {
                break missingId;
            }

            id = R.id.confirm_order_bubble;
            RelativeLayout confirmOrderBubble = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderBubble == null) {
                break missingId;
            }

            id = R.id.confirm_order_email_bind_email;
            EmailBindInfoView confirmOrderEmailBindEmail = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderEmailBindEmail == null) {
                break missingId;
            }

            id = R.id.confirm_order_email_bind_name;
            EmailBindInfoView confirmOrderEmailBindName = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderEmailBindName == null) {
                break missingId;
            }

            id = R.id.confirm_order_flash_delivery;
            AppCompatTextView confirmOrderFlashDelivery = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderFlashDelivery == null) {
                break missingId;
            }

            id = R.id.confirm_order_line_fee;
            View confirmOrderLineFee = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderLineFee == null) {
                break missingId;
            }

            id = R.id.confirm_order_line_pay;
            View confirmOrderLinePay = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderLinePay == null) {
                break missingId;
            }

            id = R.id.confirm_order_line_time;
            View confirmOrderLineTime = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderLineTime == null) {
                break missingId;
            }

            id = R.id.confirm_order_payment_type;
            OrderPaymentTypeView confirmOrderPaymentType = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderPaymentType == null) {
                break missingId;
            }

            id = R.id.confirm_order_point_delivery_logo;
            AppCompatTextView confirmOrderPointDeliveryLogo = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderPointDeliveryLogo == null) {
                break missingId;
            }

            id = R.id.confirm_order_tip_title;
            AppCompatTextView confirmOrderTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderTipTitle == null) {
                break missingId;
            }

            id = R.id.confirm_order_tips_desc;
            AppCompatTextView confirmOrderTipsDesc = ViewBindings.findChildViewById(rootView, id);
            if (confirmOrderTipsDesc == null) {
                break missingId;
            }

            id = R.id.delayedDeliveryDesc;
            AppCompatTextView delayedDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
            if (delayedDeliveryDesc == null) {
                break missingId;
            }

            id = R.id.delivery_address_map;
            OrderCreateAddressMapEnCardView deliveryAddressMap = ViewBindings.findChildViewById(rootView, id);
            if (deliveryAddressMap == null) {
                break missingId;
            }

            id = R.id.delivery_option_content_view;
            AppCompatTextView deliveryOptionContentView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryOptionContentView == null) {
                break missingId;
            }

            id = R.id.delivery_option_title_view;
            AppCompatTextView deliveryOptionTitleView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryOptionTitleView == null) {
                break missingId;
            }

            id = R.id.delivery_options_back_icon;
            AppCompatImageView deliveryOptionsBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (deliveryOptionsBackIcon == null) {
                break missingId;
            }

            id = R.id.delivery_options_line_view;
            View deliveryOptionsLineView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryOptionsLineView == null) {
                break missingId;
            }

            id = R.id.delivery_options_view;
            ConstraintLayout deliveryOptionsView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryOptionsView == null) {
                break missingId;
            }

            id = R.id.distance_msg_layout;
            LinearLayout distanceMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (distanceMsgLayout == null) {
                break missingId;
            }

            id = R.id.distance_msg_tv;
            AppCompatTextView distanceMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (distanceMsgTv == null) {
                break missingId;
            }

            id = R.id.express_delivery_card_view;
            OrderCreateEnExpressDeliveryCardView expressDeliveryCardView = ViewBindings.findChildViewById(rootView, id);
            if (expressDeliveryCardView == null) {
                break missingId;
            }

            id = R.id.goods_delivery_option_group;
            // Group is itself a View in the hierarchy, so it is found and null-checked like any
            // drawn child even though its role is to control the visibility of other views.
            Group goodsDeliveryOptionGroup = ViewBindings.findChildViewById(rootView, id);
            if (goodsDeliveryOptionGroup == null) {
                break missingId;
            }

            id = R.id.iv_confirm_order_rapid_delivery;
            ImageView ivConfirmOrderRapidDelivery = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirmOrderRapidDelivery == null) {
                break missingId;
            }

            id = R.id.iv_order_time;
            AppCompatImageView ivOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderTime == null) {
                break missingId;
            }

            id = R.id.ll_confirm_order_appoint_time_title;
            LinearLayoutCompat llConfirmOrderAppointTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (llConfirmOrderAppointTimeTitle == null) {
                break missingId;
            }

            id = R.id.map_card_layout;
            FrameLayout mapCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapCardLayout == null) {
                break missingId;
            }

            id = R.id.phone_msg_layout;
            LinearLayout phoneMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneMsgLayout == null) {
                break missingId;
            }

            id = R.id.phone_msg_tv;
            AppCompatTextView phoneMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (phoneMsgTv == null) {
                break missingId;
            }

            id = R.id.pin_code_view;
            PinCodeCardView pinCodeView = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeView == null) {
                break missingId;
            }

            id = R.id.premium_delivery_view;
            PremiumDeliveryView premiumDeliveryView = ViewBindings.findChildViewById(rootView, id);
            if (premiumDeliveryView == null) {
                break missingId;
            }

            id = R.id.special_notice_layout;
            LinearLayoutCompat specialNoticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (specialNoticeLayout == null) {
                break missingId;
            }

            id = R.id.time_group;
            Group timeGroup = ViewBindings.findChildViewById(rootView, id);
            if (timeGroup == null) {
                break missingId;
            }

            id = R.id.tv_delivery_option_note;
            AppCompatTextView tvDeliveryOptionNote = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryOptionNote == null) {
                break missingId;
            }

            // Last of the 43 required lookups; getting past this check means every child was found
            // and the instance can be built.
            id = R.id.tv_delivery_option_special_prompt;
            AppCompatTextView tvDeliveryOptionSpecialPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryOptionSpecialPrompt == null) {
                break missingId;
            }

            // The cast to LinearLayout is the only check on the root's type and runs after all
            // child lookups succeed. A tree with every ID present but a different root class
            // therefore fails with ClassCastException, not the missing-view message. Arguments
            // must mirror the constructor's parameters one for one.
            return new ConfirmOrderSelectionInformationViewBinding((LinearLayout) rootView,
                    addressMsgLayout, addressMsgTv, addressNoticeLayout, confirmMapView,
                    confirmOrderAddress, confirmOrderAppointTime, confirmOrderAppointTimeArrowRight,
                    confirmOrderAppointTimeBlank, confirmOrderAppointTimeTitle, confirmOrderBubble,
                    confirmOrderEmailBindEmail, confirmOrderEmailBindName, confirmOrderFlashDelivery,
                    confirmOrderLineFee, confirmOrderLinePay, confirmOrderLineTime,
                    confirmOrderPaymentType, confirmOrderPointDeliveryLogo, confirmOrderTipTitle,
                    confirmOrderTipsDesc, delayedDeliveryDesc, deliveryAddressMap,
                    deliveryOptionContentView, deliveryOptionTitleView, deliveryOptionsBackIcon,
                    deliveryOptionsLineView, deliveryOptionsView, distanceMsgLayout, distanceMsgTv,
                    expressDeliveryCardView, goodsDeliveryOptionGroup, ivConfirmOrderRapidDelivery,
                    ivOrderTime, llConfirmOrderAppointTimeTitle, mapCardLayout, phoneMsgLayout, phoneMsgTv,
                    pinCodeView, premiumDeliveryView, specialNoticeLayout, timeGroup, tvDeliveryOptionNote,
                    tvDeliveryOptionSpecialPrompt);
        }
        // Reached only through a break, so id holds the failing lookup's ID. getResourceName
        // returns the full name in package:type/entry form, for example ending in
        // id/confirm_order_bubble. The local String reuses the label's name, which Java allows
        // because labels live in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException is thrown, so callers of bind and of both inflate
        // overloads are not forced to handle it, and only the first missing view is named even
        // when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
