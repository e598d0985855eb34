/*
 * Binds the city list layout. inflate builds the view tree and passes its root to bind, which
 * finds the quick index bar and the cities RecyclerView by id and wraps them with the root. bind
 * throws a NullPointerException naming the first view it cannot find, so any binding it returns
 * has both views set.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.ca.jalvabex.customer.business.changeCities.widget.QuickIndexBar;

/**
 * Binding of city_list_fragment_layout. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class CityListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickIndexBar quickIndexBar;

  @NonNull
  public final RecyclerView rvCities;

  private CityListFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickIndexBar quickIndexBar, @NonNull RecyclerView rvCities) {
    this.rootView = rootView;
    this.quickIndexBar = quickIndexBar;
    this.rvCities = rvCities;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout parameters. With attachToParent
    // true the root is added afterwards, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.city_list_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityListFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search so that a break leaves it on the missing view. The quick index
    // bar is checked first, so if both views are absent the message names it.
    missingId: {
      id = R.id.quick_index_bar;
      QuickIndexBar quickIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (quickIndexBar == null) {
        break missingId;
      }

      id = R.id.rv_cities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a ConstraintLayout.
      return new CityListFragmentLayoutBinding((ConstraintLayout) rootView, quickIndexBar,
          rvCities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
