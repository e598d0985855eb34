/*
 * Constant monitoring settings for the template page detail request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class TemplateCategoryDetailUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // Shares api/search/template/page with TemplateCategoryUrlMonitorConfig and extends the
        // key of TemplateHomeUrlMonitorConfig.
        return "api/search/template/page/detail";
    }

    @Override
    protected String module() {
        return "ENTemplate_CategoryDetail";
    }

    @Override
    protected String desc() {
        return "CH_百货模板分类详情";
    }
}
