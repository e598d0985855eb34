/*
 * Gives typed access to the seven views of a function list row with a LinearLayout root: an icon,
 * an unread marker, a description container and text, a marquee title, a number and a title.
 * Callers inflate the row detached, optionally have it added to a parent, then bind. bind checks
 * the seven ids one after another and builds the binding only when all are present.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.mine_v3.view.cards.UserCouponExchangeMarqueeView;

/**
 * Typed handles for mine_function_list_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MineFunctionListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivIcon;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout llDescLayout;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as UserCouponExchangeMarqueeView rather than TextView, so the view under
   * tv_marquee_title must be that class or a subclass.
   */
  @NonNull
  public final UserCouponExchangeMarqueeView tvMarqueeTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private MineFunctionListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivIcon, @NonNull ImageView ivUnread,
      @NonNull LinearLayout llDescLayout, @NonNull TextView tvDesc,
      @NonNull UserCouponExchangeMarqueeView tvMarqueeTitle, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivUnread = ivUnread;
    this.llDescLayout = llDescLayout;
    this.tvDesc = tvDesc;
    this.tvMarqueeTitle = tvMarqueeTitle;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFunctionListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the row gets no
    // parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFunctionListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only sizes LayoutParams against parent here; adding to parent is done by the
    // branch below, keeping it to a single add.
    View root = inflater.inflate(R.layout.mine_function_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFunctionListItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Seven lookups in order; example: if iv_icon, iv_unread and ll_desc_layout exist but tv_desc
    // does not, the fourth lookup breaks out, id is R.id.tv_desc, and tv_marquee_title, tv_num and
    // tv_title are never tried.
    missingId: {
      id = R.id.iv_icon;
      GlideImageViewCompat ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_desc_layout;
      LinearLayout llDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDescLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_marquee_title;
      // findChildViewById returns whatever type the target asks for, so a view of another class
      // under this id gets past the null check's intent and throws ClassCastException at this
      // assignment.
      UserCouponExchangeMarqueeView tvMarqueeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws even though every child was
      // found.
      return new MineFunctionListItemLayoutBinding((LinearLayout) rootView, ivIcon, ivUnread,
          llDescLayout, tvDesc, tvMarqueeTitle, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
