/*
 * Wraps the account-merge screen layout, which has a LinearLayout root, and holds direct
 * references to its six required child views. The inflate methods build the view tree and pass its
 * root to bind, and bind can also be called on a tree that already exists. bind looks up each
 * child by id in a fixed order and throws on the first one it cannot find, so a binding it returns
 * never holds a null field.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.login.R;

/**
 * View binding of ft_login_merge_account_activity_layout.xml.
 */
public final class FtLoginMergeAccountActivityLayoutBinding implements ViewBinding {
  /**
   * The same view getRoot returns; bind sets it by casting the root it was given, so it is the top
   * of the inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftBackTitle;

  @NonNull
  public final RecyclerView rvAccountList;

  @NonNull
  public final TextView tvAccountMergeRule;

  @NonNull
  public final TextView tvAccountTip;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvConfirmMerge;

  private FtLoginMergeAccountActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftBackTitle, @NonNull RecyclerView rvAccountList, @NonNull TextView tvAccountMergeRule, @NonNull TextView tvAccountTip, @NonNull TextView tvCenterTitle, @NonNull TextView tvConfirmMerge) {
    this.rootView = rootView;
    this.ivLeftBackTitle = ivLeftBackTitle;
    this.rvAccountList = rvAccountList;
    this.tvAccountMergeRule = tvAccountMergeRule;
    this.tvAccountTip = tvAccountTip;
    this.tvCenterTitle = tvCenterTitle;
    this.tvConfirmMerge = tvConfirmMerge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; use the three-argument form to supply a parent.
   */
  @NonNull
  public static FtLoginMergeAccountActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtLoginMergeAccountActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout params and any attaching happens on the next lines. Passing
    // attachToParent as true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.ft_login_merge_account_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginMergeAccountActivityLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_left_back_title;
      ImageView ivLeftBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBackTitle == null) {
        break missingId;
      }

      id = R.id.rv_account_list;
      RecyclerView rvAccountList = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountList == null) {
        break missingId;
      }

      id = R.id.tv_account_merge_rule;
      TextView tvAccountMergeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountMergeRule == null) {
        break missingId;
      }

      id = R.id.tv_account_tip;
      TextView tvAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_merge;
      TextView tvConfirmMerge = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmMerge == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other type ends in a ClassCastException
      // instead of the missing-view error.
      return new FtLoginMergeAccountActivityLayoutBinding((LinearLayout) rootView, ivLeftBackTitle, rvAccountList, tvAccountMergeRule, tvAccountTip, tvCenterTitle, tvConfirmMerge);
    }
    // id still holds the last id tried, so the message names the first view missing in lookup
    // order. If rv_account_list and tv_center_title are both absent, rv_account_list is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
