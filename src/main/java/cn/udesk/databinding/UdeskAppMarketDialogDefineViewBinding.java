/*
 * Binds the layout udesk_app_market_dialog_define_view to five typed child views plus its
 * LinearLayout root, so dialog code can reach the title, content, ok and cancel texts and the
 * bottom bar without repeated lookups. inflate builds the view tree from the resource and passes
 * it straight to bind. bind resolves the ids in a fixed order and builds the holder only when
 * every one is found.
 */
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

public final class UdeskAppMarketDialogDefineViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout udeskBottomRl;

  @NonNull
  public final TextView udeskCancle;

  @NonNull
  public final TextView udeskContent;

  @NonNull
  public final TextView udeskOk;

  @NonNull
  public final TextView udeskTitle;

  private UdeskAppMarketDialogDefineViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskBottomRl, @NonNull TextView udeskCancle,
      @NonNull TextView udeskContent, @NonNull TextView udeskOk, @NonNull TextView udeskTitle) {
    this.rootView = rootView;
    this.udeskBottomRl = udeskBottomRl;
    this.udeskCancle = udeskCancle;
    this.udeskContent = udeskContent;
    this.udeskOk = udeskOk;
    this.udeskTitle = udeskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskAppMarketDialogDefineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskAppMarketDialogDefineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the root.
    // Attaching, when requested, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.udesk_app_market_dialog_define_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskAppMarketDialogDefineViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // id is set before each lookup, so after a break it names the first view not found. For
    // example, a layout that has the bottom bar, cancel and content but lacks udesk_ok ends with
    // id == R.id.udesk_ok.
    missingId: {
      id = R.id.udesk_bottom_rl;
      LinearLayout udeskBottomRl = rootView.findViewById(id);
      if (udeskBottomRl == null) {
        break missingId;
      }

      id = R.id.udesk_cancle;
      TextView udeskCancle = rootView.findViewById(id);
      if (udeskCancle == null) {
        break missingId;
      }

      id = R.id.udesk_content;
      TextView udeskContent = rootView.findViewById(id);
      if (udeskContent == null) {
        break missingId;
      }

      id = R.id.udesk_ok;
      TextView udeskOk = rootView.findViewById(id);
      if (udeskOk == null) {
        break missingId;
      }

      id = R.id.udesk_title;
      TextView udeskTitle = rootView.findViewById(id);
      if (udeskTitle == null) {
        break missingId;
      }

      return new UdeskAppMarketDialogDefineViewBinding((LinearLayout) rootView, udeskBottomRl,
          udeskCancle, udeskContent, udeskOk, udeskTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
