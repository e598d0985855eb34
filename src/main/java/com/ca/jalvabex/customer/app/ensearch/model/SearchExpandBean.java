/*
 * Gson-mapped reply of the expand endpoint. It carries a named group of category entries and a
 * named group of top keywords. @Keep on every nested class keeps field names intact, so JSON keys
 * still match.
 */
package com.ca.jalvabex.customer.app.ensearch.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SearchExpandBean implements Serializable {
    public CategoriesBean categories;
    public TopKeywordsBean topKeywords;

    @Keep
    public static class CategoriesBean implements Serializable {
        public String name;
        public String code;

        public List<ListBean> list;

        @Keep
        public static class ListBean implements Serializable {
            public String categoryName;
            public String code;
            public String categoryImage;
            public String id;
        }
    }

    @Keep
    public static class TopKeywordsBean implements Serializable {
        public String name;

        public List<NoteBean> list;

        @Keep
        public static class NoteBean implements Serializable {
            public String name;
            /**
             * Stays -1 when the JSON has no mark, because Gson runs the implicit no-arg
             * constructor and its initializers.
             */
            public int mark = -1;
            public int id;
        }
    }
}
