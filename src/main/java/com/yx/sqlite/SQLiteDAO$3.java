package com.yx.sqlite;

import android.os.Message;

class SQLiteDAO$3 implements Runnable {
    final SQLiteDAO dao;
    final SQLiteDAO.SQLiteDAOListener sqliteDAOListener;
    final Object object;

    SQLiteDAO$3(SQLiteDAO dao, SQLiteDAO.SQLiteDAOListener listener, Object o) {
        this.dao = dao;
        this.sqliteDAOListener = listener;
        this.object = o;
    }

    @Override
    public void run() {
        // The listener is registered under this key before the delete runs, so the handler can
        // find it.
        int key = (int) System.nanoTime();
        synchronized (dao.mSQLiteDAOListeners) {
            dao.mSQLiteDAOListeners.append(key, sqliteDAOListener);
        }
        boolean done = dao.delete(object);
        Message message = new Message();
        // delete done; a failure sends a code the handler has no case for, so it drops the listener
        // without a callback
        message.what = done ? 4 : -1;
        message.arg1 = key;
        dao.mListenerHandler.sendMessage(message);
    }
}
