/*
 * Binds the pick-up list screen layout, whose LinearLayout root holds a RecyclerView and a
 * CusToolBar. The inflate overloads load the layout and hand the root to bind, which resolves both
 * views or throws naming the first one missing. The caller then reads rvPickup and toolbar from
 * the returned instance.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import ca.jalvabex.android.widgets.toolbar.CusToolBar;

public final class ActivityPickupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPickup;

  @NonNull
  public final CusToolBar toolbar;

  private ActivityPickupListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPickup,
      @NonNull CusToolBar toolbar) {
    this.rootView = rootView;
    this.rvPickup = rvPickup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the layout's own root
    // rather than parent. Attaching happens only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pickup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickupListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // rv_pickup is looked up before toolbar, so if both are missing the exception names rv_pickup.
    missingId: {
      id = R.id.rv_pickup;
      RecyclerView rvPickup = ViewBindings.findChildViewById(rootView, id);
      if (rvPickup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root; changing the layout's root element
      // without changing this type makes the cast throw.
      return new ActivityPickupListBinding((LinearLayout) rootView, rvPickup, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
