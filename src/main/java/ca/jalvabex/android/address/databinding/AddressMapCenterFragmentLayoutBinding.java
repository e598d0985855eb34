/*
 * Gives typed access to a LottieAnimationView and a RecyclerView inside one inflated tree with a
 * ConstraintLayout root. Instances come only from bind, which both inflate overloads call after
 * inflating.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of address_map_center_fragment_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class AddressMapCenterFragmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and never null, because bind checks it before constructing.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView rvAddressList;

  private AddressMapCenterFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieLoading, @NonNull RecyclerView rvAddressList) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
    this.rvAddressList = rvAddressList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressMapCenterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressMapCenterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root even when a parent is given, and that parent still
    // supplies layout params. addView then attaches the root, and throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.address_map_center_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressMapCenterFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Finds lottie_loading and then rv_address_list. A null at either step breaks out before the
    // ConstraintLayout cast.
    missingId: {
      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      return new AddressMapCenterFragmentLayoutBinding((ConstraintLayout) rootView, lottieLoading,
          rvAddressList);
    }
    // For example, a layout lacking rv_address_list reaches here with id equal to
    // R.id.rv_address_list, and the thrown message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
