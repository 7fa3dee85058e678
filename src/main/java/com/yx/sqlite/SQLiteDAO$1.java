package com.yx.sqlite;

import android.os.Message;

import java.util.ArrayList;

class SQLiteDAO$1 implements Runnable {
    final SQLiteDAO dao;
    final SQLiteDAO.SQLiteDAOListener sqliteDAOListener;
    final Class theClass;

    SQLiteDAO$1(SQLiteDAO dao, SQLiteDAO.SQLiteDAOListener listener, Class<?> theClass) {
        this.dao = dao;
        this.sqliteDAOListener = listener;
        this.theClass = theClass;
    }

    @Override
    public void run() {
        // The key is the low 32 bits of nanoTime. The listener is registered before the work, so
        // it is present when the message arrives.
        int key = (int) System.nanoTime();
        synchronized (dao.mSQLiteDAOListeners) {
            dao.mSQLiteDAOListeners.append(key, sqliteDAOListener);
        }
        ArrayList objects = dao.selectAll(theClass);
        Message message = new Message();
        // select all done
        message.what = 0;
        message.arg1 = key;
        message.obj = objects;
        dao.mListenerHandler.sendMessage(message);
    }
}
