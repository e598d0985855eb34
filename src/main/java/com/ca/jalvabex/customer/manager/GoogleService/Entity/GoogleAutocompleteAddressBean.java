/*
 * Holds a place autocomplete response: a status and a list of predictions, as public fields named
 * after the JSON keys in the sample. Each prediction has its display text, place identifiers,
 * matched ranges and split terms. Offsets and lengths are character positions in the prediction
 * text, as the sample shows. The classes carry no logic beyond PredictionsBean.toString.
 */
package com.ca.jalvabex.customer.manager.GoogleService.Entity;

import java.util.List;

public class GoogleAutocompleteAddressBean {


    /**
     * predictions : [{"description":"Montréal, QC, Canada","id":"b9d634edd515bc8c03b8382050e157576921c6c0","matched_substrings":[{"length":8,"offset":0}],"place_id":"ChIJDbdkHFQayUwR7-8fITgxTmU","reference":"ChIJDbdkHFQayUwR7-8fITgxTmU","structured_formatting":{"main_text":"Montréal","main_text_matched_substrings":[{"length":8,"offset":0}],"secondary_text":"QC, Canada"},"terms":[{"offset":0,"value":"Montréal"},{"offset":10,"value":"QC"},{"offset":14,"value":"Canada"}],"types":["locality","political","geocode"]}]
     * status : OK
     */

    public String status;
    /**
     * description : Montréal, QC, Canada
     * id : b9d634edd515bc8c03b8382050e157576921c6c0
     * matched_substrings : [{"length":8,"offset":0}]
     * place_id : ChIJDbdkHFQayUwR7-8fITgxTmU
     * reference : ChIJDbdkHFQayUwR7-8fITgxTmU
     * structured_formatting : {"main_text":"Montréal","main_text_matched_substrings":[{"length":8,"offset":0}],"secondary_text":"QC, Canada"}
     * terms : [{"offset":0,"value":"Montréal"},{"offset":10,"value":"QC"},{"offset":14,"value":"Canada"}]
     * types : ["locality","political","geocode"]
     */

    public List<PredictionsBean> predictions;


    /**
     * One suggestion; description is the full line that matched_substrings and terms index into.
     */
    public static class PredictionsBean {
        public String description;
        public String id;
        public String place_id;
        public String reference;
        /**
         * Splits the description into a main line and a secondary line, e.g. Montréal and "QC,
         * Canada".
         */
        public StructuredFormattingBean structured_formatting;
        /**
         * Each range is an offset plus a length in description; offset 0 with length 8 covers
         * Montréal.
         */
        public List<MatchedSubstringsBean> matched_substrings;
        /**
         * Each term is one comma-separated part with its start offset. In "Montréal, QC, Canada",
         * QC starts at 10 and Canada at 14.
         */
        public List<TermsBean> terms;
        public List<String> types;

        /**
         * The nested beans have no toString of their own, so structured_formatting and the list
         * entries print in Object's default class-and-hash form.
         */
        @Override
        public String toString() {
            return "PredictionsBean{" +
                    "description='" + description + '\'' +
                    ", id='" + id + '\'' +
                    ", place_id='" + place_id + '\'' +
                    ", reference='" + reference + '\'' +
                    ", structured_formatting=" + structured_formatting +
                    ", matched_substrings=" + matched_substrings +
                    ", terms=" + terms +
                    ", types=" + types +
                    '}';
        }

        public static class StructuredFormattingBean {
            /**
             * main_text : Montréal
             * main_text_matched_substrings : [{"length":8,"offset":0}]
             * secondary_text : QC, Canada
             */

            public String main_text;
            public String secondary_text;
            public List<MainTextMatchedSubstringsBean> main_text_matched_substrings;


            /**
             * These ranges index into main_text rather than description.
             */
            public static class MainTextMatchedSubstringsBean {
                /**
                 * length : 8
                 * offset : 0
                 */

                public int length;
                public int offset;

            }
        }

        public static class MatchedSubstringsBean {
            /**
             * length : 8
             * offset : 0
             */

            public int length;
            public int offset;

        }

        public static class TermsBean {
            /**
             * offset : 0
             * value : Montréal
             */

            public int offset;
            public String value;

        }
    }
}
