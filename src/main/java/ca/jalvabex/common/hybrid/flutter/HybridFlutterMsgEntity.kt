package ca.jalvabex.common.hybrid.flutter

import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity

/**
 * A hybrid message that came from Flutter through the uni-api: the plugin method and its params;
 * the protocol holds the whole request as JSON.
 */
class HybridFlutterMsgEntity(method: String, params: MutableMap<String, Any?>) :
    HBMsgEntity(method, params)
