/*
 * Subclasses supply three strings: module, general key and description.
 */
package ca.jalvabex.common.monitor;

public abstract class HRMonitorConfig {

    protected abstract String module();

    protected abstract String generalKey();

    protected abstract String desc();

}
