/*
 * Binds a shared-delivery content row whose root is a ConstraintLayout. The row holds an image and
 * a text view under the address-more IDs, a content text view and a plain point view. inflate
 * either returns the row detached or adds it to a parent, and in both cases passes the new view to
 * bind. bind looks up the four children in ID-name order and builds the binding only when all of
 * them exist. Otherwise it throws with the first missing ID's resource name.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class SharedDeliverContentItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSharedDeliverAddressMore;

  @NonNull
  public final AppCompatTextView tvSharedDeliverAddressMore;

  @NonNull
  public final AppCompatTextView tvSharedDeliverContent;

  /**
   * Declared as a plain View, so the lookup accepts a view of any class under this ID.
   */
  @NonNull
  public final View vSharedDeliverPoint;

  private SharedDeliverContentItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSharedDeliverAddressMore,
      @NonNull AppCompatTextView tvSharedDeliverAddressMore,
      @NonNull AppCompatTextView tvSharedDeliverContent, @NonNull View vSharedDeliverPoint) {
    this.rootView = rootView;
    this.ivSharedDeliverAddressMore = ivSharedDeliverAddressMore;
    this.tvSharedDeliverAddressMore = tvSharedDeliverAddressMore;
    this.tvSharedDeliverContent = tvSharedDeliverContent;
    this.vSharedDeliverPoint = vSharedDeliverPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedDeliverContentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedDeliverContentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the row's own root; a non-null parent still
    // supplies layout parameters, and attachment happens only through addView, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.shared_deliver_content_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedDeliverContentItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.iv_shared_deliver_address_more;
      AppCompatImageView ivSharedDeliverAddressMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedDeliverAddressMore == null) {
        break missingId;
      }

      id = R.id.tv_shared_deliver_address_more;
      AppCompatTextView tvSharedDeliverAddressMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedDeliverAddressMore == null) {
        break missingId;
      }

      id = R.id.tv_shared_deliver_content;
      AppCompatTextView tvSharedDeliverContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedDeliverContent == null) {
        break missingId;
      }

      id = R.id.v_shared_deliver_point;
      View vSharedDeliverPoint = ViewBindings.findChildViewById(rootView, id);
      if (vSharedDeliverPoint == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after the four lookups, so a root of another type fails
      // with ClassCastException only once every child has been found.
      return new SharedDeliverContentItemViewBinding((ConstraintLayout) rootView,
          ivSharedDeliverAddressMore, tvSharedDeliverAddressMore, tvSharedDeliverContent,
          vSharedDeliverPoint);
    }
    // For a row missing only v_shared_deliver_point, the three earlier lookups pass and the
    // message ends with package:id/v_shared_deliver_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
