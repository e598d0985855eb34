/*
 * Binds a name-and-phone form block that inflates directly into a container the caller provides.
 * inflate attaches the layout to that parent, and bind then finds eight views below it by id.
 * These are a country code arrow and label, the two image-and-text pairs for gentleman and lady, a
 * name edit text and a phone edit view. All eight must be present before the constructor runs, so
 * every public field is non-null. The first missing one ends the search with a
 * NullPointerException carrying its resource name.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.edittext.FormatEditTextView;
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;

import ca.jalvabex.android.address.R;
import ca.jalvabex.android.widgets.edittext.FormatEditText;

/**
 * Binding of the <merge> layout address_detail_name_phone_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class AddressDetailNamePhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView countryCodeArrowIcon;

  @NonNull
  public final ImageView ivSelectGentleman;

  @NonNull
  public final ImageView ivSelectLady;

  /**
   * Declared as the AppCompatEditText widget class, so the view under name_edit_text must be that
   * class or a subclass, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText nameEditText;

  /**
   * Same rule for phone_edit_view: the found view must be a FormatEditTextView.
   */
  @NonNull
  public final FormatEditTextView phoneEditView;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  @NonNull
  public final TextView tvSelectGentleman;

  @NonNull
  public final TextView tvSelectLady;

  private AddressDetailNamePhoneLayoutBinding(@NonNull View rootView,
      @NonNull ImageView countryCodeArrowIcon, @NonNull ImageView ivSelectGentleman,
      @NonNull ImageView ivSelectLady, @NonNull AppCompatEditText nameEditText,
      @NonNull FormatEditTextView phoneEditView, @NonNull AppCompatTextView tvCountryCode,
      @NonNull TextView tvSelectGentleman, @NonNull TextView tvSelectLady) {
    this.rootView = rootView;
    this.countryCodeArrowIcon = countryCodeArrowIcon;
    this.ivSelectGentleman = ivSelectGentleman;
    this.ivSelectLady = ivSelectLady;
    this.nameEditText = nameEditText;
    this.phoneEditView = phoneEditView;
    this.tvCountryCode = tvCountryCode;
    this.tvSelectGentleman = tvSelectGentleman;
    this.tvSelectLady = tvSelectLady;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailNamePhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating a merge layout requires a parent, so a null one is refused here with an explicit
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the eight views become
    // descendants of parent, where bind looks for them.
    inflater.inflate(R.layout.address_detail_name_phone_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressDetailNamePhoneLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and each sets id before searching, so the break leaves id
    // naming the first missing view. For example, if both iv_select_lady and tv_country_code are
    // absent, only iv_select_lady is reported, because it is checked third.
    missingId: {
      id = R.id.country_code_arrow_icon;
      ImageView countryCodeArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_gentleman;
      ImageView ivSelectGentleman = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGentleman == null) {
        break missingId;
      }

      id = R.id.iv_select_lady;
      ImageView ivSelectLady = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLady == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      // The phone view is checked fifth, so it is reported missing only when the arrow, both
      // select icons and the name field were found.
      id = R.id.phone_edit_view;
      FormatEditTextView phoneEditView = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditView == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_select_gentleman;
      TextView tvSelectGentleman = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGentleman == null) {
        break missingId;
      }

      id = R.id.tv_select_lady;
      TextView tvSelectLady = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLady == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; several share the types
      // ImageView or TextView, so swapping two of them would compile and bind the wrong views
      // silently.
      return new AddressDetailNamePhoneLayoutBinding(rootView, countryCodeArrowIcon,
          ivSelectGentleman, ivSelectLady, nameEditText, phoneEditView, tvCountryCode,
          tvSelectGentleman, tvSelectLady);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the view
    // rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
