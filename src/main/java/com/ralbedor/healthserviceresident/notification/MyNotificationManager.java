/*
 * Stores notifications in one SQLite table and passes events on through two in-memory lists.
 * insert hands each stored row to the registered NIM Observers, and deleteByKey tells change
 * listeners which id was removed. The unread count and the newest notification go out as
 * broadcasts limited to this app's package. getInstance rebinds the singleton whenever
 * MyApplication's context differs, and a replaced instance takes its listeners and observers with
 * it. All database work runs on the calling thread.
 */
package com.ralbedor.healthserviceresident.notification;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.nimlib.sdk.Observer;
import com.ralbedor.healthserviceresident.activity.MyApplication;
import com.ralbedor.healthserviceresident.po.MyNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知的本地存储（SQLite），以及删除监听、新通知观察者、未读数与最新通知的广播
 */
public class MyNotificationManager {
    /**
     * Receivers must match these action strings, and both broadcasts are limited to this app's
     * package.
     */
    public static final String ACTION_SYS_UNREAD = "com.ralbedor.healthserviceresident.SYS_UNREAD";
    public static final String ACTION_LAST_SYS_NOTIFICATION = "com.ralbedor.healthserviceresident.LAST_SYS_NOTIFICATION";

    private static final String TABLE = "notification";
    /**
     * Order matters: query reads the columns by index 0 to 4 in exactly this order.
     */
    private static final String COLUMNS = "_id, content, tag, time, read";
    /**
     * Only getInstance is synchronized; the other methods use this instance without locking.
     */
    private static MyNotificationManager instance;

    private final Context context;
    private final SQLiteOpenHelper helper;
    /**
     * Dispatch iterates over copies of both lists, so a callback may add or remove itself while it
     * is being called.
     */
    private final List<MyNotificationChangeListener> changeListeners = new ArrayList<>();
    private final List<Observer<MyNotification>> observers = new ArrayList<>();

    private MyNotificationManager(Context context) {
        this.context = context;
        // The database is at version 1. Raising the version would call onUpgrade, which leaves the
        // schema as it is.
        helper = new SQLiteOpenHelper(context, "notification.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps SQLite from reusing ids after deletes, so an id passed to a
                // listener never later names a different row.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT,"
                        + " tag INTEGER NOT NULL DEFAULT 0, time INTEGER NOT NULL, read INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized MyNotificationManager getInstance() {
        // The context is compared by reference. If MyApplication.newInstance returns a different
        // object, a new manager with empty lists and its own helper replaces the old one.
        Context app = MyApplication.newInstance();
        if (instance == null || instance.context != app) {
            instance = new MyNotificationManager(app);
        }
        return instance;
    }

    /**
     * 保存一条新通知并交给已登记的观察者
     */
    public void insert(MyNotification notification) {
        // insert returns the new row id, or -1 when it fails. Either value is written back into
        // the object before the observers see it.
        notification.setId(helper.getWritableDatabase().insert(TABLE, null, values(notification)));
        // Observers are called synchronously on the inserting thread, after the row has been
        // stored.
        for (Observer<MyNotification> observer : new ArrayList<>(observers)) {
            observer.onEvent(notification);
        }
    }

    /**
     * 按时间从新到旧分页
     */
    public List<MyNotification> queryNotifications(int offset, int limit) {
        // The first bound value feeds LIMIT and the second feeds OFFSET. Using _id as a tiebreaker
        // keeps pages stable when times are equal. For example, offset 20 with limit 10 returns
        // the 21st to 30th newest rows.
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY time DESC, _id DESC LIMIT ? OFFSET ?",
                String.valueOf(limit), String.valueOf(offset));
    }

    public MyNotification queryLastestNotification() {
        // Returns null when the table is empty; otherwise it returns the newest row of any tag.
        List<MyNotification> list = queryNotifications(0, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public void update(MyNotification notification) {
        // Rows are matched by id, so the object must come from insert or query. A null id turns
        // into the text null and matches no row. All four data columns are overwritten.
        helper.getWritableDatabase().update(TABLE, values(notification), "_id = ?", new String[]{String.valueOf(notification.getId())});
    }

    private static ContentValues values(MyNotification notification) {
        ContentValues values = new ContentValues();
        values.put("content", notification.getContent());
        values.put("tag", notification.getTag());
        values.put("time", notification.getTime());
        // read is stored as 1 or 0, and query maps only 1 back to true.
        values.put("read", notification.getRead() ? 1 : 0);
        return values;
    }

    /**
     * Each id runs its own UPDATE. Ids with no row change nothing, and an empty list does nothing.
     */
    public void updataSysReadProperty(List<Long> ids) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Long id : ids) {
            db.execSQL("UPDATE " + TABLE + " SET read = 1 WHERE _id = ?", new Object[]{id});
        }
    }

    /**
     * Unlike deleteByKey, this method does not notify change listeners.
     */
    public void delete(MyNotification notification) {
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(notification.getId())});
    }

    /**
     * 删除并通知删除监听者（别的页面据此移除这一条）
     */
    public void deleteByKey(long id) {
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
        // Listeners are told after the delete, whether or not a row matched.
        for (MyNotificationChangeListener listener : new ArrayList<>(changeListeners)) {
            listener.onDelete(id);
        }
    }

    public void addChangeListener(MyNotificationChangeListener listener) {
        // Adding the same listener twice keeps a single entry, so one removeChangeListener call
        // undoes it.
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void removeChangeListener(MyNotificationChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void registerMyNotificationObserver(Observer<MyNotification> observer, boolean register) {
        // Removing first means registering twice leaves one entry, and register set to false only
        // unregisters.
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /**
     * 广播未读系统通知数（extra "count"）
     */
    public void publishSysUnreadEvent() {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE tag = ? AND read = ?", new String[]{"0", "0"});
        try {
            cursor.moveToFirst();
            context.sendBroadcast(new Intent(ACTION_SYS_UNREAD).setPackage(context.getPackageName())
                    .putExtra("count", cursor.getInt(0)));
        } finally {
            cursor.close();
        }
    }

    /**
     * 广播最新的系统通知（extra "content"）；传 null 时取库中最新的一条
     */
    public void publishLastSysNotificationEvent(MyNotification notification) {
        // A notification passed in is broadcast without reading the database. With null and an
        // empty table, the content extra is null, and the fallback row may have any tag, not only
        // 0.
        MyNotification last = notification != null ? notification : queryLastestNotification();
        context.sendBroadcast(new Intent(ACTION_LAST_SYS_NOTIFICATION).setPackage(context.getPackageName())
                .putExtra("content", last == null ? null : last.getContent()));
    }

    private List<MyNotification> query(String sql, String... args) {
        List<MyNotification> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // The indexes follow COLUMNS, and read becomes true only for a stored value of 1.
                list.add(new MyNotification(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getLong(3),
                        cursor.getInt(4) == 1));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
