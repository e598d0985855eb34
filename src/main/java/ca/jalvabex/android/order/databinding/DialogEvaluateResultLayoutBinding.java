package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.order.R;

/**
 * Binding of dialog_evaluate_result_layout, which names no view of its own: only its root
 * ConstraintLayout.
 */
public final class DialogEvaluateResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogEvaluateResultLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_evaluate_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateResultLayoutBinding bind(@NonNull View rootView) {
    return new DialogEvaluateResultLayoutBinding((ConstraintLayout) rootView);
  }
}
