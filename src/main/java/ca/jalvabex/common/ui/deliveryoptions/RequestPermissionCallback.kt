package ca.jalvabex.common.ui.deliveryoptions

import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.PermissionData

/**
 * Answer to the camera permission asked from the delivery options dialog: once it is granted, the
 * dialog's camera opens for an address photo. A refusal leaves the dialog as it is.
 */
internal class RequestPermissionCallback(
    private val fragment: DeliveryOptionsSelectedDialogFragment
) : OnRequestPermissionListener {

    override fun onSuccess(data: PermissionData) {
        fragment.cameraCaptureHelper?.launch()
    }
}
