/*
 * Binds a small popup layout with a ConstraintLayout root and one prompt text view. inflate loads
 * the layout, optionally adds it to a parent, and passes the root to bind, which finds tv_prompt
 * or throws naming it.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AddressDetailSearchGuidePopupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPrompt;

  private AddressDetailSearchGuidePopupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPrompt) {
    this.rootView = rootView;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailSearchGuidePopupLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailSearchGuidePopupLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand, so the returned
    // view is always the layout root. A true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.address_detail_search_guide_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailSearchGuidePopupLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a missing view always reports tv_prompt.
    missingId: {
      id = R.id.tv_prompt;
      AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new AddressDetailSearchGuidePopupLayoutBinding((ConstraintLayout) rootView, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
