/*
 * Holds typed references to the opinion list, the toolbar and the submit text view of the
 * activity_app_opinion_feedback_layout layout, whose root is a ConstraintLayout. Both inflate
 * overloads create the view tree and pass it to bind. bind looks up each required child by id and
 * builds the binding only when all three are found. If one is missing, it throws a
 * NullPointerException that names the first missing id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityAppOpinionFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView opinionListView;

  @NonNull
  public final CusToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private ActivityAppOpinionFeedbackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView opinionListView, @NonNull CusToolBar toolbar,
      @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.opinionListView = opinionListView;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppOpinionFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppOpinionFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout parameters from it. Attaching happens
    // below, and if attachToParent is true with a null parent, the addView call fails.
    View root = inflater.inflate(R.layout.activity_app_opinion_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppOpinionFeedbackLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, so the message below names exactly that view. Lookups run list, then toolbar, then
    // submit, so if both the toolbar and the submit view are missing, the toolbar is reported.
    missingId: {
      id = R.id.opinion_list_view;
      RecyclerView opinionListView = ViewBindings.findChildViewById(rootView, id);
      if (opinionListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAppOpinionFeedbackLayoutBinding((ConstraintLayout) rootView,
          opinionListView, toolbar, tvSubmit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
