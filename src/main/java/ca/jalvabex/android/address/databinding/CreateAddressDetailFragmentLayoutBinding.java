/*
 * Binds the create-address detail layout to eleven typed fields. They cover the scroll view, the
 * content container, and the cards for building type, delivery option, extra info, address info,
 * label, name and phone, and the recommended address and phone. inflate builds the tree from the
 * layout resource and passes the root to bind. bind searches for each view by id in a fixed order
 * and either builds a binding holding all of them or throws. Callers therefore never see a partly
 * filled binding, and getRoot returns the ConstraintLayout that was bound.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;
import com.ca.jalvabex.address.create.view.widgets.AddressDeliveryOptionCardView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailBuildingTypeCardView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailBuildingTypeContentView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailBuildingTypeExtraView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailInfoView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailLabelCardView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailNamePhoneView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailRecommendAddressView;
import com.ca.jalvabex.address.create.view.widgets.AddressDetailRecommendPhoneView;

/**
 * Binding of create_address_detail_fragment_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class CreateAddressDetailFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after the id address_building_type_content_card_view. Its declared type is the building
   * type content view class, so bind casts the found view to that class.
   */
  @NonNull
  public final AddressDetailBuildingTypeContentView addressBuildingTypeContentCardView;

  @NonNull
  public final AddressDetailBuildingTypeCardView addressBuildingTypeTitleCardView;

  @NonNull
  public final LinearLayout addressContentLayout;

  @NonNull
  public final AddressDeliveryOptionCardView addressDeliveryOptionCardView;

  @NonNull
  public final AddressDetailBuildingTypeExtraView addressExtraCardView;

  @NonNull
  public final AddressDetailInfoView addressInfoCardView;

  @NonNull
  public final AddressDetailLabelCardView addressLabelView;

  @NonNull
  public final AddressDetailNamePhoneView addressNamePhoneView;

  @NonNull
  public final AddressDetailRecommendAddressView recommendAddressView;

  @NonNull
  public final AddressDetailRecommendPhoneView recommendPhoneView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only bind calls this, after checking that each view is non-null. The argument order follows
   * the ids in alphabetical order, the same order as the fields.
   */
  private CreateAddressDetailFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressDetailBuildingTypeContentView addressBuildingTypeContentCardView,
      @NonNull AddressDetailBuildingTypeCardView addressBuildingTypeTitleCardView, @NonNull LinearLayout addressContentLayout,
      @NonNull AddressDeliveryOptionCardView addressDeliveryOptionCardView,
      @NonNull AddressDetailBuildingTypeExtraView addressExtraCardView,
      @NonNull AddressDetailInfoView addressInfoCardView, @NonNull AddressDetailLabelCardView addressLabelView,
      @NonNull AddressDetailNamePhoneView addressNamePhoneView,
      @NonNull AddressDetailRecommendAddressView recommendAddressView,
      @NonNull AddressDetailRecommendPhoneView recommendPhoneView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.addressBuildingTypeContentCardView = addressBuildingTypeContentCardView;
    this.addressBuildingTypeTitleCardView = addressBuildingTypeTitleCardView;
    this.addressContentLayout = addressContentLayout;
    this.addressDeliveryOptionCardView = addressDeliveryOptionCardView;
    this.addressExtraCardView = addressExtraCardView;
    this.addressInfoCardView = addressInfoCardView;
    this.addressLabelView = addressLabelView;
    this.addressNamePhoneView = addressNamePhoneView;
    this.recommendAddressView = recommendAddressView;
    this.recommendPhoneView = recommendPhoneView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout parameters from the resource are
   * then not applied, and callers add the root themselves.
   */
  @NonNull
  public static CreateAddressDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAddressDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only lends layout parameters. The root is added next only
    // when attachToParent is true, and a null parent then throws in addView.
    View root = inflater.inflate(R.layout.create_address_detail_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAddressDetailFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order the fields are declared. Each assigns id first, so a break leaves
    // id on the first view not found. For example, if only the scroll view is missing, the ten
    // earlier lookups succeed and the message ends with id/scroll_view.
    missingId: {
      id = R.id.address_building_type_content_card_view;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // variable's type here, so a view with this id but another class fails with a
      // ClassCastException rather than giving null.
      AddressDetailBuildingTypeContentView addressBuildingTypeContentCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressBuildingTypeContentCardView == null) {
        break missingId;
      }

      id = R.id.address_building_type_title_card_view;
      AddressDetailBuildingTypeCardView addressBuildingTypeTitleCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressBuildingTypeTitleCardView == null) {
        break missingId;
      }

      id = R.id.address_content_layout;
      LinearLayout addressContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressContentLayout == null) {
        break missingId;
      }

      id = R.id.address_delivery_option_card_view;
      AddressDeliveryOptionCardView addressDeliveryOptionCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressDeliveryOptionCardView == null) {
        break missingId;
      }

      id = R.id.address_extra_card_view;
      AddressDetailBuildingTypeExtraView addressExtraCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressExtraCardView == null) {
        break missingId;
      }

      id = R.id.address_info_card_view;
      AddressDetailInfoView addressInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoCardView == null) {
        break missingId;
      }

      id = R.id.address_label_view;
      AddressDetailLabelCardView addressLabelView = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelView == null) {
        break missingId;
      }

      id = R.id.address_name_phone_view;
      AddressDetailNamePhoneView addressNamePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (addressNamePhoneView == null) {
        break missingId;
      }

      id = R.id.recommend_address_view;
      AddressDetailRecommendAddressView recommendAddressView = ViewBindings.findChildViewById(rootView, id);
      if (recommendAddressView == null) {
        break missingId;
      }

      id = R.id.recommend_phone_view;
      AddressDetailRecommendPhoneView recommendPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (recommendPhoneView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the layout's root is a ConstraintLayout.
      return new CreateAddressDetailFragmentLayoutBinding((ConstraintLayout) rootView,
          addressBuildingTypeContentCardView, addressBuildingTypeTitleCardView,
          addressContentLayout, addressDeliveryOptionCardView, addressExtraCardView,
          addressInfoCardView, addressLabelView, addressNamePhoneView, recommendAddressView,
          recommendPhoneView, scrollView);
    }
    // Only a break reaches here; the id left by the failed lookup becomes its resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
