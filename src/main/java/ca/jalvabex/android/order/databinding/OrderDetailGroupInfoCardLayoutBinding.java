/*
 * Binds the views of a layout whose children are inflated straight into a caller-supplied parent,
 * so the parent itself becomes the binding's root. inflate adds the layout's views to that parent
 * and then hands the parent to bind. bind looks up eleven child views by resource id and stores
 * them in final fields, and getRoot returns the same parent. If any required view cannot be found,
 * binding stops with an exception naming that view's resource.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailDeliveryInfoCard;
import com.ca.jalvabex.android.orders.detail.views.cards.OrderDetailInfoCard;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailGroupInfoCardLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent ViewGroup, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clCardTitle;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayoutCompat llCardToggle;

  @NonNull
  public final OrderDetailDeliveryInfoCard llDeliveryInfoCard;

  @NonNull
  public final OrderDetailInfoCard llOrderInfoCard;

  @NonNull
  public final LinearLayoutCompat llTakeNum;

  @NonNull
  public final View takeNumDividerView;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  @NonNull
  public final AppCompatTextView tvTakeNum;

  @NonNull
  public final AppCompatImageView tvTakeNumCopy;

  @NonNull
  public final AppCompatTextView tvToggleTitle;

  /**
   * Private, so instances come only from bind, which calls this only after checking that every
   * view argument is non-null.
   */
  private OrderDetailGroupInfoCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clCardTitle, @NonNull View dividerView,
      @NonNull LinearLayoutCompat llCardToggle, @NonNull OrderDetailDeliveryInfoCard llDeliveryInfoCard,
      @NonNull OrderDetailInfoCard llOrderInfoCard, @NonNull LinearLayoutCompat llTakeNum,
      @NonNull View takeNumDividerView, @NonNull AppCompatTextView tvCardTitle,
      @NonNull AppCompatTextView tvTakeNum, @NonNull AppCompatImageView tvTakeNumCopy,
      @NonNull AppCompatTextView tvToggleTitle) {
    this.rootView = rootView;
    this.clCardTitle = clCardTitle;
    this.dividerView = dividerView;
    this.llCardToggle = llCardToggle;
    this.llDeliveryInfoCard = llDeliveryInfoCard;
    this.llOrderInfoCard = llOrderInfoCard;
    this.llTakeNum = llTakeNum;
    this.takeNumDividerView = takeNumDividerView;
    this.tvCardTitle = tvCardTitle;
    this.tvTakeNum = tvTakeNum;
    this.tvTakeNumCopy = tvTakeNumCopy;
    this.tvToggleTitle = tvToggleTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailGroupInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added directly to it and it then
    // serves as the binding root; the check fails fast with the parameter name instead of failing
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, so the parent
    // is what gets bound next.
    inflater.inflate(R.layout.order_detail_group_info_card_layout, parent);
    // Binding from the parent works because the layout's views are now among its children.
    return bind(parent);
  }

  @NonNull
  public static OrderDetailGroupInfoCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup assigns its id here first, so when a lookup fails and breaks out of the block,
    // id still names the view that was missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss; if several views are absent, only
    // the earliest one in this sequence is reported.
    missingId: {
      id = R.id.cl_card_title;
      // findChildViewById searches below rootView, and the result is cast to the declared type, so
      // a view with this id but another class throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout clCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCardTitle == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ll_card_toggle;
      LinearLayoutCompat llCardToggle = ViewBindings.findChildViewById(rootView, id);
      if (llCardToggle == null) {
        break missingId;
      }

      id = R.id.ll_delivery_info_card;
      OrderDetailDeliveryInfoCard llDeliveryInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryInfoCard == null) {
        break missingId;
      }

      id = R.id.ll_order_info_card;
      OrderDetailInfoCard llOrderInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfoCard == null) {
        break missingId;
      }

      id = R.id.ll_take_num;
      LinearLayoutCompat llTakeNum = ViewBindings.findChildViewById(rootView, id);
      if (llTakeNum == null) {
        break missingId;
      }

      id = R.id.take_num_divider_view;
      View takeNumDividerView = ViewBindings.findChildViewById(rootView, id);
      if (takeNumDividerView == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_num;
      AppCompatTextView tvTakeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeNum == null) {
        break missingId;
      }

      id = R.id.tv_take_num_copy;
      AppCompatImageView tvTakeNumCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeNumCopy == null) {
        break missingId;
      }

      id = R.id.tv_toggle_title;
      AppCompatTextView tvToggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new OrderDetailGroupInfoCardLayoutBinding(rootView, clCardTitle, dividerView,
          llCardToggle, llDeliveryInfoCard, llOrderInfoCard, llTakeNum, takeNumDividerView,
          tvCardTitle, tvTakeNum, tvTakeNumCopy, tvToggleTitle);
    }
    // Runs only after a break, because the block above always returns otherwise; getResourceName
    // turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
