package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

/**
 * Unlike the other bindings, the root is the parent passed to inflate, not a view of the layout.
 * The layout's views are added straight into that parent.
 */
public final class UdeskItemVideoRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView udeskVideoMsg;

  private UdeskItemVideoRightBinding(@NonNull View rootView, @NonNull TextView udeskVideoMsg) {
    this.rootView = rootView;
    this.udeskVideoMsg = udeskVideoMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemVideoRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with a named
    // exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.udesk_item_video_right, parent);
    return bind(parent);
  }

  @NonNull
  public static UdeskItemVideoRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.udesk_video_msg;
      TextView udeskVideoMsg = rootView.findViewById(id);
      if (udeskVideoMsg == null) {
        break missingId;
      }

      return new UdeskItemVideoRightBinding(rootView,udeskVideoMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
