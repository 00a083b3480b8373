/*
 * Stand-in for the crash reporting client (Bugly's CrashReport). The real client sends reports to
 * its maker's servers as soon as it starts, and no run here may reach an outside host. This one
 * installs an uncaught-exception handler that appends the crash to crash.log in the app's files
 * folder and then hands it on to the previous handler.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class CrashReport {

    public static void initCrashReport(Context context, final String appId, boolean debug) {
        final File log = new File(context.getFilesDir(), "crash.log");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                try (PrintWriter out = new PrintWriter(new FileWriter(log, true))) {
                    out.println(new Date() + " app " + appId + " thread " + thread.getName());
                    e.printStackTrace(out);
                } catch (IOException ignored) {
                    // the crash still goes on to the previous handler
                }
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
