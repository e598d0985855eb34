/*
 * Wraps vip_manager_records_item_status_card_layout, whose root is a VipManagerStatusCardView, so
 * the binding holds just that one view and looks up no children. inflate produces the view and
 * passes it to bind, which rejects null and casts; callers work with the card through getRoot.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.login.R;

import com.ca.jalvabex.android.vip.manager.widgets.VipManagerStatusCardView;

/**
 * Binding of vip_manager_records_item_status_card_layout: its root VipManagerStatusCardView is the membership status card of the membership records list; it names no other view.
 */
public final class VipManagerRecordsItemStatusCardLayoutBinding implements ViewBinding {
  @NonNull
  private final VipManagerStatusCardView rootView;

  private VipManagerRecordsItemStatusCardLayoutBinding(@NonNull VipManagerStatusCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VipManagerStatusCardView getRoot() {
    // Returns the custom view type directly, so callers need no cast of their own.
    return rootView;
  }

  @NonNull
  public static VipManagerRecordsItemStatusCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerRecordsItemStatusCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.vip_manager_records_item_status_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerRecordsItemStatusCardLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with its parameter name rather than later in the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than VipManagerStatusCardView throws ClassCastException here.
    return new VipManagerRecordsItemStatusCardLayoutBinding((VipManagerStatusCardView) rootView);
  }
}
