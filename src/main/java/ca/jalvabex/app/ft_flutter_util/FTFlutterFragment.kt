package ca.jalvabex.app.ft_flutter_util

import io.flutter.embedding.android.FlutterFragment

/**
 * The fragment the app's Flutter pages run in, built by FTFlutterUtil and
 * FTFlutterFragmentActivity on an engine of the shared engine group.
 */
open class FTFlutterFragment : FlutterFragment()
