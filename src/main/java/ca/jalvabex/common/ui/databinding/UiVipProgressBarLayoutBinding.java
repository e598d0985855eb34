/*
 * Binds a VIP progress bar widget: a ProgressBar and three text views of the project's
 * AppCompatTextView type, all added straight into a caller's parent. inflate inflates into that
 * parent and calls bind on it. bind finds the bar, then the bottom end, bottom start and end
 * texts, and returns a binding only when all four exist.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of the <merge> layout ui_vip_progress_bar_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class UiVipProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBarUiVip;

  /**
   * This AppCompatTextView is the class from the project's widget package, not the androidx one. A
   * view of any other class with this ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvBottomEndText;

  @NonNull
  public final AppCompatTextView tvBottomStartText;

  @NonNull
  public final AppCompatTextView tvEndText;

  private UiVipProgressBarLayoutBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBarUiVip, @NonNull AppCompatTextView tvBottomEndText,
      @NonNull AppCompatTextView tvBottomStartText, @NonNull AppCompatTextView tvEndText) {
    this.rootView = rootView;
    this.progressBarUiVip = progressBarUiVip;
    this.tvBottomEndText = tvBottomEndText;
    this.tvBottomStartText = tvBottomStartText;
    this.tvEndText = tvEndText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVipProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop null, so this check throws before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged children to parent. bind then searches that same parent, so getRoot
    // returns it.
    inflater.inflate(R.layout.ui_vip_progress_bar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static UiVipProgressBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, with tv_end_text absent, the first three lookups succeed, id is left at
    // tv_end_text, and the throw below names it.
    missingId: {
      id = R.id.progress_bar_ui_vip;
      ProgressBar progressBarUiVip = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUiVip == null) {
        break missingId;
      }

      id = R.id.tv_bottom_end_text;
      AppCompatTextView tvBottomEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEndText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_start_text;
      AppCompatTextView tvBottomStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomStartText == null) {
        break missingId;
      }

      id = R.id.tv_end_text;
      AppCompatTextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the parent that inflate received.
      return new UiVipProgressBarLayoutBinding(rootView, progressBarUiVip, tvBottomEndText,
          tvBottomStartText, tvEndText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
