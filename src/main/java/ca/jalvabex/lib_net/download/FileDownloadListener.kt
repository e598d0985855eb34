package ca.jalvabex.lib_net.download

/**
 * 文件下载回调，在下载线程中调用。
 */
interface FileDownloadListener {

    /**
     * 开始下载
     */
    fun onRequestStart()

    /**
     * 下载完成
     *
     * @param result 保存的文件路径
     */
    fun onRequestResult(result: String?)

    /**
     * 下载失败（无网络、请求异常或 [DownloadErrorException]），下载就此结束
     */
    fun onRequestError(e: Throwable?)

    /**
     * 下载进度
     *
     * @param bytesWritten  已写入的字节数
     * @param contentLength 文件总长度，服务端未给出时为 -1
     */
    fun onProgressUpdate(bytesWritten: Long, contentLength: Long)

    /**
     * 下载失败的原因（服务端返回异常或写文件失败），在 onRequestError 之前回调
     */
    fun downloadErrorListener(exception: DownloadErrorException?)
}
