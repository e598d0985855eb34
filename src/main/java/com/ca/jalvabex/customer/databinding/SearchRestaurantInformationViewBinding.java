/*
 * Holds typed references to the twenty required views of the search_restaurant_information_view
 * layout, whose top-level ConstraintLayout becomes the binding's root. Both inflate overloads
 * create that root, optionally add it to a parent, and pass it to bind. bind looks up each child
 * by id in a fixed order and either returns a binding with every field set or throws naming the
 * first missing id. The views form four sets, delivery charge, mark, monthly sale and per capita,
 * each with a Barrier and a Group; the mark set has an icon, a no-score text and a quantity text
 * where the others have content, line and title. AppCompatTextView here comes from the
 * common.widgets.basic package, not from androidx.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Unlike SearchRestaurantGoodsViewBinding, which binds into a parent it is given, this binding has
 * its own root, so it can be created detached and added to a container later.
 */
public final class SearchRestaurantInformationViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns it with
   * that type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier searchRestaurantItemDeliveryChargeBarrier;

  @NonNull
  public final AppCompatTextView searchRestaurantItemDeliveryChargeContent;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one field can show or hide a set of views together; the same holds for the other three Group
   * fields.
   */
  @NonNull
  public final Group searchRestaurantItemDeliveryChargeGroup;

  @NonNull
  public final View searchRestaurantItemDeliveryChargeLine;

  @NonNull
  public final AppCompatTextView searchRestaurantItemDeliveryChargeTitle;

  @NonNull
  public final Barrier searchRestaurantItemMarkBarrier;

  @NonNull
  public final Group searchRestaurantItemMarkGroup;

  /**
   * The one ImageView in this binding; each other field holds a text view, a Barrier, a Group or a
   * plain View.
   */
  @NonNull
  public final ImageView searchRestaurantItemMarkIcon;

  @NonNull
  public final AppCompatTextView searchRestaurantItemMarkNoScore;

  @NonNull
  public final AppCompatTextView searchRestaurantItemMarkQuantity;

  @NonNull
  public final Barrier searchRestaurantItemMonthlySaleBarrier;

  @NonNull
  public final AppCompatTextView searchRestaurantItemMonthlySaleContent;

  @NonNull
  public final Group searchRestaurantItemMonthlySaleGroup;

  /**
   * The three line fields are typed as plain View, so any view class carrying that id satisfies
   * them, while every other lookup also checks the class.
   */
  @NonNull
  public final View searchRestaurantItemMonthlySaleLine;

  @NonNull
  public final AppCompatTextView searchRestaurantItemMonthlySaleTitle;

  @NonNull
  public final Barrier searchRestaurantItemPerCapitaBarrier;

  @NonNull
  public final AppCompatTextView searchRestaurantItemPerCapitaContent;

  @NonNull
  public final Group searchRestaurantItemPerCapitaGroup;

  @NonNull
  public final View searchRestaurantItemPerCapitaLine;

  @NonNull
  public final AppCompatTextView searchRestaurantItemPerCapitaTitle;

  /**
   * Only bind calls this, after all twenty lookups have succeeded and the root has been cast, so
   * nothing is validated here.
   */
  private SearchRestaurantInformationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier searchRestaurantItemDeliveryChargeBarrier,
      @NonNull AppCompatTextView searchRestaurantItemDeliveryChargeContent,
      @NonNull Group searchRestaurantItemDeliveryChargeGroup,
      @NonNull View searchRestaurantItemDeliveryChargeLine,
      @NonNull AppCompatTextView searchRestaurantItemDeliveryChargeTitle,
      @NonNull Barrier searchRestaurantItemMarkBarrier,
      @NonNull Group searchRestaurantItemMarkGroup, @NonNull ImageView searchRestaurantItemMarkIcon,
      @NonNull AppCompatTextView searchRestaurantItemMarkNoScore,
      @NonNull AppCompatTextView searchRestaurantItemMarkQuantity,
      @NonNull Barrier searchRestaurantItemMonthlySaleBarrier,
      @NonNull AppCompatTextView searchRestaurantItemMonthlySaleContent,
      @NonNull Group searchRestaurantItemMonthlySaleGroup,
      @NonNull View searchRestaurantItemMonthlySaleLine,
      @NonNull AppCompatTextView searchRestaurantItemMonthlySaleTitle,
      @NonNull Barrier searchRestaurantItemPerCapitaBarrier,
      @NonNull AppCompatTextView searchRestaurantItemPerCapitaContent,
      @NonNull Group searchRestaurantItemPerCapitaGroup,
      @NonNull View searchRestaurantItemPerCapitaLine,
      @NonNull AppCompatTextView searchRestaurantItemPerCapitaTitle) {
    this.rootView = rootView;
    this.searchRestaurantItemDeliveryChargeBarrier = searchRestaurantItemDeliveryChargeBarrier;
    this.searchRestaurantItemDeliveryChargeContent = searchRestaurantItemDeliveryChargeContent;
    this.searchRestaurantItemDeliveryChargeGroup = searchRestaurantItemDeliveryChargeGroup;
    this.searchRestaurantItemDeliveryChargeLine = searchRestaurantItemDeliveryChargeLine;
    this.searchRestaurantItemDeliveryChargeTitle = searchRestaurantItemDeliveryChargeTitle;
    this.searchRestaurantItemMarkBarrier = searchRestaurantItemMarkBarrier;
    this.searchRestaurantItemMarkGroup = searchRestaurantItemMarkGroup;
    this.searchRestaurantItemMarkIcon = searchRestaurantItemMarkIcon;
    this.searchRestaurantItemMarkNoScore = searchRestaurantItemMarkNoScore;
    this.searchRestaurantItemMarkQuantity = searchRestaurantItemMarkQuantity;
    this.searchRestaurantItemMonthlySaleBarrier = searchRestaurantItemMonthlySaleBarrier;
    this.searchRestaurantItemMonthlySaleContent = searchRestaurantItemMonthlySaleContent;
    this.searchRestaurantItemMonthlySaleGroup = searchRestaurantItemMonthlySaleGroup;
    this.searchRestaurantItemMonthlySaleLine = searchRestaurantItemMonthlySaleLine;
    this.searchRestaurantItemMonthlySaleTitle = searchRestaurantItemMonthlySaleTitle;
    this.searchRestaurantItemPerCapitaBarrier = searchRestaurantItemPerCapitaBarrier;
    this.searchRestaurantItemPerCapitaContent = searchRestaurantItemPerCapitaContent;
    this.searchRestaurantItemPerCapitaGroup = searchRestaurantItemPerCapitaGroup;
    this.searchRestaurantItemPerCapitaLine = searchRestaurantItemPerCapitaLine;
    this.searchRestaurantItemPerCapitaTitle = searchRestaurantItemPerCapitaTitle;
  }

  /**
   * With the one-argument inflate this root has no parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with a null parent the root's layout_ attributes
   * produce no layout parameters, and the caller must add the root to a container before it can be
   * shown.
   */
  @NonNull
  public static SearchRestaurantInformationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static SearchRestaurantInformationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout parameters for
    // root from parent, while keeping root as the returned view; letting the inflater attach would
    // make it return parent instead.
    View root = inflater.inflate(R.layout.search_restaurant_information_view, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required child is missing, root stays in
      // parent even though the call throws and no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but the return casts it to ConstraintLayout; since the cast comes only after
   * all twenty lookups, a missing id is reported first and a root of another class throws
   * ClassCastException only when every id is present.
   */
  @NonNull
  public static SearchRestaurantInformationViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // break missingId jumps past the return to the error code with id holding the failed lookup.
    // For example, if search_restaurant_item_per_capita_title is absent, nineteen lookups succeed,
    // id holds that last id, and the message names it.
    missingId: {
      id = R.id.search_restaurant_item_delivery_charge_barrier;
      // findChildViewById searches only the children of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. A view with this id but another class makes the
      // assignment throw ClassCastException rather than reach the null check.
      Barrier searchRestaurantItemDeliveryChargeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemDeliveryChargeBarrier == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_delivery_charge_content;
      AppCompatTextView searchRestaurantItemDeliveryChargeContent = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemDeliveryChargeContent == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_delivery_charge_group;
      Group searchRestaurantItemDeliveryChargeGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemDeliveryChargeGroup == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_delivery_charge_line;
      View searchRestaurantItemDeliveryChargeLine = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemDeliveryChargeLine == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_delivery_charge_title;
      AppCompatTextView searchRestaurantItemDeliveryChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemDeliveryChargeTitle == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_mark_barrier;
      Barrier searchRestaurantItemMarkBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMarkBarrier == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_mark_group;
      Group searchRestaurantItemMarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMarkGroup == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_mark_icon;
      ImageView searchRestaurantItemMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMarkIcon == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_mark_no_score;
      AppCompatTextView searchRestaurantItemMarkNoScore = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMarkNoScore == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_mark_quantity;
      AppCompatTextView searchRestaurantItemMarkQuantity = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMarkQuantity == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_monthly_sale_barrier;
      Barrier searchRestaurantItemMonthlySaleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMonthlySaleBarrier == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_monthly_sale_content;
      AppCompatTextView searchRestaurantItemMonthlySaleContent = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMonthlySaleContent == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_monthly_sale_group;
      Group searchRestaurantItemMonthlySaleGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMonthlySaleGroup == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_monthly_sale_line;
      View searchRestaurantItemMonthlySaleLine = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMonthlySaleLine == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_monthly_sale_title;
      AppCompatTextView searchRestaurantItemMonthlySaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemMonthlySaleTitle == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_per_capita_barrier;
      Barrier searchRestaurantItemPerCapitaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemPerCapitaBarrier == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_per_capita_content;
      AppCompatTextView searchRestaurantItemPerCapitaContent = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemPerCapitaContent == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_per_capita_group;
      Group searchRestaurantItemPerCapitaGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemPerCapitaGroup == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_per_capita_line;
      View searchRestaurantItemPerCapitaLine = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemPerCapitaLine == null) {
        break missingId;
      }

      id = R.id.search_restaurant_item_per_capita_title;
      AppCompatTextView searchRestaurantItemPerCapitaTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRestaurantItemPerCapitaTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor; many neighbouring parameters share the type
      // AppCompatTextView, Barrier, Group or View, so a swap would still compile and bind the
      // wrong views.
      return new SearchRestaurantInformationViewBinding((ConstraintLayout) rootView,
          searchRestaurantItemDeliveryChargeBarrier, searchRestaurantItemDeliveryChargeContent,
          searchRestaurantItemDeliveryChargeGroup, searchRestaurantItemDeliveryChargeLine,
          searchRestaurantItemDeliveryChargeTitle, searchRestaurantItemMarkBarrier,
          searchRestaurantItemMarkGroup, searchRestaurantItemMarkIcon,
          searchRestaurantItemMarkNoScore, searchRestaurantItemMarkQuantity,
          searchRestaurantItemMonthlySaleBarrier, searchRestaurantItemMonthlySaleContent,
          searchRestaurantItemMonthlySaleGroup, searchRestaurantItemMonthlySaleLine,
          searchRestaurantItemMonthlySaleTitle, searchRestaurantItemPerCapitaBarrier,
          searchRestaurantItemPerCapitaContent, searchRestaurantItemPerCapitaGroup,
          searchRestaurantItemPerCapitaLine, searchRestaurantItemPerCapitaTitle);
    }
    // getResourceName yields the package:type/entry form, e.g.
    // "<package>:id/search_restaurant_item_mark_icon", which is appended to the fixed message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
