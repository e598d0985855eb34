/*
 * Binds the single footer title view of horizontal_load_more_footer_layout, whose views inflate
 * adds directly to a required parent that then serves as the binding's root; bind throws when the
 * title is absent.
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

public final class HorizontalLoadMoreFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvFooterTitle;

  private HorizontalLoadMoreFooterLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvFooterTitle) {
    this.rootView = rootView;
    this.tvFooterTitle = tvFooterTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalLoadMoreFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation, since the parent is
    // both the attach target and the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.horizontal_load_more_footer_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HorizontalLoadMoreFooterLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.tv_footer_title;
    AppCompatTextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvFooterTitle == null) {
      // With only one required view there is no labeled block, and the failure names
      // tv_footer_title by its full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HorizontalLoadMoreFooterLayoutBinding(rootView, tvFooterTitle);
  }
}
