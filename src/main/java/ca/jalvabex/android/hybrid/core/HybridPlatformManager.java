/*
 * Turns hybrid protocol URIs into message entities, runs them through plugins on the main thread,
 * and sends plugin results back to the engine container. A URI is parsed by the message parser,
 * gets its extras attached, and is posted to the async processor together with either the caller's
 * callbacks or the built-in ones. The built-in callbacks lead to handleHybridResult, which
 * serializes the result with the same parser and sends it to the container. Start and finish steps
 * are logged through the report manager. Instances come only from Builder, and onDestroy tears
 * down the container and pending posts.
 */
package ca.jalvabex.android.hybrid.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ca.jalvabex.android.hybrid.core.container.HBEngineContainer;
import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;
import ca.jalvabex.android.hybrid.core.exception.HBBusinessException;
import ca.jalvabex.android.hybrid.core.exception.HBPluginCallbackException;
import ca.jalvabex.android.hybrid.core.exception.HBProtocolParseException;
import ca.jalvabex.android.hybrid.core.exception.HBProtocolParserNoFoundException;
import ca.jalvabex.android.hybrid.core.exception.HybridException;
import ca.jalvabex.android.hybrid.core.parser.HBMsgParser;
import ca.jalvabex.android.hybrid.core.processor.AsyncProcessor;
import ca.jalvabex.android.hybrid.core.report.HBReportManager;
import ca.jalvabex.android.hybrid.core.window.ContainerDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;

/**
 * Hybrid框架平台基类，定义Hybrid具备的基础能力
 * 1. 插件管理
 * 2. 解析、处理Hybrid消息
 * 3. 日志记录和监控
 */
public class HybridPlatformManager<T> implements PluginHandleInterface {
    /**
     * Step labels for notifyPluginsExecuteStep: the start label is logged when an async invocation
     * begins, and the finish label after a result has been sent to the container.
     */
    public static final String START_ASYNC_PLUGINS = "startAsyncPlugins";
    public static final String FINISH_ASYNC_PLUGINS = "finishAsyncPlugins";
    /**
     * Hybrid容器
     */
    private final HBEngineContainer<T> container;
    /**
     * Null when Builder.setMessageParser was never called; convertMsgToEntity and
     * handleHybridResult both check for this.
     */
    private final HBMsgParser<? extends HBMsgEntity> mMsgParser;
    /**
     * Android组件的装饰者
     */
    private WindowDelegate<?> mWindowDelegate;
    /**
     * 插件回调，将插件执行结果回传给Hybrid端(异步方式)
     */
    private final HBInvokeMethodCallbackImpl mInvokeMethodCallback = new HBInvokeMethodCallbackImpl();
    /**
     * 插件回调，插件执行出错时进行错误处理
     */
    private final HBInvokeMethodErrorCallbackImpl mInvokeErrorCallback = new HBInvokeMethodErrorCallbackImpl();
    /**
     * 异步插件处理器
     */
    private final AsyncProcessor mAsyncPluginProcessor;
    /**
     * 保存插件
     */
    private final HBPluginManager mPluginManager = new HBPluginManager();

    /**
     * Every plugin run is posted here, so plugins execute on the main looper whatever thread the
     * invocation came from; onDestroy empties its queue.
     */
    private final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * 容器提供的能力
     */
    private ContainerDelegate<?> containerDelegate;

    private HybridPlatformManager(Builder<T> builder) {
        this.container = builder.container;
        this.mMsgParser = builder.mMsgParser;
        this.mWindowDelegate = builder.mWindowDelegate;
        this.containerDelegate = builder.mContainerDelegate;
        // The plugin manager is initialized with the window delegate before the processor is
        // built, because the processor receives this same plugin manager and delegates.
        this.mPluginManager.initPluginManager(mWindowDelegate);
        this.mAsyncPluginProcessor = new AsyncProcessor(this.mPluginManager, mWindowDelegate, containerDelegate);
    }

    public HybridPlatformManager<T>.HBInvokeMethodErrorCallbackImpl getMInvokeErrorCallback() {
        return mInvokeErrorCallback;
    }

    public final HBPluginManager getPluginManager() {
        return mPluginManager;
    }

    /**
     * Returns null in two cases: there is no parser (reported here as parser-not-found) or the
     * parser returns null (left to callers to report). When parsing succeeds, the raw URI is
     * stored as the entity's protocol.
     */
    protected final HBMsgEntity convertMsgToEntity(String uri) {
        if (mMsgParser == null) {
            HBReportManager.Companion.getInstance().reportSentryException(HBProtocolParserNoFoundException.of(uri));
            return null;
        }
        HBMsgEntity msgEntity = mMsgParser.parse(uri);
        if (msgEntity == null) {
            return null;
        }
        msgEntity.setProtocol(uri);
        return msgEntity;
    }

    /**
     * @see PluginHandleInterface#asyncInvokeMessage(HBMsgEntity, OnHybridInvokeCallback, OnHybridInvokeErrorCallback)
     */
    @Override
    public void asyncInvokeMessage(HBMsgEntity msgEntity, OnHybridInvokeCallback callback, OnHybridInvokeErrorCallback errorCallback) {
        // Here the entity is already built, so the start step uses its stored protocol and no
        // parsing happens.
        notifyPluginsExecuteStep(START_ASYNC_PLUGINS, msgEntity.getProtocol());
        this.invokeMessage(msgEntity, callback, errorCallback);
    }

    /**
     * If parsing fails, the failure is reported and neither callback is ever invoked. With no
     * parser configured, both the parser-not-found report and this parse report are sent.
     */
    @Override
    public void asyncInvokeMessage(String uriExtra, byte[] extra, OnHybridInvokeCallback callback, OnHybridInvokeErrorCallback errorCallback) {
        notifyPluginsExecuteStep(START_ASYNC_PLUGINS, uriExtra);
        HBMsgEntity msgEntity = this.convertMsgToEntity(uriExtra);
        if (msgEntity == null) {
            HBReportManager.Companion.getInstance().reportSentryException(HBProtocolParseException.of(uriExtra));
            return;
        }
        msgEntity.setExtras(extra);
        this.invokeMessage(msgEntity, callback, errorCallback);
    }

    @Override
    public void asyncInvokeMessage(String uriExtra, byte[] extra) {
        // Same flow as the overload above, but it ends in the default callbacks, so results go
        // back through handleHybridResult.
        notifyPluginsExecuteStep(START_ASYNC_PLUGINS, uriExtra);
        HBMsgEntity msgEntity = this.convertMsgToEntity(uriExtra);
        if (msgEntity == null) {
            HBReportManager.Companion.getInstance().reportSentryException(HBProtocolParseException.of(uriExtra));
            return;
        }
        msgEntity.setExtras(extra);
        this.asyncInvokeMessage(msgEntity);
    }

    @Override
    public void asyncInvokeMessage(String uri) {
        // Equivalent to dispatching with null extras.
        this.asyncInvokeMessage(uri, null);
    }

    /**
     * 使用默认回调处理Hybrid消息
     */
    protected void asyncInvokeMessage(HBMsgEntity msgEntity) {
        // No start step is logged on this path; the public overloads log it before they get here.
        this.invokeMessage(msgEntity, mInvokeMethodCallback, mInvokeErrorCallback);
    }

    private void invokeMessage(final HBMsgEntity msgEntity, final OnHybridInvokeCallback callback, final OnHybridInvokeErrorCallback errorCallback) {
        // The call returns at once; exec runs later on the main thread and is dropped if onDestroy
        // clears the queue first.
        sMainHandler.post(() -> {
            mAsyncPluginProcessor.exec(msgEntity, callback, errorCallback);
        });
    }

    @Override
    public boolean notifyOnActivityResultListener(HBMsgEntity msgEntity) {
        // Re-dispatches the entity with the default callbacks and always reports it as handled.
        this.asyncInvokeMessage(msgEntity);
        return true;
    }

    @Override
    public void handleHybridResult(String protocolUri, HBResultEntity resultPairs) {
        // Nothing is sent when protocolUri is empty or there is no container, and the result stays
        // an empty string when there is no parser. Exceptions from parsing or sending are
        // reported, not rethrown, and a failed send skips the finish step. For protocol "a" with
        // result "{}", the finish content is "a::{}".
        String result = "";
        try {
            if (!TextUtils.isEmpty(protocolUri) && this.container != null) {
                if (this.mMsgParser == null) {
                    result = "";
                } else {
                    result = this.mMsgParser.parseResult(resultPairs);
                }
                this.container.sendMessageToHybrid(protocolUri, result);
                this.notifyPluginsExecuteStep(FINISH_ASYNC_PLUGINS, protocolUri + "::" + result);
            }
        } catch (Exception e) {
            HBReportManager.Companion.getInstance().reportSentryException(HBPluginCallbackException.of(protocolUri, e));
        }
    }

    @Override
    public void onDestroy() {
        if (this.container != null) {
            this.container.destroy();
        }
        // A null token removes every pending callback and message, including plugin runs that are
        // queued but not yet started.
        this.sMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void notifyPluginsExecuteStep(String step, String content) {
        HBReportManager.Companion.getInstance().reportSentryStep(content, step, null);
    }

    private final class HBInvokeMethodCallbackImpl implements OnHybridInvokeCallback {
        @Override
        public void callback(String protocol, HBResultEntity keyValues) {
            handleHybridResult(protocol, keyValues);
        }
    }

    private final class HBInvokeMethodErrorCallbackImpl implements OnHybridInvokeErrorCallback {
        @Override
        public void onInvokeError(String protocol, HybridException e) {
            // Only business exceptions that carry a protocol send their result back to the hybrid
            // side. Every error, including those, is then reported.
            if (e instanceof HBBusinessException && !TextUtils.isEmpty(protocol)) {
                handleHybridResult(protocol, e.getResult());
            }
            HBReportManager.Companion.getInstance().reportSentryException(e);
        }
    }

    /**
     * Every setter is optional and returns the builder for chaining. setMessageParser calls the
     * factory's create immediately, so the parser exists before build.
     */
    public static class Builder<T> {
        private HBEngineContainer<T> container;
        private HBMsgParser<? extends HBMsgEntity> mMsgParser;
        private ContainerDelegate<?> mContainerDelegate;
        private WindowDelegate<?> mWindowDelegate;

        public Builder<T> setContainerDelegate(ContainerDelegate<?> container) {
            this.mContainerDelegate = container;
            return this;
        }

        public Builder<T> setWindowDelegate(WindowDelegate<?> window) {
            this.mWindowDelegate = window;
            return this;
        }

        public Builder<T> setEngineContainer(HBEngineContainer<T> engine) {
            this.container = engine;
            return this;
        }

        public Builder<T> setMessageParser(HBMsgParser.Factory<? extends HBMsgEntity> msgFactory) {
            this.mMsgParser = msgFactory.create();
            return this;
        }


        public HybridPlatformManager<T> build() {
            return new HybridPlatformManager<T>(this);
        }
    }
}
