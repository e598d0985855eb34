package com.jalvabex.ca.share.model

import android.os.Parcelable

/**
 * What one share sends; each channel has its own subclass. Parcelable, so share items can travel in
 * the share dialog's arguments.
 */
abstract class ShareData : Parcelable
