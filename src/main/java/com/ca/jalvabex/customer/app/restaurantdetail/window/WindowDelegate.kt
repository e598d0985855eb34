package com.ca.jalvabex.customer.app.restaurantdetail.window

/**
 * Lets the same code work with either an activity or a fragment host for context, results,
 * fragment manager and back handling. The members (getWindow, registerStartActivityLauncher,
 * getContext, getLifecycleOwner, getFragmentManager, getActivity, getFragment, finish,
 * getBackPressedDispatcher, caller) are declared in ca.jalvabex.common.window.WindowDelegate, so
 * that Kotlin callers can read them as properties as well as call them.
 */
interface WindowDelegate<T> : ca.jalvabex.common.window.WindowDelegate<T>
