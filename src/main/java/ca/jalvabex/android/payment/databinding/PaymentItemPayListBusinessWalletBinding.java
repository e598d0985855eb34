/*
 * Binds a business-wallet payment row whose fifteen required children are inflated straight into a
 * parent the caller supplies. The binding's root is that parent rather than a view of its own.
 * inflate attaches the layout's views to the parent and then calls bind on it. bind looks up each
 * child by id in a fixed order and throws on the first one missing, so a returned binding always
 * has every field set.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.dropin.widget.PaymentEmptyGoneTextView;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class PaymentItemPayListBusinessWalletBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was given to bind. No cast is applied, so
   * any view containing the required children is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivWalletQuestion;

  @NonNull
  public final LinearLayout llWalletDes;

  @NonNull
  public final ConstraintLayout paymentCardInfo;

  @NonNull
  public final LinearLayout paymentDiscountLayout;

  @NonNull
  public final ImageView paymentItemCheckBox;

  @NonNull
  public final PaymentEmptyGoneTextView paymentItemDesc;

  @NonNull
  public final PaymentEmptyGoneTextView paymentItemDiscount;

  @NonNull
  public final GlideImageViewCompat paymentItemLogo;

  @NonNull
  public final AppCompatTextView paymentItemName;

  @NonNull
  public final AppCompatTextView paymentItemRandomDiscount;

  @NonNull
  public final RelativeLayout rlWallet;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  @NonNull
  public final PaymentEmptyGoneTextView tvDes;

  @NonNull
  public final PaymentEmptyGoneTextView tvWalletAmount;

  @NonNull
  public final PaymentEmptyGoneTextView tvWalletType;

  private PaymentItemPayListBusinessWalletBinding(@NonNull View rootView,
      @NonNull ImageView ivWalletQuestion, @NonNull LinearLayout llWalletDes,
      @NonNull ConstraintLayout paymentCardInfo, @NonNull LinearLayout paymentDiscountLayout,
      @NonNull ImageView paymentItemCheckBox, @NonNull PaymentEmptyGoneTextView paymentItemDesc,
      @NonNull PaymentEmptyGoneTextView paymentItemDiscount,
      @NonNull GlideImageViewCompat paymentItemLogo, @NonNull AppCompatTextView paymentItemName,
      @NonNull AppCompatTextView paymentItemRandomDiscount, @NonNull RelativeLayout rlWallet,
      @NonNull AppCompatTextView tvCardTitle, @NonNull PaymentEmptyGoneTextView tvDes,
      @NonNull PaymentEmptyGoneTextView tvWalletAmount,
      @NonNull PaymentEmptyGoneTextView tvWalletType) {
    this.rootView = rootView;
    this.ivWalletQuestion = ivWalletQuestion;
    this.llWalletDes = llWalletDes;
    this.paymentCardInfo = paymentCardInfo;
    this.paymentDiscountLayout = paymentDiscountLayout;
    this.paymentItemCheckBox = paymentItemCheckBox;
    this.paymentItemDesc = paymentItemDesc;
    this.paymentItemDiscount = paymentItemDiscount;
    this.paymentItemLogo = paymentItemLogo;
    this.paymentItemName = paymentItemName;
    this.paymentItemRandomDiscount = paymentItemRandomDiscount;
    this.rlWallet = rlWallet;
    this.tvCardTitle = tvCardTitle;
    this.tvDes = tvDes;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletType = tvWalletType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemPayListBusinessWalletBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this explicit test makes a null parent fail at once
    // with a message naming the argument, rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. That
    // is why no attach flag is offered and the returned view is ignored.
    inflater.inflate(R.layout.payment_item_pay_list_business_wallet, parent);
    // Binding the parent works because the newly inflated views now sit beneath it. The lookups
    // search the parent's descendants, not a separate layout root.
    return bind(parent);
  }

  @NonNull
  public static PaymentItemPayListBusinessWalletBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    // The first null breaks out of the block while id still holds the view being sought. For
    // example, if rl_wallet is absent, the ten lookups before it succeed, the remaining four are
    // never tried, and the message names rl_wallet.
    missingId: {
      id = R.id.iv_wallet_question;
      ImageView ivWalletQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletQuestion == null) {
        break missingId;
      }

      id = R.id.ll_wallet_des;
      LinearLayout llWalletDes = ViewBindings.findChildViewById(rootView, id);
      if (llWalletDes == null) {
        break missingId;
      }

      id = R.id.payment_card_info;
      ConstraintLayout paymentCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardInfo == null) {
        break missingId;
      }

      id = R.id.payment_discount_layout;
      LinearLayout paymentDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDiscountLayout == null) {
        break missingId;
      }

      // This row types the check box as a plain ImageView, so the field offers no
      // AppCompat-specific methods, unlike the other row bindings.
      id = R.id.payment_item_check_box;
      ImageView paymentItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemCheckBox == null) {
        break missingId;
      }

      id = R.id.payment_item_desc;
      // Several children share the PaymentEmptyGoneTextView type, so only the id distinguishes the
      // description, the discount and the wallet texts.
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

      id = R.id.payment_item_random_discount;
      AppCompatTextView paymentItemRandomDiscount = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemRandomDiscount == null) {
        break missingId;
      }

      id = R.id.rl_wallet;
      RelativeLayout rlWallet = ViewBindings.findChildViewById(rootView, id);
      if (rlWallet == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_des;
      PaymentEmptyGoneTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_wallet_amount;
      PaymentEmptyGoneTextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.tv_wallet_type;
      PaymentEmptyGoneTextView tvWalletType = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The private constructor is called
      // nowhere else, so every public field of a binding is non-null.
      return new PaymentItemPayListBusinessWalletBinding(rootView, ivWalletQuestion, llWalletDes,
          paymentCardInfo, paymentDiscountLayout, paymentItemCheckBox, paymentItemDesc,
          paymentItemDiscount, paymentItemLogo, paymentItemName, paymentItemRandomDiscount,
          rlWallet, tvCardTitle, tvDes, tvWalletAmount, tvWalletType);
    }
    // The id left from the failed step becomes its resource name, and the failure is reported as a
    // NullPointerException carrying that name rather than a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
