/*
 * Binds the four views of the udesk_activity_picture_videoplay layout to typed fields under a
 * RelativeLayout root: two ImageViews, a VideoView and a ProgressBar. inflate builds the tree and
 * passes the root to bind. bind looks each id up in order and either builds the binding or throws,
 * naming the first absent view.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskActivityPictureVideoplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pictureLeftBack;

  @NonNull
  public final VideoView udeskVideoView;

  @NonNull
  public final ProgressBar udeskWait;

  @NonNull
  public final ImageView videoImg;

  /**
   * Private; bind calls it only once all four lookups returned non-null.
   */
  private UdeskActivityPictureVideoplayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pictureLeftBack, @NonNull VideoView udeskVideoView,
      @NonNull ProgressBar udeskWait, @NonNull ImageView videoImg) {
    this.rootView = rootView;
    this.pictureLeftBack = pictureLeftBack;
    this.udeskVideoView = udeskVideoView;
    this.udeskWait = udeskWait;
    this.videoImg = videoImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskActivityPictureVideoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskActivityPictureVideoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.udesk_activity_picture_videoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskActivityPictureVideoplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure path below can name the missing view.
      id = R.id.picture_left_back;
      ImageView pictureLeftBack = rootView.findViewById(id);
      if (pictureLeftBack == null) {
        break missingId;
      }
      id = R.id.udesk_video_view;
      VideoView udeskVideoView = rootView.findViewById(id);
      if (udeskVideoView == null) {
        break missingId;
      }
      id = R.id.udesk_wait;
      ProgressBar udeskWait = rootView.findViewById(id);
      if (udeskWait == null) {
        break missingId;
      }
      id = R.id.video_img;
      ImageView videoImg = rootView.findViewById(id);
      if (videoImg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a RelativeLayout;
      // this is reached only after all four children were found.
      return new UdeskActivityPictureVideoplayBinding((RelativeLayout) rootView, pictureLeftBack,
          udeskVideoView, udeskWait, videoImg);
    }
    // For example, with udesk_wait absent the block breaks with id holding it, the video_img
    // lookup is skipped, and the message ends in id/udesk_wait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
