package ca.jalvabex.android.metrics.config;

import java.util.Map;

/**
 * 指标配置
 *
 */
public interface MetricsConfig {
    /**
     * sentry 通道是否启用
     *
     * @return .
     */
    boolean isEnable();

    /**
     * 进行指标记录需要的公共参数
     *
     * @return .
     */
    Map<String, String> commonParams();

    /**
     * 记录的程序 id
     *
     * @return .
     */
    String applicationId();

    /**
     * 程序环境
     *
     * @return .
     */
    String environment();

    /**
     * 程序网络环境
     *
     * @return .
     */
    String net_environment();

    /**
     * 程序的版本号
     *
     * @return .
     */
    String version();

    /**
     * 用户 id
     *
     * @return .
     */
    String userId();

    /**
     * 用户名
     *
     * @return .
     */
    String userName();

    /**
     * 用户扩展数据
     *
     * @return .
     */
    Map<String, String> userExtraInfo();
}
