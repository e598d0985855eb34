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
import cn.udesk.rich.XRichText;

/**
 * Holds the views of layout udesk_item_template_message. udeskTemplateContent must be an
 * XRichText.
 */
public final class UdeskItemTemplateMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout udeskItemTemplateMsg;

  @NonNull
  public final LinearLayout udeskTemplateContainer;

  @NonNull
  public final XRichText udeskTemplateContent;

  @NonNull
  public final TextView udeskTemplateLine;

  @NonNull
  public final TextView udeskTemplateTitle;

  private UdeskItemTemplateMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskItemTemplateMsg, @NonNull LinearLayout udeskTemplateContainer,
      @NonNull XRichText udeskTemplateContent, @NonNull TextView udeskTemplateLine,
      @NonNull TextView udeskTemplateTitle) {
    this.rootView = rootView;
    this.udeskItemTemplateMsg = udeskItemTemplateMsg;
    this.udeskTemplateContainer = udeskTemplateContainer;
    this.udeskTemplateContent = udeskTemplateContent;
    this.udeskTemplateLine = udeskTemplateLine;
    this.udeskTemplateTitle = udeskTemplateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemTemplateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemTemplateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Passing false keeps the returned view the
    // layout's own root.
    View root = inflater.inflate(R.layout.udesk_item_template_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemTemplateMessageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      // The root is udeskItemTemplateMsg itself. A root that is not a LinearLayout throws
      // ClassCastException here, before any id is checked.
      LinearLayout udeskItemTemplateMsg = (LinearLayout) rootView;

      id = R.id.udesk_template_container;
      LinearLayout udeskTemplateContainer = rootView.findViewById(id);
      if (udeskTemplateContainer == null) {
        break missingId;
      }

      id = R.id.udesk_template_content;
      XRichText udeskTemplateContent = rootView.findViewById(id);
      if (udeskTemplateContent == null) {
        break missingId;
      }

      id = R.id.udesk_template_line;
      TextView udeskTemplateLine = rootView.findViewById(id);
      if (udeskTemplateLine == null) {
        break missingId;
      }

      id = R.id.udesk_template_title;
      TextView udeskTemplateTitle = rootView.findViewById(id);
      if (udeskTemplateTitle == null) {
        break missingId;
      }

      return new UdeskItemTemplateMessageBinding((LinearLayout) rootView, udeskItemTemplateMsg,
          udeskTemplateContainer, udeskTemplateContent, udeskTemplateLine, udeskTemplateTitle);
    }
    // id is set before every break, so it names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
