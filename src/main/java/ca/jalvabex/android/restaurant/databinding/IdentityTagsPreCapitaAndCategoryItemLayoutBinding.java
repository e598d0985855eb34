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
 * Binding of identity_tags_pre_capita_and_category_item_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class IdentityTagsPreCapitaAndCategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBusinessInfo;

  private IdentityTagsPreCapitaAndCategoryItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBusinessInfo) {
    this.rootView = rootView;
    this.tvBusinessInfo = tvBusinessInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityTagsPreCapitaAndCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityTagsPreCapitaAndCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.identity_tags_pre_capita_and_category_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityTagsPreCapitaAndCategoryItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_business_info;
      TextView tvBusinessInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessInfo == null) {
        break missingId;
      }

      return new IdentityTagsPreCapitaAndCategoryItemLayoutBinding((ConstraintLayout) rootView,
          tvBusinessInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
