/*
 * Notified on the main thread when a posted load finishes.
 */
package com.rallario.contentmodel;

public interface Callback {
    public void onComplete();
}
