// Stand-in for the Flutter embedding (io.flutter:flutter_embedding, shipped with the Flutter engine):
// io.flutter.plugin.common.MethodCall, a call's method name and arguments.
package io.flutter.plugin.common;

public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
