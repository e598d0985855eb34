/*
 * Binds the map section of an address screen, which is inflated straight into a caller-supplied
 * container. inflate attaches the layout to parent, and bind then looks up four views below it: a
 * Lottie pin, an AddressDetailMapBubbleView, a ConstraintLayout container and an
 * AppcompatMapBoxView. The binding is created only once all four are found. The first id that is
 * absent is thrown as a NullPointerException with its resource name.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailMapBubbleView;
import com.jalvabex.ca.map.AppcompatMapBoxView;

/**
 * Binding of the <merge> layout address_detail_map_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class AddressDetailMapViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView addressDetailLottiePin;

  /**
   * Stored with its custom type, so callers reach that class's own methods without a cast.
   */
  @NonNull
  public final AddressDetailMapBubbleView addressDetailMapName;

  @NonNull
  public final ConstraintLayout clMapCenterPointerContainer;

  @NonNull
  public final AppcompatMapBoxView mapView;

  private AddressDetailMapViewLayoutBinding(@NonNull View rootView,
      @NonNull LottieAnimationView addressDetailLottiePin,
      @NonNull AddressDetailMapBubbleView addressDetailMapName,
      @NonNull ConstraintLayout clMapCenterPointerContainer, @NonNull AppcompatMapBoxView mapView) {
    this.rootView = rootView;
    this.addressDetailLottiePin = addressDetailLottiePin;
    this.addressDetailMapName = addressDetailMapName;
    this.clMapCenterPointerContainer = clMapCenterPointerContainer;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailMapViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to attach to, so a null parent fails here
    // with the name "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the children are added to it, and parent is then both the search
    // root and the value getRoot returns.
    inflater.inflate(R.layout.address_detail_map_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailMapViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is pin, bubble, pointer container, map. A missing map_view is therefore reported
    // only when the three views before it were all found.
    missingId: {
      id = R.id.address_detail_lottie_pin;
      LottieAnimationView addressDetailLottiePin = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailLottiePin == null) {
        break missingId;
      }

      id = R.id.address_detail_map_name;
      // The assignment casts the generic result, so a view with this id that is not an
      // AddressDetailMapBubbleView throws ClassCastException rather than taking the missing-id
      // path.
      AddressDetailMapBubbleView addressDetailMapName = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailMapName == null) {
        break missingId;
      }

      id = R.id.cl_map_center_pointer_container;
      ConstraintLayout clMapCenterPointerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMapCenterPointerContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      AppcompatMapBoxView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new AddressDetailMapViewLayoutBinding(rootView, addressDetailLottiePin,
          addressDetailMapName, clMapCenterPointerContainer, mapView);
    }
    // Reached only via a break, so id holds the lookup that returned null, and its name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
