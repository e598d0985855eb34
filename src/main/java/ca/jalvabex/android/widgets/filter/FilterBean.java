/*
 * Models one filter dimension read with Gson: a title, a code, a single or multiple choice flag
 * and a list of options. Each option carries an id, a display name and a selected flag, which
 * FtFilterWidget flips in place. Items carries one dimension's code and the ids of its selected
 * options as the result.
 */
package ca.jalvabex.android.widgets.filter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个筛选维度：标题、字段 code、是否多选与可选值
 */
public class FilterBean {

    @SerializedName("title")
    private String title;

    @SerializedName("code")
    private String code;

    @SerializedName("multiple")
    private boolean multiple;

    @SerializedName("options")
    private List<Option> options;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public List<Option> getOptions() {
        // A null list yields a fresh empty list on each call, and that list is not kept in the
        // bean.
        return options == null ? new ArrayList<>() : options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    /**
     * 一个可选值
     */
    public static class Option {
        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        /**
         * Mutable selection state; a true "selected" value in the JSON pre-selects the option.
         */
        @SerializedName("selected")
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 一个维度的已选结果：字段 code 与选中值的 id
     */
    public static class Items {
        private final String code;
        private final List<String> ids;

        /**
         * Keeps the given list as is; getSelectedData passes a newly built list each time.
         */
        public Items(String code, List<String> ids) {
            this.code = code;
            this.ids = ids;
        }

        public String getCode() {
            return code;
        }

        public List<String> getIds() {
            return ids;
        }
    }
}
