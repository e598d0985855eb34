/*
 * Binds a card payment row with twenty required children, inflated directly into a parent the
 * caller supplies. The binding's root is that parent. inflate attaches the layout's views and then
 * hands the parent to bind. bind resolves each child by id in a fixed order. It stops at the first
 * one missing and throws with its resource name, so no partly filled binding is ever returned.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.dropin.widget.PaymentEmptyGoneTextView;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class PaymentItemPayListCardBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind. It is typed as View with no
   * cast, so any container holding all twenty children can be bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCardTypes;

  @NonNull
  public final LinearLayout paymentAddCard;

  @NonNull
  public final PaymentEmptyGoneTextView paymentCardAdditionRemark;

  @NonNull
  public final ConstraintLayout paymentCardInfo;

  @NonNull
  public final GlideImageViewCompat paymentCardLogo;

  @NonNull
  public final RelativeLayout paymentCardSelect;

  @NonNull
  public final LinearLayout paymentDiscountLayout;

  @NonNull
  public final AppCompatTextView paymentItemCard;

  @NonNull
  public final AppCompatTextView paymentItemCardType;

  @NonNull
  public final AppCompatImageView paymentItemCheckBox;

  @NonNull
  public final PaymentEmptyGoneTextView paymentItemDesc;

  @NonNull
  public final PaymentEmptyGoneTextView paymentItemDiscount;

  @NonNull
  public final GlideImageViewCompat paymentItemLogo;

  @NonNull
  public final AppCompatTextView paymentItemName;

  @NonNull
  public final LinearLayout paymentItemNameLayout;

  @NonNull
  public final AppCompatTextView paymentItemRandomDiscount;

  @NonNull
  public final AppCompatTextView tvAddCard;

  @NonNull
  public final AppCompatTextView tvCardSelect;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  /**
   * Private, so bind is the only way to build one, and it calls this only after every lookup
   * succeeded.
   */
  private PaymentItemPayListCardBinding(@NonNull View rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivCardTypes, @NonNull LinearLayout paymentAddCard,
      @NonNull PaymentEmptyGoneTextView paymentCardAdditionRemark,
      @NonNull ConstraintLayout paymentCardInfo, @NonNull GlideImageViewCompat paymentCardLogo,
      @NonNull RelativeLayout paymentCardSelect, @NonNull LinearLayout paymentDiscountLayout,
      @NonNull AppCompatTextView paymentItemCard, @NonNull AppCompatTextView paymentItemCardType,
      @NonNull AppCompatImageView paymentItemCheckBox,
      @NonNull PaymentEmptyGoneTextView paymentItemDesc,
      @NonNull PaymentEmptyGoneTextView paymentItemDiscount,
      @NonNull GlideImageViewCompat paymentItemLogo, @NonNull AppCompatTextView paymentItemName,
      @NonNull LinearLayout paymentItemNameLayout,
      @NonNull AppCompatTextView paymentItemRandomDiscount, @NonNull AppCompatTextView tvAddCard,
      @NonNull AppCompatTextView tvCardSelect, @NonNull AppCompatTextView tvCardTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCardTypes = ivCardTypes;
    this.paymentAddCard = paymentAddCard;
    this.paymentCardAdditionRemark = paymentCardAdditionRemark;
    this.paymentCardInfo = paymentCardInfo;
    this.paymentCardLogo = paymentCardLogo;
    this.paymentCardSelect = paymentCardSelect;
    this.paymentDiscountLayout = paymentDiscountLayout;
    this.paymentItemCard = paymentItemCard;
    this.paymentItemCardType = paymentItemCardType;
    this.paymentItemCheckBox = paymentItemCheckBox;
    this.paymentItemDesc = paymentItemDesc;
    this.paymentItemDiscount = paymentItemDiscount;
    this.paymentItemLogo = paymentItemLogo;
    this.paymentItemName = paymentItemName;
    this.paymentItemNameLayout = paymentItemNameLayout;
    this.paymentItemRandomDiscount = paymentItemRandomDiscount;
    this.tvAddCard = tvAddCard;
    this.tvCardSelect = tvCardSelect;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemPayListCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull gives no run-time guarantee, so a null parent is rejected here with the argument
    // name, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate call attach the row's views to parent. The returned view
    // is not kept, because the binding wraps the parent itself.
    inflater.inflate(R.layout.payment_item_pay_list_card, parent);
    // Works only because the inflated children are now descendants of parent, which is where bind
    // searches for every id.
    return bind(parent);
  }

  @NonNull
  public static PaymentItemPayListCardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in the listed order and the first null breaks out with id unchanged. For
    // example, if both payment_item_card_type and tv_add_card are missing, the nine lookups before
    // payment_item_card_type succeed and the exception names it; tv_add_card is never reached.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_card_types;
      AppCompatImageView ivCardTypes = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTypes == null) {
        break missingId;
      }

      id = R.id.payment_add_card;
      LinearLayout paymentAddCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddCard == null) {
        break missingId;
      }

      id = R.id.payment_card_addition_remark;
      // The remark uses PaymentEmptyGoneTextView like the description and discount fields, so only
      // its id tells them apart.
      PaymentEmptyGoneTextView paymentCardAdditionRemark = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardAdditionRemark == null) {
        break missingId;
      }

      id = R.id.payment_card_info;
      ConstraintLayout paymentCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardInfo == null) {
        break missingId;
      }

      id = R.id.payment_card_logo;
      // The card logo and the item logo share the GlideImageViewCompat type, and only their ids
      // keep them from being swapped.
      GlideImageViewCompat paymentCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardLogo == null) {
        break missingId;
      }

      id = R.id.payment_card_select;
      RelativeLayout paymentCardSelect = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardSelect == null) {
        break missingId;
      }

      id = R.id.payment_discount_layout;
      LinearLayout paymentDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDiscountLayout == null) {
        break missingId;
      }

      id = R.id.payment_item_card;
      AppCompatTextView paymentItemCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemCard == null) {
        break missingId;
      }

      id = R.id.payment_item_card_type;
      AppCompatTextView paymentItemCardType = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemCardType == null) {
        break missingId;
      }

      id = R.id.payment_item_check_box;
      // This row types the check box as AppCompatImageView, while the business-wallet row uses a
      // plain ImageView for the same id.
      AppCompatImageView paymentItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemCheckBox == null) {
        break missingId;
      }

      id = R.id.payment_item_desc;
      PaymentEmptyGoneTextView paymentItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemDesc == null) {
        break missingId;
      }

      id = R.id.payment_item_discount;
      PaymentEmptyGoneTextView paymentItemDiscount = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemDiscount == null) {
        break missingId;
      }

      id = R.id.payment_item_logo;
      GlideImageViewCompat paymentItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemLogo == null) {
        break missingId;
      }

      id = R.id.payment_item_name;
      AppCompatTextView paymentItemName = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemName == null) {
        break missingId;
      }

      id = R.id.payment_item_name_layout;
      LinearLayout paymentItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemNameLayout == null) {
        break missingId;
      }

      id = R.id.payment_item_random_discount;
      AppCompatTextView paymentItemRandomDiscount = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemRandomDiscount == null) {
        break missingId;
      }

      id = R.id.tv_add_card;
      AppCompatTextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      id = R.id.tv_card_select;
      AppCompatTextView tvCardSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSelect == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned views, so each public field of the new
      // binding is non-null.
      return new PaymentItemPayListCardBinding(rootView, ivArrow, ivCardTypes, paymentAddCard,
          paymentCardAdditionRemark, paymentCardInfo, paymentCardLogo, paymentCardSelect,
          paymentDiscountLayout, paymentItemCard, paymentItemCardType, paymentItemCheckBox,
          paymentItemDesc, paymentItemDiscount, paymentItemLogo, paymentItemName,
          paymentItemNameLayout, paymentItemRandomDiscount, tvAddCard, tvCardSelect, tvCardTitle);
    }
    // The id of the failed lookup becomes its "package:type/entry" name. Only that first missing
    // view is reported, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
