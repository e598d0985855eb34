/*
 * Holds typed references to the image and text view of an inflated coupon list indicator item,
 * gathered in one pass by bind. Both inflate overloads end in bind, so the same lookup and failure
 * rules apply whether the caller inflates here or passes an already-inflated root.
 */
package ca.jalvabex.android.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.coupon.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of coupon_list_magic_indicator_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class CouponListMagicIndicatorItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CouponListMagicIndicatorItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListMagicIndicatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and attach stays false so
    // the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListMagicIndicatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and addView below does
    // the attaching; passing true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.coupon_list_magic_indicator_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListMagicIndicatorItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view;
    // e.g. if iv_select is found but tv_title is not, the message names tv_title.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CouponListMagicIndicatorItemLayoutBinding((ConstraintLayout) rootView, ivSelect,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
