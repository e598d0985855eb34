package com.ca.jalvabex.model.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The guide inviting the user to the local-life WeCom group, handed to the guide dialog. No caller
 * reads a field of it yet: the dialog that shows it is not in the tree.
 */
@Parcelize
class LocalLifeWeComGuideModel : Parcelable
