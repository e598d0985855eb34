package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResResponseModel

/**
 * Fetches one resource from the network. Blocks; returns null when the server gives no body or
 * an error status.
 */
interface DownloadResourceEngineer {
    fun download(request: ResRequestModel): ResResponseModel?
}
