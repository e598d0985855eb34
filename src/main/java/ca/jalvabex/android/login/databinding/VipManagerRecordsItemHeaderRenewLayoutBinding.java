/*
 * Wraps vip_manager_records_item_header_renew_layout, whose root is one AppCompatTextView, so
 * there are no children to look up. inflate builds the view tree and passes it to bind, which
 * rejects null and casts the root; getRoot then returns that same text view.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.login.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of vip_manager_records_item_header_renew_layout: its root AppCompatTextView is the renewal tip text of the membership records list; it names no other view.
 */
public final class VipManagerRecordsItemHeaderRenewLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private VipManagerRecordsItemHeaderRenewLayoutBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerRecordsItemHeaderRenewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerRecordsItemHeaderRenewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so parent here only determines the root's
    // layout params; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.vip_manager_records_item_header_renew_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerRecordsItemHeaderRenewLayoutBinding bind(@NonNull View rootView) {
    // A null root is reported by name at once rather than surfacing later as an unexplained
    // failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast assumes the layout's root class; any other view class throws ClassCastException.
    return new VipManagerRecordsItemHeaderRenewLayoutBinding((AppCompatTextView) rootView);
  }
}
