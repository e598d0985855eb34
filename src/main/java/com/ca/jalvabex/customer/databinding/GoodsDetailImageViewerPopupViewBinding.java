/*
 * Binds the image viewer popup of the goods detail screen, whose root is a FrameLayout holding a
 * back image view and a page text view. inflate creates the layout detached, optionally adds it to
 * a parent, and passes the new root to bind. bind finds both children by id and casts the root to
 * FrameLayout. If either child is absent, it throws a NullPointerException naming the first
 * missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsDetailImageViewerPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivImagePreviewBack;

  @NonNull
  public final AppCompatTextView tvImagePreviewPage;

  private GoodsDetailImageViewerPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivImagePreviewBack,
      @NonNull AppCompatTextView tvImagePreviewPage) {
    this.rootView = rootView;
    this.ivImagePreviewBack = ivImagePreviewBack;
    this.tvImagePreviewPage = tvImagePreviewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailImageViewerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and the
    // caller must attach getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailImageViewerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. When parent is given, it only shapes the root's
    // LayoutParams until addView attaches it. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.goods_detail_image_viewer_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailImageViewerPopupViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing id is reported below.
    int id;
    // id holds the current lookup's id, so a break leaves the missing one for the message. The
    // back button is checked before the page label.
    missingId: {
      id = R.id.iv_image_preview_back;
      AppCompatImageView ivImagePreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreviewBack == null) {
        break missingId;
      }

      id = R.id.tv_image_preview_page;
      AppCompatTextView tvImagePreviewPage = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePreviewPage == null) {
        break missingId;
      }

      // The cast runs only after both children were found, so a root that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-id message.
      return new GoodsDetailImageViewerPopupViewBinding((FrameLayout) rootView, ivImagePreviewBack,
          tvImagePreviewPage);
    }
    // Reached only through a break; the numeric id becomes its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
