/*
 * Binds the privacy dialog layout, rooted in a LinearLayout, to typed references for its top,
 * privacy and bottom text views. Both inflate overloads end in bind, so a binding is only ever
 * created once all three children have been found.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class FtLoginPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTop;

  private FtLoginPrivacyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBottom, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvTop) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvPrivacy = tvPrivacy;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params and never attaches through the inflater.
   * Attachment happens through addView when attachToParent is true, which requires a non-null
   * parent.
   */
  @NonNull
  public static FtLoginPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_login_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tv_bottom, tv_privacy and tv_top in that order, and only the first absent id is
   * reported. For example, with tv_privacy and tv_top both missing, the exception names
   * tv_privacy. The final cast throws ClassCastException for a root other than LinearLayout.
   */
  @NonNull
  public static FtLoginPrivacyDialogBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      id = R.id.tv_bottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_top;
      AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new FtLoginPrivacyDialogBinding((LinearLayout) rootView, tvBottom, tvPrivacy, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
