/*
 * Binds the udesk_item_smallvideo layout: a LinearLayout root with an inner container, a
 * UdeskImageView, an ImageView tip and a CircleProgressBar. inflate creates the tree and passes it
 * to bind. bind checks the four children by id, keeps the root as an extra field, and throws on
 * the first absent id. The returned holder's fields are final, so a new view tree needs a new bind
 * call.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.widget.CircleProgressBar;
import cn.udesk.widget.UdeskImageView;

public final class UdeskItemSmallvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout udeskContainerSmallvideo;

  @NonNull
  public final UdeskImageView udeskImSmallvideoImage;

  /**
   * Same view as rootView, set from a cast of the root.
   */
  @NonNull
  public final LinearLayout udeskItemSmallvideo;

  @NonNull
  public final ImageView videoTip;

  /**
   * Must be the package's CircleProgressBar, because bind casts whatever sits under
   * video_upload_bar to it.
   */
  @NonNull
  public final CircleProgressBar videoUploadBar;

  private UdeskItemSmallvideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskContainerSmallvideo,
      @NonNull UdeskImageView udeskImSmallvideoImage, @NonNull LinearLayout udeskItemSmallvideo,
      @NonNull ImageView videoTip, @NonNull CircleProgressBar videoUploadBar) {
    this.rootView = rootView;
    this.udeskContainerSmallvideo = udeskContainerSmallvideo;
    this.udeskImSmallvideoImage = udeskImSmallvideoImage;
    this.udeskItemSmallvideo = udeskItemSmallvideo;
    this.videoTip = videoTip;
    this.videoUploadBar = videoUploadBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemSmallvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemSmallvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; the tree is never attached by this
    // call.
    View root = inflater.inflate(R.layout.udesk_item_smallvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemSmallvideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.udesk_container_smallvideo;
      LinearLayout udeskContainerSmallvideo = rootView.findViewById(id);
      if (udeskContainerSmallvideo == null) {
        break missingId;
      }

      id = R.id.udesk_im_smallvideo_image;
      UdeskImageView udeskImSmallvideoImage = rootView.findViewById(id);
      if (udeskImSmallvideoImage == null) {
        break missingId;
      }

      // Placed after two lookups, so a non-LinearLayout root with a missing container still
      // reports the missing id first instead of a ClassCastException.
      LinearLayout udeskItemSmallvideo = (LinearLayout) rootView;

      id = R.id.video_tip;
      ImageView videoTip = rootView.findViewById(id);
      if (videoTip == null) {
        break missingId;
      }

      id = R.id.video_upload_bar;
      CircleProgressBar videoUploadBar = rootView.findViewById(id);
      if (videoUploadBar == null) {
        break missingId;
      }

      return new UdeskItemSmallvideoBinding((LinearLayout) rootView, udeskContainerSmallvideo,
          udeskImSmallvideoImage, udeskItemSmallvideo, videoTip, videoUploadBar);
    }
    // For example, with video_tip absent, the container and image lookups pass and the root cast
    // runs. Then id is video_tip, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
