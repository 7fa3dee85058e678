/*
 * Lazily created single holder of one partial wake lock, which keeps the CPU running while the
 * screen is off. Acquire does nothing while a lock is held. Release drops the reference, so the
 * next acquire creates and takes a fresh lock.
 */
package com.rallario.equalizerpro.service;

import android.content.Context;
import android.os.PowerManager;

public final class WakeLockManager {
    private static WakeLockManager instance;
    private PowerManager.WakeLock wakeLock;

    private WakeLockManager() {
        super();
    }
    public static WakeLockManager getInstance() {
        if (instance == null) {
            instance = new WakeLockManager();
        }
        return instance;
    }

    public final void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeLockManager");
            wakeLock.acquire();
        }
    }

    public final void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
