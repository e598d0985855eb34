/*
 * Binds udesk_dialog_retry, a LinearLayout with cancel and retry texts, into typed fields. inflate
 * builds the tree from the resource and passes it to bind. bind finds both texts by id and throws
 * with the resource name of the first one not found.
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

public final class UdeskDialogRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView udeskCancel;

  @NonNull
  public final TextView udeskRetry;

  private UdeskDialogRetryBinding(@NonNull LinearLayout rootView, @NonNull TextView udeskCancel,
      @NonNull TextView udeskRetry) {
    this.rootView = rootView;
    this.udeskCancel = udeskCancel;
    this.udeskRetry = udeskRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskDialogRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskDialogRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_dialog_retry, parent, false);
    // Runs only on request. When attachToParent is true, parent must not be null, or this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskDialogRetryBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // Cancel is checked first. If both texts are missing, the message names udesk_cancel and the
    // retry lookup never runs.
    missingId: {
      id = R.id.udesk_cancel;
      TextView udeskCancel = rootView.findViewById(id);
      if (udeskCancel == null) {
        break missingId;
      }

      id = R.id.udesk_retry;
      TextView udeskRetry = rootView.findViewById(id);
      if (udeskRetry == null) {
        break missingId;
      }

      return new UdeskDialogRetryBinding((LinearLayout) rootView, udeskCancel, udeskRetry);
    }
    // getResourceName yields the full package:type/entry name of the id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
