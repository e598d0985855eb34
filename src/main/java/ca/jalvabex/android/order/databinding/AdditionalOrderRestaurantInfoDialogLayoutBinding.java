/*
 * Binds a dialog layout rooted in a LinearLayout, exposing image views, text views, three
 * ConstraintLayouts, a NestedScrollView and a RecyclerView. inflate builds the root, attaches it
 * on request and calls bind. bind finds ten children by id in a fixed order and throws naming the
 * first one missing. One more field is filled from the root itself, with no lookup.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AdditionalOrderRestaurantInfoDialogLayoutBinding implements ViewBinding {
  /**
   * Same object as contentLayout, so getRoot and contentLayout hand out one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView confirmButton;

  /**
   * Never looked up by id; bind assigns it the root, so it cannot trigger the missing-view error.
   * A root that is not a LinearLayout fails at that cast with ClassCastException before the later
   * lookups run.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout dialogActionContainer;

  @NonNull
  public final ConstraintLayout dialogHeader;

  @NonNull
  public final NestedScrollView dialogScrollContent;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final RecyclerView promptList;

  @NonNull
  public final ConstraintLayout tipsContainer;

  @NonNull
  public final AppCompatImageView tipsIcon;

  @NonNull
  public final AppCompatTextView tipsText;

  private AdditionalOrderRestaurantInfoDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView confirmButton,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout dialogActionContainer,
      @NonNull ConstraintLayout dialogHeader, @NonNull NestedScrollView dialogScrollContent,
      @NonNull AppCompatTextView dialogTitle, @NonNull RecyclerView promptList,
      @NonNull ConstraintLayout tipsContainer, @NonNull AppCompatImageView tipsIcon,
      @NonNull AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.dialogActionContainer = dialogActionContainer;
    this.dialogHeader = dialogHeader;
    this.dialogScrollContent = dialogScrollContent;
    this.dialogTitle = dialogTitle;
    this.promptList = promptList;
    this.tipsContainer = tipsContainer;
    this.tipsIcon = tipsIcon;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOrderRestaurantInfoDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalOrderRestaurantInfoDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting a non-null parent supply layout
    // params. addView then attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.additional_order_restaurant_info_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalOrderRestaurantInfoDialogLayoutBinding bind(@NonNull View rootView) {

    // id is set before each lookup and read after the labeled block, so the throw names the lookup
    // that returned null.
    int id;
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root view itself serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // If dialog_header were missing, close_icon, confirm_button and dialog_action_container are
      // found and the contentLayout cast has already run. id is then R.id.dialog_header at the
      // break, and the six later lookups are skipped.
      id = R.id.dialog_action_container;
      ConstraintLayout dialogActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionContainer == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      ConstraintLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_scroll_content;
      NestedScrollView dialogScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogScrollContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.prompt_list;
      // The RecyclerView is only located here; this binding sets neither an adapter nor a layout
      // manager on it.
      RecyclerView promptList = ViewBindings.findChildViewById(rootView, id);
      if (promptList == null) {
        break missingId;
      }

      id = R.id.tips_container;
      ConstraintLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      AppCompatImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tips_text;
      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView is cast again, to the same
      // LinearLayout already held as contentLayout.
      return new AdditionalOrderRestaurantInfoDialogLayoutBinding((LinearLayout) rootView,
          closeIcon, confirmButton, contentLayout, dialogActionContainer, dialogHeader,
          dialogScrollContent, dialogTitle, promptList, tipsContainer, tipsIcon, tipsText);
    }
    // getResourceName converts the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
