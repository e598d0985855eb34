/*
 * Gives typed access to five views of a layout whose root must be a LinearLayout. Both inflate
 * overloads inflate it detached, add it to a parent only when asked and then pass the root to
 * bind. bind searches the whole tree under that root, so views nested inside clTitleHintLayout are
 * found as well. It casts the root and builds the binding, or it throws naming the first missing
 * ID.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_common_bottom_hint_item_layout. Its root must be a LinearLayout; bind throws
 * unless every view below is found.
 */
public final class UiCommonBottomHintItemLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type directly.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container found under the root; it is never the root itself, because the search covers only
   * the root's descendants.
   */
  @NonNull
  public final ConstraintLayout clTitleHintLayout;

  @NonNull
  public final GlideImageViewCompat ivHintIcon;

  @NonNull
  public final TextView tvHintDashPrice;

  @NonNull
  public final TextView tvHintDesc;

  @NonNull
  public final TextView tvHintTitle;

  /**
   * Private; bind calls it only after all five lookups have returned views.
   */
  private UiCommonBottomHintItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitleHintLayout, @NonNull GlideImageViewCompat ivHintIcon,
      @NonNull TextView tvHintDashPrice, @NonNull TextView tvHintDesc,
      @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.clTitleHintLayout = clTitleHintLayout;
    this.ivHintIcon = ivHintIcon;
    this.tvHintDashPrice = tvHintDashPrice;
    this.tvHintDesc = tvHintDesc;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonBottomHintItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the returned root is detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonBottomHintItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and the add below is explicit. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ui_common_bottom_hint_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCommonBottomHintItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before searching, so a break leaves it on the first missing view.
    // Example: with the icon present but tv_hint_dash_price absent, id is R.id.tv_hint_dash_price
    // and the description and title lookups never run.
    missingId: {
      id = R.id.cl_title_hint_layout;
      ConstraintLayout clTitleHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleHintLayout == null) {
        break missingId;
      }

      id = R.id.iv_hint_icon;
      GlideImageViewCompat ivHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHintIcon == null) {
        break missingId;
      }

      id = R.id.tv_hint_dash_price;
      TextView tvHintDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDashPrice == null) {
        break missingId;
      }

      id = R.id.tv_hint_desc;
      TextView tvHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a root of another class
      // throws ClassCastException here.
      return new UiCommonBottomHintItemLayoutBinding((LinearLayout) rootView, clTitleHintLayout,
          ivHintIcon, tvHintDashPrice, tvHintDesc, tvHintTitle);
    }
    // The message uses the resource name, in package:type/entry form, of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
