/*
 * Binds a language item layout: a selection status image and a language text inside a
 * ConstraintLayout. inflate builds the item from its layout resource, optionally attaching it to
 * the parent. bind finds the two views by id and throws a NullPointerException that names the
 * first one missing.
 */
package ca.jalvabex.android.address.databinding;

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

import ca.jalvabex.android.address.R;

/**
 * Binding of settings_change_language_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class SettingsChangeLanguageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final TextView tvLanguage;

  private SettingsChangeLanguageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectStatus, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.ivSelectStatus = ivSelectStatus;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsChangeLanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout parameters from the
    // resource are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsChangeLanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only lends layout parameters. Adding to the parent happens
    // only when attachToParent is true, and then a null parent throws in addView.
    View root = inflater.inflate(R.layout.settings_change_language_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsChangeLanguageItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records the lookup in progress, so a break leaves it on the missing view.
    // iv_select_status is checked before tv_language.
    missingId: {
      id = R.id.iv_select_status;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a ConstraintLayout.
      return new SettingsChangeLanguageItemLayoutBinding((ConstraintLayout) rootView,
          ivSelectStatus, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
