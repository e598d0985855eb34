package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binds ft_login_privacy_view_layout: a required ImageView and
 * TextView, added by inflate to the given parent (a <merge> layout).
 */
public final class FtLoginPrivacyViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView loginCheckChoice;

  @NonNull
  public final TextView tvPrivacy;

  private FtLoginPrivacyViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView loginCheckChoice, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.loginCheckChoice = loginCheckChoice;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  /**
   * The layout is a <merge>: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static FtLoginPrivacyViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ft_login_privacy_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FtLoginPrivacyViewLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names login_check_choice.
      id = R.id.login_check_choice;
      ImageView loginCheckChoice = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckChoice == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      return new FtLoginPrivacyViewLayoutBinding(rootView, loginCheckChoice,
          tvPrivacy);
    }
    // The message is "Missing required view with ID: " followed by the full resource name, ending
    // in ":id/tv_privacy" for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
