package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals.SchoolMealsNoticeView;

/**
 * Binding of the <merge> layout school_meals_restaurant_content_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class SchoolMealsRestaurantContentViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SchoolMealsNoticeView schoolMealsNoticeView;

  @NonNull
  public final TextView tvTitle;

  private SchoolMealsRestaurantContentViewLayoutBinding(@NonNull View rootView,
      @NonNull SchoolMealsNoticeView schoolMealsNoticeView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.schoolMealsNoticeView = schoolMealsNoticeView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolMealsRestaurantContentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.school_meals_restaurant_content_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SchoolMealsRestaurantContentViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.school_meals_notice_view;
      SchoolMealsNoticeView schoolMealsNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (schoolMealsNoticeView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SchoolMealsRestaurantContentViewLayoutBinding(rootView, schoolMealsNoticeView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
