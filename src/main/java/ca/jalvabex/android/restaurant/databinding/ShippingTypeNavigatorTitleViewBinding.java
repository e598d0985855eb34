/*
 * Binds the shipping type title layout, a ConstraintLayout holding three text views: label,
 * subtitle and title. inflate builds the view tree and passes it to bind. bind looks up each child
 * by ID and either returns a binding holding all three or throws.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * 切换配送方式  tab title view
 */
public final class ShippingTypeNavigatorTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvShippingTypeLabel;

  @NonNull
  public final AppCompatTextView tvShippingTypeSubTitle;

  @NonNull
  public final AppCompatTextView tvShippingTypeTitle;

  private ShippingTypeNavigatorTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvShippingTypeLabel,
      @NonNull AppCompatTextView tvShippingTypeSubTitle,
      @NonNull AppCompatTextView tvShippingTypeTitle) {
    this.rootView = rootView;
    this.tvShippingTypeLabel = tvShippingTypeLabel;
    this.tvShippingTypeSubTitle = tvShippingTypeSubTitle;
    this.tvShippingTypeTitle = tvShippingTypeTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingTypeNavigatorTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingTypeNavigatorTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shipping_type_navigator_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingTypeNavigatorTitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID into id before searching, so after a break id holds the first
    // missing view. Lookups run in the order label, subtitle, title, so if both subtitle and title
    // are missing, only subtitle is reported.
    missingId: {
      id = R.id.tv_shipping_type_label;
      AppCompatTextView tvShippingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_shipping_type_sub_title;
      AppCompatTextView tvShippingTypeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTypeSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_shipping_type_title;
      AppCompatTextView tvShippingTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTypeTitle == null) {
        break missingId;
      }

      // The root is cast without a check. Binding a view that is not a ConstraintLayout throws
      // ClassCastException even when all three children are found.
      return new ShippingTypeNavigatorTitleViewBinding((ConstraintLayout) rootView,
          tvShippingTypeLabel, tvShippingTypeSubTitle, tvShippingTypeTitle);
    }
    // Turns the numeric ID into its resource name for the message, for example one ending in
    // id/tv_shipping_type_sub_title, before throwing NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
