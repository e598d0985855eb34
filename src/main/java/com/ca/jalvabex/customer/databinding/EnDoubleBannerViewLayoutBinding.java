/*
 * Binds two image views of a double banner layout that is inflated straight into a caller-supplied
 * parent, which then acts as the root. inflate attaches the layout's views to parent and calls
 * bind on parent, which looks both images up by id and either builds the holder or throws naming
 * the missing one.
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

public final class EnDoubleBannerViewLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the parent group itself, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat doubleBannerFirst;

  @NonNull
  public final GlideImageViewCompat doubleBannerSecond;

  private EnDoubleBannerViewLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat doubleBannerFirst,
      @NonNull GlideImageViewCompat doubleBannerSecond) {
    this.rootView = rootView;
    this.doubleBannerFirst = doubleBannerFirst;
    this.doubleBannerSecond = doubleBannerSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EnDoubleBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so a null parent is rejected here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; its return value is unused because
    // bind is given parent.
    inflater.inflate(R.layout.en_double_banner_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EnDoubleBannerViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Example: if double_banner_first is missing, the first lookup breaks with id at that id, and
    // double_banner_second is never checked.
    missingId: {
      id = R.id.double_banner_first;
      GlideImageViewCompat doubleBannerFirst = ViewBindings.findChildViewById(rootView, id);
      if (doubleBannerFirst == null) {
        break missingId;
      }

      id = R.id.double_banner_second;
      GlideImageViewCompat doubleBannerSecond = ViewBindings.findChildViewById(rootView, id);
      if (doubleBannerSecond == null) {
        break missingId;
      }

      return new EnDoubleBannerViewLayoutBinding(rootView, doubleBannerFirst, doubleBannerSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
