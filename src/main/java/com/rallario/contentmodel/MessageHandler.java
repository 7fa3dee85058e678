/*
 * Routes load messages to the Callback registered under msg.arg1. Code 0 calls onComplete and then
 * removes the callback; codes 1 to 4 remove it without a call; code 5 and any other code leave it
 * registered. The method is synchronized on this handler, the same lock LoadTask holds when it
 * registers a callback.
 */
package com.rallario.contentmodel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
    final DataModel owner;

    public MessageHandler(DataModel owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final synchronized void handleMessage(Message msg) {
        super.handleMessage(msg);
        int requestId = msg.arg1;
        com.rallario.contentmodel.Callback callback = owner.callbacks.get(requestId);
        // Messages whose request has no callback, or whose callback was already removed, are
        // ignored.
        if (callback != null) {
            switch (msg.what) {
                // loading finished
                case 0:
                    callback.onComplete();
                    owner.callbacks.remove(requestId);
                    break;
                // one item loaded
                case 5:
                    break;
                case 1:
                    owner.callbacks.remove(requestId);
                    break;
                case 2:
                    owner.callbacks.remove(requestId);
                    break;
                case 3:
                    owner.callbacks.remove(requestId);
                    break;
                case 4:
                    owner.callbacks.remove(requestId);
                    break;
                default:
                    break;
            }
        }
    }
}
