/*
 * Gives typed access to the five views of a merged show-label item: one image and four text views.
 * inflate places the layout's children directly into the caller's parent and then binds that
 * parent, so the parent serves as root. bind checks the views one at a time in a fixed order and
 * throws on the first missing ID, so a binding is only ever built with all five views present.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout member_detail_benefit_item_show_label_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class MemberDetailBenefitItemShowLabelLayoutBinding implements ViewBinding {
  /**
   * The view the lookups were made under; with inflate this is the caller's parent, not a view
   * created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivBenefitShowLabel;

  @NonNull
  public final TextView tvBenefitShowLabelIndex;

  @NonNull
  public final TextView tvBenefitShowLabelRight;

  @NonNull
  public final TextView tvBenefitShowLabelSubtitle;

  @NonNull
  public final TextView tvBenefitShowLabelTitle;

  /**
   * Only bind calls this, and only once every lookup succeeded.
   */
  private MemberDetailBenefitItemShowLabelLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivBenefitShowLabel, @NonNull TextView tvBenefitShowLabelIndex,
      @NonNull TextView tvBenefitShowLabelRight, @NonNull TextView tvBenefitShowLabelSubtitle,
      @NonNull TextView tvBenefitShowLabelTitle) {
    this.rootView = rootView;
    this.ivBenefitShowLabel = ivBenefitShowLabel;
    this.tvBenefitShowLabelIndex = tvBenefitShowLabelIndex;
    this.tvBenefitShowLabelRight = tvBenefitShowLabelRight;
    this.tvBenefitShowLabelSubtitle = tvBenefitShowLabelSubtitle;
    this.tvBenefitShowLabelTitle = tvBenefitShowLabelTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitItemShowLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merged layout cannot be inflated without a container to receive its children, so null is
    // rejected before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the children to parent and returns parent; a later failure in bind leaves those
    // children in place.
    inflater.inflate(R.layout.member_detail_benefit_item_show_label_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberDetailBenefitItemShowLabelLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing. For
    // example, if the image and the index text are found but tv_benefit_show_label_right is not,
    // the message names that third ID.
    missingId: {
      id = R.id.iv_benefit_show_label;
      GlideImageViewCompat ivBenefitShowLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitShowLabel == null) {
        break missingId;
      }

      id = R.id.tv_benefit_show_label_index;
      TextView tvBenefitShowLabelIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitShowLabelIndex == null) {
        break missingId;
      }

      id = R.id.tv_benefit_show_label_right;
      TextView tvBenefitShowLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitShowLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_benefit_show_label_subtitle;
      TextView tvBenefitShowLabelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitShowLabelSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_benefit_show_label_title;
      TextView tvBenefitShowLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitShowLabelTitle == null) {
        break missingId;
      }

      return new MemberDetailBenefitItemShowLabelLayoutBinding(rootView, ivBenefitShowLabel,
          tvBenefitShowLabelIndex, tvBenefitShowLabelRight, tvBenefitShowLabelSubtitle,
          tvBenefitShowLabelTitle);
    }
    // Only reached via break; the numeric ID is turned into its resource name to make the failure
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
