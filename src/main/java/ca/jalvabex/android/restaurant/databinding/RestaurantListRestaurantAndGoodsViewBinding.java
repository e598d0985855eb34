/*
 * Binds the search result item that shows a restaurant together with its goods, giving typed
 * access to sixteen child views. These are the photo, name, status, labels, delivery and shipping
 * texts, promotion, coupon card, goods list and its frame, and two layout barriers. inflate places
 * the layout's views into the given parent and binds that parent. bind requires every child and
 * throws on the first id it cannot find. The class only stores references; it sets no text, image
 * or adapter.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.widgets.RestaurantItemStatusView;

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsView;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemNameView;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemRankAndPropagateView;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantListItemCouponCardView;
import com.ca.jalvabex.android.restaurant.list.views.SearchRestaurantItemInformationView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantListRestaurantAndGoodsViewBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate it is the caller's parent, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Barriers take their position from the views they reference; bind requires this one and the top
   * barrier even though neither shows content.
   */
  @NonNull
  public final Barrier searchRestaurantGoodsBarrier;

  /**
   * This and the other text fields use the common widgets AppCompatTextView, except the unlike
   * reason, which is the androidx one.
   */
  @NonNull
  public final AppCompatTextView searchRestaurantGoodsDeliveryTime;

  @NonNull
  public final SearchRestaurantItemInformationView searchRestaurantGoodsInformation;

  @NonNull
  public final RestaurantItemLabelsView searchRestaurantGoodsLabelsView;

  @NonNull
  public final AppCompatTextView searchRestaurantGoodsLeftLabel;

  /**
   * The goods list is a nested RecyclerView; bind only finds it, so any adapter or layout manager
   * must be set by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView searchRestaurantGoodsList;

  /**
   * The frame found under search_restaurant_goods_list_fl; its id is distinct from the list's, so
   * the layout must contain both.
   */
  @NonNull
  public final FrameLayout searchRestaurantGoodsListFl;

  @NonNull
  public final RestaurantItemNameView searchRestaurantGoodsNameView;

  @NonNull
  public final GlideImageViewCompat searchRestaurantGoodsPhoto;

  @NonNull
  public final AppCompatTextView searchRestaurantGoodsPromotion;

  @NonNull
  public final RestaurantItemRankAndPropagateView searchRestaurantGoodsRankAndPropagateView;

  @NonNull
  public final AppCompatTextView searchRestaurantGoodsShippingTypeLabel;

  @NonNull
  public final RestaurantItemStatusView searchRestaurantGoodsStatus;

  /**
   * Declared with the fully qualified androidx class because the simple name AppCompatTextView is
   * already imported from the common widgets package; a view of the other class at this id would
   * fail the cast when bind assigns it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView searchRestaurantGoodsUnlikeReason;

  @NonNull
  public final Barrier searchRestaurantTopBarrier;

  @NonNull
  public final RestaurantListItemCouponCardView useCouponCardView;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private RestaurantListRestaurantAndGoodsViewBinding(@NonNull View rootView,
      @NonNull Barrier searchRestaurantGoodsBarrier,
      @NonNull AppCompatTextView searchRestaurantGoodsDeliveryTime,
      @NonNull SearchRestaurantItemInformationView searchRestaurantGoodsInformation,
      @NonNull RestaurantItemLabelsView searchRestaurantGoodsLabelsView,
      @NonNull AppCompatTextView searchRestaurantGoodsLeftLabel,
      @NonNull RecyclerView searchRestaurantGoodsList,
      @NonNull FrameLayout searchRestaurantGoodsListFl,
      @NonNull RestaurantItemNameView searchRestaurantGoodsNameView,
      @NonNull GlideImageViewCompat searchRestaurantGoodsPhoto,
      @NonNull AppCompatTextView searchRestaurantGoodsPromotion,
      @NonNull RestaurantItemRankAndPropagateView searchRestaurantGoodsRankAndPropagateView,
      @NonNull AppCompatTextView searchRestaurantGoodsShippingTypeLabel,
      @NonNull RestaurantItemStatusView searchRestaurantGoodsStatus,
      @NonNull androidx.appcompat.widget.AppCompatTextView searchRestaurantGoodsUnlikeReason,
      @NonNull Barrier searchRestaurantTopBarrier,
      @NonNull RestaurantListItemCouponCardView useCouponCardView) {
    this.rootView = rootView;
    this.searchRestaurantGoodsBarrier = searchRestaurantGoodsBarrier;
    this.searchRestaurantGoodsDeliveryTime = searchRestaurantGoodsDeliveryTime;
    this.searchRestaurantGoodsInformation = searchRestaurantGoodsInformation;
    this.searchRestaurantGoodsLabelsView = searchRestaurantGoodsLabelsView;
    this.searchRestaurantGoodsLeftLabel = searchRestaurantGoodsLeftLabel;
    this.searchRestaurantGoodsList = searchRestaurantGoodsList;
    this.searchRestaurantGoodsListFl = searchRestaurantGoodsListFl;
    this.searchRestaurantGoodsNameView = searchRestaurantGoodsNameView;
    this.searchRestaurantGoodsPhoto = searchRestaurantGoodsPhoto;
    this.searchRestaurantGoodsPromotion = searchRestaurantGoodsPromotion;
    this.searchRestaurantGoodsRankAndPropagateView = searchRestaurantGoodsRankAndPropagateView;
    this.searchRestaurantGoodsShippingTypeLabel = searchRestaurantGoodsShippingTypeLabel;
    this.searchRestaurantGoodsStatus = searchRestaurantGoodsStatus;
    this.searchRestaurantGoodsUnlikeReason = searchRestaurantGoodsUnlikeReason;
    this.searchRestaurantTopBarrier = searchRestaurantTopBarrier;
    this.useCouponCardView = useCouponCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListRestaurantAndGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message parent before any inflation when called with null despite the
    // NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call, so binding parent makes the lookups run over
    // all of parent's children, including any it held before.
    inflater.inflate(R.layout.restaurant_list_restaurant_and_goods_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantListRestaurantAndGoodsViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The labelled block exits at the first null lookup, leaving id set to that view's id for the
    // error path. The order of the checks fixes which id is reported when several are missing:
    // with both barriers absent, the message names search_restaurant_goods_barrier.
    missingId: {
      id = R.id.search_restaurant_goods_barrier;
      Barrier searchRestaurantGoodsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsBarrier == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_delivery_time;
      AppCompatTextView searchRestaurantGoodsDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsDeliveryTime == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_information;
      SearchRestaurantItemInformationView searchRestaurantGoodsInformation = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsInformation == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_labels_view;
      RestaurantItemLabelsView searchRestaurantGoodsLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsLabelsView == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_left_label;
      AppCompatTextView searchRestaurantGoodsLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsLeftLabel == null) {
        break missingId;
      }

      // Each lookup's declared type must match the view in the layout; a mismatch throws
      // ClassCastException at this assignment instead of the missing-view error.
      id = R.id.search_restaurant_goods_list;
      RecyclerView searchRestaurantGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsList == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_list_fl;
      FrameLayout searchRestaurantGoodsListFl = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsListFl == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_name_view;
      RestaurantItemNameView searchRestaurantGoodsNameView = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsNameView == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_photo;
      GlideImageViewCompat searchRestaurantGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_promotion;
      AppCompatTextView searchRestaurantGoodsPromotion = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsPromotion == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_rank_and_propagate_view;
      RestaurantItemRankAndPropagateView searchRestaurantGoodsRankAndPropagateView = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsRankAndPropagateView == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_shipping_type_label;
      AppCompatTextView searchRestaurantGoodsShippingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsShippingTypeLabel == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_status;
      RestaurantItemStatusView searchRestaurantGoodsStatus = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsStatus == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_unlike_reason;
      androidx.appcompat.widget.AppCompatTextView searchRestaurantGoodsUnlikeReason = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsUnlikeReason == null) {
        break missingId;
      }

      id = R.id.search_restaurant_top_barrier;
      Barrier searchRestaurantTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantTopBarrier == null) {
        break missingId;
      }

      id = R.id.use_coupon_card_view;
      RestaurantListItemCouponCardView useCouponCardView = ViewBindings.findChildViewById(rootView, id);
      if (useCouponCardView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; rootView is stored uncast because
      // this binding's root can be any View, unlike the tags item binding, which requires a
      // ConstraintLayout.
      return new RestaurantListRestaurantAndGoodsViewBinding(rootView, searchRestaurantGoodsBarrier, searchRestaurantGoodsDeliveryTime, searchRestaurantGoodsInformation, searchRestaurantGoodsLabelsView, searchRestaurantGoodsLeftLabel, searchRestaurantGoodsList, searchRestaurantGoodsListFl, searchRestaurantGoodsNameView, searchRestaurantGoodsPhoto, searchRestaurantGoodsPromotion, searchRestaurantGoodsRankAndPropagateView, searchRestaurantGoodsShippingTypeLabel, searchRestaurantGoodsStatus, searchRestaurantGoodsUnlikeReason, searchRestaurantTopBarrier, useCouponCardView);
    }
    // getResourceName gives the package-qualified name of the failed id, so the
    // NullPointerException names the missing view by its resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
