/*
 * Binds the similar-address dialog layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up the container, the map view, the list
 * and the confirm and edit texts by id, then passes them to the private constructor. A binding
 * exists only when all five views were found, so its fields are never null afterwards. getRoot
 * returns the ConstraintLayout that bind received.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMapView;

/**
 * Binding of address_similar_dialog_fragment_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class AddressSimilarDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainerLayout;

  @NonNull
  public final AddressSimilarMapView mapView;

  @NonNull
  public final RecyclerView rvAddressSimilarList;

  @NonNull
  public final TextView tvAddressSimilarConfirm;

  @NonNull
  public final TextView tvAddressSimilarEdit;

  private AddressSimilarDialogFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainerLayout, @NonNull AddressSimilarMapView mapView,
      @NonNull RecyclerView rvAddressSimilarList, @NonNull TextView tvAddressSimilarConfirm,
      @NonNull TextView tvAddressSimilarEdit) {
    this.rootView = rootView;
    this.llContainerLayout = llContainerLayout;
    this.mapView = mapView;
    this.rvAddressSimilarList = rvAddressSimilarList;
    this.tvAddressSimilarConfirm = tvAddressSimilarConfirm;
    this.tvAddressSimilarEdit = tvAddressSimilarEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSimilarDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSimilarDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use it to build the
    // root's layout parameters without adding the root to it. Attaching happens next only when
    // asked. With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.address_similar_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSimilarDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching. When a view is not found, breaking out of this
    // block leaves id naming the first missing view. Lookups run in this fixed order and stop at
    // the first miss.
    missingId: {
      id = R.id.ll_container_layout;
      LinearLayout llContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContainerLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The generic call takes its type from the variable. A view with this id but of another
      // class fails here with a ClassCastException rather than giving null.
      AddressSimilarMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_address_similar_list;
      RecyclerView rvAddressSimilarList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressSimilarList == null) {
        break missingId;
      }

      id = R.id.tv_address_similar_confirm;
      TextView tvAddressSimilarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSimilarConfirm == null) {
        break missingId;
      }

      id = R.id.tv_address_similar_edit;
      TextView tvAddressSimilarEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSimilarEdit == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, even when
      // every child was found.
      return new AddressSimilarDialogFragmentLayoutBinding((ConstraintLayout) rootView,
          llContainerLayout, mapView, rvAddressSimilarList, tvAddressSimilarConfirm,
          tvAddressSimilarEdit);
    }
    // Reached only by a break; getResourceName turns the missing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
