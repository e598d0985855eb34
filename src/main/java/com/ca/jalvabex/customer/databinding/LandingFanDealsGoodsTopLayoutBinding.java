/*
 * Gives typed access to the five views of landing_fan_deals_goods_top_layout. inflate attaches
 * them to the caller's parent and binds against it. bind can also be called on any view that
 * already contains them. bind either returns a binding holding all five or throws with the first
 * missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.marketing.widget.MarketingShareRedPacketIcon;

/**
 * Typed handles for landing_fan_deals_goods_top_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class LandingFanDealsGoodsTopLayoutBinding implements ViewBinding {
  /**
   * Set to the parent or view passed in, which may contain children beyond these five.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final MarketingShareRedPacketIcon ivShareRedPacket;

  @NonNull
  public final TextView tvTitleSubTitle;

  private LandingFanDealsGoodsTopLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivShare,
      @NonNull MarketingShareRedPacketIcon ivShareRedPacket, @NonNull TextView tvTitleSubTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.ivShareRedPacket = ivShareRedPacket;
    this.tvTitleSubTitle = tvTitleSubTitle;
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
  public static LandingFanDealsGoodsTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check, since the annotation alone does not stop a null at run time. It throws
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.landing_fan_deals_goods_top_layout, parent);
    // The first child of parent that contains a matching id wins. Inflating twice into one parent
    // therefore binds the views of the first inflation.
    return bind(parent);
  }

  @NonNull
  public static LandingFanDealsGoodsTopLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are tried from iv_back first to tv_title_sub_title last, and the message names only the
    // first one that is absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_red_packet;
      // Assigning to the icon type casts the found view. A view of another class under this id
      // throws ClassCastException instead of reaching the missing-id path.
      MarketingShareRedPacketIcon ivShareRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivShareRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_title_sub_title;
      TextView tvTitleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubTitle == null) {
        break missingId;
      }

      return new LandingFanDealsGoodsTopLayoutBinding(rootView, ivBack, ivLogo, ivShare,
          ivShareRedPacket, tvTitleSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
