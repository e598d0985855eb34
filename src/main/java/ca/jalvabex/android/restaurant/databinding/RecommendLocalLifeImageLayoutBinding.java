package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout recommend_local_life_image_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class RecommendLocalLifeImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivImage;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvProjectDesc;

  private RecommendLocalLifeImageLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivImage, @NonNull TextView tvProject,
      @NonNull TextView tvProjectDesc) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvProject = tvProject;
    this.tvProjectDesc = tvProjectDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLocalLifeImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recommend_local_life_image_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendLocalLifeImageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_image;
      GlideImageViewCompat ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_project_desc;
      TextView tvProjectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectDesc == null) {
        break missingId;
      }

      return new RecommendLocalLifeImageLayoutBinding(rootView, ivImage, tvProject, tvProjectDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
