package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_detail_recommentd_phone_view_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class AddressDetailRecommentdPhoneViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMobilesContainer;

  private AddressDetailRecommentdPhoneViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMobilesContainer) {
    this.rootView = rootView;
    this.llMobilesContainer = llMobilesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailRecommentdPhoneViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailRecommentdPhoneViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_detail_recommentd_phone_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailRecommentdPhoneViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_mobiles_container;
      LinearLayout llMobilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMobilesContainer == null) {
        break missingId;
      }

      return new AddressDetailRecommentdPhoneViewLayoutBinding((ConstraintLayout) rootView,
          llMobilesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
