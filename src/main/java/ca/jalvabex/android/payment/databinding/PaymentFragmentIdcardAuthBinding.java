/*
 * Wraps the payment_fragment_idcard_auth layout, which has a RelativeLayout root and eleven
 * required child views. These include a clear icon, an image, two linear containers, a
 * ConstraintLayout, a NestedScrollView, a custom submit button and four text views. Both inflate
 * overloads inflate detached and delegate to bind. bind looks each child up in a fixed order. The
 * first one not found aborts the whole binding with an exception naming its id, so no partly
 * filled binding is ever built.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.dropin.widget.PaymentBaseButton;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

public final class PaymentFragmentIdcardAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final GlideImageViewCompat ivPic;

  @NonNull
  public final LinearLayout llExample;

  @NonNull
  public final LinearLayout llTakePic;

  @NonNull
  public final ConstraintLayout paymentPayPos;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PaymentBaseButton tvAuthBankcardSubmit;

  @NonNull
  public final TextView tvIdcardContent;

  @NonNull
  public final TextView tvIdcardDes;

  @NonNull
  public final TextView tvIdcardTips;

  @NonNull
  public final TextView tvIdcardTitle;

  private PaymentFragmentIdcardAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClear, @NonNull GlideImageViewCompat ivPic,
      @NonNull LinearLayout llExample, @NonNull LinearLayout llTakePic,
      @NonNull ConstraintLayout paymentPayPos, @NonNull NestedScrollView scrollView,
      @NonNull PaymentBaseButton tvAuthBankcardSubmit, @NonNull TextView tvIdcardContent,
      @NonNull TextView tvIdcardDes, @NonNull TextView tvIdcardTips,
      @NonNull TextView tvIdcardTitle) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.ivPic = ivPic;
    this.llExample = llExample;
    this.llTakePic = llTakePic;
    this.paymentPayPos = paymentPayPos;
    this.scrollView = scrollView;
    this.tvAuthBankcardSubmit = tvAuthBankcardSubmit;
    this.tvIdcardContent = tvIdcardContent;
    this.tvIdcardDes = tvIdcardDes;
    this.tvIdcardTips = tvIdcardTips;
    this.tvIdcardTitle = tvIdcardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentIdcardAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container. The caller
    // attaches it later, for example as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentIdcardAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned View is the layout root that bind expects.
    // Passing parent still lets its layout params be applied to the root.
    View root = inflater.inflate(R.layout.payment_fragment_idcard_auth, parent, false);
    // Adding by hand keeps the return value the layout root. A null parent with attachToParent
    // true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentIdcardAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block replaces eleven separate throw sites. Any break falls through to the
    // single error path below, with id holding the failing resource.
    missingId: {
      // The lookup order fixes which id is reported when several views are absent. For example, if
      // both iv_clear and iv_pic are missing, only iv_clear is named.
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      GlideImageViewCompat ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_example;
      LinearLayout llExample = ViewBindings.findChildViewById(rootView, id);
      if (llExample == null) {
        break missingId;
      }

      id = R.id.ll_take_pic;
      LinearLayout llTakePic = ViewBindings.findChildViewById(rootView, id);
      if (llTakePic == null) {
        break missingId;
      }

      id = R.id.payment_pay_pos;
      ConstraintLayout paymentPayPos = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayPos == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // findChildViewById searches the whole subtree, so views nested inside the scroll view are
      // found here, not just direct children.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_auth_bankcard_submit;
      // The declared type must match the layout's class for this id. The generic lookup casts on
      // assignment, and a mismatch throws ClassCastException.
      PaymentBaseButton tvAuthBankcardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthBankcardSubmit == null) {
        break missingId;
      }

      id = R.id.tv_idcard_content;
      TextView tvIdcardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardContent == null) {
        break missingId;
      }

      id = R.id.tv_idcard_des;
      TextView tvIdcardDes = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardDes == null) {
        break missingId;
      }

      id = R.id.tv_idcard_tips;
      TextView tvIdcardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardTips == null) {
        break missingId;
      }

      id = R.id.tv_idcard_title;
      TextView tvIdcardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the getRoot return
      // type.
      return new PaymentFragmentIdcardAuthBinding((RelativeLayout) rootView, ivClear, ivPic,
          llExample, llTakePic, paymentPayPos, scrollView, tvAuthBankcardSubmit, tvIdcardContent,
          tvIdcardDes, tvIdcardTips, tvIdcardTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
