/*
 * Caches the four child views of one vip_equities_item_layout tree (a GlideImageViewCompat, an
 * ImageView and two text views) in final fields. inflate creates the tree and passes its root to
 * bind. bind can also be called on a tree inflated elsewhere, and it is the only path to the
 * private constructor.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of vip_equities_item_layout. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class VipEquitiesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivVipEquitiesIcon;

  @NonNull
  public final ImageView ivVipEquitiesMore;

  @NonNull
  public final TextView tvVipEquitiesDesc;

  @NonNull
  public final TextView tvVipEquitiesTitle;

  private VipEquitiesItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivVipEquitiesIcon, @NonNull ImageView ivVipEquitiesMore,
      @NonNull TextView tvVipEquitiesDesc, @NonNull TextView tvVipEquitiesTitle) {
    this.rootView = rootView;
    this.ivVipEquitiesIcon = ivVipEquitiesIcon;
    this.ivVipEquitiesMore = ivVipEquitiesMore;
    this.tvVipEquitiesDesc = tvVipEquitiesDesc;
    this.tvVipEquitiesTitle = tvVipEquitiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipEquitiesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root is created unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipEquitiesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so root is the layout's own top view. When
    // attachToParent is true, that same view is added by hand, and a null parent then throws at
    // addView.
    View root = inflater.inflate(R.layout.vip_equities_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipEquitiesItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives a single shared failure exit. Any lookup that returns null breaks
    // out with id still set to that lookup's ID.
    missingId: {
      id = R.id.iv_vip_equities_icon;
      // If a view with this ID is not a GlideImageViewCompat, the assignment throws
      // ClassCastException instead of producing the missing-view message below.
      GlideImageViewCompat ivVipEquitiesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipEquitiesIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_equities_more;
      ImageView ivVipEquitiesMore = ViewBindings.findChildViewById(rootView, id);
      if (ivVipEquitiesMore == null) {
        break missingId;
      }

      id = R.id.tv_vip_equities_desc;
      TextView tvVipEquitiesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEquitiesDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_equities_title;
      TextView tvVipEquitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipEquitiesTitle == null) {
        break missingId;
      }

      // This line is reached only after every child is found, and the cast succeeds only when the
      // root is a ConstraintLayout.
      return new VipEquitiesItemLayoutBinding((ConstraintLayout) rootView, ivVipEquitiesIcon,
          ivVipEquitiesMore, tvVipEquitiesDesc, tvVipEquitiesTitle);
    }
    // Example: a tree that lacks tv_vip_equities_desc passes the first two lookups, so the message
    // names that ID. tv_vip_equities_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
