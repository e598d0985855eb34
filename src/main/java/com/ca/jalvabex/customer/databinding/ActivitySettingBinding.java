/*
 * Holds typed references to the views of the settings screen layout, so callers read fields
 * instead of repeating id lookups. Both inflate overloads load R.layout.activity_setting and hand
 * the layout root to bind. bind resolves twenty required child ids in a fixed order and builds the
 * instance through the private constructor. If any id is absent, bind throws, so a binding that is
 * returned has every field set. The root must be a RelativeLayout, because bind casts it to that
 * type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is kept private and exposed only through getRoot, which
   * returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView appIpcCodeTv;

  @NonNull
  public final ConstraintLayout clAppRate;

  @NonNull
  public final ConstraintLayout clChangeLanguage;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final ImageView ivCacheCountArrow;

  @NonNull
  public final LinearLayout llClearCacheSetting;

  @NonNull
  public final LinearLayout llOrderStatusPromptSetting;

  @NonNull
  public final LinearLayout llVideoAutoplaySetting;

  @NonNull
  public final RelativeLayout rlAppIcpCode;

  @NonNull
  public final RelativeLayout rlContactWaySetting;

  @NonNull
  public final RelativeLayout rlDeleteAccount;

  @NonNull
  public final RelativeLayout rlPrivacyManagerSetting;

  @NonNull
  public final RelativeLayout rlPrivacyPolicySetting;

  @NonNull
  public final AppCompatTextView tvCacheCount;

  @NonNull
  public final AppCompatTextView tvCurrentVersionSetting;

  @NonNull
  public final AppCompatTextView tvLogoutUserInfo;

  @NonNull
  public final AppCompatTextView tvNewVersion;

  @NonNull
  public final AppCompatTextView tvOrderStatusPromptTags;

  @NonNull
  public final AppCompatTextView tvVideoAutoplaySetting;

  /**
   * Declared as a plain View, so only View members such as visibility or background can be reached
   * without a cast.
   */
  @NonNull
  public final View vNewVersion;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * found in the hierarchy before construction.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView appIpcCodeTv, @NonNull ConstraintLayout clAppRate,
      @NonNull ConstraintLayout clChangeLanguage, @NonNull CusToolBar cusTitle,
      @NonNull ImageView ivCacheCountArrow, @NonNull LinearLayout llClearCacheSetting,
      @NonNull LinearLayout llOrderStatusPromptSetting, @NonNull LinearLayout llVideoAutoplaySetting,
      @NonNull RelativeLayout rlAppIcpCode, @NonNull RelativeLayout rlContactWaySetting,
      @NonNull RelativeLayout rlDeleteAccount, @NonNull RelativeLayout rlPrivacyManagerSetting,
      @NonNull RelativeLayout rlPrivacyPolicySetting, @NonNull AppCompatTextView tvCacheCount,
      @NonNull AppCompatTextView tvCurrentVersionSetting,
      @NonNull AppCompatTextView tvLogoutUserInfo, @NonNull AppCompatTextView tvNewVersion,
      @NonNull AppCompatTextView tvOrderStatusPromptTags,
      @NonNull AppCompatTextView tvVideoAutoplaySetting, @NonNull View vNewVersion) {
    this.rootView = rootView;
    this.appIpcCodeTv = appIpcCodeTv;
    this.clAppRate = clAppRate;
    this.clChangeLanguage = clChangeLanguage;
    this.cusTitle = cusTitle;
    this.ivCacheCountArrow = ivCacheCountArrow;
    this.llClearCacheSetting = llClearCacheSetting;
    this.llOrderStatusPromptSetting = llOrderStatusPromptSetting;
    this.llVideoAutoplaySetting = llVideoAutoplaySetting;
    this.rlAppIcpCode = rlAppIcpCode;
    this.rlContactWaySetting = rlContactWaySetting;
    this.rlDeleteAccount = rlDeleteAccount;
    this.rlPrivacyManagerSetting = rlPrivacyManagerSetting;
    this.rlPrivacyPolicySetting = rlPrivacyPolicySetting;
    this.tvCacheCount = tvCacheCount;
    this.tvCurrentVersionSetting = tvCurrentVersionSetting;
    this.tvLogoutUserInfo = tvLogoutUserInfo;
    this.tvNewVersion = tvNewVersion;
    this.tvOrderStatusPromptTags = tvOrderStatusPromptTags;
    this.tvVideoAutoplaySetting = tvVideoAutoplaySetting;
    this.vNewVersion = vNewVersion;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. This is the view a caller attaches or
   * displays.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes can be turned into LayoutParams
    // for that parent type. Attaching is left to the next step so that the inflater returns the
    // layout root and not the parent, which bind could not match. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root carries this layout's child ids, including one inflated
   * elsewhere. Each step sets id before its lookup, so when a check breaks out of the labeled
   * block, id still holds the id that failed.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the constructor and falls through to the exception below. A full pass
    // returns from inside the block.
    missingId: {
      // Order matters only for reporting. Suppose app_ipc_code_tv and cl_app_rate are both
      // missing. The first check breaks, so the exception names app_ipc_code_tv and the second gap
      // is not reported.
      id = R.id.app_ipc_code_tv;
      // A null result means no view with this id exists under rootView.
      AppCompatTextView appIpcCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (appIpcCodeTv == null) {
        break missingId;
      }

      id = R.id.cl_app_rate;
      ConstraintLayout clAppRate = ViewBindings.findChildViewById(rootView, id);
      if (clAppRate == null) {
        break missingId;
      }

      id = R.id.cl_change_language;
      ConstraintLayout clChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clChangeLanguage == null) {
        break missingId;
      }

      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.iv_cache_count_arrow;
      ImageView ivCacheCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCacheCountArrow == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache_setting;
      LinearLayout llClearCacheSetting = ViewBindings.findChildViewById(rootView, id);
      if (llClearCacheSetting == null) {
        break missingId;
      }

      id = R.id.ll_order_status_prompt_setting;
      LinearLayout llOrderStatusPromptSetting = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatusPromptSetting == null) {
        break missingId;
      }

      id = R.id.ll_video_autoplay_setting;
      LinearLayout llVideoAutoplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAutoplaySetting == null) {
        break missingId;
      }

      id = R.id.rl_app_icp_code;
      RelativeLayout rlAppIcpCode = ViewBindings.findChildViewById(rootView, id);
      if (rlAppIcpCode == null) {
        break missingId;
      }

      id = R.id.rl_contact_way_setting;
      RelativeLayout rlContactWaySetting = ViewBindings.findChildViewById(rootView, id);
      if (rlContactWaySetting == null) {
        break missingId;
      }

      id = R.id.rl_delete_account;
      RelativeLayout rlDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteAccount == null) {
        break missingId;
      }

      id = R.id.rl_privacy_manager_setting;
      RelativeLayout rlPrivacyManagerSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyManagerSetting == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy_setting;
      RelativeLayout rlPrivacyPolicySetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicySetting == null) {
        break missingId;
      }

      id = R.id.tv_cache_count;
      AppCompatTextView tvCacheCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheCount == null) {
        break missingId;
      }

      id = R.id.tv_current_version_setting;
      AppCompatTextView tvCurrentVersionSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionSetting == null) {
        break missingId;
      }

      id = R.id.tv_logout_user_info;
      AppCompatTextView tvLogoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      AppCompatTextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_order_status_prompt_tags;
      AppCompatTextView tvOrderStatusPromptTags = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusPromptTags == null) {
        break missingId;
      }

      id = R.id.tv_video_autoplay_setting;
      AppCompatTextView tvVideoAutoplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAutoplaySetting == null) {
        break missingId;
      }

      // Last required lookup. After it, the constructor receives all twenty views.
      id = R.id.v_new_version;
      View vNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (vNewVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child id was found.
      return new ActivitySettingBinding((RelativeLayout) rootView, appIpcCodeTv, clAppRate,
          clChangeLanguage, cusTitle, ivCacheCountArrow, llClearCacheSetting,
          llOrderStatusPromptSetting, llVideoAutoplaySetting, rlAppIcpCode, rlContactWaySetting,
          rlDeleteAccount, rlPrivacyManagerSetting, rlPrivacyPolicySetting, tvCacheCount,
          tvCurrentVersionSetting, tvLogoutUserInfo, tvNewVersion, tvOrderStatusPromptTags,
          tvVideoAutoplaySetting, vNewVersion);
    }
    // getResourceName gives the package:type/entry form, for example one ending in
    // id/tv_cache_count, so the message names the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
