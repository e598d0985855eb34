package ca.jalvabex.common.base.mvvm.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the app's ViewModels; the MVVM base screens accept any subclass.
 */
open class BaseViewModel : ViewModel()
