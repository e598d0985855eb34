/*
 * Sends log lines to the annotation processor's Messager as compiler diagnostics.
 */
package ca.jalvabex.android.router_compiler.utils;

import javax.annotation.processing.Messager;
import javax.tools.Diagnostic;

/**
 * 注解处理器的日志，输出到编译器的 Messager
 */
public final class Log {

    private final Messager messager;

    private Log(Messager messager) {
        this.messager = messager;
    }

    public static Log newLog(Messager messager) {
        return new Log(messager);
    }

    public void i(String msg) {
        messager.printMessage(Diagnostic.Kind.NOTE, msg);
    }

    /**
     * An ERROR diagnostic fails the compilation, unlike the NOTE written by i.
     */
    public void e(String msg) {
        messager.printMessage(Diagnostic.Kind.ERROR, msg);
    }
}
