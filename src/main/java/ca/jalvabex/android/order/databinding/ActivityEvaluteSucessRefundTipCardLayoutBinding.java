/*
 * Gives typed access to an image view and two text views of a merged layout. inflate adds the
 * layout's children to the caller's container and passes that container to bind. bind finds the
 * three ids in order and returns a binding holding them, or throws naming the first one missing.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout activity_evalute_sucess_refund_tip_card_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class ActivityEvaluteSucessRefundTipCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as GlideImageViewCompat, so the view under iv_refund_tip must be that class or a
   * subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat ivRefundTip;

  @NonNull
  public final TextView tvRefundTipDesc;

  @NonNull
  public final TextView tvTipsModify;

  private ActivityEvaluteSucessRefundTipCardLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivRefundTip, @NonNull TextView tvRefundTipDesc,
      @NonNull TextView tvTipsModify) {
    this.rootView = rootView;
    this.ivRefundTip = ivRefundTip;
    this.tvRefundTipDesc = tvRefundTipDesc;
    this.tvTipsModify = tvTipsModify;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluteSucessRefundTipCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflate or bind see it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the children to parent, since this call gives a non-null parent and no attach flag.
    inflater.inflate(R.layout.activity_evalute_sucess_refund_tip_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityEvaluteSucessRefundTipCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves id on the missing view's id and jumps past the return to the
    // exception.
    missingId: {
      id = R.id.iv_refund_tip;
      GlideImageViewCompat ivRefundTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRefundTip == null) {
        break missingId;
      }

      id = R.id.tv_refund_tip_desc;
      TextView tvRefundTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips_modify;
      TextView tvTipsModify = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsModify == null) {
        break missingId;
      }

      return new ActivityEvaluteSucessRefundTipCardLayoutBinding(rootView, ivRefundTip,
          tvRefundTipDesc, tvTipsModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
