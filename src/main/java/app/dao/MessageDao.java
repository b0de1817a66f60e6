/*
 * Keeps app messages in the orange_message table, keyed by msg_id with INSERT OR REPLACE, so
 * writing the same id again replaces the stored row. Expiry is judged from the end_time text at
 * column 7, parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. deleteExpired
 * removes rows whose end time has passed, while getMessagesAfter only filters them out. Only
 * insertMessage runs on the common thread; the other methods run on the caller's thread.
 */
package app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.account.OrangeDbHelper;
import app.core.GlobalApplication;
import tv.fun.orange.storage.bean.message.MessageItemData;

public class MessageDao {

    public static volatile MessageDao instance = null;
    /**
     * Used only to guard creation in getInstance.
     */
    public static Lock lock = new ReentrantLock(false);

    /**
     * Checks once without the lock and again while holding it, so at most one instance is created.
     */
    public static MessageDao getInstance() {
        if(instance == null) {
            try {
                lock.lock();
                if (instance == null) {
                    instance = new MessageDao();
                }
                lock.unlock();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * All rows go in one transaction. If any insert throws, setTransactionSuccessful is never
     * reached and endTransaction rolls back the whole batch, not just the failing row.
     */
    public void insertMessages(List<MessageItemData> list) {
        Log.i("MessageDao", "batchInsertMessage");

        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        try {
            db.beginTransaction();
            for (int i = 0; i < list.size(); i++) {
                MessageItemData item = list.get(i);
                db.execSQL("INSERT OR REPLACE INTO orange_message(msg_id, status, action_param, action_type, message, show_time, end_time)values(?,?,?,?,?,?,?)",
                        new Object[]{item.getMsgId(), item.getStatus(), item.getActionParam(), item.getActionType(), item.getMessage(), item.getShowTime(), item.getEndTime()});
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rows are deleted by msg_id from column 1 while the cursor over the same table is still open.
     * The test is strict, so a row whose end time equals the current millisecond is kept.
     */
    public void deleteExpired() {
        Log.i("MessageDao", "delExpiredMessage");

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
            cursor = db.rawQuery("select * from orange_message", null);
            while (cursor.moveToNext()) {
                String date_str = cursor.getString(7);
                // A new formatter is created for each row and uses the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    // A row with an unparsable end time is skipped, and later rows are still
                    // checked.
                    date = sdf.parse(date_str);
                } catch (ParseException e) {
                    e.printStackTrace();
                    continue;
                }
                if (System.currentTimeMillis() > (date.getTime())) {
                    db.execSQL("delete from orange_message where msg_id=?", new Object[]{cursor.getInt(1)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes later on the common thread, so the message may not be stored yet when this returns.
     */
    public void insertMessage(final MessageItemData item) {
        Log.i("MessageDao", "insertOneMessage");
        GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
                    db.execSQL("INSERT OR REPLACE INTO orange_message(msg_id, status, action_param, action_type, message, show_time, end_time)values(?,?,?,?,?,?,?)",
                            new Object[]{item.getMsgId(), item.getStatus(), item.getActionParam(), item.getActionType(), item.getMessage(), item.getShowTime(), item.getEndTime()});

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets status to 1 for the given id; if no row matches, nothing changes and no error is
     * raised.
     */
    public void markRead(int msgId) {
        SQLiteDatabase db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();
        try {
            db.execSQL("UPDATE orange_message SET status=1 where msg_id=?", new Object[]{msgId});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns messages whose end time is at or after the given time in epoch milliseconds, newest
     * show_time first; with this date format, text order matches time order. Expired rows are
     * skipped but stay in the table.
     */
    public List<MessageItemData> getMessagesAfter(long time) {
        List<MessageItemData> messageList;
        messageList = new ArrayList<>();

        SQLiteDatabase db;
        Cursor cursor = null;
        try {
            db = OrangeDbHelper.getInstance(GlobalApplication.getApplication()).getWritableDatabase();

            cursor = db.rawQuery("select * from orange_message order by show_time desc",null);

            while(cursor.moveToNext()) {
                String date_str = cursor.getString(7);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = sdf.parse(date_str);
                } catch (ParseException e) {
                    e.printStackTrace();
                    continue;
                }
                // A row with an unparsable end time is skipped, and the scan goes on with the
                // remaining rows.
                if(time > (date.getTime())) {
                    continue;
                }

                MessageItemData data = new MessageItemData();
                // Columns 1 to 7 map in order to id, status, action param, action type, message,
                // show time and end time; column 0 is not read.
                data.setMsgId(cursor.getInt(1));
                data.setStatus(cursor.getInt(2));
                data.setActionParam(cursor.getString(3));
                data.setActionType(cursor.getString(4));
                data.setMessage(cursor.getString(5));
                data.setShowTime(cursor.getString(6));
                data.setEndTime(cursor.getString(7));
                messageList.add(data);

            }

        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if ( cursor!= null)
                cursor.close();

        }
        return  messageList;
    }
}
