/*
 * Binds a title text and a content text from restaurant_good_cut_down_view_layout into a container
 * the caller already owns. inflate adds the layout's views straight into the given parent, then
 * binds against that parent, so getRoot returns the caller's container rather than a new view.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class RestaurantGoodCutDownViewLayoutBinding implements ViewBinding {
  /**
   * Plain View because the root is whatever container the caller supplied; bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvGoodCutDownContent;

  @NonNull
  public final AppCompatTextView tvGoodCutDownTitle;

  private RestaurantGoodCutDownViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvGoodCutDownContent,
      @NonNull AppCompatTextView tvGoodCutDownTitle) {
    this.rootView = rootView;
    this.tvGoodCutDownContent = tvGoodCutDownContent;
    this.tvGoodCutDownTitle = tvGoodCutDownTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantGoodCutDownViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the @NonNull contract at run time: a null parent fails at once with the message
    // parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate overload attaches, so the layout's views become children
    // of parent and no addView call is needed.
    inflater.inflate(R.layout.restaurant_good_cut_down_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantGoodCutDownViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups need a ViewGroup root. A plain View makes findChildViewById return null, so the
      // first step breaks here and the error names tv_good_cut_down_content.
      id = R.id.tv_good_cut_down_content;
      AppCompatTextView tvGoodCutDownContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodCutDownContent == null) {
        break missingId;
      }

      id = R.id.tv_good_cut_down_title;
      AppCompatTextView tvGoodCutDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodCutDownTitle == null) {
        break missingId;
      }

      // rootView is passed on without a cast, so any container type that holds both texts is
      // accepted.
      return new RestaurantGoodCutDownViewLayoutBinding(rootView, tvGoodCutDownContent,
          tvGoodCutDownTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
