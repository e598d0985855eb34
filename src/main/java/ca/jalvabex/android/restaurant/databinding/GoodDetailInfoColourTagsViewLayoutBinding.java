package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;

/**
 * Binding of the <merge> layout good_detail_info_colour_tags_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class GoodDetailInfoColourTagsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vColourTagsMaskLayer;

  @NonNull
  public final AdapterLinearlayout vColourTagsView;

  private GoodDetailInfoColourTagsViewLayoutBinding(@NonNull View rootView,
      @NonNull View vColourTagsMaskLayer, @NonNull AdapterLinearlayout vColourTagsView) {
    this.rootView = rootView;
    this.vColourTagsMaskLayer = vColourTagsMaskLayer;
    this.vColourTagsView = vColourTagsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodDetailInfoColourTagsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.good_detail_info_colour_tags_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodDetailInfoColourTagsViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.v_colour_tags_mask_layer;
      View vColourTagsMaskLayer = ViewBindings.findChildViewById(rootView, id);
      if (vColourTagsMaskLayer == null) {
        break missingId;
      }

      id = R.id.v_colour_tags_view;
      AdapterLinearlayout vColourTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vColourTagsView == null) {
        break missingId;
      }

      return new GoodDetailInfoColourTagsViewLayoutBinding(rootView, vColourTagsMaskLayer,
          vColourTagsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
