/*
 * Gives typed access to four views of a merged layout. inflate puts the layout's children straight
 * into the caller's container and passes that container to bind. bind resolves the ids in a fixed
 * order and returns a binding holding all four, or throws a NullPointerException naming the first
 * id not found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout activity_evaluate_publish_title_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class ActivityEvaluatePublishTitleCardLayoutBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind, not a view this layout created; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llRewardDesc;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ActivityEvaluatePublishTitleCardLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayoutCompat llRewardDesc, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llRewardDesc = llRewardDesc;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluatePublishTitleCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at runtime, so a null parent fails here with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated children to it, so
    // bind can find them under parent.
    inflater.inflate(R.layout.activity_evaluate_publish_title_card_layout, parent);
    // Lookups scan parent's children in order, including any it already had, so an earlier child
    // with the same id would be returned instead.
    return bind(parent);
  }

  @NonNull
  public static ActivityEvaluatePublishTitleCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_reward_desc;
      LinearLayoutCompat llRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRewardDesc == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityEvaluatePublishTitleCardLayoutBinding(rootView, ivBack, llRewardDesc,
          tvSubmit, tvTitle);
    }
    // id still holds the lookup that failed. If tv_submit is missing, iv_back and ll_reward_desc
    // were found and the message ends with id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
