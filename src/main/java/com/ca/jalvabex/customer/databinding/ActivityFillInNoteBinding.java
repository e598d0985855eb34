/*
 * Wraps an inflated note-editing layout whose root is a LinearLayout and exposes seven of its
 * child views as final public fields. Callers get an instance from either inflate overload, which
 * inflate the layout resource and hand its root to bind, or they call bind directly on a view they
 * already have. bind looks up each required id in a fixed order and either returns a binding whose
 * fields all come from successful lookups or throws naming the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityFillInNoteBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; bind casts the given view to
   * LinearLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final AppCompatEditText etContentNote;

  @NonNull
  public final LinearLayout llEditNote;

  @NonNull
  public final RelativeLayout rlBtnState;

  @NonNull
  public final TagFlowLayout tflTagsLayout;

  @NonNull
  public final AppCompatTextView tvRemarkTagLabel;

  @NonNull
  public final AppCompatTextView tvSaveNote;

  /**
   * Private, so bind is the only way to build an instance, and it passes each view only after that
   * view's lookup returned non-null.
   */
  private ActivityFillInNoteBinding(@NonNull LinearLayout rootView, @NonNull CusToolBar cusTitle,
      @NonNull AppCompatEditText etContentNote, @NonNull LinearLayout llEditNote,
      @NonNull RelativeLayout rlBtnState, @NonNull TagFlowLayout tflTagsLayout,
      @NonNull AppCompatTextView tvRemarkTagLabel, @NonNull AppCompatTextView tvSaveNote) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.etContentNote = etContentNote;
    this.llEditNote = llEditNote;
    this.rlBtnState = rlBtnState;
    this.tflTagsLayout = tflTagsLayout;
    this.tvRemarkTagLabel = tvRemarkTagLabel;
    this.tvSaveNote = tvSaveNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the XML root are not applied and the
   * root is not attached anywhere.
   */
  @NonNull
  public static ActivityFillInNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillInNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_fill_in_note, parent, false);
    // parent is nullable in the signature, but passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillInNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Ids are checked in field declaration order; the first missing one ends the block, and the
    // ones after it are never looked up.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.et_content_note;
      AppCompatEditText etContentNote = ViewBindings.findChildViewById(rootView, id);
      if (etContentNote == null) {
        break missingId;
      }

      id = R.id.ll_edit_note;
      LinearLayout llEditNote = ViewBindings.findChildViewById(rootView, id);
      if (llEditNote == null) {
        break missingId;
      }

      id = R.id.rl_btn_state;
      RelativeLayout rlBtnState = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnState == null) {
        break missingId;
      }

      id = R.id.tfl_tags_layout;
      TagFlowLayout tflTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tflTagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_remark_tag_label;
      AppCompatTextView tvRemarkTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTagLabel == null) {
        break missingId;
      }

      id = R.id.tv_save_note;
      AppCompatTextView tvSaveNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveNote == null) {
        break missingId;
      }

      return new ActivityFillInNoteBinding((LinearLayout) rootView, cusTitle, etContentNote,
          llEditNote, rlBtnState, tflTagsLayout, tvRemarkTagLabel, tvSaveNote);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so the
    // message names the layout id rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
