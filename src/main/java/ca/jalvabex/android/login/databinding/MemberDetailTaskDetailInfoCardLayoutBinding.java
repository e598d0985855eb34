/*
 * Gives typed access to the six views of a merged task info card: a progress bar and five text
 * views. inflate adds the layout's children into the given parent and then binds that parent, so
 * the parent is the root and getRoot returns it unchanged. bind looks up the views in a fixed
 * order and throws a NullPointerException naming the first missing ID, so a binding exists only
 * when all six views are present.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout member_detail_task_detail_info_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class MemberDetailTaskDetailInfoCardLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, not a view made by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar mineProgressBarVip;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRulesText;

  @NonNull
  public final TextView tvTaskProgress;

  @NonNull
  public final TextView tvTaskProgressResultText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all six lookups succeeded, so no field is null.
   */
  private MemberDetailTaskDetailInfoCardLayoutBinding(@NonNull View rootView,
      @NonNull ProgressBar mineProgressBarVip, @NonNull TextView tvLabel,
      @NonNull TextView tvRulesText, @NonNull TextView tvTaskProgress,
      @NonNull TextView tvTaskProgressResultText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mineProgressBarVip = mineProgressBarVip;
    this.tvLabel = tvLabel;
    this.tvRulesText = tvRulesText;
    this.tvTaskProgress = tvTaskProgress;
    this.tvTaskProgressResultText = tvTaskProgressResultText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailTaskDetailInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the merged children would have nowhere to go, so null is rejected before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the children to parent; if bind then throws, they remain attached.
    inflater.inflate(R.layout.member_detail_task_detail_info_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberDetailTaskDetailInfoCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found. For
    // example, if the progress bar and tv_label are found but tv_rules_text is not, the message
    // names tv_rules_text.
    missingId: {
      id = R.id.mine_progress_bar_vip;
      ProgressBar mineProgressBarVip = ViewBindings.findChildViewById(rootView, id);
      if (mineProgressBarVip == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_rules_text;
      TextView tvRulesText = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesText == null) {
        break missingId;
      }

      id = R.id.tv_task_progress;
      TextView tvTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_progress_result_text;
      TextView tvTaskProgressResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgressResultText == null) {
        break missingId;
      }

      // The lookup searches only under rootView, so a view with this ID elsewhere in the window is
      // not matched.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MemberDetailTaskDetailInfoCardLayoutBinding(rootView, mineProgressBarVip, tvLabel,
          tvRulesText, tvTaskProgress, tvTaskProgressResultText, tvTitle);
    }
    // Only reached via break; getResourceName turns the numeric ID into the readable name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
