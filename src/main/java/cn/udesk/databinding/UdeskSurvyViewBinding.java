/*
 * Holds typed references to the udesk_survy_view layout. It has a LinearLayout root with two
 * RecyclerViews, four TextViews, an EditText, a RelativeLayout and two nested LinearLayouts.
 * inflate creates the tree and calls bind, which resolves the ten children by ID in declaration
 * order. bind stops at the first missing child with a NullPointerException naming it. The root is
 * exposed both as getRoot() and as udeskRoot. All fields are final and assigned once in the
 * private constructor.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskSurvyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOptionsTags;

  @NonNull
  public final RecyclerView rvTextList;

  @NonNull
  public final TextView starDes;

  @NonNull
  public final TextView submitSurvyTv;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView udeskMustReamrkTips;

  @NonNull
  public final EditText udeskRemarkEt;

  @NonNull
  public final LinearLayout udeskRemarkRl;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout udeskRoot;

  @NonNull
  public final LinearLayout udeskSurvyCancle;

  @NonNull
  public final TextView udeskTitle;

  private UdeskSurvyViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvOptionsTags,
      @NonNull RecyclerView rvTextList, @NonNull TextView starDes, @NonNull TextView submitSurvyTv,
      @NonNull RelativeLayout topRl, @NonNull TextView udeskMustReamrkTips,
      @NonNull EditText udeskRemarkEt, @NonNull LinearLayout udeskRemarkRl,
      @NonNull LinearLayout udeskRoot, @NonNull LinearLayout udeskSurvyCancle,
      @NonNull TextView udeskTitle) {
    this.rootView = rootView;
    this.rvOptionsTags = rvOptionsTags;
    this.rvTextList = rvTextList;
    this.starDes = starDes;
    this.submitSurvyTv = submitSurvyTv;
    this.topRl = topRl;
    this.udeskMustReamrkTips = udeskMustReamrkTips;
    this.udeskRemarkEt = udeskRemarkEt;
    this.udeskRemarkRl = udeskRemarkRl;
    this.udeskRoot = udeskRoot;
    this.udeskSurvyCancle = udeskSurvyCancle;
    this.udeskTitle = udeskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskSurvyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskSurvyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root its LayoutParams without
    // adding it. addView then attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.udesk_survy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskSurvyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each records its ID first. So a layout missing both
    // udesk_remark_et and udesk_title reports udesk_remark_et, the one checked earlier.
    missingId: {
      id = R.id.rv_options_tags;
      // findViewById searches rootView and its descendants and returns null on no match. The
      // result is cast to the declared type on assignment, so a view of another class with this ID
      // throws ClassCastException instead of being reported as missing.
      RecyclerView rvOptionsTags = rootView.findViewById(id);
      if (rvOptionsTags == null) {
        break missingId;
      }

      id = R.id.rv_text_list;
      RecyclerView rvTextList = rootView.findViewById(id);
      if (rvTextList == null) {
        break missingId;
      }

      id = R.id.star_des;
      TextView starDes = rootView.findViewById(id);
      if (starDes == null) {
        break missingId;
      }

      id = R.id.submit_survy_tv;
      TextView submitSurvyTv = rootView.findViewById(id);
      if (submitSurvyTv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.udesk_must_reamrk_tips;
      TextView udeskMustReamrkTips = rootView.findViewById(id);
      if (udeskMustReamrkTips == null) {
        break missingId;
      }

      id = R.id.udesk_remark_et;
      EditText udeskRemarkEt = rootView.findViewById(id);
      if (udeskRemarkEt == null) {
        break missingId;
      }

      id = R.id.udesk_remark_rl;
      LinearLayout udeskRemarkRl = rootView.findViewById(id);
      if (udeskRemarkRl == null) {
        break missingId;
      }

      // Placed among the lookups but leaves id unchanged. A root that is not a LinearLayout throws
      // ClassCastException here, after the first eight children were found.
      LinearLayout udeskRoot = (LinearLayout) rootView;

      id = R.id.udesk_survy_cancle;
      LinearLayout udeskSurvyCancle = rootView.findViewById(id);
      if (udeskSurvyCancle == null) {
        break missingId;
      }

      id = R.id.udesk_title;
      TextView udeskTitle = rootView.findViewById(id);
      if (udeskTitle == null) {
        break missingId;
      }

      return new UdeskSurvyViewBinding((LinearLayout) rootView, rvOptionsTags, rvTextList, starDes,
          submitSurvyTv, topRl, udeskMustReamrkTips, udeskRemarkEt, udeskRemarkRl, udeskRoot,
          udeskSurvyCancle, udeskTitle);
    }
    // Resolves the numeric ID recorded by the failed step into its resource name, so the exception
    // shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
