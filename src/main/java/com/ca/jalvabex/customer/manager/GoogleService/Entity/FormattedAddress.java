/*
 * Turns a geocoding details response, or an autocomplete pick, into a ShippingAddress. The details
 * overload takes only the first result and folds its address components into a map keyed by each
 * component's first type string. It then reads that map in a fixed order: province, city with a
 * neighborhood fallback, street with its short form, a sublocality suffix, the door number and the
 * coordinates. The autocomplete overload copies only the coordinates and the full address text,
 * and marks the address as picked from a city. Both return a fresh ShippingAddress, with unfilled
 * fields left at their defaults.
 */
package com.ca.jalvabex.customer.manager.GoogleService.Entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.ca.jalvabex.customer.bean.AutoCompleteBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.GoogleService.Entity.GoogleAddressDetailsBean.ResultsBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormattedAddress {

    /**
     * Source-retained string check for lint. It lists the eight plain component type values and
     * leaves out sublocality and street_short.
     */
    @StringDef({
            GoogleAddressType.TYPE_ADMINISTRATIVE_AREA_LEVEL_1,
            GoogleAddressType.TYPE_ADMINISTRATIVE_AREA_LEVEL_2,
            GoogleAddressType.TYPE_COUNTRY,
            GoogleAddressType.TYPE_NEIGHBORHOOD,
            GoogleAddressType.TYPE_LOCALITY,
            GoogleAddressType.TYPE_POSTAL_CODE,
            GoogleAddressType.TYPE_ROUTE,
            GoogleAddressType.TYPE_STREET_NUMBER
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface GoogleAddressType {
        String TYPE_ADMINISTRATIVE_AREA_LEVEL_1 = "administrative_area_level_1";
        String TYPE_ADMINISTRATIVE_AREA_LEVEL_2 = "administrative_area_level_2";
        String TYPE_COUNTRY = "country";
        String TYPE_NEIGHBORHOOD = "neighborhood";
        String TYPE_LOCALITY = "locality";
        String TYPE_POSTAL_CODE = "postal_code";
        String TYPE_ROUTE = "route";
        String TYPE_STREET_NUMBER = "street_number";
        String TYPE_SUBLOCALITY = "sublocality";
        // Never compared with a component's type. It is only a map key, under which the route's
        // short name is stored so that it can later fill shortStreet.
        String TYPE_CUSTOM_STREET_SHORT = "street_short";

    }

    /**
     * With null or empty results, the returned address keeps all its defaults. With the sample in
     * GoogleAddressDetailsBean, locality gives the city Montréal and administrative_area_level_1
     * gives the province QC. That sample has no route and no street number, so neither street nor
     * doorplate is set.
     */
    public static ShippingAddress getFormattedAddress(@NonNull GoogleAddressDetailsBean googleAddressDetailsBean) {
        ResultsBean resultsBean = null;
        ShippingAddress address = new ShippingAddress();
        if (googleAddressDetailsBean.results != null && !googleAddressDetailsBean.results.isEmpty()) {
            resultsBean = googleAddressDetailsBean.results.get(0);
            Map<String, String> map = new HashMap<>();
            // Components are handled in list order. When two share a first type, the later one
            // overwrites the earlier one in the map.
            for (ResultsBean.AddressComponentsBean addressComponent : resultsBean.address_components) {
                if (addressComponent == null || addressComponent.types == null || addressComponent.types.size() <= 0) {
                    continue;
                }
                // Only the first type names the map key, so a component with types
                // ["locality","political"] is stored under locality.
                String type = addressComponent.types.get(0);
                // The province takes the short name (QC rather than Quebec); every other type
                // takes the long name.
                if (TextUtils.equals(type, GoogleAddressType.TYPE_ADMINISTRATIVE_AREA_LEVEL_1)) {
                    map.put(type, addressComponent.short_name);
                } else {
                    // A route is stored twice: its short name under street_short and its long name
                    // under route. These give the two street forms used below.
                    if (TextUtils.equals(type,GoogleAddressType.TYPE_ROUTE)){
                        map.put(GoogleAddressType.TYPE_CUSTOM_STREET_SHORT,addressComponent.short_name);
                    }
                    map.put(type, addressComponent.long_name);
                }

                // A second type of sublocality also records the long name under sublocality,
                // whatever the first type was.
                if (addressComponent.types.size() > 1 && TextUtils.equals(addressComponent.types.get(1), GoogleAddressType.TYPE_SUBLOCALITY)) {
                    map.put(GoogleAddressType.TYPE_SUBLOCALITY, addressComponent.long_name);
                }
            }
            String administrativeAreaLevel1 = map.get(GoogleAddressType.TYPE_ADMINISTRATIVE_AREA_LEVEL_1);
            if (!TextUtils.isEmpty(administrativeAreaLevel1)){
                address.province = administrativeAreaLevel1;
            }
            String city = map.get(GoogleAddressType.TYPE_LOCALITY);
            if (!TextUtils.isEmpty(city)) {
                address.city = city;
            } else {
                String neighborhood = map.get(GoogleAddressType.TYPE_NEIGHBORHOOD);
                if (!TextUtils.isEmpty(neighborhood)){
                    address.city = neighborhood;
                }
            }
            String route = map.get(GoogleAddressType.TYPE_ROUTE);
            if (!TextUtils.isEmpty(route)) {
                address.street = route;
                // shortStreet is set only together with street, so both stay unset when there is
                // no route.
                address.shortStreet = map.get(GoogleAddressType.TYPE_CUSTOM_STREET_SHORT);
            }

            String sublocality = map.get(GoogleAddressType.TYPE_SUBLOCALITY);
            if (!TextUtils.isEmpty(sublocality)){
                // The sublocality is appended after a single space to both street forms, e.g.
                // "Main St" becomes "Main St Downtown".
                address.street += (" " + sublocality);
                address.shortStreet += (" " + sublocality);
            }

            String streetNumber = map.get(GoogleAddressType.TYPE_STREET_NUMBER);
            // An explicit street_number wins. The formatted-address fallback below runs only when
            // a route exists.
            if (!TextUtils.isEmpty(streetNumber)){
                address.doorplate = streetNumber;
            } else if (!TextUtils.isEmpty(route) && !TextUtils.isEmpty(resultsBean.formatted_address)){
                // no street number component: take the first number in the formatted address
                Pattern p = Pattern.compile("\\d+");
                Matcher m = p.matcher(resultsBean.formatted_address);
                // Only the first digit run is taken: in "450 Main St,
                // Springfield" it is 450.
                if (m.find()){
                    address.doorplate = m.group();
                }
            }
            // Coordinates come from geometry.location, not from bounds or viewport.
            address.latitude = resultsBean.geometry.location.lat;
            address.longitude = resultsBean.geometry.location.lng;
        }
        return address;
    }


    /**
     * The center list is read as longitude at index 0 and latitude at index 1.
     */
    public static ShippingAddress getFormattedAddress(@NonNull AutoCompleteBean autoCompleteBean) {
        ShippingAddress address = new ShippingAddress();
        address.latitude = autoCompleteBean.center.get(1);
        address.longitude = autoCompleteBean.center.get(0);
        address.setFull_address(autoCompleteBean.full_address);
        // Flags the address as coming from a city selection; the details overload leaves this flag
        // at its default.
        address.setIsFromCitySelected(true);
        return address;
    }

}
