package ca.jalvabex.common.base.mvvm.viewmodel

import ca.jalvabex.lib_net.base.ExtraData

/**
 * NetViewModelCompat for requests whose reply carries the common ExtraData.
 */
abstract class NetViewModel<T> : NetViewModelCompat<T, ExtraData>()
