/*
 * Holds typed references to the views of the activity_user_info_v2_layout layout so callers can
 * reach them without their own id lookups. A caller either uses inflate, which inflates the
 * layout, optionally adds it to a parent and passes the root to bind, or calls bind on a view tree
 * it already has. bind looks up twenty-one views by id in a fixed order and calls the private
 * constructor only when every one is found. Otherwise it throws a NullPointerException naming the
 * first id it could not find. All fields are final, so a binding keeps the views that existed when
 * it was built.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Instances come only from bind, because the constructor is private, so any binding a caller holds
 * has passed all of bind's lookups.
 */
public final class ActivityUserInfoV2LayoutBinding implements ViewBinding {
  /**
   * Root as passed to bind, already cast to LinearLayout; getRoot hands out this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found for the matching R.id in bind, for example cusTitle for
   * R.id.cus_title; the non-null annotation holds because bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final GlideImageView ivAuthenticationUserInfo;

  @NonNull
  public final GlideImageView ivAvatarUserInfo;

  @NonNull
  public final ImageView ivBirthdayArrow;

  @NonNull
  public final ImageView ivEditAvatar;

  @NonNull
  public final ImageView ivMobileArrowUserInfo;

  @NonNull
  public final LinearLayout llAuthenticationUserInfo;

  @NonNull
  public final LinearLayout llBirthdayUserInfo;

  @NonNull
  public final LinearLayout llEmailUserInfo;

  @NonNull
  public final LinearLayout llMobileUserInfo;

  @NonNull
  public final LinearLayout llNickUserInfo;

  @NonNull
  public final LinearLayout llPasswordUserInfo;

  @NonNull
  public final LinearLayout llWxUserInfo;

  @NonNull
  public final AppCompatTextView loginTypeIcon;

  @NonNull
  public final RelativeLayout rlUserAvatar;

  @NonNull
  public final AppCompatTextView tvAuthenticationUserInfo;

  @NonNull
  public final AppCompatTextView tvBirthdayUserInfo;

  @NonNull
  public final AppCompatTextView tvEmailUserInfo;

  @NonNull
  public final AppCompatTextView tvMobileUserInfo;

  @NonNull
  public final AppCompatTextView tvNicknameUserInfo;

  @NonNull
  public final AppCompatTextView tvPasswordUserInfo;

  /**
   * Only stores the views and checks nothing, relying on bind to have rejected any null before
   * calling it.
   */
  private ActivityUserInfoV2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull GlideImageView ivAuthenticationUserInfo,
      @NonNull GlideImageView ivAvatarUserInfo, @NonNull ImageView ivBirthdayArrow,
      @NonNull ImageView ivEditAvatar, @NonNull ImageView ivMobileArrowUserInfo,
      @NonNull LinearLayout llAuthenticationUserInfo, @NonNull LinearLayout llBirthdayUserInfo,
      @NonNull LinearLayout llEmailUserInfo, @NonNull LinearLayout llMobileUserInfo,
      @NonNull LinearLayout llNickUserInfo, @NonNull LinearLayout llPasswordUserInfo,
      @NonNull LinearLayout llWxUserInfo, @NonNull AppCompatTextView loginTypeIcon,
      @NonNull RelativeLayout rlUserAvatar, @NonNull AppCompatTextView tvAuthenticationUserInfo,
      @NonNull AppCompatTextView tvBirthdayUserInfo, @NonNull AppCompatTextView tvEmailUserInfo,
      @NonNull AppCompatTextView tvMobileUserInfo, @NonNull AppCompatTextView tvNicknameUserInfo,
      @NonNull AppCompatTextView tvPasswordUserInfo) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.ivAuthenticationUserInfo = ivAuthenticationUserInfo;
    this.ivAvatarUserInfo = ivAvatarUserInfo;
    this.ivBirthdayArrow = ivBirthdayArrow;
    this.ivEditAvatar = ivEditAvatar;
    this.ivMobileArrowUserInfo = ivMobileArrowUserInfo;
    this.llAuthenticationUserInfo = llAuthenticationUserInfo;
    this.llBirthdayUserInfo = llBirthdayUserInfo;
    this.llEmailUserInfo = llEmailUserInfo;
    this.llMobileUserInfo = llMobileUserInfo;
    this.llNickUserInfo = llNickUserInfo;
    this.llPasswordUserInfo = llPasswordUserInfo;
    this.llWxUserInfo = llWxUserInfo;
    this.loginTypeIcon = loginTypeIcon;
    this.rlUserAvatar = rlUserAvatar;
    this.tvAuthenticationUserInfo = tvAuthenticationUserInfo;
    this.tvBirthdayUserInfo = tvBirthdayUserInfo;
    this.tvEmailUserInfo = tvEmailUserInfo;
    this.tvMobileUserInfo = tvMobileUserInfo;
    this.tvNicknameUserInfo = tvNicknameUserInfo;
    this.tvPasswordUserInfo = tvPasswordUserInfo;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, which the cast in bind
   * guarantees.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so root attributes that need a parent's
   * LayoutParams are not applied, and the caller must add the returned root itself.
   */
  @NonNull
  public static ActivityUserInfoV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, not parent; a
    // non-null parent still lets the root get LayoutParams built for that parent's type.
    View root = inflater.inflate(R.layout.activity_user_info_v2_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required id throws while its root is
    // already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with every required id below it; the cast happens only after
   * all lookups succeed, so a wrong root type with all ids present throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static ActivityUserInfoV2LayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break jumps over the return to the code after the block, with id still set to the id being
    // checked. Example: if R.id.cus_title is found but R.id.iv_authentication_user_info is not, id
    // equals R.id.iv_authentication_user_info when control leaves the block.
    missingId: {
      id = R.id.cus_title;
      // findChildViewById returns null when no descendant has the id; its generic result takes the
      // declared type here, so a view with this id but another class throws ClassCastException
      // instead of breaking out.
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing only the earliest one in the
      // sequence is reported.
      id = R.id.iv_authentication_user_info;
      GlideImageView ivAuthenticationUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthenticationUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar_user_info;
      GlideImageView ivAvatarUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_birthday_arrow;
      ImageView ivBirthdayArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayArrow == null) {
        break missingId;
      }

      id = R.id.iv_edit_avatar;
      ImageView ivEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mobile_arrow_user_info;
      ImageView ivMobileArrowUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileArrowUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_authentication_user_info;
      LinearLayout llAuthenticationUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAuthenticationUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_birthday_user_info;
      LinearLayout llBirthdayUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBirthdayUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_email_user_info;
      LinearLayout llEmailUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEmailUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_mobile_user_info;
      LinearLayout llMobileUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMobileUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_nick_user_info;
      LinearLayout llNickUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNickUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_password_user_info;
      LinearLayout llPasswordUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_wx_user_info;
      LinearLayout llWxUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWxUserInfo == null) {
        break missingId;
      }

      id = R.id.login_type_icon;
      AppCompatTextView loginTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeIcon == null) {
        break missingId;
      }

      id = R.id.rl_user_avatar;
      RelativeLayout rlUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_authentication_user_info;
      AppCompatTextView tvAuthenticationUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticationUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_birthday_user_info;
      AppCompatTextView tvBirthdayUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_email_user_info;
      AppCompatTextView tvEmailUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_mobile_user_info;
      AppCompatTextView tvMobileUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_nickname_user_info;
      AppCompatTextView tvNicknameUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_password_user_info;
      AppCompatTextView tvPasswordUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordUserInfo == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null views.
      return new ActivityUserInfoV2LayoutBinding((LinearLayout) rootView, cusTitle,
          ivAuthenticationUserInfo, ivAvatarUserInfo, ivBirthdayArrow, ivEditAvatar,
          ivMobileArrowUserInfo, llAuthenticationUserInfo, llBirthdayUserInfo, llEmailUserInfo,
          llMobileUserInfo, llNickUserInfo, llPasswordUserInfo, llWxUserInfo, loginTypeIcon,
          rlUserAvatar, tvAuthenticationUserInfo, tvBirthdayUserInfo, tvEmailUserInfo,
          tvMobileUserInfo, tvNicknameUserInfo, tvPasswordUserInfo);
    }
    // getResourceName turns the int id into a readable package:type/entry name, for example one
    // ending in id/ll_wx_user_info if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here stops a half-filled binding from ever being created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
