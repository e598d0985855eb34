package com.ca.jalvabex.customer.alimigrate

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * The page shown while the server is being migrated: it queries the migration config, counts down
 * to the next manual refresh and polls until the migration is over.
 */
interface ServerMigratingContact {
    interface View : IView {
        /**
         * The first query answered that the migration is still running.
         */
        fun onFirstQuerySuccess(configModel: ServerMigratingConfigModel)

        /**
         * The first query failed or carried no config.
         */
        fun onFirstQueryFailed()

        /**
         * A later (polling or manual) query answered that the migration is still running.
         */
        fun onLoopQuerySuccess(configModel: ServerMigratingConfigModel)

        /**
         * The time left before the refresh button can be used, as HH:mm:ss.
         */
        fun updateRefreshBtnText(time: String)

        fun setRefreshBtnEnable()

        fun isZhLanguage(): Boolean

        /**
         * The query succeeded: the migration is over.
         */
        fun onMigrateComplete()
    }

    interface Presenter : IPresenter<View> {
        /**
         * Counts down timeStamp milliseconds, then enables the refresh button.
         */
        fun startRefreshBtnCountDown(timeStamp: Long)

        /**
         * Queries the config again after a random wait, over and over.
         */
        fun startLoopApiCountDown()
    }
}
