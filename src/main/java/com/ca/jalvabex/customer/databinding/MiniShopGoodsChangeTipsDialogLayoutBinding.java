/*
 * Holds typed references to the ten named views of the goods-change tips dialog layout, whose root
 * is a ConstraintLayout. inflate builds the view tree from the layout resource and passes its root
 * to bind. bind finds each child by id in a fixed order and returns a binding only when all ten
 * are present. A missing view stops the search at that id and becomes a NullPointerException
 * naming its resource. Callers reach the views through public final fields, which are set once in
 * the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MiniShopGoodsChangeTipsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView continueShoppingTv;

  @NonNull
  public final ConstraintLayout dialogPanel;

  @NonNull
  public final RecyclerView goodsChangeRv;

  @NonNull
  public final View headerDividerView;

  @NonNull
  public final View listBottomFadeView;

  @NonNull
  public final AppCompatTextView subtitleTv;

  @NonNull
  public final AppCompatImageView titleIv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * no field is ever null.
   */
  private MiniShopGoodsChangeTipsDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatTextView continueShoppingTv, @NonNull ConstraintLayout dialogPanel,
      @NonNull RecyclerView goodsChangeRv, @NonNull View headerDividerView,
      @NonNull View listBottomFadeView, @NonNull AppCompatTextView subtitleTv,
      @NonNull AppCompatImageView titleIv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeIv = closeIv;
    this.continueShoppingTv = continueShoppingTv;
    this.dialogPanel = dialogPanel;
    this.goodsChangeRv = goodsChangeRv;
    this.headerDividerView = headerDividerView;
    this.listBottomFadeView = listBottomFadeView;
    this.subtitleTv = subtitleTv;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniShopGoodsChangeTipsDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniShopGoodsChangeTipsDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout gets layout params from parent without being attached. Attaching is done
    // separately, so bind always receives the layout's own root. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.mini_shop_goods_change_tips_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniShopGoodsChangeTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // Each step keeps the id it looks up, so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this labeled block past the return and lands on the error
    // path. Only a run that gets through all ten checks reaches the constructor.
    missingId: {
      id = R.id.background_view;
      // findChildViewById searches rootView's descendants, and its result is cast to the declared
      // type on assignment. A view with this id but of another class therefore fails with
      // ClassCastException rather than yielding null.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.continue_shopping_tv;
      AppCompatTextView continueShoppingTv = ViewBindings.findChildViewById(rootView, id);
      if (continueShoppingTv == null) {
        break missingId;
      }

      id = R.id.dialog_panel;
      ConstraintLayout dialogPanel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPanel == null) {
        break missingId;
      }

      id = R.id.goods_change_rv;
      RecyclerView goodsChangeRv = ViewBindings.findChildViewById(rootView, id);
      if (goodsChangeRv == null) {
        break missingId;
      }

      id = R.id.header_divider_view;
      View headerDividerView = ViewBindings.findChildViewById(rootView, id);
      if (headerDividerView == null) {
        break missingId;
      }

      id = R.id.list_bottom_fade_view;
      View listBottomFadeView = ViewBindings.findChildViewById(rootView, id);
      if (listBottomFadeView == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      AppCompatTextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      AppCompatImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here. A root of another type throws
      // ClassCastException even when every child was found.
      return new MiniShopGoodsChangeTipsDialogLayoutBinding((ConstraintLayout) rootView,
          backgroundView, closeIv, continueShoppingTv, dialogPanel, goodsChangeRv,
          headerDividerView, listBottomFadeView, subtitleTv, titleIv, titleTv);
    }
    // id still holds the first id that was not found. For example, if title_iv is absent, the
    // search stops at that step and the message ends in that view's resource name, in
    // package:id/title_iv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
