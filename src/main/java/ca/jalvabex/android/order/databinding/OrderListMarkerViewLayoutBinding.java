package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout order_list_marker_view_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class OrderListMarkerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivMarkerPhoto;

  @NonNull
  public final TextView tvMarkerInfo;

  private OrderListMarkerViewLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivMarkerPhoto, @NonNull TextView tvMarkerInfo) {
    this.rootView = rootView;
    this.ivMarkerPhoto = ivMarkerPhoto;
    this.tvMarkerInfo = tvMarkerInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListMarkerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_list_marker_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListMarkerViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_marker_photo;
      GlideImageViewCompat ivMarkerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerPhoto == null) {
        break missingId;
      }

      id = R.id.tv_marker_info;
      TextView tvMarkerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerInfo == null) {
        break missingId;
      }

      return new OrderListMarkerViewLayoutBinding(rootView, ivMarkerPhoto, tvMarkerInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
