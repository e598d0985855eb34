package ca.jalvabex.lib_net.exception

/**
 * json 解析异常
 *
 * @param request   出错接口的地址
 * @param content   无法解析的返回内容
 * @param exception 解析时抛出的原始异常
 */
class GsonConvertException(
    val request: String?,
    val content: String?,
    val exception: Exception?
) : RuntimeException("json convert failed: $request", exception)
