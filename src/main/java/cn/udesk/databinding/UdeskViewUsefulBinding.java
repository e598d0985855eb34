/*
 * Binds the udesk_view_useful layout, a LinearLayout root holding two ImageViews, udeskUseful and
 * udeskUseless. bind looks both up by ID and returns the holder only when both exist. The inflate
 * overloads inflate the layout and then call bind.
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

public final class UdeskViewUsefulBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView udeskUseful;

  @NonNull
  public final ImageView udeskUseless;

  private UdeskViewUsefulBinding(@NonNull LinearLayout rootView, @NonNull ImageView udeskUseful,
      @NonNull ImageView udeskUseless) {
    this.rootView = rootView;
    this.udeskUseful = udeskUseful;
    this.udeskUseless = udeskUseless;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskViewUsefulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskViewUsefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation through addView, so the binding's root is the new layout
    // whether or not it was attached.
    View root = inflater.inflate(R.layout.udesk_view_useful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskViewUsefulBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.udesk_useful;
      ImageView udeskUseful = rootView.findViewById(id);
      if (udeskUseful == null) {
        break missingId;
      }

      // Reusing id here overwrites the first ID, which is harmless because reaching this line
      // means the first view was found.
      id = R.id.udesk_useless;
      ImageView udeskUseless = rootView.findViewById(id);
      if (udeskUseless == null) {
        break missingId;
      }

      return new UdeskViewUsefulBinding((LinearLayout) rootView, udeskUseful, udeskUseless);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree that has udesk_useful but lacks udesk_useless reaches this throw with id
    // set to R.id.udesk_useless.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
