/*
 * Holds typed references to the eleven views of the gift-money card layout so callers avoid
 * repeated id lookups. Either inflate places the layout's views straight into a caller-supplied
 * parent and binds that parent, or bind is called on an existing view. bind looks up each child by
 * id in a fixed order and builds the object only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDelivererGiftMoneyCardLayoutBinding implements ViewBinding {
  /**
   * Not a view inflated from the layout: it is the parent given to inflate, or whatever view was
   * passed to bind, and no lookup checks it.
   */
  private final View rootView;

  public final AppCompatTextView confirmView;

  public final AppCompatTextView giftMoneyCardLabel;

  public final AppCompatTextView giftMoneyCardSubLabel;

  public final AppCompatTextView giftMoneyText;

  public final AdapterLinearlayout moneyListView;

  public final AppCompatTextView promptTextView;

  public final ConstraintLayout rewardCompleteLayout;

  public final LinearLayout rewardLayout;

  public final AppCompatTextView rewardUserCountDesc;

  public final LinearLayout rewardUserLayout;

  public final LinearLayout userListLayout;

  /**
   * Private, so only bind creates instances, and only after every lookup returned non-null; each
   * public view field is therefore never null.
   */
  private OrderDelivererGiftMoneyCardLayoutBinding(View rootView,
      AppCompatTextView confirmView, AppCompatTextView giftMoneyCardLabel,
      AppCompatTextView giftMoneyCardSubLabel, AppCompatTextView giftMoneyText,
      AdapterLinearlayout moneyListView, AppCompatTextView promptTextView,
      ConstraintLayout rewardCompleteLayout, LinearLayout rewardLayout,
      AppCompatTextView rewardUserCountDesc, LinearLayout rewardUserLayout,
      LinearLayout userListLayout) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.giftMoneyCardLabel = giftMoneyCardLabel;
    this.giftMoneyCardSubLabel = giftMoneyCardSubLabel;
    this.giftMoneyText = giftMoneyText;
    this.moneyListView = moneyListView;
    this.promptTextView = promptTextView;
    this.rewardCompleteLayout = rewardCompleteLayout;
    this.rewardLayout = rewardLayout;
    this.rewardUserCountDesc = rewardUserCountDesc;
    this.rewardUserLayout = rewardUserLayout;
    this.userListLayout = userListLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The card has no root of its own here: its views become children of parent, and parent is the
   * binding root. That is why a null parent is rejected at once instead of failing later.
   */
  public static OrderDelivererGiftMoneyCardLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument LayoutInflater.inflate attaches the inflated views
    // to it. The returned view is not needed because bind then searches parent for the ids.
    inflater.inflate(R.layout.order_deliverer_gift_money_card_layout, parent);
    return bind(parent);
  }

  /**
   * Works for any view whose descendants carry all eleven ids. Inflating the card twice into one
   * parent leaves duplicate ids, and each lookup then returns whichever match it reaches first.
   */
  public static OrderDelivererGiftMoneyCardLayoutBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path below. Because id is updated before every lookup, it always names
    // the view that failed.
    missingId: {
      id = R.id.confirm_view;
      AppCompatTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.gift_money_card_label;
      AppCompatTextView giftMoneyCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftMoneyCardLabel == null) {
        break missingId;
      }

      id = R.id.gift_money_card_sub_label;
      AppCompatTextView giftMoneyCardSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftMoneyCardSubLabel == null) {
        break missingId;
      }

      id = R.id.gift_money_text;
      AppCompatTextView giftMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (giftMoneyText == null) {
        break missingId;
      }

      id = R.id.money_list_view;
      AdapterLinearlayout moneyListView = ViewBindings.findChildViewById(rootView, id);
      if (moneyListView == null) {
        break missingId;
      }

      id = R.id.prompt_text_view;
      AppCompatTextView promptTextView = ViewBindings.findChildViewById(rootView, id);
      if (promptTextView == null) {
        break missingId;
      }

      id = R.id.reward_complete_layout;
      ConstraintLayout rewardCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardCompleteLayout == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.reward_user_count_desc;
      AppCompatTextView rewardUserCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardUserCountDesc == null) {
        break missingId;
      }

      id = R.id.reward_user_layout;
      LinearLayout rewardUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardUserLayout == null) {
        break missingId;
      }

      id = R.id.user_list_layout;
      LinearLayout userListLayout = ViewBindings.findChildViewById(rootView, id);
      if (userListLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new OrderDelivererGiftMoneyCardLayoutBinding(rootView, confirmView, giftMoneyCardLabel,
          giftMoneyCardSubLabel, giftMoneyText, moneyListView, promptTextView, rewardCompleteLayout,
          rewardLayout, rewardUserCountDesc, rewardUserLayout, userListLayout);
    }
    // Example: if confirm_view is found but gift_money_card_label is not, id still holds
    // R.id.gift_money_card_label, so the exception message names that resource rather than a
    // generic failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
