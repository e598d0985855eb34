package com.ca.jalvabex.android.vip.manager.track

import ca.jalvabex.android.metrics.SentryMetrics
import com.ca.jalvabex.model.vip.VipRetentionInfoData

/**
 * Reports to Sentry the membership cancel flow's unusable server answers: retention data without
 * close reasons (the reason screen is skipped) and a retention offer without its reward data.
 */
object VipSentryReportUtil {

    private const val MODULE_NAME = "module_vip_manager"
    private const val EVENT_RETENTION_DATA_ERROR = "case_vip_retention_data_error"
    private const val EVENT_REWARD_DATA_ERROR = "case_vip_reward_data_error"

    fun reportVipRetentionDataError(data: VipRetentionInfoData?) {
        SentryMetrics.catchEvent(
            MODULE_NAME,
            EVENT_RETENTION_DATA_ERROR,
            if (data == null) "retention info is null" else "retention info miss close reasons : $data"
        )
    }

    fun reportVipRewardDataError(retentionInfo: VipRetentionInfoData.RetentionInfo?) {
        SentryMetrics.catchEvent(
            MODULE_NAME,
            EVENT_REWARD_DATA_ERROR,
            if (retentionInfo == null) "retention reward is null" else "retention reward unusable : $retentionInfo"
        )
    }
}
