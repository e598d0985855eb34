package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of feedback_reasons_item_layout. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class FeedbackReasonsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReasonsDesc;

  private FeedbackReasonsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReasonsDesc) {
    this.rootView = rootView;
    this.tvReasonsDesc = tvReasonsDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackReasonsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackReasonsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_reasons_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackReasonsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_reasons_desc;
      TextView tvReasonsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonsDesc == null) {
        break missingId;
      }

      return new FeedbackReasonsItemLayoutBinding((ConstraintLayout) rootView, tvReasonsDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
