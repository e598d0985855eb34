/*
 * Binds the splash language item layout: two TextViews, found under the ids ll_label and
 * tv_language, held together with their ConstraintLayout root. inflate builds the item from the
 * layout resource and hands the root to bind. bind returns a binding only when both texts are
 * found.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of settings_splash_language_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class SettingsSplashLanguageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView; bind fails with a ClassCastException if the view under ll_label is of
   * another class.
   */
  @NonNull
  public final TextView llLabel;

  @NonNull
  public final TextView tvLanguage;

  private SettingsSplashLanguageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView llLabel, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.llLabel = llLabel;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSplashLanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSplashLanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only gives layout parameters. The root is added next only
    // when attachToParent is true, and there a null parent throws.
    View root = inflater.inflate(R.layout.settings_splash_language_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSplashLanguageItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; ll_label is
    // checked before tv_language.
    missingId: {
      id = R.id.ll_label;
      TextView llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the root is a ConstraintLayout.
      return new SettingsSplashLanguageItemLayoutBinding((ConstraintLayout) rootView, llLabel,
          tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
