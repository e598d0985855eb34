/*
 * Gates actions behind the login flag from UserInfoHolder: when logged in, the action runs at
 * once; otherwise the helpers report Logout or suspend on the main thread while
 * FTLoginUnifyManager runs login, resuming through a LoginResultObserver. onLogin and onLogout
 * chain a callback onto the returned Result.
 */
package ca.jalvabex.android.login.ktx

import android.content.Context
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.common.utils.UserInfoHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

fun Result<LoginStatus>.onLogin(block: (LoginStatus) -> Unit): Result<LoginStatus> {
    // A failed Result reaches the block as Login, so getOrThrow only runs on success and never
    // rethrows here.
    block(if (isFailure) LoginStatus.Login else getOrThrow())
    return this
}

fun Result<LoginStatus>.onLogout(block: (LoginStatus) -> Unit): Result<LoginStatus> {
    // Same chaining, but failure is treated as Logout.
    block(if (isFailure) LoginStatus.Logout else getOrThrow())
    return this
}

/**
 * 获取登录状态 如果没登录后之后啥都不做（不会结束当前页面）
 */
fun loginScope(action: () -> Unit): Result<LoginStatus> = when (UserInfoHolder.getmInstance().isLogin()) {
    true -> {
        action()
        Result.success(LoginStatus.Login)
    }
    false -> Result.success(LoginStatus.Logout)
}

/**
 * 登陆授权
 * 未登录后面的内逻辑不会执行，登录后自动执行动作
 * action : 挂起函数
 */
suspend fun Context.autoLoginResumeScope(action: suspend () -> Unit) {
    when (UserInfoHolder.getmInstance().isLogin()) {
        true -> {
            action()
        }
        false -> {
            // Login starts on the main thread, with no re-dispatch if already there, and this
            // coroutine waits until the observer resumes it.
            val login = withContext(Dispatchers.Main.immediate) {
                suspendCancellableCoroutine<LoginStatus> { consumer ->
                    FTLoginUnifyManager.getInstance().startLogin(this@autoLoginResumeScope, LoginResultObserver(consumer))
                }
            }
            // Any result other than Login skips the action.
            if (login !is LoginStatus.Login) return
            action()
        }
    }
}

/**
 * 登陆授权
 * 已登录时直接执行动作并返回 null，未登录时拉起登录并返回登录结果（不执行动作）
 * action : 挂起函数
 */
suspend fun Context.autoLoginScope(action: suspend () -> Unit): Result<LoginStatus>? = when (UserInfoHolder.getmInstance().isLogin()) {
    true -> {
        action()
        // Null marks the already-logged-in path; after a login prompt the action is not run.
        null
    }
    false -> {
        withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine<LoginStatus> { consumer ->
                FTLoginUnifyManager.getInstance().startLogin(this@autoLoginScope, LoginResultObserver(consumer))
            }
        }.let { loginStatus -> kotlin.Result.success(loginStatus) }
    }
}
