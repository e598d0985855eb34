/*
 * Inflates or wraps the restaurant_detail_video_content_view layout and holds typed references to
 * its two TextViews and its FTVideoView. Both inflate overloads pass the layout root to bind. bind
 * looks up each child by ID in a fixed order and either builds the binding from all three views or
 * throws, naming the first ID it could not find.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import com.jalvabex.ca.video.FTVideoView;

/**
 * Binding of restaurant_detail_video_content_view. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class RestaurantDetailVideoContentViewBinding implements ViewBinding {
  /**
   * This is the same object handed to bind, kept as the cast ConstraintLayout so getRoot needs no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvHotReview;

  @NonNull
  public final FTVideoView videoView;

  private RestaurantDetailVideoContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAlbum, @NonNull TextView tvHotReview, @NonNull FTVideoView videoView) {
    this.rootView = rootView;
    this.tvAlbum = tvAlbum;
    this.tvHotReview = tvHotReview;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailVideoContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailVideoContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets the root's layout attributes
    // become LayoutParams for that parent, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.restaurant_detail_video_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailVideoContentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // With tv_album present and tv_hot_review absent, the message names tv_hot_review even if
    // video_view is also absent.
    missingId: {
      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_hot_review;
      TextView tvHotReview = ViewBindings.findChildViewById(rootView, id);
      if (tvHotReview == null) {
        break missingId;
      }

      id = R.id.video_view;
      FTVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout root is some other class, and that
      // happens only after all three lookups have succeeded.
      return new RestaurantDetailVideoContentViewBinding((ConstraintLayout) rootView, tvAlbum,
          tvHotReview, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
