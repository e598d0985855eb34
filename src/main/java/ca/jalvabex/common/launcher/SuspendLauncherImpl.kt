package ca.jalvabex.common.launcher

/**
 * Base of the suspend launchers; it keeps the defaults of [SuspendLauncher.launcher] (no options,
 * nothing to run after the launch) for every implementation.
 */
abstract class SuspendLauncherImpl<I, O> : SuspendLauncher<I, O>
