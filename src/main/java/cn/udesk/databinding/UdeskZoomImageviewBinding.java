/*
 * Gives typed references to the udesk_zoom_imageview layout: a RelativeLayout root, two Buttons,
 * an XPhotoView and a PhotoView. bind checks the four child views by ID in order and returns a
 * holder only if all are present. The root itself is reused as udeskPanelZoomImageview. The
 * inflate overloads inflate the layout, add it to a parent if asked, and then bind it.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.xphotoview.XPhotoView;

import com.github.chrisbanes.photoview.PhotoView;

public final class UdeskZoomImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button udeskOriginalPhotos;

  /**
   * The same object as rootView, so getRoot and this field give the same view.
   */
  @NonNull
  public final RelativeLayout udeskPanelZoomImageview;

  @NonNull
  public final XPhotoView udeskXphotoView;

  @NonNull
  public final PhotoView udeskZoomImageview;

  @NonNull
  public final Button udeskZoomSave;

  private UdeskZoomImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button udeskOriginalPhotos, @NonNull RelativeLayout udeskPanelZoomImageview,
      @NonNull XPhotoView udeskXphotoView, @NonNull PhotoView udeskZoomImageview,
      @NonNull Button udeskZoomSave) {
    this.rootView = rootView;
    this.udeskOriginalPhotos = udeskOriginalPhotos;
    this.udeskPanelZoomImageview = udeskPanelZoomImageview;
    this.udeskXphotoView = udeskXphotoView;
    this.udeskZoomImageview = udeskZoomImageview;
    this.udeskZoomSave = udeskZoomSave;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskZoomImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskZoomImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.udesk_zoom_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskZoomImageviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.udesk_original_photos;
      Button udeskOriginalPhotos = rootView.findViewById(id);
      if (udeskOriginalPhotos == null) {
        break missingId;
      }

      // No lookup is made: the root serves as this panel, so it needs no null check, but the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout udeskPanelZoomImageview = (RelativeLayout) rootView;

      id = R.id.udesk_xphoto_view;
      XPhotoView udeskXphotoView = rootView.findViewById(id);
      if (udeskXphotoView == null) {
        break missingId;
      }

      id = R.id.udesk_zoom_imageview;
      // The found view is assigned to PhotoView from the com.github.chrisbanes.photoview library,
      // so a view with this ID of another type fails with ClassCastException.
      PhotoView udeskZoomImageview = rootView.findViewById(id);
      if (udeskZoomImageview == null) {
        break missingId;
      }

      id = R.id.udesk_zoom_save;
      Button udeskZoomSave = rootView.findViewById(id);
      if (udeskZoomSave == null) {
        break missingId;
      }

      return new UdeskZoomImageviewBinding((RelativeLayout) rootView, udeskOriginalPhotos,
          udeskPanelZoomImageview, udeskXphotoView, udeskZoomImageview, udeskZoomSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
