package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout school_meals_notice_view_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class SchoolMealsNoticeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llNoticeView;

  private SchoolMealsNoticeViewLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout llNoticeView) {
    this.rootView = rootView;
    this.llNoticeView = llNoticeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolMealsNoticeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.school_meals_notice_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SchoolMealsNoticeViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_notice_view;
      LinearLayout llNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeView == null) {
        break missingId;
      }

      return new SchoolMealsNoticeViewLayoutBinding(rootView, llNoticeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
