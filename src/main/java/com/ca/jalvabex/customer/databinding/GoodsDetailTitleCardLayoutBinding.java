/*
 * Holds typed references to the six views of the goods-detail title card: back and share icons, a
 * photo-feedback icon, its container and text, and a GoodsDetailMenuTabView. inflate puts the
 * layout's children straight into the supplied parent and then binds that parent, so the parent
 * itself becomes the root. bind looks up each id beneath its root in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise builds the instance
 * through the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodsDetailMenuTabView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsDetailTitleCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final GoodsDetailMenuTabView goodsDetailTitleMenu;

  @NonNull
  public final AppCompatImageView ivPhotoFeedback;

  @NonNull
  public final RelativeLayout rlPhotoFeedback;

  @NonNull
  public final AppCompatImageView shareIv;

  @NonNull
  public final AppCompatTextView tvPhotoFeedback;

  private GoodsDetailTitleCardLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView backIv, @NonNull GoodsDetailMenuTabView goodsDetailTitleMenu,
      @NonNull AppCompatImageView ivPhotoFeedback, @NonNull RelativeLayout rlPhotoFeedback,
      @NonNull AppCompatImageView shareIv, @NonNull AppCompatTextView tvPhotoFeedback) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.goodsDetailTitleMenu = goodsDetailTitleMenu;
    this.ivPhotoFeedback = ivPhotoFeedback;
    this.rlPhotoFeedback = rlPhotoFeedback;
    this.shareIv = shareIv;
    this.tvPhotoFeedback = tvPhotoFeedback;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailTitleCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check makes a null parent fail here
    // with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views become children of parent
    // at once. The view it returns is not needed and is ignored.
    inflater.inflate(R.layout.goods_detail_title_card_layout, parent);
    // Binding parent rather than the inflated view makes parent the root. Any children parent
    // already had stay in place and are searched along with the new ones.
    return bind(parent);
  }

  @NonNull
  public static GoodsDetailTitleCardLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first null ends the search. For example, if back_iv is present but
      // goods_detail_title_menu is absent, id holds the menu's id at the break, and that name
      // appears in the message.
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.goods_detail_title_menu;
      GoodsDetailMenuTabView goodsDetailTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailTitleMenu == null) {
        break missingId;
      }

      id = R.id.iv_photo_feedback;
      AppCompatImageView ivPhotoFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoFeedback == null) {
        break missingId;
      }

      id = R.id.rl_photo_feedback;
      RelativeLayout rlPhotoFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoFeedback == null) {
        break missingId;
      }

      id = R.id.share_iv;
      AppCompatImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.tv_photo_feedback;
      AppCompatTextView tvPhotoFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoFeedback == null) {
        break missingId;
      }

      // rootView is passed without a cast, so a root of any View type is accepted.
      return new GoodsDetailTitleCardLayoutBinding(rootView, backIv, goodsDetailTitleMenu,
          ivPhotoFeedback, rlPhotoFeedback, shareIv, tvPhotoFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
