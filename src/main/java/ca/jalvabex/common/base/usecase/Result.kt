package ca.jalvabex.common.base.usecase

import ca.jalvabex.lib_net.base.ExtraData

/**
 * 请求结果
 */
sealed class Result<out D, out E : ExtraData> {
    /**
     * 请求开始
     */
    data object Start : Result<Nothing, Nothing>()

    /**
     * 成功
     * @param [D]           正常数据
     * @param [E]           额外数据
     */
    data class Success<out D, out E : ExtraData>(val data: D?, val extra: E?) : Result<D, E>()

    /**
     * 失败
     * @param [code]        错误码
     * @param [msg]         错误消息
     * @param [D]           请求数据
     * @param [E]           额外数据
     */
    data class Error<out D, out E : ExtraData>(val code: Int, val msg: String?, val data: D?, val extra: E?) :
        Result<D, E>()

    /**
     * 请求完成
     */
    data object Complete : Result<Nothing, Nothing>()
}
