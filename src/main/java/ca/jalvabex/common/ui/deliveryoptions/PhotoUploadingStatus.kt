package ca.jalvabex.common.ui.deliveryoptions

/**
 * Upload state of one photo tile of [DeliveryOptionPhotoUploadCard], kept as [code] in the tile's
 * view tag (R.id.ui_delivery_address_upload_photo_status): added and not yet sent, being sent,
 * sent, or failed.
 */
enum class PhotoUploadingStatus(val code: Int) {
    START(0),
    UPLOADING(1),
    SUCCESS(2),
    FAILED(3)
}
