/*
 * Binds udesk_dialog, a LinearLayout holding one ProgressBar, so dialog code can reach the bar
 * through a typed field. inflate creates the tree from the resource, and bind finds the bar by id,
 * throwing with the id's resource name if it is absent.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar udeskProgressbar;

  private UdeskDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar udeskProgressbar) {
    this.rootView = rootView;
    this.udeskProgressbar = udeskProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without container layout parameters; the caller is
    // responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.udesk_progressbar;
      ProgressBar udeskProgressbar = rootView.findViewById(id);
      if (udeskProgressbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A different root type fails this cast with
      // ClassCastException after the bar lookup succeeds.
      return new UdeskDialogBinding((LinearLayout) rootView, udeskProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
