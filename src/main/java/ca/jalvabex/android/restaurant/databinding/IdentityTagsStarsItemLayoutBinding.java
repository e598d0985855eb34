package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.common.ui.widgets.StarLevelView;

/**
 * Binding of identity_tags_stars_item_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class IdentityTagsStarsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StarLevelView vStarLevelView;

  private IdentityTagsStarsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull StarLevelView vStarLevelView) {
    this.rootView = rootView;
    this.vStarLevelView = vStarLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityTagsStarsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityTagsStarsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.identity_tags_stars_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityTagsStarsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.v_star_level_view;
      StarLevelView vStarLevelView = ViewBindings.findChildViewById(rootView, id);
      if (vStarLevelView == null) {
        break missingId;
      }

      return new IdentityTagsStarsItemLayoutBinding((ConstraintLayout) rootView, vStarLevelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
