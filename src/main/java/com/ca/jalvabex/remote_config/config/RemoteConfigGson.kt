package com.ca.jalvabex.remote_config.config

import com.google.gson.Gson

/**
 * The Gson the remote config client reads the server's answers with.
 */
internal val gson: Gson by lazy { Gson() }
