/*
 * Loads rows from a content provider into entity objects on a background thread and reports them
 * to the main thread. postCallback queues a LoadTask on the worker thread, and the task calls
 * load. load builds the projection from ColumnInfo and ColumnInfoMethod annotations on an entity
 * from createEntity, then queries the URI. It creates one Column per annotated member, fills one
 * new entity per row and sends messages through MessageHandler. Subclasses supply createEntity and
 * onLoaded. getItems returns the list from the last finished load.
 */
package com.rallario.contentmodel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.yx.sqlite.ClassParser;
import com.yx.sqlite.annotation.ColumnInfo;
import com.yx.sqlite.annotation.ColumnInfoMethod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class DataModel {
    /**
     * One worker thread is shared by every DataModel, so queued loads from all models run one
     * after another.
     */
    private static HandlerThread workerThread = new HandlerThread("ContentModel");
    private static Handler workerHandler;
    protected Context context;
    /**
     * Callbacks keyed by request id. LoadTask writes this table on the worker thread and the main
     * thread reads it, both under the messageHandler lock.
     */
    protected SparseArray<Callback> callbacks;
    protected HashMap<String, Column> columns;
    /**
     * Per-entity-class URI. When a class has no entry, load asks ClassParser for the URI.
     */
    protected HashMap<Class, Uri> uriByType;
    /**
     * Volatile so the main thread sees the list reference the worker last assigned.
     */
    protected volatile ArrayList items;
    /**
     * Set to the last annotated member marked as primary key, checking fields before methods.
     */
    protected Column primaryColumn;
    protected MessageHandler messageHandler;

    static {
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public DataModel(Context context) {
        this.context = context;
        callbacks = new SparseArray<Callback>();
        uriByType = new HashMap<Class, Uri>();
        // Bound to the main looper, so callbacks run on the UI thread.
        messageHandler = new MessageHandler(this, Looper.getMainLooper());
    }

    /**
     * Field names come before method names, and annotations with an empty name are skipped. This
     * order is both the query projection and the order values are bound per row. On an exception,
     * the names gathered so far are returned.
     */
    private String[] columnNames() {
        ArrayList<String> names = new ArrayList<String>();
        try {
            Object entity = createEntity();
            Field[] fields = ClassParser.getAllFields(entity.getClass());
            for (Field field : fields) {
                ColumnInfo info = field.getAnnotation(ColumnInfo.class);
                if (info != null && !info.name().equals("")) {
                    names.add(info.name());
                }
            }
            Method[] methods = ClassParser.getAllMethods(entity.getClass());
            for (Method method : methods) {
                ColumnInfoMethod info = method.getAnnotation(ColumnInfoMethod.class);
                if (info != null && !info.name().equals("")) {
                    names.add(info.name());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return names.toArray(new String[0]);
    }

    /**
     * load calls this once per row and keeps every result, so returning a shared instance would
     * make every list entry the same object.
     */
    protected abstract Object createEntity();

    /**
     * Queries all annotated columns of the entity type, fills one new entity per row
     * and posts each of them to the main thread.
     */
    public void load(int requestId) {
        Cursor cursor = null;
        try {
            String[] columnNames = columnNames();
            Uri uri = uriByType.get(createEntity().getClass());
            if (uri == null) {
                uri = ClassParser.getUri(createEntity());
            }
            // All rows are requested, with no selection and no sort order.
            cursor = context.getContentResolver().query(uri, columnNames, null, null, null);
            // A null cursor returns without touching items, but LoadTask still sends the finish
            // message.
            if (cursor == null) {
                return;
            }
            try {
                // The column table is rebuilt on every load.
                columns = new HashMap<String, Column>();
                Object entity = createEntity();
                Field[] fields = ClassParser.getAllFields(entity.getClass());
                Method[] methods = ClassParser.getAllMethods(entity.getClass());
                for (Field field : fields) {
                    ColumnInfo info = field.getAnnotation(ColumnInfo.class);
                    if (info != null && !info.name().equals("")) {
                        if (info.isPrimaryKey()) {
                            primaryColumn = new FieldColumn(field, info);
                        }
                        // Throws if the cursor lacks the name. The catch below then stops building
                        // columns, and the first row that needs a missing column ends the row loop
                        // with an exception.
                        int columnIndex = cursor.getColumnIndexOrThrow(info.name());
                        field.setAccessible(true);
                        columns.put(info.name(), new FieldColumn(columnIndex, field, info));
                    }
                }
                for (Method method : methods) {
                    ColumnInfoMethod info = method.getAnnotation(ColumnInfoMethod.class);
                    if (info != null && !info.name().equals("")) {
                        if (info.isPrimaryKey()) {
                            primaryColumn = new MethodColumn(method, info);
                        }
                        int columnIndex = cursor.getColumnIndexOrThrow(info.name());
                        method.setAccessible(true);
                        columns.put(info.name(), new MethodColumn(columnIndex, method, info));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each load fills a new list and hands it to items only after the last row, so a list
            // that getItems returned is never cleared or refilled on the worker thread.
            ArrayList loaded = new ArrayList();
            try {
                while (cursor.moveToNext()) {
                    Object entity = createEntity();
                    // Values are bound in projection order, using the column built for each name.
                    for (String name : columnNames) {
                        Column entry = columns.get(name);
                        entry.bindValue(cursor, entity);
                    }
                    loaded.add(entity);
                    // Runs on the worker thread, before the item's message is sent.
                    onLoaded(entity);
                    Message msg = new Message();
                    // 5: one item loaded
                    msg.what = 5;
                    msg.arg1 = requestId;
                    msg.obj = entity;
                    // MessageHandler finds the callback for this message but takes no action on
                    // code 5.
                    messageHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Assigned even when the row loop stopped early, so items can hold only the rows read
            // before a failure.
            items = loaded;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Returns at once. The callback's onComplete later runs on the main thread, even if the query
     * failed, because load catches its own exceptions.
     */
    public final void postCallback(Callback callback) {
        LoadTask task = new LoadTask(this, callback);
        workerHandler.post(task);
    }

    protected abstract void onLoaded(Object item);

    /**
     * Null until a load gets past the query; after that, the list from the most recent finished
     * load.
     */
    public final ArrayList getItems() {
        return items;
    }
}
