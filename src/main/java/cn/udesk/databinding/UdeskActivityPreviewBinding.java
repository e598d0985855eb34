/*
 * Binds the views of the udesk_activity_preview layout to typed final fields under a FrameLayout
 * root; among them are top and bottom bars, a photos RecyclerView, two CheckBoxes and a fragment
 * container. inflate builds the tree and hands its root to bind. bind resolves fifteen ids in
 * sequence and throws on the first one absent; otherwise it passes everything to the private
 * constructor. The root fills both rootView and udeskRootView, so those two fields hold the same
 * object.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskActivityPreviewBinding implements ViewBinding {
  /**
   * The same object as udeskRootView; returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  /**
   * Typed as plain View, so bind accepts any view class for this id and never fails on its type.
   */
  @NonNull
  public final View mBackLine;

  @NonNull
  public final FrameLayout mBarRootView;

  @NonNull
  public final RelativeLayout mBottomBar;

  @NonNull
  public final RelativeLayout mTopBar;

  @NonNull
  public final FrameLayout mTopBarLayout;

  @NonNull
  public final LinearLayout originalSelectView;

  @NonNull
  public final LinearLayout selectorSelectView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ImageView udeskBackImg;

  @NonNull
  public final LinearLayout udeskBackLinear;

  @NonNull
  public final CheckBox udeskCheckbox;

  /**
   * Not looked up by id: bind fills it with the cast root view.
   */
  @NonNull
  public final FrameLayout udeskRootView;

  @NonNull
  public final RecyclerView udeskRvPhotos;

  @NonNull
  public final CheckBox udeskSelectCheckbox;

  @NonNull
  public final TextView udeskTitlebarRight;

  /**
   * Private; bind is the only caller and reaches it only after all fifteen lookups by id returned
   * non-null.
   */
  private UdeskActivityPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull View mBackLine, @NonNull FrameLayout mBarRootView,
      @NonNull RelativeLayout mBottomBar, @NonNull RelativeLayout mTopBar,
      @NonNull FrameLayout mTopBarLayout, @NonNull LinearLayout originalSelectView,
      @NonNull LinearLayout selectorSelectView, @NonNull TextView tvNumber,
      @NonNull ImageView udeskBackImg, @NonNull LinearLayout udeskBackLinear,
      @NonNull CheckBox udeskCheckbox, @NonNull FrameLayout udeskRootView,
      @NonNull RecyclerView udeskRvPhotos, @NonNull CheckBox udeskSelectCheckbox,
      @NonNull TextView udeskTitlebarRight) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.mBackLine = mBackLine;
    this.mBarRootView = mBarRootView;
    this.mBottomBar = mBottomBar;
    this.mTopBar = mTopBar;
    this.mTopBarLayout = mTopBarLayout;
    this.originalSelectView = originalSelectView;
    this.selectorSelectView = selectorSelectView;
    this.tvNumber = tvNumber;
    this.udeskBackImg = udeskBackImg;
    this.udeskBackLinear = udeskBackLinear;
    this.udeskCheckbox = udeskCheckbox;
    this.udeskRootView = udeskRootView;
    this.udeskRvPhotos = udeskRvPhotos;
    this.udeskSelectCheckbox = udeskSelectCheckbox;
    this.udeskTitlebarRight = udeskTitlebarRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached, and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens below, so getRoot returns the
    // layout's FrameLayout either way. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.udesk_activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id, so a break leaves the missing one there for the error
      // message. A found view whose class does not match the local's type throws
      // ClassCastException.
      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }
      id = R.id.m_back_line;
      View mBackLine = rootView.findViewById(id);
      if (mBackLine == null) {
        break missingId;
      }
      id = R.id.m_bar_root_view;
      FrameLayout mBarRootView = rootView.findViewById(id);
      if (mBarRootView == null) {
        break missingId;
      }
      id = R.id.m_bottom_bar;
      RelativeLayout mBottomBar = rootView.findViewById(id);
      if (mBottomBar == null) {
        break missingId;
      }
      id = R.id.m_top_bar;
      RelativeLayout mTopBar = rootView.findViewById(id);
      if (mTopBar == null) {
        break missingId;
      }
      id = R.id.m_top_bar_layout;
      FrameLayout mTopBarLayout = rootView.findViewById(id);
      if (mTopBarLayout == null) {
        break missingId;
      }
      id = R.id.original_select_view;
      LinearLayout originalSelectView = rootView.findViewById(id);
      if (originalSelectView == null) {
        break missingId;
      }
      id = R.id.selector_select_view;
      LinearLayout selectorSelectView = rootView.findViewById(id);
      if (selectorSelectView == null) {
        break missingId;
      }
      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }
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
      id = R.id.udesk_checkbox;
      CheckBox udeskCheckbox = rootView.findViewById(id);
      if (udeskCheckbox == null) {
        break missingId;
      }
      // A cast of the root rather than a lookup. A root that is not a FrameLayout throws
      // ClassCastException here, after twelve children were already found.
      FrameLayout udeskRootView = (FrameLayout) rootView;
      id = R.id.udesk_rv_photos;
      RecyclerView udeskRvPhotos = rootView.findViewById(id);
      if (udeskRvPhotos == null) {
        break missingId;
      }
      id = R.id.udesk_select_checkbox;
      CheckBox udeskSelectCheckbox = rootView.findViewById(id);
      if (udeskSelectCheckbox == null) {
        break missingId;
      }
      id = R.id.udesk_titlebar_right;
      TextView udeskTitlebarRight = rootView.findViewById(id);
      if (udeskTitlebarRight == null) {
        break missingId;
      }

      return new UdeskActivityPreviewBinding((FrameLayout) rootView, flFragment, mBackLine,
          mBarRootView, mBottomBar, mTopBar, mTopBarLayout, originalSelectView, selectorSelectView,
          tvNumber, udeskBackImg, udeskBackLinear, udeskCheckbox, udeskRootView, udeskRvPhotos,
          udeskSelectCheckbox, udeskTitlebarRight);
    }
    // Only reached by a break. For example, if tv_number is absent, the eight lookups before it
    // succeeded, the six after it are skipped, and the message ends in id/tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
