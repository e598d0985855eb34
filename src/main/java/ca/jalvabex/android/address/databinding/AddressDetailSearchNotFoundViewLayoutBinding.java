/*
 * Binds two tip text views that are inflated directly into a caller's parent, so the parent serves
 * as root and getRoot returns it. inflate requires a non-null parent. bind can also be called on
 * any view that already contains both ids, and it throws naming the first one missing.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AddressDetailSearchNotFoundViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvNotFoundTips1;

  @NonNull
  public final AppCompatTextView tvNotFoundTips2;

  private AddressDetailSearchNotFoundViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvNotFoundTips1, @NonNull AppCompatTextView tvNotFoundTips2) {
    this.rootView = rootView;
    this.tvNotFoundTips1 = tvNotFoundTips1;
    this.tvNotFoundTips2 = tvNotFoundTips2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailSearchNotFoundViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail at once, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. The returned view is not kept because bind works from
    // parent.
    inflater.inflate(R.layout.address_detail_search_not_found_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailSearchNotFoundViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tv_not_found_tips_1 is checked before tv_not_found_tips_2, which fixes the id reported when
    // both are missing.
    missingId: {
      id = R.id.tv_not_found_tips_1;
      AppCompatTextView tvNotFoundTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundTips1 == null) {
        break missingId;
      }

      id = R.id.tv_not_found_tips_2;
      AppCompatTextView tvNotFoundTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundTips2 == null) {
        break missingId;
      }

      // No cast is made: the root type is a plain View, matching whatever parent was supplied.
      return new AddressDetailSearchNotFoundViewLayoutBinding(rootView, tvNotFoundTips1,
          tvNotFoundTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
