/*
 * Wraps one SQLiteDatabase with reflective insert, update, delete, delete-all and select-all built
 * on ClassParser. Each operation has a synchronous method that returns its result and an async
 * overload that posts a task to a background HandlerThread shared by all instances. A task stores
 * its listener in mSQLiteDAOListeners under an int key, then calls the synchronous method. It
 * sends a Message carrying that key to ListenerHandler, which runs on the Looper of the thread
 * that constructed the DAO. There the listener is looked up, called according to msg.what, and
 * removed. Because ListenerHandler uses Handler's no-argument constructor, the DAO must be
 * constructed on a thread that has a Looper.
 */
package com.yx.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseArray;

import com.yx.sqlite.annotation.ColumnInfo;
import com.yx.sqlite.annotation.ColumnInfoMethod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 
 * SQLiteDAO
 * 
 */
public class SQLiteDAO {

    // sqlite thread
    private static final String HANDLER_THREAD_NAME = "sqlite background thread";
    /**
     * msg.what codes matched by ListenerHandler. Failed tasks send -1, which matches none of them.
     */
    private static final int ON_SELECT_ALL_DONE = 0;
    private static final int ON_DELETE_ALL_DONE = 1;
    private static final int ON_INSERT_DONE = 2;
    private static final int ON_UPDATE_DONE = 3;
    private static final int ON_DELETE_DONE = 4;
    /**
     * Per-instance handler on the shared looper, so tasks from every DAO share one queue.
     */
    private Handler mBackgroundHandler;
    private static HandlerThread sBackgroundThread;

    private SQLiteDatabase mSQLiteDatabase;

    /**
     * Maps the per-call key carried in Message.arg1 to the listener waiting for it. The background
     * thread adds and the constructor's thread reads and removes, so each access holds its lock.
     */
    SparseArray mSQLiteDAOListeners;
    /**
     * Created during construction, so callbacks run on the constructing thread.
     */
    ListenerHandler mListenerHandler;

    public SQLiteDAO(SQLiteDatabase db) {
        mSQLiteDatabase = db;
        mSQLiteDAOListeners = new SparseArray();
        mListenerHandler = new ListenerHandler(this);
        // One background thread shared by every DAO, started by the first, so a DAO that is
        // dropped leaves no thread behind. Async calls run one at a time in the order they are
        // posted.
        synchronized (SQLiteDAO.class) {
            if (sBackgroundThread == null) {
                sBackgroundThread = new HandlerThread(HANDLER_THREAD_NAME);
                sBackgroundThread.start();
            }
        }
        // sBackgroundThread was started inside the lock above, so its looper is available here.
        mBackgroundHandler = new Handler(sBackgroundThread.getLooper());
    }

    /**
     * 删除数据
     * 
     * @param object
     * @return false when the delete failed
     */
    public boolean delete(Object object) {
        try {
            String tableName = ClassParser.getTableName(object);
            // For example, key column "_id" and key value 5 give the clause "_id=?" with the
            // arguments {"5"}.
            String whereClause = ClassParser.getPrimaryKey(object) + "=?";
            String[] whereArgs = new String[] { ClassParser.getPrimaryKeyValue(object) };
            mSQLiteDatabase.delete(tableName, whereClause, whereArgs);
            // The affected-row count is not checked, so a delete that matches no row still returns
            // true.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除一条数据
     * 
     * @param object
     * @param listener
     */
    public void delete(Object object, SQLiteDAOListener listener) {
        // The listener fires on the constructor's thread after the delete succeeds on the
        // background thread.
        mBackgroundHandler.post(new DeleteTask(this, listener, object));
    }

    /**
     * 根据表名移除数据表中所有数据
     * 
     * @param theClass
     * @return false when the delete failed
     */
    public boolean deleteAll(Class theClass) {
        try {
            String tableName = ClassParser.getTableName(theClass);
            // A null where clause deletes every row but keeps the table.
            mSQLiteDatabase.delete(tableName, null, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 移除表中所有数据
     * 
     * @param theClass
     * @param listener
     * 
     */
    public void deleteAll(Class theClass, SQLiteDAOListener listener) {
        mBackgroundHandler.post(new DeleteAllTask(this, listener, theClass));
    }

    /**
     * 插入一条数据
     * 
     * @param object
     * @return false when the insert failed
     */
    public boolean insert(Object object) {
        try {
            String tableName = ClassParser.getTableName(object);
            ContentValues initialValues = ClassParser.getContentValues(object);
            // SQLiteDatabase.insert returns -1 on failure. An ID object is given the returned
            // value either way, so it can receive -1.
            long id = mSQLiteDatabase.insert(tableName, null, initialValues);
            if (object instanceof ID) {
                ((ID) object).setId(id);
            }
            return id != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 插入一条数据
     * 
     * @param object
     * @param listener
     */
    public void insert(Object object, SQLiteDAOListener listener) {
        mBackgroundHandler.post(new InsertTask(this, listener, object));
    }

    /**
     * 从类中读取所有数据
     * 
     * @param theClass
     * @return
     */
    public ArrayList selectAll(Class theClass) {
        // Runs on the calling thread. It queries every column and row, creates one instance per
        // row with the no-argument constructor, then fills annotated fields and then annotated
        // methods through each type's bindFromCursor.
        int columnIndex = -1;
        Object object = null;
        Cursor cursor = null;
        Field field = null;
        Method method = null;
        ArrayList<Object> objects = new ArrayList<Object>();
        String tableName = ClassParser.getTableName(theClass);
        Field[] fields = ClassParser.getAllFields(theClass);
        Method[] methods = ClassParser.getAllMethods(theClass);
        // The query is outside the try, so an error there reaches the caller. A failure inside the
        // loop is caught instead.
        cursor = mSQLiteDatabase.query(tableName, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                try {
                    // An exception while building one row drops only that row, and the loop
                    // continues with the next one.
                    object = theClass.newInstance();
                    if (fields.length > 0) {
                        for (int i = 0; i < fields.length; i++) {
                            field = fields[i];
                            ColumnInfo columnInfo = ClassParser.getColumnInfo(field);
                            if (columnInfo != null) {
                                // The column is looked up by the annotation's name as written.
                                // getColumnIndex returns -1 when no such column exists, and that
                                // value is passed on to bindFromCursor.
                                columnIndex = cursor.getColumnIndex(columnInfo.name());
                                field.setAccessible(true);
                                columnInfo.type().bindFromCursor(cursor, columnIndex, columnInfo, field, object);
                            }
                        }
                    }
                    if (methods.length > 0) {
                        for (int i = 0; i < methods.length; i++) {
                            method = methods[i];
                            ColumnInfoMethod columnInfoMethod = method.getAnnotation(ColumnInfoMethod.class);
                            if (columnInfoMethod != null) {
                                columnIndex = cursor.getColumnIndex(columnInfoMethod.name());
                                method.setAccessible(true);
                                columnInfoMethod.type().bindFromCursor(cursor, columnIndex, columnInfoMethod, method, object);
                            }
                        }
                    }
                    objects.add(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even when iteration fails.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return objects;
    }

    /**
     * 从类中读取所有数据
     * 
     * @param theClass
     * @param listener
     */
    public void selectAll(Class theClass, SQLiteDAOListener listener) {
        mBackgroundHandler.post(new SelectAllTask(this, listener, theClass));
    }

    /**
     * 更新一条数据
     * 
     * @param object
     * @return false when the update failed
     */
    public boolean update(Object object) {
        try {
            String tableName = ClassParser.getTableName(object);
            String whereClause = ClassParser.getPrimaryKey(object) + "=?";
            // Key members are excluded by getContentValues, so the key column is used only in the
            // where clause.
            ContentValues args = ClassParser.getContentValues(object);
            String[] whereArgs = new String[] { ClassParser.getPrimaryKeyValue(object) };
            mSQLiteDatabase.update(tableName, args, whereClause, whereArgs);
            // As with delete, the affected-row count is ignored.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 更新一条数据
     * 
     * @param object
     * @param listener
     */
    public void update(Object object, SQLiteDAOListener listener) {
        mBackgroundHandler.post(new UpdateTask(this, listener, object));
    }

    /**
     * 异步操作监听接口
     * 
     * A done callback fires only when the call succeeded; a failed insert, update, delete or
     * delete all fires none.
     */
    public interface SQLiteDAOListener {

        /**
         * 读取完毕
         * 
         * @param objects 所有读取的数据
         */
        public void onSelectAllDone(ArrayList objects);

        /**
         * 删除完毕
         */
        public void onDeleteDone();

        /**
         * 插入完毕
         */
        public void onInsertDone();

        /**
         * 全部删除完毕
         */
        public void onDeleteAllDone();

        /**
         * 更新完毕
         */
        public void onUpdateDone();

    }

    /**
     * 
     * 回调监听
     * 
     * 
     */
    static class ListenerHandler extends Handler {

        final SQLiteDAO dao;

        ListenerHandler(SQLiteDAO dao) {
            this.dao = dao;
        }

        @Override
        public void handleMessage(Message msg) {
            // The key links this message to the listener its task registered before running.
            super.handleMessage(msg);
            int key = msg.arg1;
            SQLiteDAO.SQLiteDAOListener listener;
            // Reads are locked because the background thread appends to the same SparseArray.
            synchronized (dao.mSQLiteDAOListeners) {
                listener = (SQLiteDAO.SQLiteDAOListener) dao.mSQLiteDAOListeners.get(key);
            }
            // A task posted with a null listener registers null, so no callback runs.
            if (listener != null) {
                switch (msg.what) {
                    case ON_INSERT_DONE:
                        listener.onInsertDone();
                        break;
                    case ON_DELETE_DONE:
                        listener.onDeleteDone();
                        break;
                    case ON_DELETE_ALL_DONE:
                        listener.onDeleteAllDone();
                        break;
                    case ON_SELECT_ALL_DONE:
                        listener.onSelectAllDone((ArrayList) msg.obj);
                        break;
                    case ON_UPDATE_DONE:
                        listener.onUpdateDone();
                        break;
                }
                // Removed after any code, including the failure code -1, so each key is used once.
                synchronized (dao.mSQLiteDAOListeners) {
                    dao.mSQLiteDAOListeners.remove(key);
                }
            }
        }
    }

    static class SelectAllTask implements Runnable {
        final SQLiteDAO dao;
        final SQLiteDAO.SQLiteDAOListener sqliteDAOListener;
        final Class theClass;

        SelectAllTask(SQLiteDAO dao, SQLiteDAO.SQLiteDAOListener listener, Class<?> theClass) {
            this.dao = dao;
            this.sqliteDAOListener = listener;
            this.theClass = theClass;
        }

        @Override
        public void run() {
            // nanoTime truncated to int serves as the key. It is registered on the background
            // thread before the query runs, so the entry exists before the reply message is sent.
            int key = (int) System.nanoTime();
            synchronized (dao.mSQLiteDAOListeners) {
                dao.mSQLiteDAOListeners.append(key, sqliteDAOListener);
            }
            ArrayList objects = dao.selectAll(theClass);
            Message message = new Message();
            // select all done
            message.what = ON_SELECT_ALL_DONE;
            message.arg1 = key;
            // The result list travels in msg.obj to the handler thread.
            message.obj = objects;
            // Hands control back to the constructing thread's Looper, where ListenerHandler
            // dispatches the result.
            dao.mListenerHandler.sendMessage(message);
        }
    }

    static class InsertTask implements Runnable {
        final SQLiteDAO dao;
        final SQLiteDAO.SQLiteDAOListener sqliteDAOListener;
        final Object object;

        InsertTask(SQLiteDAO dao, SQLiteDAO.SQLiteDAOListener listener, Object o) {
            this.dao = dao;
            this.sqliteDAOListener = listener;
            this.object = o;
        }

        @Override
        public void run() {
            // The key and its registration follow the same pattern as SelectAllTask, before the
            // insert runs.
            int key = (int) System.nanoTime();
            synchronized (dao.mSQLiteDAOListeners) {
                dao.mSQLiteDAOListeners.append(key, sqliteDAOListener);
            }
            boolean done = dao.insert(object);
            Message message = new Message();
            // insert done; a failure sends a code the handler has no case for, so it drops the listener
            // without a callback
            message.what = done ? ON_INSERT_DONE : -1;
            message.arg1 = key;
            dao.mListenerHandler.sendMessage(message);
        }
    }

    static class DeleteTask implements Runnable {
        final SQLiteDAO dao;
        final SQLiteDAO.SQLiteDAOListener sqliteDAOListener;
        final Object object;

        DeleteTask(SQLiteDAO dao, SQLiteDAO.SQLiteDAOListener listener, Object o) {
            this.dao = dao;
            this.sqliteDAOListener = listener;
            this.object = o;
        }

        @Override
        public void run() {
            // Registered before the delete, so the lookup in ListenerHandler finds the listener.
            int key = (int) System.nanoTime();
            synchronized (dao.mSQLiteDAOListeners) {
                dao.mSQLiteDAOListeners.append(key, sqliteDAOListener);
            }
            boolean done = dao.delete(object);
            Message message = new Message();
            // delete done; a failure sends a code the handler has no case for, so it drops the listener
            // without a callback
            message.what = done ? ON_DELETE_DONE : -1;
            message.arg1 = key;
            dao.mListenerHandler.sendMessage(message);
        }
    }

    static class DeleteAllTask implements Runnable {
        final SQLiteDAO dao;
        final SQLiteDAO.SQLiteDAOListener sqliteDAOListener;
        final Class theClass;

        DeleteAllTask(SQLiteDAO dao, SQLiteDAO.SQLiteDAOListener listener, Class<?> theClass) {
            this.dao = dao;
            this.sqliteDAOListener = listener;
            this.theClass = theClass;
        }

        @Override
        public void run() {
            // Same keying as the other tasks; the failure path relies on ListenerHandler removing
            // the key anyway.
            int key = (int) System.nanoTime();
            synchronized (dao.mSQLiteDAOListeners) {
                dao.mSQLiteDAOListeners.append(key, sqliteDAOListener);
            }
            boolean done = dao.deleteAll(theClass);
            Message message = new Message();
            // delete all done; a failure sends a code the handler has no case for, so it drops the listener
            // without a callback
            message.what = done ? ON_DELETE_ALL_DONE : -1;
            message.arg1 = key;
            dao.mListenerHandler.sendMessage(message);
        }
    }

    static class UpdateTask implements Runnable {
        final SQLiteDAO dao;
        final SQLiteDAO.SQLiteDAOListener sqliteDAOListener;
        final Object object;

        UpdateTask(SQLiteDAO dao, SQLiteDAO.SQLiteDAOListener listener, Object o) {
            this.dao = dao;
            this.sqliteDAOListener = listener;
            this.object = o;
        }

        @Override
        public void run() {
            // Registered before the update runs, as in the other tasks.
            int key = (int) System.nanoTime();
            synchronized (dao.mSQLiteDAOListeners) {
                dao.mSQLiteDAOListeners.append(key, sqliteDAOListener);
            }
            boolean done = dao.update(object);
            Message message = new Message();
            // update done; a failure sends a code the handler has no case for, so it drops the listener
            // without a callback
            message.what = done ? ON_UPDATE_DONE : -1;
            message.arg1 = key;
            dao.mListenerHandler.sendMessage(message);
        }
    }

}
