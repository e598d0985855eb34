/*
 * Gives typed access to the title text and goods list that a merged layout places inside a
 * caller's ViewGroup. inflate adds the layout's children straight into the given parent and then
 * binds that same parent, so getRoot returns the caller's view rather than a new one. bind looks
 * the two IDs up in a fixed order and either builds the binding or throws naming the first ID not
 * found.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the merge layout daily_special_deals_shrink_view_layout: the title and the goods
 * list, inflated into the custom view that is their parent.
 */
public final class DailySpecialDealsShrinkViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDailySpecialDealsTitle;

  @NonNull
  public final RecyclerView rvDailySpecialDealsGoods;

  private DailySpecialDealsShrinkViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvDailySpecialDealsTitle, @NonNull RecyclerView rvDailySpecialDealsGoods) {
    this.rootView = rootView;
    this.tvDailySpecialDealsTitle = tvDailySpecialDealsTitle;
    this.rvDailySpecialDealsGoods = rvDailySpecialDealsGoods;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialDealsShrinkViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation: the children are added directly into parent, so
    // without one there is nothing to inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.daily_special_deals_shrink_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialDealsShrinkViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID just tried; if the
    // title is found but the goods list is not, the message names rv_daily_special_deals_goods.
    missingId: {
      id = R.id.tv_daily_special_deals_title;
      TextView tvDailySpecialDealsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsTitle == null) {
        break missingId;
      }

      id = R.id.rv_daily_special_deals_goods;
      RecyclerView rvDailySpecialDealsGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvDailySpecialDealsGoods == null) {
        break missingId;
      }

      return new DailySpecialDealsShrinkViewLayoutBinding(rootView, tvDailySpecialDealsTitle,
          rvDailySpecialDealsGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
