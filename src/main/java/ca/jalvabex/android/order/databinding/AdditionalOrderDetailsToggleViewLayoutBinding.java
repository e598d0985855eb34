/*
 * Holds references to the action container and its text view for the
 * additional_order_details_toggle_view_layout layout. Its views are inflated straight into a
 * caller-supplied parent, and the binding's root is that parent itself. So getRoot returns the
 * container the caller passed in, not a new view. bind looks up both children and throws a
 * NullPointerException naming the first one not found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AdditionalOrderDetailsToggleViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat additionalOrderDetailsAction;

  @NonNull
  public final AppCompatTextView additionalOrderDetailsText;

  private AdditionalOrderDetailsToggleViewLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat additionalOrderDetailsAction,
      @NonNull AppCompatTextView additionalOrderDetailsText) {
    this.rootView = rootView;
    this.additionalOrderDetailsAction = additionalOrderDetailsAction;
    this.additionalOrderDetailsText = additionalOrderDetailsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOrderDetailsToggleViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with message parent,
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. bind then searches the
    // whole parent rather than a separate root view.
    inflater.inflate(R.layout.additional_order_details_toggle_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AdditionalOrderDetailsToggleViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The action container is looked up before the text, so when both are missing the error names
    // additional_order_details_action.
    missingId: {
      id = R.id.additional_order_details_action;
      LinearLayoutCompat additionalOrderDetailsAction = ViewBindings.findChildViewById(rootView, id);
      if (additionalOrderDetailsAction == null) {
        break missingId;
      }

      id = R.id.additional_order_details_text;
      AppCompatTextView additionalOrderDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (additionalOrderDetailsText == null) {
        break missingId;
      }

      // No cast is applied, so any View, including the parent from inflate, is accepted as the
      // root.
      return new AdditionalOrderDetailsToggleViewLayoutBinding(rootView,
          additionalOrderDetailsAction, additionalOrderDetailsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
