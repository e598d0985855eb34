/*
 * Serializable holder that pairs a home template with its keyword list, storing and returning both
 * exactly as given. Java serialization succeeds only if the template and the list's contents are
 * serializable as well.
 */
package com.ca.jalvabex.customer.app.home.injection.module;

import com.ca.jalvabex.customer.app.home.model.ChHomeKeyword;
import com.ca.jalvabex.customer.app.main.entity.HomeTemplateBean;

import java.io.Serializable;
import java.util.List;

public class ChHomeTemplateWrapper implements Serializable {
    private HomeTemplateBean template;
    private List<ChHomeKeyword> chHomeKeywordList;

    public ChHomeTemplateWrapper(HomeTemplateBean template, List<ChHomeKeyword> chHomeKeywordList) {
        this.template = template;
        this.chHomeKeywordList = chHomeKeywordList;
    }

    public HomeTemplateBean getTemplate() {
        return template;
    }

    public List<ChHomeKeyword> getChHomeKeywordList() {
        return chHomeKeywordList;
    }
}
