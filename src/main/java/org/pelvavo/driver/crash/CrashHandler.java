/*
 * Logs uncaught exceptions to the app log file, then passes them to whatever default handler was
 * installed before init.
 */
package org.pelvavo.driver.crash;

import android.content.Context;

import org.pelvavo.driver.util.CommonUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理: 把异常堆栈写入日志文件, 再交给系统原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    static CrashHandler _instance = null;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        if (_instance == null) {
            _instance = new CrashHandler();
        }
        return _instance;
    }

    public void init(Context ctx) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复初始化时不再包装自己
        if (current != this) {
            // Keeping the previous handler lets it still run after the log is written.
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        // The write goes through writeLogToOutfile, which does nothing until CommonUtil has an
        // application context from setScreenAlwaysOn.
        CommonUtil.writeLogToOutfile("程序崩溃[" + thread.getName() + "]:\n" + writer.toString());

        // With no previous handler the method just returns after logging, and nothing further
        // handles the crash.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
