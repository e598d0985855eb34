/*
 * Binds the main search goods card, whose views are inflated directly into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout to the parent and then
 * binds the parent, so getRoot returns that same parent. bind resolves thirteen children and
 * throws on the first one absent, checking them in ID-name order. They range from coupon and
 * ranking cards through labels, a RecyclerView and a FrameLayout, and name, photo and text views,
 * to a ConstraintLayout Barrier. Every field of a constructed binding refers to a view found under
 * the parent.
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

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsView;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemNameViewV2;
import com.ca.jalvabex.android.restaurant.list.views.RestaurantListItemCouponCardView;
import com.ca.jalvabex.android.restaurant.search.views.RestaurantResultItemRankCardV2View;
import com.ca.jalvabex.android.restaurant.search.views.SearchRestaurantGoodsV2InfoView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class SearchRestaurantGoodsV2ViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RestaurantListItemCouponCardView couponCardView;

  @NonNull
  public final RestaurantResultItemRankCardV2View rankingCardView;

  @NonNull
  public final SearchRestaurantGoodsV2InfoView searchRestaurantGoodsInformation;

  @NonNull
  public final RestaurantItemLabelsView searchRestaurantGoodsLabelsView;

  @NonNull
  public final AppCompatTextView searchRestaurantGoodsLeftLabel;

  /**
   * Declared as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View searchRestaurantGoodsLeftLabelTriangle;

  /**
   * No adapter or layout manager is set on the list here; callers attach those through this field
   * before it can show items.
   */
  @NonNull
  public final RecyclerView searchRestaurantGoodsList;

  @NonNull
  public final FrameLayout searchRestaurantGoodsListFl;

  @NonNull
  public final RestaurantItemNameViewV2 searchRestaurantGoodsNameView;

  @NonNull
  public final GlideImageViewCompat searchRestaurantGoodsPhoto;

  @NonNull
  public final AppCompatTextView searchRestaurantGoodsPromotion;

  @NonNull
  public final AppCompatTextView searchRestaurantGoodsUnlikeReason;

  /**
   * A Barrier is a ConstraintLayout helper with no content of its own, yet it is still a required
   * child: bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier searchRestaurantTopBarrier;

  private SearchRestaurantGoodsV2ViewBinding(@NonNull View rootView,
      @NonNull RestaurantListItemCouponCardView couponCardView,
      @NonNull RestaurantResultItemRankCardV2View rankingCardView,
      @NonNull SearchRestaurantGoodsV2InfoView searchRestaurantGoodsInformation,
      @NonNull RestaurantItemLabelsView searchRestaurantGoodsLabelsView,
      @NonNull AppCompatTextView searchRestaurantGoodsLeftLabel,
      @NonNull View searchRestaurantGoodsLeftLabelTriangle,
      @NonNull RecyclerView searchRestaurantGoodsList,
      @NonNull FrameLayout searchRestaurantGoodsListFl,
      @NonNull RestaurantItemNameViewV2 searchRestaurantGoodsNameView,
      @NonNull GlideImageViewCompat searchRestaurantGoodsPhoto,
      @NonNull AppCompatTextView searchRestaurantGoodsPromotion,
      @NonNull AppCompatTextView searchRestaurantGoodsUnlikeReason,
      @NonNull Barrier searchRestaurantTopBarrier) {
    this.rootView = rootView;
    this.couponCardView = couponCardView;
    this.rankingCardView = rankingCardView;
    this.searchRestaurantGoodsInformation = searchRestaurantGoodsInformation;
    this.searchRestaurantGoodsLabelsView = searchRestaurantGoodsLabelsView;
    this.searchRestaurantGoodsLeftLabel = searchRestaurantGoodsLeftLabel;
    this.searchRestaurantGoodsLeftLabelTriangle = searchRestaurantGoodsLeftLabelTriangle;
    this.searchRestaurantGoodsList = searchRestaurantGoodsList;
    this.searchRestaurantGoodsListFl = searchRestaurantGoodsListFl;
    this.searchRestaurantGoodsNameView = searchRestaurantGoodsNameView;
    this.searchRestaurantGoodsPhoto = searchRestaurantGoodsPhoto;
    this.searchRestaurantGoodsPromotion = searchRestaurantGoodsPromotion;
    this.searchRestaurantGoodsUnlikeReason = searchRestaurantGoodsUnlikeReason;
    this.searchRestaurantTopBarrier = searchRestaurantTopBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRestaurantGoodsV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before any inflation,
    // even though the parameter is annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches, so the layout's children are added
    // to parent; the inflated view it returns is discarded in favour of binding parent.
    inflater.inflate(R.layout.search_restaurant_goods_v2_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchRestaurantGoodsV2ViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.coupon_card_view;
      // findChildViewById is generic, so the declared type of each local sets the cast: a view
      // with the right ID but another class throws ClassCastException here instead of being
      // reported as missing; only an absent ID yields null.
      RestaurantListItemCouponCardView couponCardView = ViewBindings.findChildViewById(rootView, id);
      if (couponCardView == null) {
        break missingId;
      }

      id = R.id.ranking_card_view;
      RestaurantResultItemRankCardV2View rankingCardView = ViewBindings.findChildViewById(rootView, id);
      if (rankingCardView == null) {
        break missingId;
      }

      id = R.id.search_restaurant_goods_information;
      SearchRestaurantGoodsV2InfoView searchRestaurantGoodsInformation = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.search_restaurant_goods_left_label_triangle;
      View searchRestaurantGoodsLeftLabelTriangle = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantGoodsLeftLabelTriangle == null) {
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
      RestaurantItemNameViewV2 searchRestaurantGoodsNameView = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all thirteen lookups returned views, so every constructor argument is
      // non-null; rootView is kept as given, which for inflate is the parent.
      return new SearchRestaurantGoodsV2ViewBinding(rootView, couponCardView, rankingCardView,
          searchRestaurantGoodsInformation, searchRestaurantGoodsLabelsView,
          searchRestaurantGoodsLeftLabel, searchRestaurantGoodsLeftLabelTriangle,
          searchRestaurantGoodsList, searchRestaurantGoodsListFl, searchRestaurantGoodsNameView,
          searchRestaurantGoodsPhoto, searchRestaurantGoodsPromotion,
          searchRestaurantGoodsUnlikeReason, searchRestaurantTopBarrier);
    }
    // Only a break reaches this line, with id set to the lookup that failed. For example, if
    // search_restaurant_goods_photo is missing, the nine lookups before it have passed and the
    // message names it as package:id/search_restaurant_goods_photo, even when later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
