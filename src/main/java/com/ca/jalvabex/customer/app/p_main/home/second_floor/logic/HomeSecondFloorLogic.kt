/*
 * Loads the home second-floor ad on a private HandlerThread and publishes it through a LiveData.
 * One shared task is re-posted for each load. On success it posts the model if it changed and
 * schedules the next run for the model's timestamp, while a close error posts null and stops
 * further runs.
 */
package com.ca.jalvabex.customer.app.p_main.home.second_floor.logic

import android.os.Handler
import android.os.HandlerThread

import androidx.lifecycle.MutableLiveData

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.datastore.BuildConfigDelegate

private const val TAG = "HomeSecondFloorLogic"

/**
 * 首页2楼广告页逻辑处理类
 */
class HomeSecondFloorLogic : HomeSecondFloorLogicInterface {
    // 首页2楼数据
    private val secondFloorLiveData = MutableLiveData<HomeSecondFloorModel>()

    // 二楼任务运行在独立的 HandlerThread 上
    private val handleThread = HandlerThread("HomeSecondFloorLogic").apply {
        this.start()
    }
    private val handler = Handler(handleThread.looper)
    /**
     * Posts only when the new model differs from the current value, and that equality ignores the
     * image file. Other errors are only printed in debug builds and schedule no retry.
     */
    private val mHomeSecondFloorTask = HomeSecondFloorTask({
        if (!checkDataValid(it)) {
            postUpdateView(it)
        }
        startDelayRefreshTask(it)
    }, {
        when (it) {
            is HomeSecondFloorCloseException -> {
                postUpdateView(null)
                cancelSecondFloorTask()
            }
            else -> {
                if (BuildConfigDelegate.DEBUG) {
                    it.printStackTrace()
                }
            }
        }

    })

    /**
     * 延迟开启任务
     */
    private fun startDelayRefreshTask(model: HomeSecondFloorModel) {
        val delayTime = model.getDelayTime()
        // A null or past timestamp gives a delay of zero or less, so no further run is scheduled.
        if (delayTime > 0) {
            startDelayAsync(delayTime, model.id)
        }
    }

    private fun startDelayAsync(delayTime: Long, id: String?) {
        if (!ApplicationMemory.getInstance().isOpenSecondFloor) {
            postUpdateView(null)
            return
        }
        handler.also {
            // The task instance is shared, so pending runs are removed before its id is
            // overwritten and it is posted again.
            cancelSecondFloorTask()
            it.postDelayed(mHomeSecondFloorTask.apply {
                setAdvertsId(id)
            }, delayTime)
        }
    }

    /**
     * 开始加载数据
     */
    override fun startAsync() {
        if (!ApplicationMemory.getInstance().isOpenSecondFloor) {
            postUpdateView(null)
            return
        }
        handler.also {
            cancelSecondFloorTask()
            it.post(mHomeSecondFloorTask.apply {
                // Reuses the id of the ad already shown, or null if none has been posted.
                setAdvertsId(secondFloorLiveData.value?.id)
            })
        }
    }

    /**
     * 当前存在有效的广告数据不更新
     */
    private fun checkDataValid(newData: HomeSecondFloorModel): Boolean {
        return secondFloorLiveData.value == newData
    }

    private fun postUpdateView(newData: HomeSecondFloorModel?) {
        secondFloorLiveData.postValue(newData)
    }

    override fun getSecondFloorLiveData() = secondFloorLiveData

    override fun restore() {
        mHomeSecondFloorTask.getDisposable()?.dispose()
        cancelSecondFloorTask()
    }

    private fun cancelSecondFloorTask() {
        handler.removeCallbacks(mHomeSecondFloorTask)
    }
}
