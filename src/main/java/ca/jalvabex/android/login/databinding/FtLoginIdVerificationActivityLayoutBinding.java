/*
 * Binds the identity-verification layout to typed fields. inflate builds the tree from
 * ft_login_id_verification_activity_layout, and bind resolves the title and three text views: SMS
 * code, help and phone number. It returns an instance only when all four are present.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.view.cardView.FTLoginTitleView;

public final class FtLoginIdVerificationActivityLayoutBinding implements ViewBinding {
  /**
   * Root view, private, exposed by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTLoginTitleView ftLoginTitle;

  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Only bind constructs instances, after every view has been checked for null.
   */
  private FtLoginIdVerificationActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FTLoginTitleView ftLoginTitle, @NonNull TextView tvGetSmsCode,
      @NonNull TextView tvHelp, @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.ftLoginTitle = ftLoginTitle;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvHelp = tvHelp;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginIdVerificationActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added by addView rather than by the inflater; a null parent with attachToParent
   * true throws there.
   */
  @NonNull
  public static FtLoginIdVerificationActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_login_id_verification_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginIdVerificationActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, so a break leaves it naming the missing one. If tv_help
    // is absent, the message ends in id/tv_help and tv_phone_num is never searched.
    missingId: {
      id = R.id.ft_login_title;
      FTLoginTitleView ftLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FtLoginIdVerificationActivityLayoutBinding((LinearLayout) rootView, ftLoginTitle,
          tvGetSmsCode, tvHelp, tvPhoneNum);
    }
    // Resolves the failing ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
