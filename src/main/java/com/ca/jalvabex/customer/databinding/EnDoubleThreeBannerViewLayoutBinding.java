/*
 * Binds the five banner image views of a layout that is inflated straight into a caller-supplied
 * container. inflate adds the layout's views under parent and then passes parent to bind, so the
 * binding's root is the container itself rather than a view from the layout. bind searches beneath
 * that root in a fixed order and either returns a binding holding all five views or throws, naming
 * the first ID it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

public final class EnDoubleThreeBannerViewLayoutBinding implements ViewBinding {
  /**
   * This is the container given to inflate or the view given to bind, so it is typed as a plain
   * View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat doubleThreeBannerFirst;

  @NonNull
  public final GlideImageViewCompat doubleThreeBannerFive;

  @NonNull
  public final GlideImageViewCompat doubleThreeBannerFour;

  @NonNull
  public final GlideImageViewCompat doubleThreeBannerSecond;

  @NonNull
  public final GlideImageViewCompat doubleThreeBannerThree;

  private EnDoubleThreeBannerViewLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat doubleThreeBannerFirst,
      @NonNull GlideImageViewCompat doubleThreeBannerFive,
      @NonNull GlideImageViewCompat doubleThreeBannerFour,
      @NonNull GlideImageViewCompat doubleThreeBannerSecond,
      @NonNull GlideImageViewCompat doubleThreeBannerThree) {
    this.rootView = rootView;
    this.doubleThreeBannerFirst = doubleThreeBannerFirst;
    this.doubleThreeBannerFive = doubleThreeBannerFive;
    this.doubleThreeBannerFour = doubleThreeBannerFour;
    this.doubleThreeBannerSecond = doubleThreeBannerSecond;
    this.doubleThreeBannerThree = doubleThreeBannerThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EnDoubleThreeBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at runtime, so this throws with the parameter name
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, LayoutInflater attaches the inflated views to it; the returned view
    // is ignored because bind searches from parent.
    inflater.inflate(R.layout.en_double_three_banner_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EnDoubleThreeBannerViewLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and reaching the error
    // below. Lookups run in alphabetical order of ID name (first, five, four, second, three), not
    // in banner order.
    missingId: {
      id = R.id.double_three_banner_first;
      GlideImageViewCompat doubleThreeBannerFirst = ViewBindings.findChildViewById(rootView, id);
      if (doubleThreeBannerFirst == null) {
        break missingId;
      }

      id = R.id.double_three_banner_five;
      GlideImageViewCompat doubleThreeBannerFive = ViewBindings.findChildViewById(rootView, id);
      if (doubleThreeBannerFive == null) {
        break missingId;
      }

      id = R.id.double_three_banner_four;
      GlideImageViewCompat doubleThreeBannerFour = ViewBindings.findChildViewById(rootView, id);
      if (doubleThreeBannerFour == null) {
        break missingId;
      }

      id = R.id.double_three_banner_second;
      GlideImageViewCompat doubleThreeBannerSecond = ViewBindings.findChildViewById(rootView, id);
      if (doubleThreeBannerSecond == null) {
        break missingId;
      }

      id = R.id.double_three_banner_three;
      GlideImageViewCompat doubleThreeBannerThree = ViewBindings.findChildViewById(rootView, id);
      if (doubleThreeBannerThree == null) {
        break missingId;
      }

      return new EnDoubleThreeBannerViewLayoutBinding(rootView, doubleThreeBannerFirst,
          doubleThreeBannerFive, doubleThreeBannerFour, doubleThreeBannerSecond,
          doubleThreeBannerThree);
    }
    // Example: if first and five are found but four is not, id still holds
    // R.id.double_three_banner_four, and the message shows that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
