/*
 * Binds the confirm pop-up layout udesk_confirm_pop_dialog under a FrameLayout root: a content
 * text, negative and positive texts, and a panel. inflate reads the resource and passes the tree
 * to bind. bind resolves the four ids in turn and constructs the holder only when all are present.
 * The class stores references only and attaches no listeners.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskConfirmPopDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView udeskConfirmPopContent;

  @NonNull
  public final TextView udeskConfirmPopNegative;

  @NonNull
  public final LinearLayout udeskConfirmPopPanel;

  @NonNull
  public final TextView udeskConfirmPopPositive;

  private UdeskConfirmPopDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView udeskConfirmPopContent, @NonNull TextView udeskConfirmPopNegative,
      @NonNull LinearLayout udeskConfirmPopPanel, @NonNull TextView udeskConfirmPopPositive) {
    this.rootView = rootView;
    this.udeskConfirmPopContent = udeskConfirmPopContent;
    this.udeskConfirmPopNegative = udeskConfirmPopNegative;
    this.udeskConfirmPopPanel = udeskConfirmPopPanel;
    this.udeskConfirmPopPositive = udeskConfirmPopPositive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskConfirmPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root then has no layout
    // parameters from a container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskConfirmPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_confirm_pop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskConfirmPopDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // Each lookup searches the tree under rootView, including rootView itself. For example, if the
    // panel id were missing, the search for the positive text would never run and the error would
    // name udesk_confirm_pop_panel.
    missingId: {
      id = R.id.udesk_confirm_pop_content;
      TextView udeskConfirmPopContent = rootView.findViewById(id);
      if (udeskConfirmPopContent == null) {
        break missingId;
      }

      id = R.id.udesk_confirm_pop_negative;
      TextView udeskConfirmPopNegative = rootView.findViewById(id);
      if (udeskConfirmPopNegative == null) {
        break missingId;
      }

      id = R.id.udesk_confirm_pop_panel;
      LinearLayout udeskConfirmPopPanel = rootView.findViewById(id);
      if (udeskConfirmPopPanel == null) {
        break missingId;
      }

      id = R.id.udesk_confirm_pop_positive;
      TextView udeskConfirmPopPositive = rootView.findViewById(id);
      if (udeskConfirmPopPositive == null) {
        break missingId;
      }

      return new UdeskConfirmPopDialogBinding((FrameLayout) rootView, udeskConfirmPopContent,
          udeskConfirmPopNegative, udeskConfirmPopPanel, udeskConfirmPopPositive);
    }
    // Reaching this line means some lookup broke out; id still holds that lookup's value because
    // no later assignment ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
