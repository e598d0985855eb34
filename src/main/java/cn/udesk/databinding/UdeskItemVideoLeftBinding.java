package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

/**
 * Holds layout udesk_item_video_left: the LinearLayout root, exposed again as udeskItemVideo, with
 * an inner container and a TextView.
 */
public final class UdeskItemVideoLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout udeskContainerVideo;

  @NonNull
  public final LinearLayout udeskItemVideo;

  @NonNull
  public final TextView udeskVideoMsg;

  private UdeskItemVideoLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskContainerVideo, @NonNull LinearLayout udeskItemVideo,
      @NonNull TextView udeskVideoMsg) {
    this.rootView = rootView;
    this.udeskContainerVideo = udeskContainerVideo;
    this.udeskItemVideo = udeskItemVideo;
    this.udeskVideoMsg = udeskVideoMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemVideoLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemVideoLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.udesk_item_video_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemVideoLeftBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    // Checks udesk_container_video, then udesk_video_msg. id names whichever is first found
    // absent.
    missingId: {
      id = R.id.udesk_container_video;
      LinearLayout udeskContainerVideo = rootView.findViewById(id);
      if (udeskContainerVideo == null) {
        break missingId;
      }

      // Taken from the root without lookup. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout udeskItemVideo = (LinearLayout) rootView;

      id = R.id.udesk_video_msg;
      TextView udeskVideoMsg = rootView.findViewById(id);
      if (udeskVideoMsg == null) {
        break missingId;
      }

      // rootView and udeskItemVideo are the same object.
      return new UdeskItemVideoLeftBinding((LinearLayout) rootView, udeskContainerVideo,
          udeskItemVideo, udeskVideoMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
