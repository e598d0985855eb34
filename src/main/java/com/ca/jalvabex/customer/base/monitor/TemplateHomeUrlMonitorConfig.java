/*
 * Constant monitoring settings for the template home request.
 */
package com.ca.jalvabex.customer.base.monitor;

import ca.jalvabex.common.monitor.HRMonitorConfig;

public class TemplateHomeUrlMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        // This is the shortest template key, and both template page keys here begin with it.
        return "api/search/template";
    }

    @Override
    protected String module() {
        return "ENTemplate_Home";
    }

    @Override
    protected String desc() {
        return "CH_百货首页";
    }
}
