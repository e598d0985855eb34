/*
 * Gives typed access to the udesk_view_que_classify_recommend layout, a LinearLayout root that
 * contains one XRichText. Inflating and binding both end in bind. bind requires that view to exist
 * and otherwise throws a NullPointerException naming its ID.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.rich.XRichText;

public final class UdeskViewQueClassifyRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRichText udeskRobotTvRecommend;

  private UdeskViewQueClassifyRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull XRichText udeskRobotTvRecommend) {
    this.rootView = rootView;
    this.udeskRobotTvRecommend = udeskRobotTvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskViewQueClassifyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskViewQueClassifyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params to the inflater; with attachToParent true it must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.udesk_view_que_classify_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskViewQueClassifyRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.udesk_robot_tv_recommend;
      // findViewById searches the root and its descendants, and the result is assigned to
      // XRichText, so a view with this ID but of another type fails with ClassCastException.
      XRichText udeskRobotTvRecommend = rootView.findViewById(id);
      if (udeskRobotTvRecommend == null) {
        break missingId;
      }

      return new UdeskViewQueClassifyRecommendBinding((LinearLayout) rootView,
          udeskRobotTvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
