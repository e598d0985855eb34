/*
 * Binds the phone-binding layout to typed fields. inflate builds the tree from
 * ft_login_bind_phone_activity_layout, and bind resolves the country/phone input, title,
 * explanation text and SMS code button by ID. It returns an instance only when all four exist.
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
import ca.jalvabex.android.login.view.cardView.FTLoginCountryAndPhoneInputView;
import ca.jalvabex.android.login.view.cardView.FTLoginTitleView;

public final class FtLoginBindPhoneActivityLayoutBinding implements ViewBinding {
  /**
   * Root view, private, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTLoginCountryAndPhoneInputView ftCountryMobile;

  @NonNull
  public final FTLoginTitleView ftLoginTitle;

  @NonNull
  public final TextView tvExplainPhone;

  @NonNull
  public final TextView tvGetSmsCode;

  /**
   * Reached only from bind, so every argument is known to be non-null.
   */
  private FtLoginBindPhoneActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FTLoginCountryAndPhoneInputView ftCountryMobile,
      @NonNull FTLoginTitleView ftLoginTitle, @NonNull TextView tvExplainPhone,
      @NonNull TextView tvGetSmsCode) {
    this.rootView = rootView;
    this.ftCountryMobile = ftCountryMobile;
    this.ftLoginTitle = ftLoginTitle;
    this.tvExplainPhone = tvExplainPhone;
    this.tvGetSmsCode = tvGetSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginBindPhoneActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so that attachment happens once, through addView; a
   * null parent with attachToParent true throws there.
   */
  @NonNull
  public static FtLoginBindPhoneActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_login_bind_phone_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginBindPhoneActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block while id still holds its ID. If only tv_get_sms_code
    // is absent, the three earlier lookups succeed and the exception names id/tv_get_sms_code.
    missingId: {
      id = R.id.ft_country_mobile;
      FTLoginCountryAndPhoneInputView ftCountryMobile = ViewBindings.findChildViewById(rootView, id);
      if (ftCountryMobile == null) {
        break missingId;
      }

      id = R.id.ft_login_title;
      FTLoginTitleView ftLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_explain_phone;
      TextView tvExplainPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainPhone == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new FtLoginBindPhoneActivityLayoutBinding((LinearLayout) rootView, ftCountryMobile,
          ftLoginTitle, tvExplainPhone, tvGetSmsCode);
    }
    // Turns the failing int ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
