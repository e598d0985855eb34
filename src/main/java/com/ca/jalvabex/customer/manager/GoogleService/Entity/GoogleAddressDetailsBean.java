/*
 * Holds a geocoding details response as plain public fields whose names match the JSON keys in the
 * sample comments, with one nested class per JSON object. FormattedAddress reads results and, from
 * the first result, its address_components, formatted_address and geometry.location. status,
 * place_id, bounds and viewport are carried here but not read there. Every field is mutable and
 * has no checks or defaults, so object fields stay null until something fills them.
 */
package com.ca.jalvabex.customer.manager.GoogleService.Entity;

import java.util.List;

public class GoogleAddressDetailsBean {


    /**
     * results : [{"address_components":[{"long_name":"Montréal","short_name":"Montréal","types":["locality","political"]},{"long_name":"Communauté-Urbaine-de-Montréal","short_name":"Communauté-Urbaine-de-Montréal","types":["administrative_area_level_2","political"]},{"long_name":"Quebec","short_name":"QC","types":["administrative_area_level_1","political"]},{"long_name":"Canada","short_name":"CA","types":["country","political"]}],"formatted_address":"Montréal, QC, Canada","geometry":{"bounds":{"northeast":{"lat":45.7044495,"lng":-73.47935689999999},"southwest":{"lat":45.408679,"lng":-73.98068179999999}},"location":{"lat":45.5016889,"lng":-73.567256},"location_type":"APPROXIMATE","viewport":{"northeast":{"lat":45.7044495,"lng":-73.47935689999999},"southwest":{"lat":45.408679,"lng":-73.98068179999999}}},"place_id":"ChIJDbdkHFQayUwR7-8fITgxTmU","types":["locality","political"]}]
     * status : OK
     */

    public String status;
    /**
     * getFormattedAddress uses only the first element; a null or empty list makes it return an
     * empty address.
     */
    public List<ResultsBean> results;


    /**
     * One geocoding match: its components, a one-line formatted address, its geometry and its
     * identifiers.
     */
    public static class ResultsBean {
        /**
         * address_components : [{"long_name":"Montréal","short_name":"Montréal","types":["locality","political"]},{"long_name":"Communauté-Urbaine-de-Montréal","short_name":"Communauté-Urbaine-de-Montréal","types":["administrative_area_level_2","political"]},{"long_name":"Quebec","short_name":"QC","types":["administrative_area_level_1","political"]},{"long_name":"Canada","short_name":"CA","types":["country","political"]}]
         * formatted_address : Montréal, QC, Canada
         * geometry : {"bounds":{"northeast":{"lat":45.7044495,"lng":-73.47935689999999},"southwest":{"lat":45.408679,"lng":-73.98068179999999}},"location":{"lat":45.5016889,"lng":-73.567256},"location_type":"APPROXIMATE","viewport":{"northeast":{"lat":45.7044495,"lng":-73.47935689999999},"southwest":{"lat":45.408679,"lng":-73.98068179999999}}}
         * place_id : ChIJDbdkHFQayUwR7-8fITgxTmU
         * types : ["locality","political"]
         */

        public String formatted_address;
        /**
         * Supplies, through location, the latitude and longitude copied into the address.
         */
        public GeometryBean geometry;
        public String place_id;
        /**
         * getFormattedAddress files each component under its first type string, so both component
         * order and type order affect the result.
         */
        public List<AddressComponentsBean> address_components;
        /**
         * Types of the whole result, e.g. ["locality","political"] in the sample.
         */
        public List<String> types;


        public static class GeometryBean {
            /**
             * bounds : {"northeast":{"lat":45.7044495,"lng":-73.47935689999999},"southwest":{"lat":45.408679,"lng":-73.98068179999999}}
             * location : {"lat":45.5016889,"lng":-73.567256}
             * location_type : APPROXIMATE
             * viewport : {"northeast":{"lat":45.7044495,"lng":-73.47935689999999},"southwest":{"lat":45.408679,"lng":-73.98068179999999}}
             */

            public BoundsBean bounds;
            /**
             * The single point used for coordinates. In the sample, 45.5016889, -73.567256 lies
             * inside both the bounds box and the viewport box.
             */
            public LocationBean location;
            /**
             * Precision label as text, APPROXIMATE in the sample; it is not checked against any
             * set of values.
             */
            public String location_type;
            public ViewportBean viewport;


            /**
             * A box given by two corner points.
             */
            public static class BoundsBean {
                /**
                 * northeast : {"lat":45.7044495,"lng":-73.47935689999999}
                 * southwest : {"lat":45.408679,"lng":-73.98068179999999}
                 */

                public NortheastBean northeast;
                public SouthwestBean southwest;


                /**
                 * Corner coordinates in degrees. A field left unset stays at 0.0, the primitive
                 * default.
                 */
                public static class NortheastBean {
                    /**
                     * lat : 45.7044495
                     * lng : -73.47935689999999
                     */

                    public double lat;
                    public double lng;

                }

                public static class SouthwestBean {
                    /**
                     * lat : 45.408679
                     * lng : -73.98068179999999
                     */

                    public double lat;
                    public double lng;

                }
            }

            public static class LocationBean {
                /**
                 * lat : 45.5016889
                 * lng : -73.567256
                 */

                public double lat;
                public double lng;

            }

            /**
             * Same corner layout as BoundsBean, but with its own X-suffixed classes. A bounds
             * corner and a viewport corner are therefore different types, even though both hold
             * only lat and lng.
             */
            public static class ViewportBean {
                /**
                 * northeast : {"lat":45.7044495,"lng":-73.47935689999999}
                 * southwest : {"lat":45.408679,"lng":-73.98068179999999}
                 */

                public NortheastBeanX northeast;
                public SouthwestBeanX southwest;


                public static class NortheastBeanX {
                    /**
                     * lat : 45.7044495
                     * lng : -73.47935689999999
                     */

                    public double lat;
                    public double lng;

                }

                public static class SouthwestBeanX {
                    /**
                     * lat : 45.408679
                     * lng : -73.98068179999999
                     */

                    public double lat;
                    public double lng;

                }
            }
        }

        /**
         * One piece of an address, such as a city or a province.
         */
        public static class AddressComponentsBean {
            /**
             * long_name : Montréal
             * short_name : Montréal
             * types : ["locality","political"]
             */

            public String long_name;
            /**
             * Abbreviated form, e.g. QC where long_name is Quebec. getFormattedAddress uses it for
             * the province and the short street.
             */
            public String short_name;
            /**
             * Order matters: the first entry becomes the map key, and the second is checked for
             * sublocality.
             */
            public List<String> types;


        }
    }
}
