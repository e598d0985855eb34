/*
 * Gives typed access to the thirteen views of the order task status card: a StreamerView, two
 * ConstraintLayout containers, an icon FrameLayout, three images, a progress LinearLayout and five
 * text views. Both inflate methods create the tree and hand its root to bind. bind finds each view
 * by ID in a fixed order and either returns a binding holding all of them or throws on the first
 * one absent. The fields are final and public, so callers read and change the views directly; the
 * binding stores nothing else.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

/**
 * Binding of ui_order_task_status_view. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class UiOrderTaskStatusViewBinding implements ViewBinding {
  /**
   * The view to place in the hierarchy. Every public field below is found among its descendants,
   * not at the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StreamerView btnStreamer;

  @NonNull
  public final ConstraintLayout clOrderTaskBtnLayout;

  @NonNull
  public final ConstraintLayout clOrderTaskCard;

  @NonNull
  public final FrameLayout flIconLayout;

  @NonNull
  public final ImageView ivOrderTaskCardClose;

  @NonNull
  public final ImageView ivOrderTaskStatusLogo;

  @NonNull
  public final ImageView ivTaskArrow;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final TextView tvOrderTaskStatusBtn;

  @NonNull
  public final TextView tvOrderTaskStatusDesc;

  @NonNull
  public final TextView tvOrderTaskStatusLimitingCondition;

  @NonNull
  public final TextView tvTaskCountDown;

  @NonNull
  public final TextView tvTaskProgress;

  /**
   * Private, so a binding only comes from bind, which has already checked that each argument was
   * found.
   */
  private UiOrderTaskStatusViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull StreamerView btnStreamer, @NonNull ConstraintLayout clOrderTaskBtnLayout,
      @NonNull ConstraintLayout clOrderTaskCard, @NonNull FrameLayout flIconLayout,
      @NonNull ImageView ivOrderTaskCardClose, @NonNull ImageView ivOrderTaskStatusLogo,
      @NonNull ImageView ivTaskArrow, @NonNull LinearLayout llProgressLayout,
      @NonNull TextView tvOrderTaskStatusBtn, @NonNull TextView tvOrderTaskStatusDesc,
      @NonNull TextView tvOrderTaskStatusLimitingCondition, @NonNull TextView tvTaskCountDown,
      @NonNull TextView tvTaskProgress) {
    this.rootView = rootView;
    this.btnStreamer = btnStreamer;
    this.clOrderTaskBtnLayout = clOrderTaskBtnLayout;
    this.clOrderTaskCard = clOrderTaskCard;
    this.flIconLayout = flIconLayout;
    this.ivOrderTaskCardClose = ivOrderTaskCardClose;
    this.ivOrderTaskStatusLogo = ivOrderTaskStatusLogo;
    this.ivTaskArrow = ivTaskArrow;
    this.llProgressLayout = llProgressLayout;
    this.tvOrderTaskStatusBtn = tvOrderTaskStatusBtn;
    this.tvOrderTaskStatusDesc = tvOrderTaskStatusDesc;
    this.tvOrderTaskStatusLimitingCondition = tvOrderTaskStatusLimitingCondition;
    this.tvTaskCountDown = tvTaskCountDown;
    this.tvTaskProgress = tvTaskProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent. The root gets no layout params from a parent and is left
   * unattached, so the caller must add it somewhere.
   */
  @NonNull
  public static UiOrderTaskStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiOrderTaskStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout params
    // without attaching it yet.
    View root = inflater.inflate(R.layout.ui_order_task_status_view, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds all thirteen IDs, such as one inflated earlier. The root must
   * itself be a ConstraintLayout, or the cast at the end throws ClassCastException even after
   * every lookup passes.
   */
  @NonNull
  public static UiOrderTaskStatusViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching and breaks out of this block on null. For example, if
    // tv_task_count_down is absent, id is left at that ID, the eleven views already found are
    // dropped, and control falls to the throw below.
    missingId: {
      id = R.id.btn_streamer;
      StreamerView btnStreamer = ViewBindings.findChildViewById(rootView, id);
      if (btnStreamer == null) {
        break missingId;
      }

      id = R.id.cl_order_task_btn_layout;
      ConstraintLayout clOrderTaskBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (clOrderTaskBtnLayout == null) {
        break missingId;
      }

      id = R.id.cl_order_task_card;
      ConstraintLayout clOrderTaskCard = ViewBindings.findChildViewById(rootView, id);
      if (clOrderTaskCard == null) {
        break missingId;
      }

      id = R.id.fl_icon_layout;
      FrameLayout flIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (flIconLayout == null) {
        break missingId;
      }

      id = R.id.iv_order_task_card_close;
      ImageView ivOrderTaskCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTaskCardClose == null) {
        break missingId;
      }

      id = R.id.iv_order_task_status_logo;
      ImageView ivOrderTaskStatusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTaskStatusLogo == null) {
        break missingId;
      }

      id = R.id.iv_task_arrow;
      ImageView ivTaskArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskArrow == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_task_status_btn;
      TextView tvOrderTaskStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskStatusBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_task_status_desc;
      TextView tvOrderTaskStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_task_status_limiting_condition;
      TextView tvOrderTaskStatusLimitingCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTaskStatusLimitingCondition == null) {
        break missingId;
      }

      id = R.id.tv_task_count_down;
      TextView tvTaskCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCountDown == null) {
        break missingId;
      }

      id = R.id.tv_task_progress;
      TextView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeed, so no field of the new binding is null.
      return new UiOrderTaskStatusViewBinding((ConstraintLayout) rootView, btnStreamer,
          clOrderTaskBtnLayout, clOrderTaskCard, flIconLayout, ivOrderTaskCardClose,
          ivOrderTaskStatusLogo, ivTaskArrow, llProgressLayout, tvOrderTaskStatusBtn,
          tvOrderTaskStatusDesc, tvOrderTaskStatusLimitingCondition, tvTaskCountDown,
          tvTaskProgress);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
