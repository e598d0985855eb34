/*
 * Gives direct field access to the five views of a daily special deals item: one image and four
 * text views. inflate builds the layout without attaching it, optionally adds it to the given
 * parent, and hands the root to bind. bind looks up each child by ID in a fixed order. Either a
 * complete binding comes back or a NullPointerException naming the first absent ID is thrown, so
 * no field is ever null on a returned instance.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DailySpecialDealsNormalItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageView ivDailySpecialDealsPhoto;

  @NonNull
  public final AppCompatTextView tvDailySpecialDealsDashPrice;

  @NonNull
  public final AppCompatTextView tvDailySpecialDealsName;

  @NonNull
  public final AppCompatTextView tvDailySpecialDealsPrice;

  @NonNull
  public final AppCompatTextView tvDailySpecialDealsTag;

  private DailySpecialDealsNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView ivDailySpecialDealsPhoto,
      @NonNull AppCompatTextView tvDailySpecialDealsDashPrice,
      @NonNull AppCompatTextView tvDailySpecialDealsName,
      @NonNull AppCompatTextView tvDailySpecialDealsPrice,
      @NonNull AppCompatTextView tvDailySpecialDealsTag) {
    this.rootView = rootView;
    this.ivDailySpecialDealsPhoto = ivDailySpecialDealsPhoto;
    this.tvDailySpecialDealsDashPrice = tvDailySpecialDealsDashPrice;
    this.tvDailySpecialDealsName = tvDailySpecialDealsName;
    this.tvDailySpecialDealsPrice = tvDailySpecialDealsPrice;
    this.tvDailySpecialDealsTag = tvDailySpecialDealsTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a parentless view. No parent is given, so the inflater has none from which to
   * build layout parameters for the root.
   */
  @NonNull
  public static DailySpecialDealsNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, lets the inflater build layout parameters for the root even though the view
   * is not attached yet; addView then uses them. parent must be non-null whenever attachToParent
   * is true.
   */
  @NonNull
  public static DailySpecialDealsNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_special_deals_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view: its children are searched by ID, and the view itself is cast to
   * ConstraintLayout only at the end.
   */
  @NonNull
  public static DailySpecialDealsNormalItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_daily_special_deals_photo;
      GlideImageView ivDailySpecialDealsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDailySpecialDealsPhoto == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_dash_price;
      AppCompatTextView tvDailySpecialDealsDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_name;
      AppCompatTextView tvDailySpecialDealsName = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsName == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_price;
      AppCompatTextView tvDailySpecialDealsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsPrice == null) {
        break missingId;
      }

      id = R.id.tv_daily_special_deals_tag;
      AppCompatTextView tvDailySpecialDealsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDailySpecialDealsTag == null) {
        break missingId;
      }

      // All five lookups succeeded at this point; a root that is not a ConstraintLayout still
      // fails here with a ClassCastException.
      return new DailySpecialDealsNormalItemBinding((ConstraintLayout) rootView,
          ivDailySpecialDealsPhoto, tvDailySpecialDealsDashPrice, tvDailySpecialDealsName,
          tvDailySpecialDealsPrice, tvDailySpecialDealsTag);
    }
    // Worked case: with tv_daily_special_deals_tag absent, the photo, dash price, name and price
    // lookups pass and the fifth breaks out. id still equals R.id.tv_daily_special_deals_tag when
    // its name is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
