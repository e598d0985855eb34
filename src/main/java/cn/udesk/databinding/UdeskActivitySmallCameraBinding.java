/*
 * Wraps the layout udesk_activity_small_camera in a typed holder for its single camera view and
 * its LinearLayout root. inflate turns the resource into a view tree and hands it to bind, which
 * finds the camera view by id. Both fields are fixed once the holder is built.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.camera.UdeskCameraView;

public final class UdeskActivitySmallCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UdeskCameraView udeskCameraview;

  private UdeskActivitySmallCameraBinding(@NonNull LinearLayout rootView,
      @NonNull UdeskCameraView udeskCameraview) {
    this.rootView = rootView;
    this.udeskCameraview = udeskCameraview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskActivitySmallCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskActivitySmallCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false defers
    // attaching so that addView below does it only on request. If attachToParent is true and
    // parent is null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.udesk_activity_small_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskActivitySmallCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.udesk_cameraview;
      UdeskCameraView udeskCameraview = rootView.findViewById(id);
      if (udeskCameraview == null) {
        break missingId;
      }

      return new UdeskActivitySmallCameraBinding((LinearLayout) rootView, udeskCameraview);
    }
    // id still holds R.id.udesk_cameraview, the only lookup made, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
