package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel
import java.util.concurrent.FutureTask

/**
 * One running download of [request]; isDone tells whether it has finished.
 */
class DownloadResourceTask(
    val request: ResRequestModel,
    callable: DownLoadResourceCallable<ResRequestModel, ByteArray>
) : FutureTask<ByteArray>(callable)
