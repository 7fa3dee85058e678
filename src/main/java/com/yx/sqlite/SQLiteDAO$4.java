package com.yx.sqlite;

import android.os.Message;

class SQLiteDAO$4 implements Runnable {
    final SQLiteDAO dao;
    final SQLiteDAO.SQLiteDAOListener sqliteDAOListener;
    final Class theClass;

    SQLiteDAO$4(SQLiteDAO dao, SQLiteDAO.SQLiteDAOListener listener, Class<?> theClass) {
        this.dao = dao;
        this.sqliteDAOListener = listener;
        this.theClass = theClass;
    }

    @Override
    public void run() {
        // The listener is registered under this key before the table is emptied, so the handler
        // can find it.
        int key = (int) System.nanoTime();
        synchronized (dao.mSQLiteDAOListeners) {
            dao.mSQLiteDAOListeners.append(key, sqliteDAOListener);
        }
        boolean done = dao.deleteAll(theClass);
        Message message = new Message();
        // delete all done; a failure sends a code the handler has no case for, so it drops the listener
        // without a callback
        message.what = done ? 1 : -1;
        message.arg1 = key;
        dao.mListenerHandler.sendMessage(message);
    }
}
