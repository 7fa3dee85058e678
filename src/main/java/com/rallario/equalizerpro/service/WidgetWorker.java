/*
 * Single background thread, started when the class loads, that runs posted runnables one at a time
 * in posting order; EqualizerService sends every start command through it.
 */
package com.rallario.equalizerpro.service;

import android.os.Handler;
import android.os.HandlerThread;

public final class WidgetWorker {
    private static final HandlerThread workerThread;
    private static final Handler handler;

    static {
        workerThread = new HandlerThread("widget");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
