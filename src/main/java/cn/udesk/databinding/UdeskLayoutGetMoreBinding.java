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
 * Layout udesk_layout_get_more has a LinearLayout root, a TextView, and an included view wrapped
 * in its own UdeskDefaultProgressbarBinding.
 */
public final class UdeskLayoutGetMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UdeskDefaultProgressbarBinding udeskGetMoreProgress;

  @NonNull
  public final TextView udeskGetMoreTips;

  private UdeskLayoutGetMoreBinding(@NonNull LinearLayout rootView,
      @NonNull UdeskDefaultProgressbarBinding udeskGetMoreProgress,
      @NonNull TextView udeskGetMoreTips) {
    this.rootView = rootView;
    this.udeskGetMoreProgress = udeskGetMoreProgress;
    this.udeskGetMoreTips = udeskGetMoreTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskLayoutGetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskLayoutGetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_layout_get_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskLayoutGetMoreBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.udesk_get_more_progress;
      // The included view is found by its id in this layout, then bound separately.
      View udeskGetMoreProgress = rootView.findViewById(id);
      if (udeskGetMoreProgress == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes through unchanged and is not reported as a
      // missing id here.
      UdeskDefaultProgressbarBinding binding_udeskGetMoreProgress = UdeskDefaultProgressbarBinding.bind(udeskGetMoreProgress);

      id = R.id.udesk_get_more_tips;
      TextView udeskGetMoreTips = rootView.findViewById(id);
      if (udeskGetMoreTips == null) {
        break missingId;
      }

      return new UdeskLayoutGetMoreBinding((LinearLayout) rootView, binding_udeskGetMoreProgress,
          udeskGetMoreTips);
    }
    // id names udesk_get_more_progress or udesk_get_more_tips, whichever was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
