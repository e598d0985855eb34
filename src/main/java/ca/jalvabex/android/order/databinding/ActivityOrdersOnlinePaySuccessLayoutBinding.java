/*
 * Holds typed references to the toolbar and the two text views of the
 * activity_orders_online_pay_success_layout layout, whose root is a LinearLayout. Either inflate
 * overload inflates the layout and passes the tree to bind. bind checks the toolbar,
 * tvDispatchTipsOnlineSuccess and tvIKnowOnlineSuccess in that order. It returns a binding only
 * when all three exist, and otherwise throws a NullPointerException naming the missing id.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityOrdersOnlinePaySuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvDispatchTipsOnlineSuccess;

  @NonNull
  public final AppCompatTextView tvIKnowOnlineSuccess;

  private ActivityOrdersOnlinePaySuccessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar toolbar, @NonNull AppCompatTextView tvDispatchTipsOnlineSuccess,
      @NonNull AppCompatTextView tvIKnowOnlineSuccess) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDispatchTipsOnlineSuccess = tvDispatchTipsOnlineSuccess;
    this.tvIKnowOnlineSuccess = tvIKnowOnlineSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersOnlinePaySuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached anywhere, so
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersOnlinePaySuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters. A true
    // attachToParent then adds the root explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_orders_online_pay_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersOnlinePaySuccessLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves its id in id and jumps past the return to the error path. Because
    // checks stop at the first miss, only one missing view is ever reported per call.
    missingId: {
      id = R.id.toolbar;
      CusToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dispatch_tips_online_success;
      AppCompatTextView tvDispatchTipsOnlineSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDispatchTipsOnlineSuccess == null) {
        break missingId;
      }

      id = R.id.tv_i_know_online_success;
      AppCompatTextView tvIKnowOnlineSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnowOnlineSuccess == null) {
        break missingId;
      }

      // Passing a root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityOrdersOnlinePaySuccessLayoutBinding((LinearLayout) rootView, toolbar,
          tvDispatchTipsOnlineSuccess, tvIKnowOnlineSuccess);
    }
    // An id unknown to these resources would make getResourceName throw
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
