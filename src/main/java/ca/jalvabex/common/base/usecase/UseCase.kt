package ca.jalvabex.common.base.usecase

/**
 * 业务用例的基类: one unit of work (a request, a query, a timer) that a presenter or view model
 * runs. The lifecycle-bound versions are LifecycleCase, LifecycleCaseCompat and the coroutine
 * use cases.
 */
abstract class UseCase
