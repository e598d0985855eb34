/*
 * Wraps the fee hint dialog layout, whose root is a LinearLayout, in typed fields for its action
 * container, close icon, item list, scroll view, button and two texts. inflate builds the view
 * tree and passes it to bind, which looks up each child by id in a fixed order. The first id not
 * found ends the labeled block and is named in a NullPointerException. The content-layout field is
 * the root itself, so it is never looked up.
 */
package ca.jalvabex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DialogFeeHintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feeHintActionContainer;

  @NonNull
  public final AppCompatImageView feeHintClose;

  /**
   * The same object as the root view, filled in by bind without a lookup.
   */
  @NonNull
  public final LinearLayout feeHintContentLayout;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogFeeHintLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feeHintActionContainer, @NonNull AppCompatImageView feeHintClose,
      @NonNull LinearLayout feeHintContentLayout, @NonNull LinearLayout llItems,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvBtn,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.feeHintActionContainer = feeHintActionContainer;
    this.feeHintClose = feeHintClose;
    this.feeHintContentLayout = feeHintContentLayout;
    this.llItems = llItems;
    this.scrollView = scrollView;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeeHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeeHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand, so the parent still supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fee_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeeHintLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the id of the child that was
    // missing.
    missingId: {
      id = R.id.fee_hint_action_container;
      LinearLayout feeHintActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (feeHintActionContainer == null) {
        break missingId;
      }

      id = R.id.fee_hint_close;
      AppCompatImageView feeHintClose = ViewBindings.findChildViewById(rootView, id);
      if (feeHintClose == null) {
        break missingId;
      }

      // The root itself serves as the content layout, so this step cannot fail and does not update
      // id. If the root is not a LinearLayout, the cast throws ClassCastException here, before the
      // lookups that follow.
      LinearLayout feeHintContentLayout = (LinearLayout) rootView;

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both this cast and feeHintContentLayout refer to the same root object.
      return new DialogFeeHintLayoutBinding((LinearLayout) rootView, feeHintActionContainer,
          feeHintClose, feeHintContentLayout, llItems, scrollView, tvBtn, tvDesc, tvTitle);
    }
    // getResourceName returns the package:type/name form, so the message names exactly which
    // required child is absent from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
