package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout restaurant_detail_video_view: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class RestaurantDetailVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub videoContentStub;

  private RestaurantDetailVideoViewBinding(@NonNull View rootView,
      @NonNull ViewStub videoContentStub) {
    this.rootView = rootView;
    this.videoContentStub = videoContentStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.restaurant_detail_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantDetailVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.video_content_stub;
      ViewStub videoContentStub = ViewBindings.findChildViewById(rootView, id);
      if (videoContentStub == null) {
        break missingId;
      }

      return new RestaurantDetailVideoViewBinding(rootView, videoContentStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
