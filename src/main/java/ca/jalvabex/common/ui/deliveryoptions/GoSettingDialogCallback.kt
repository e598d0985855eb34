package ca.jalvabex.common.ui.deliveryoptions

import com.jalvabex.ca.permission.dialog.OnGoSettingDialogListener

/**
 * The go-to-settings dialog of the delivery options dialog's camera permission. The dialog itself
 * opens the settings; the delivery options dialog adds nothing to its show, cancel or settings
 * taps, so the listener's defaults stand.
 */
internal class GoSettingDialogCallback : OnGoSettingDialogListener
