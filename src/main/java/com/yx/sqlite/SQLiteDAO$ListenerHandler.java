package com.yx.sqlite;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 
 * 回调监听
 * 
 * 
 */
class SQLiteDAO$ListenerHandler extends Handler {

    final SQLiteDAO dao;

    SQLiteDAO$ListenerHandler(SQLiteDAO dao) {
        this.dao = dao;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int key = msg.arg1;
        // An unknown key gives null, and then no callback fires.
        SQLiteDAO.SQLiteDAOListener listener;
        synchronized (dao.mSQLiteDAOListeners) {
            listener = (SQLiteDAO.SQLiteDAOListener) dao.mSQLiteDAOListeners.get(key);
        }
        if (listener != null) {
            // Cases match the ON_* constants in SQLiteDAO. An unmatched code fires nothing, but
            // the entry is still removed.
            switch (msg.what) {
                case 2:
                    listener.onInsertDone();
                    break;
                case 4:
                    listener.onDeleteDone();
                    break;
                case 1:
                    listener.onDeleteAllDone();
                    break;
                case 0:
                    ArrayList abc = (ArrayList) msg.obj;
                    listener.onSelectAllDone(abc);
                    break;
                case 3:
                    listener.onUpdateDone();
                    break;
            }
            // Removing the entry means each key fires at most once and the listener is released.
            synchronized (dao.mSQLiteDAOListeners) {
                dao.mSQLiteDAOListeners.remove(key);
            }
        }
    }
}
