package ca.jalvabex.common.net.alimigrate

/**
 * 服务迁移提示: while the servers are being migrated every API answers with the migrating code.
 * The request observers hand such codes here, and pass them to the listener the app registered,
 * which opens the migrating notice page.
 */
object ServerMigratingErrorHunter {

    /**
     * The code the servers answer with during a migration.
     */
    const val SERVER_MIGRATING_CODE = 503001

    fun interface OnServerMigratingListener {
        fun onServerMigrating(code: Int, msg: String?)
    }

    @Volatile
    private var listener: OnServerMigratingListener? = null

    fun setOnServerMigratingListener(listener: OnServerMigratingListener?) {
        this.listener = listener
    }

    fun isServerMigratingErrorCode(code: Int): Boolean = code == SERVER_MIGRATING_CODE

    fun notify(code: Int, msg: String?) {
        if (isServerMigratingErrorCode(code)) {
            listener?.onServerMigrating(code, msg)
        }
    }
}
