package com.rallario.contentmodel;

import android.os.Message;

final class LoadTask implements Runnable {
    final DataModel owner;
    final Callback callback;

    LoadTask(DataModel owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The nanoTime value truncated to int. It keys the callback until a finishing message
        // removes it.
        final int requestId = (int) System.nanoTime();
        // Registered before loading so that item messages already find the callback. The main
        // thread reads and removes callbacks inside the synchronized MessageHandler.handleMessage,
        // so the table is changed here under the same lock.
        synchronized (owner.messageHandler) {
            owner.callbacks.append(requestId, callback);
        }
        owner.load(requestId);
        Message msg = new Message();
        // 0: loading finished
        msg.what = 0;
        msg.arg1 = requestId;
        owner.messageHandler.sendMessage(msg);
    }
}
