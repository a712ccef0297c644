package com.callaren.common.handler;

import android.content.Context;

import com.callaren.common.entity.request.CrashRequestData;
import com.callaren.common.utils.HttpRequestUtil;
import com.callaren.common.utils.MrCommonLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃处理：把未捕获异常的堆栈上报到服务器，再交给原来的处理器
 */
public class MrCommonHandler implements Thread.UncaughtExceptionHandler {

    /**
     * In milliseconds: 10 * 1000 caps the wait for the crash report at 10 seconds.
     */
    private static final long SEND_TIMEOUT = 10 * 1000;

    private static MrCommonHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private MrCommonHandler() {
    }

    public static synchronized MrCommonHandler getInstance() {
        if (instance == null) {
            instance = new MrCommonHandler();
        }
        return instance;
    }

    /**
     * Installs this handler as the default one; calling it again only updates the context, so the
     * earlier handler is never replaced by this one.
     */
    public void init(Context context) {
        this.context = context;
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTrace));
        // Built on the crashing thread from the context the last init call set.
        final CrashRequestData crashRequestData = new CrashRequestData(context, stackTrace.toString());
        // Sent from a thread of its own, since the crashing thread may be the UI thread, which may
        // not use the network; the process goes on once the report is sent or the wait is over.
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequestUtil.sendRequest(crashRequestData);
            }
        });
        sender.start();
        try {
            sender.join(SEND_TIMEOUT);
        } catch (InterruptedException e) {
            MrCommonLogger.e("crash report interrupted");
        }
        // With no earlier handler nothing else runs, and this method returns without ending the
        // process.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
