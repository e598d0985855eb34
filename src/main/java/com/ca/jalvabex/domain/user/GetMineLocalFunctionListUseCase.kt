/*
 * Reads the local function-entrance list from a bundled assets file and parses it as a JSON array
 * of FunctionEntrance. The work runs on the IO scheduler and the result goes to the given observer
 * on the main thread. The observer gets one list followed by completion, or an error.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.usecase.RxUseCase

import com.ca.jalvabex.datastore.user.MineLocalFileUtils
import com.ca.jalvabex.model.user.FunctionEntrance

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class GetMineLocalFunctionListUseCase(owner: LifecycleOwner) : RxUseCase<Any, List<FunctionEntrance>, Observer<List<FunctionEntrance>>>(owner){
    /**
     * Returns the subscription so the caller can dispose it and stop delivery. A null observer
     * means the result is still loaded but dropped.
     */
    override fun create(request: Any?, observer: Observer<List<FunctionEntrance>>?): Disposable {
        return Observable.create<List<FunctionEntrance>> {emitter ->
            val loadFile = MineLocalFileUtils.loadMineLocalFunctionAssetsFile(BaseApplication.getApplication())
            val parseArrayJson = JsonParseUtils.parseArrayJson(loadFile, FunctionEntrance::class.java)
            // A null parse result becomes an empty list, so observers never receive null.
            emitter.onNext(parseArrayJson ?: ArrayList<FunctionEntrance>())
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                observer?.onNext(it)
            },{
                // Exceptions thrown while loading or parsing inside create arrive here and are
                // passed on as onError.
                observer?.onError(it)
            },{
                observer?.onComplete()
            })
    }
}
