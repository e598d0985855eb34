/*
 * Binds the three child views of the member detail reward layout (a logo image, a title text and a
 * description text) to typed fields, so callers reach them without their own lookups. inflate puts
 * the layout's views straight into a parent the caller supplies. bind then searches that parent
 * for each required id in turn and fails fast with the resource name of the first one that is
 * absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class MemberDetailRewardViewLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view created from the layout, so getRoot
   * returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MemberDetailRewardViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailRewardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the two-argument inflate attaches the layout's views to it, and
    // bind then searches that parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: when a root is given, the inflater returns that root, which
    // here is parent itself.
    inflater.inflate(R.layout.member_detail_reward_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberDetailRewardViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; if iv_logo
    // and tv_desc are found but tv_title is not, the message names tv_title.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MemberDetailRewardViewLayoutBinding(rootView, ivLogo, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
