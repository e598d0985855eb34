/*
 * Tracks which step of the ID card upload flow is shown and publishes each change as an
 * IdCardUploadModel through LiveData that the UI observes. The setters use setValue, so they must
 * be called on the main thread.
 */
package com.ca.jalvabex.customer.app.userinfo.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UserIdCardUploadViewModel : ViewModel() {
    companion object {
        const val CHANGE_TO_UPLOAD = "1"
        const val CHANGE_TO_SUBMIT = "2"
        const val CHANGE_TO_EDIT = "3"
    }
    /**
     * Holds only the latest step, and an observer registered later receives that step once its
     * owner is active.
     */
    private var liveData = MutableLiveData<IdCardUploadModel>()

    fun changeToUploadPage() {
        liveData.value = IdCardUploadModel(CHANGE_TO_UPLOAD)
    }

    /**
     * Only the submit step carries the chosen image path.
     */
    fun changeToSubmitPage(idCardPath: String?) {
        liveData.value = IdCardUploadModel(CHANGE_TO_SUBMIT, idCardPath)
    }

    fun changeToEditPage() {
        liveData.value = IdCardUploadModel(CHANGE_TO_EDIT)
    }
    fun registerChangePageLiveDataObserver(owner: LifecycleOwner, observer: (IdCardUploadModel) -> Unit) = liveData.observe(owner) {
        observer(it)
    }
}
