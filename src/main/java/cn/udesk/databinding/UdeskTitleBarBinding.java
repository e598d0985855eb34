/*
 * Binds the udesk_title_bar layout: a RelativeLayout root with three ImageViews, two TextViews and
 * a LinearLayout, each required. inflate builds the tree and calls bind, which finds the six
 * children by ID in declaration order. bind exposes the root as both getRoot() and udeskRoot. It
 * fails with a NullPointerException naming the first ID not found.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView udeskBackImg;

  @NonNull
  public final LinearLayout udeskBackLinear;

  @NonNull
  public final TextView udeskContent;

  /**
   * The same RelativeLayout as rootView, set by casting the root in bind rather than by lookup.
   */
  @NonNull
  public final RelativeLayout udeskRoot;

  @NonNull
  public final ImageView udeskStatus;

  @NonNull
  public final TextView udeskTitlebarRight;

  @NonNull
  public final ImageView udeskTransferAgent;

  private UdeskTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView udeskBackImg,
      @NonNull LinearLayout udeskBackLinear, @NonNull TextView udeskContent,
      @NonNull RelativeLayout udeskRoot, @NonNull ImageView udeskStatus,
      @NonNull TextView udeskTitlebarRight, @NonNull ImageView udeskTransferAgent) {
    this.rootView = rootView;
    this.udeskBackImg = udeskBackImg;
    this.udeskBackLinear = udeskBackLinear;
    this.udeskContent = udeskContent;
    this.udeskRoot = udeskRoot;
    this.udeskStatus = udeskStatus;
    this.udeskTitlebarRight = udeskTitlebarRight;
    this.udeskTransferAgent = udeskTransferAgent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams. The addView below attaches
    // the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.udesk_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it identifies the failing view. If
    // udesk_status and udesk_transfer_agent are both absent, the message names udesk_status
    // because it is checked first.
    missingId: {
      id = R.id.udesk_back_img;
      ImageView udeskBackImg = rootView.findViewById(id);
      if (udeskBackImg == null) {
        break missingId;
      }

      id = R.id.udesk_back_linear;
      LinearLayout udeskBackLinear = rootView.findViewById(id);
      if (udeskBackLinear == null) {
        break missingId;
      }

      id = R.id.udesk_content;
      TextView udeskContent = rootView.findViewById(id);
      if (udeskContent == null) {
        break missingId;
      }

      // Does not change id. A root of another type throws ClassCastException here, after three
      // children were already resolved.
      RelativeLayout udeskRoot = (RelativeLayout) rootView;

      id = R.id.udesk_status;
      ImageView udeskStatus = rootView.findViewById(id);
      if (udeskStatus == null) {
        break missingId;
      }

      id = R.id.udesk_titlebar_right;
      TextView udeskTitlebarRight = rootView.findViewById(id);
      if (udeskTitlebarRight == null) {
        break missingId;
      }

      id = R.id.udesk_transfer_agent;
      ImageView udeskTransferAgent = rootView.findViewById(id);
      if (udeskTransferAgent == null) {
        break missingId;
      }

      return new UdeskTitleBarBinding((RelativeLayout) rootView, udeskBackImg, udeskBackLinear,
          udeskContent, udeskRoot, udeskStatus, udeskTitlebarRight, udeskTransferAgent);
    }
    // Reached only through a break. The thrown NullPointerException carries the resource name
    // instead of the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
