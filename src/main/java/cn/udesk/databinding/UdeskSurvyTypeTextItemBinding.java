/*
 * Binds the udesk_survy_type_text_item layout, a LinearLayout root with a required TextView and a
 * required CheckBox. inflate builds the tree and passes it to bind, which looks up text_context
 * and then udesk_check_box. The first one not found ends binding with a NullPointerException
 * carrying its resource name.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskSurvyTypeTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textContext;

  @NonNull
  public final CheckBox udeskCheckBox;

  private UdeskSurvyTypeTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textContext, @NonNull CheckBox udeskCheckBox) {
    this.rootView = rootView;
    this.textContext = textContext;
    this.udeskCheckBox = udeskCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskSurvyTypeTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskSurvyTypeTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. The view is added by hand below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.udesk_survy_type_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskSurvyTypeTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks only the CheckBox, the first lookup succeeds, id becomes
    // udesk_check_box, and the break makes the message name that ID.
    missingId: {
      id = R.id.text_context;
      TextView textContext = rootView.findViewById(id);
      if (textContext == null) {
        break missingId;
      }

      id = R.id.udesk_check_box;
      CheckBox udeskCheckBox = rootView.findViewById(id);
      if (udeskCheckBox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new UdeskSurvyTypeTextItemBinding((LinearLayout) rootView, textContext, udeskCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
