package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fan_deals_goods_detail_title_card_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class FanDealsGoodsDetailTitleCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout rlPhotoFeedback;

  @NonNull
  public final ImageView shareIv;

  private FanDealsGoodsDetailTitleCardViewBinding(@NonNull View rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout rlPhotoFeedback, @NonNull ImageView shareIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.rlPhotoFeedback = rlPhotoFeedback;
    this.shareIv = shareIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static FanDealsGoodsDetailTitleCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fan_deals_goods_detail_title_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FanDealsGoodsDetailTitleCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.rl_photo_feedback;
      RelativeLayout rlPhotoFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoFeedback == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      return new FanDealsGoodsDetailTitleCardViewBinding(rootView, backIv, rlPhotoFeedback,
          shareIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
