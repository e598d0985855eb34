/*
 * Binds one folder list entry, a LinearLayout row with a name and a size text view, for callers
 * that inflate it or bind a row they already hold. bind checks the two text views in order and
 * reports the first absent one by resource name; the row itself is exposed twice, as getRoot and
 * as mRootView.
 */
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

public final class UdeskFolderItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final TextView udeskName;

  @NonNull
  public final TextView udeskSize;

  private UdeskFolderItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mRootView, @NonNull TextView udeskName, @NonNull TextView udeskSize) {
    this.rootView = rootView;
    this.mRootView = mRootView;
    this.udeskName = udeskName;
    this.udeskSize = udeskSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskFolderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskFolderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.udesk_folder_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskFolderItemViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // mRootView is the root cast, not a lookup, so it is the same object getRoot returns.
      LinearLayout mRootView = (LinearLayout) rootView;

      id = R.id.udesk_name;
      TextView udeskName = (TextView) rootView.findViewById(id);
      if (udeskName == null) {
        break missingId;
      }

      // Reached only once udesk_name is found; if both are absent the error names udesk_name, not
      // udesk_size.
      id = R.id.udesk_size;
      TextView udeskSize = (TextView) rootView.findViewById(id);
      if (udeskSize == null) {
        break missingId;
      }

      return new UdeskFolderItemViewBinding((LinearLayout) rootView, mRootView, udeskName,
          udeskSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
