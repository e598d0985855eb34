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

/**
 * Holds layout udesk_item_txt_right: a LinearLayout root, also exposed as udeskItemTxt, and one
 * TextView.
 */
public final class UdeskItemTxtRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout udeskItemTxt;

  @NonNull
  public final TextView udeskTvMsg;

  private UdeskItemTxtRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskItemTxt, @NonNull TextView udeskTvMsg) {
    this.rootView = rootView;
    this.udeskItemTxt = udeskItemTxt;
    this.udeskTvMsg = udeskTvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemTxtRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemTxtRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.udesk_item_txt_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemTxtRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // No lookup is needed, because the root is the container cast to LinearLayout.
      LinearLayout udeskItemTxt = (LinearLayout) rootView;

      id = R.id.udesk_tv_msg;
      TextView udeskTvMsg = rootView.findViewById(id);
      if (udeskTvMsg == null) {
        break missingId;
      }

      return new UdeskItemTxtRightBinding((LinearLayout) rootView, udeskItemTxt, udeskTvMsg);
    }
    // Only udesk_tv_msg is looked up, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
