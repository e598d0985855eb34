/*
 * Binds the expandable text layout, whose RelativeLayout root is also exposed as expandValue and
 * which holds one TextView for the content. Inflation routes through bind, which needs only the
 * text view to be found.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskExpandlayoutXmlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout expandValue;

  @NonNull
  public final TextView textContext;

  private UdeskExpandlayoutXmlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout expandValue, @NonNull TextView textContext) {
    this.rootView = rootView;
    this.expandValue = expandValue;
    this.textContext = textContext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskExpandlayoutXmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskExpandlayoutXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching stays manual, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.udesk_expandlayout_xml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskExpandlayoutXmlBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup here: expandValue is the root itself, so it can never be missing, and
      // expandValue and getRoot return the same object.
      RelativeLayout expandValue = (RelativeLayout) rootView;

      // text_context is the only id that can trigger the missing-view exception below.
      id = R.id.text_context;
      TextView textContext = (TextView) rootView.findViewById(id);
      if (textContext == null) {
        break missingId;
      }

      return new UdeskExpandlayoutXmlBinding((RelativeLayout) rootView, expandValue, textContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
