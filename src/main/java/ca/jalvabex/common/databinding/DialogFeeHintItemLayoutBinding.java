/*
 * Wraps the fee hint item layout, whose root is a ConstraintLayout, in typed fields. inflate
 * builds the view tree and hands it to bind, which looks up five required children by id in a
 * fixed order. The first child that is not found ends the labeled block, and its id is named in
 * the NullPointerException that bind throws.
 */
package ca.jalvabex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class DialogFeeHintItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleContent;

  @NonNull
  public final GlideImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDashPrice;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogFeeHintItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleContent, @NonNull GlideImageView ivIcon,
      @NonNull AppCompatTextView tvDashPrice, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitleContent = clTitleContent;
    this.ivIcon = ivIcon;
    this.tvDashPrice = tvDashPrice;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeeHintItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeeHintItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand, so the parent still supplies layout params.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fee_hint_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeeHintItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing.
    missingId: {
      id = R.id.cl_title_content;
      ConstraintLayout clTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (clTitleContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      GlideImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_dash_price;
      AppCompatTextView tvDashPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDashPrice == null) {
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

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException instead of the missing-id error.
      return new DialogFeeHintItemLayoutBinding((ConstraintLayout) rootView, clTitleContent, ivIcon,
          tvDashPrice, tvDesc, tvTitle);
    }
    // getResourceName returns the full package:type/name form, so the message identifies exactly
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
