/*
 * Holds typed references to the sixteen required views of the search_restaurant_goods_view layout,
 * so callers reach them without repeated id lookups. The layout is added straight into a parent
 * the caller supplies, and that parent, not a newly created view, becomes the binding's root.
 * inflate attaches the layout to the parent and hands the parent to bind. bind finds each child by
 * id in a fixed order and either returns a binding with every field set or throws on the first
 * child it cannot find, so no partly filled binding is ever returned.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.widgets.RestaurantItemStatusView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemLabelsView;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameView;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemRankAndPropagateView;
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.SearchRestaurantItemInformationView;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was built over.
 */
public final class SearchRestaurantGoodsViewBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever view the caller gave to inflate or bind, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier searchRestaurantGoodsBarrier;

  @NonNull
  public final TextView searchRestaurantGoodsDeliveryTime;

  @NonNull
  public final SearchRestaurantItemInformationView searchRestaurantGoodsInformation;

  @NonNull
  public final RestaurantItemLabelsView searchRestaurantGoodsLabelsView;

  @NonNull
  public final TextView searchRestaurantGoodsLeftLabel;

  @NonNull
  public final RecyclerView searchRestaurantGoodsList;

  @NonNull
  public final FrameLayout searchRestaurantGoodsListFl;

  @NonNull
  public final RestaurantItemNameView searchRestaurantGoodsNameView;

  @NonNull
  public final GlideImageViewCompat searchRestaurantGoodsPhoto;

  @NonNull
  public final TextView searchRestaurantGoodsPromotion;

  @NonNull
  public final RestaurantItemRankAndPropagateView searchRestaurantGoodsRankAndPropagateView;

  @NonNull
  public final TextView searchRestaurantGoodsShippingTypeLabel;

  @NonNull
  public final TextView searchRestaurantGoodsSort;

  @NonNull
  public final RestaurantItemStatusView searchRestaurantGoodsStatus;

  @NonNull
  public final AppCompatTextView searchRestaurantGoodsUnlikeReason;

  /**
   * Looked up last in bind, so a failure on this id means all fifteen earlier views were found.
   */
  @NonNull
  public final Barrier searchRestaurantTopBarrier;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no argument is checked
   * again here.
   */
  private SearchRestaurantGoodsViewBinding(@NonNull View rootView,
      @NonNull Barrier searchRestaurantGoodsBarrier,
      @NonNull TextView searchRestaurantGoodsDeliveryTime,
      @NonNull SearchRestaurantItemInformationView searchRestaurantGoodsInformation,
      @NonNull RestaurantItemLabelsView searchRestaurantGoodsLabelsView,
      @NonNull TextView searchRestaurantGoodsLeftLabel,
      @NonNull RecyclerView searchRestaurantGoodsList, @NonNull FrameLayout searchRestaurantGoodsListFl,
      @NonNull RestaurantItemNameView searchRestaurantGoodsNameView,
      @NonNull GlideImageViewCompat searchRestaurantGoodsPhoto,
      @NonNull TextView searchRestaurantGoodsPromotion,
      @NonNull RestaurantItemRankAndPropagateView searchRestaurantGoodsRankAndPropagateView,
      @NonNull TextView searchRestaurantGoodsShippingTypeLabel,
      @NonNull TextView searchRestaurantGoodsSort,
      @NonNull RestaurantItemStatusView searchRestaurantGoodsStatus,
      @NonNull AppCompatTextView searchRestaurantGoodsUnlikeReason,
      @NonNull Barrier searchRestaurantTopBarrier) {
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
    this.searchRestaurantGoodsSort = searchRestaurantGoodsSort;
    this.searchRestaurantGoodsStatus = searchRestaurantGoodsStatus;
    this.searchRestaurantGoodsUnlikeReason = searchRestaurantGoodsUnlikeReason;
    this.searchRestaurantTopBarrier = searchRestaurantTopBarrier;
  }

  /**
   * For a binding made by inflate this is the caller's own parent container, so removing or
   * re-adding getRoot() moves that parent, not just this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent in this class, because the layout's views are placed
   * directly into it next to any children the parent already has.
   */
  @NonNull
  public static SearchRestaurantGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so this check turns a null
    // parent into an immediate NullPointerException with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag the inflater attaches the new views to parent and
    // returns parent itself, which is why its result is ignored and parent is bound directly.
    inflater.inflate(R.layout.search_restaurant_goods_view, parent);
    return bind(parent);
  }

  /**
   * Returns a binding only when all sixteen ids are found under rootView; the first absent view
   * stops the search, so later ids are never looked up.
   */
  @NonNull
  public static SearchRestaurantGoodsViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // break missingId leaves this labeled block and skips the return, falling through to the error
    // code with id still holding the id that failed. For example, if search_restaurant_goods_photo
    // is absent, the eight lookups before it succeed, id holds R.id.search_restaurant_goods_photo,
    // and the exception names that view.
    missingId: {
      id = R.id.search_restaurant_goods_barrier;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup, so binding a leaf view fails at this first lookup. A
      // view with this id but another class throws ClassCastException on assignment instead of
      // reaching the null check.
      Barrier searchRestaurantGoodsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsBarrier == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_delivery_time;
      TextView searchRestaurantGoodsDeliveryTime = ViewBindings.findChildViewById(rootView, id);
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
      TextView searchRestaurantGoodsLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsLeftLabel == null) {
        break missingId;
      }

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
      TextView searchRestaurantGoodsPromotion = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsPromotion == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_rank_and_propagate_view;
      RestaurantItemRankAndPropagateView searchRestaurantGoodsRankAndPropagateView = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsRankAndPropagateView == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_shipping_type_label;
      TextView searchRestaurantGoodsShippingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsShippingTypeLabel == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_sort;
      TextView searchRestaurantGoodsSort = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsSort == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_status;
      RestaurantItemStatusView searchRestaurantGoodsStatus = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsStatus == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_unlike_reason;
      AppCompatTextView searchRestaurantGoodsUnlikeReason = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsUnlikeReason == null) {
        break missingId;
      }

      id = R.id.search_restaurant_top_barrier;
      Barrier searchRestaurantTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantTopBarrier == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters exactly; several share the type
      // TextView or Barrier, so a swapped pair would still compile.
      return new SearchRestaurantGoodsViewBinding(rootView, searchRestaurantGoodsBarrier,
          searchRestaurantGoodsDeliveryTime, searchRestaurantGoodsInformation,
          searchRestaurantGoodsLabelsView, searchRestaurantGoodsLeftLabel,
          searchRestaurantGoodsList, searchRestaurantGoodsListFl, searchRestaurantGoodsNameView,
          searchRestaurantGoodsPhoto, searchRestaurantGoodsPromotion,
          searchRestaurantGoodsRankAndPropagateView, searchRestaurantGoodsShippingTypeLabel,
          searchRestaurantGoodsSort, searchRestaurantGoodsStatus, searchRestaurantGoodsUnlikeReason,
          searchRestaurantTopBarrier);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/search_restaurant_goods_photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
