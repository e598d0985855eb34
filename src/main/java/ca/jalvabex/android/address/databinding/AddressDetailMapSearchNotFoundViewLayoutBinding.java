package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of the <merge> layout address_detail_map_search_not_found_view_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class AddressDetailMapSearchNotFoundViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvNotFoundTips1;

  @NonNull
  public final TextView tvNotFoundTips2;

  private AddressDetailMapSearchNotFoundViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvNotFoundTips1, @NonNull TextView tvNotFoundTips2) {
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
  public static AddressDetailMapSearchNotFoundViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.address_detail_map_search_not_found_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailMapSearchNotFoundViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_not_found_tips1;
      TextView tvNotFoundTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundTips1 == null) {
        break missingId;
      }

      id = R.id.tv_not_found_tips2;
      TextView tvNotFoundTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundTips2 == null) {
        break missingId;
      }

      return new AddressDetailMapSearchNotFoundViewLayoutBinding(rootView, tvNotFoundTips1,
          tvNotFoundTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
