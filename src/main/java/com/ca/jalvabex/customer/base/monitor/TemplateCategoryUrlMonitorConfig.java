/*
 * Constant monitoring settings for the template page list request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class TemplateCategoryUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // Pairs with the page/detail key of TemplateCategoryDetailUrlMonitorConfig under the same
        // api/search/template/page path.
        return "api/search/template/page/list";
    }

    @Override
    protected String module() {
        return "ENTemplate_Categories";
    }

    @Override
    protected String desc() {
        return "CH_百货模板分类";
    }
}
