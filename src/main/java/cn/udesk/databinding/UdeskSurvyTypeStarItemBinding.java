/*
 * Wraps the udesk_survy_type_star_item layout, a LinearLayout root containing one required
 * ImageView found by ID. The root is exposed twice, as getRoot() and as starRoot, and both are the
 * same object. inflate delegates to bind, which throws a NullPointerException naming the ID if the
 * image is absent.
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

public final class UdeskSurvyTypeStarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout starRoot;

  @NonNull
  public final ImageView udeskStarImg;

  private UdeskSurvyTypeStarItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout starRoot, @NonNull ImageView udeskStarImg) {
    this.rootView = rootView;
    this.starRoot = starRoot;
    this.udeskStarImg = udeskStarImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskSurvyTypeStarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskSurvyTypeStarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling this with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.udesk_survy_type_star_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskSurvyTypeStarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID is assigned, which is fine because id is set before the only
      // break, so the failure path always has a value to report. A root of another type throws
      // ClassCastException.
      LinearLayout starRoot = (LinearLayout) rootView;

      id = R.id.udesk_star_img;
      ImageView udeskStarImg = rootView.findViewById(id);
      if (udeskStarImg == null) {
        break missingId;
      }

      return new UdeskSurvyTypeStarItemBinding((LinearLayout) rootView, starRoot, udeskStarImg);
    }
    // The message uses the resource name for udesk_star_img, the only ID this binding checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
