package ca.jalvabex.lib_net.download

/**
 * 文件下载失败：服务端返回非 2xx、返回内容为空或写入文件失败。
 *
 * @param errorMessage 失败原因
 */
class DownloadErrorException(
    val errorMessage: String,
    cause: Throwable? = null
) : Exception(errorMessage, cause)
