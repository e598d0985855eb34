/*
 * Mirrors a reverse-geocoding JSON reply as nested public-field classes: a status string and a
 * list of results. Each result has a formatted address, place id, types, address components and a
 * geometry holding a point, a location type and a viewport.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class ReverseGeocodeLocation {

    public String status;
    public List<GeocodeResultsBean> results;

    public static class GeocodeResultsBean {

        public String formatted_address;
        public GeometryBean geometry;
        public String place_id;
        public List<AddressComponentsBean> address_components;
        public List<String> types;

        public static class GeometryBean {

            public LocationBean location;
            public String location_type;
            public ViewportBean viewport;

            public static class LocationBean {

                public double lat;
                public double lng;
            }

            /**
             * The viewport is a box given by two corner points, each a latitude and longitude pair
             * in doubles that default to 0.0.
             */
            public static class ViewportBean {

                public NortheastBean northeast;
                public SouthwestBean southwest;

                public static class NortheastBean {

                    public double lat;
                    public double lng;
                }

                public static class SouthwestBean {

                    public double lat;
                    public double lng;
                }
            }
        }

        public static class AddressComponentsBean {

            public String long_name;
            public String short_name;
            public List<String> types;
        }
    }
}
