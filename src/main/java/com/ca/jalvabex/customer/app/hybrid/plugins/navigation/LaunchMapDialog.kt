/*
 * A bottom dialog that offers to open Google Maps for a destination. showDialog packs the
 * destination and optional coordinates into the fragment arguments and shows the dialog. initView
 * reads those arguments back when the Google Maps entry is tapped, so the keys written and read
 * must stay identical. Coordinates are stored only as a pair and rebuilt only when both keys are
 * present. Tapping the title image simply dismisses the dialog.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.navigation

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.HybridPluginsLaunchMapDialogLayoutBinding
import com.jalvabex.ca.map_launcher.MapLauncherApi
import com.jalvabex.ca.map_launcher.PointLocation
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class LaunchMapDialog : BaseBottomDialog<HybridPluginsLaunchMapDialogLayoutBinding>() {

    companion object {
        private const val KEY_DESTINATION = "destination"
        private const val KEY_LAT = "lat"
        private const val KEY_LNG = "lng"

        @JvmStatic
        fun showDialog(
            manager: FragmentManager,
            destination: String,
            location: PointLocation?
        ): Boolean {
            // Showing commits a fragment transaction, which throws IllegalStateException once
            // state is saved. Returning false instead lets the caller report the failure.
            if (manager.isDestroyed || manager.isStateSaved) {
                return false
            }

            LaunchMapDialog().apply {
                arguments = bundleOf(
                    KEY_DESTINATION to destination
                ).apply {
                    // Latitude and longitude are written together or not at all. Without a
                    // location the bundle holds only the destination, and initView then passes a
                    // null geo.
                    location?.let {
                        putDouble(KEY_LAT, it.latitude)
                        putDouble(KEY_LNG, it.longitude)
                    }
                }
            }.show(manager, "LaunchMapDialog")
            return true
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): HybridPluginsLaunchMapDialogLayoutBinding {
        return HybridPluginsLaunchMapDialogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.root.setBackgroundResource(R.color.common_color_FFFFFF)
        viewBinding.ivTitleImage.setOnClickListener {
            dismiss()
        }
        viewBinding.tvGoogleMap.setOnClickListener {
            // Values come from the argument bundle on every click rather than from fields, so they
            // are still available after the fragment is recreated.
            val args = requireArguments()
            val destination = args.getString(KEY_DESTINATION).orEmpty()
            val location = if (args.containsKey(KEY_LAT) && args.containsKey(KEY_LNG)) {
                PointLocation(args.getDouble(KEY_LAT), args.getDouble(KEY_LNG))
            } else {
                null
            }
            // If Google Maps is not installed, onAppNotFound shows a toast asking the user to
            // install it, and the dialog stays open.
            MapLauncherApi.launchGoogleMap(
                activity = requireActivity(),
                onAppNotFound = { _, _ -> showToast(getString(R.string.hybrid_plugins_pleaseInstallGoogleMap)) },
                queryBuilder = {
                    setQuery(destination)
                    setGeo(location)
                }
            )
        }
    }
}
