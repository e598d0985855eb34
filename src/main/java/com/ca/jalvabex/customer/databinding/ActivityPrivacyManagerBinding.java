/*
 * Binds a layout with a title bar, an image view and two text views beneath a LinearLayout root.
 * inflate creates the views from the layout resource, optionally adds the root to a parent, and
 * hands it to bind. bind resolves cus_title, iv_switch_recommend, tv_desc_recommend and
 * tv_title_recommend in that order and builds the binding only if none is missing.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityPrivacyManagerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the same object that was passed to bind, cast
   * rather than copied.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final ImageView ivSwitchRecommend;

  @NonNull
  public final AppCompatTextView tvDescRecommend;

  @NonNull
  public final AppCompatTextView tvTitleRecommend;

  /**
   * Private; the only call site is bind, which passes each view after its null check.
   */
  private ActivityPrivacyManagerBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull ImageView ivSwitchRecommend,
      @NonNull AppCompatTextView tvDescRecommend, @NonNull AppCompatTextView tvTitleRecommend) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.ivSwitchRecommend = ivSwitchRecommend;
    this.tvDescRecommend = tvDescRecommend;
    this.tvTitleRecommend = tvTitleRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root, so
    // false is used and the root is added separately, keeping bind's argument the inflated root.
    View root = inflater.inflate(R.layout.activity_privacy_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // For example, if only tv_desc_recommend is missing, cus_title and iv_switch_recommend are
    // found, the third lookup breaks out, and tv_title_recommend is never looked up.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.iv_switch_recommend;
      ImageView ivSwitchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchRecommend == null) {
        break missingId;
      }

      id = R.id.tv_desc_recommend;
      AppCompatTextView tvDescRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvDescRecommend == null) {
        break missingId;
      }

      id = R.id.tv_title_recommend;
      AppCompatTextView tvTitleRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecommend == null) {
        break missingId;
      }

      // Every local here is non-null, which is what makes the @NonNull fields hold for the whole
      // life of the binding.
      return new ActivityPrivacyManagerBinding((LinearLayout) rootView, cusTitle,
          ivSwitchRecommend, tvDescRecommend, tvTitleRecommend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
