/*
 * Runs background downloads of resources, keeping at most one live task per URL.
 * startDownloadResource is synchronized, so the lookup and insert on taskList happen as one step.
 * A finished task is replaced by a new one, while a running task makes the call return with no new
 * task. Each task wraps a DownLoadResourceCallableImpl that shares one lazily built engineer and
 * runs on a fixed pool of 10 threads.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.download

import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.model.ResRequestModel

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * keeps one download task per resource url and runs them on a shared pool
 * */
class DownloadResourceManager private constructor(){
    companion object{
        fun getInstance():DownloadResourceManager = SingleTon.INSTANCE
    }

    /**
     * Created on the first getInstance call, and JVM class initialisation makes that creation
     * thread-safe.
     */
    private object SingleTon{
        val INSTANCE = DownloadResourceManager()
    }

    /**
     * Entries are never removed here. A finished task stays until the same URL is requested again.
     */
    private val taskList = ConcurrentHashMap<String, DownloadResourceTask>()

    /**
     * 开启一个线程数为 10 的线程池
     * */
    private val executor = Executors.newFixedThreadPool(10){
        Thread(it).apply {
            name = "DownloadResource(${(0..100).random()})"
        }
    }

    private val downloadEngineer by lazy {
        DownloadResourceEngineerFactory().get()
    }

    /**
     * 开启下载资源任务
     * */
    @Synchronized
    fun startDownloadResource(request: ResRequestModel){
        val key = request.url
        HybridWebManager.printLog("start download resource:${key}")

        val task = taskList[key]
        if (task!=null){
            // A repeated request after completion starts a fresh download. A repeated request
            // while the task is running is dropped.
            if (task.isDone()){
                HybridWebManager.printLog("download resource task is done:${key}")
                taskList[key] = startNewTask(request)
                //task is done
            }else{
                //task is running
                HybridWebManager.printLog("download resource task is running:${key}")
                return
            }
        }else{
            taskList[key] = startNewTask(request)
        }
    }

    private fun startNewTask(request: ResRequestModel): DownloadResourceTask {
        val downloadCallable = getDownloadCallable(request)
        val task = DownloadResourceTask(request, downloadCallable)
        HybridWebManager.printLog("start new download task:${request.url}")
        // The Future returned by submit is ignored. The caller keeps the task itself in taskList
        // and uses its isDone to track it.
        executor.submit(task)
        return task
    }

    private fun getDownloadCallable(request: ResRequestModel) :DownLoadResourceCallable<ResRequestModel,ByteArray>{
        return DownLoadResourceCallableImpl(request,downloadEngineer)
    }
}
