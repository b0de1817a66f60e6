/*
 * Opens the search history SQLite database, file searchhistoryv5.db at schema version 2, holding
 * one table whose column names match the string constants. SQLiteOpenHelper calls onCreate for a
 * new database, which already builds the version 2 layout, and onUpgrade only for an older
 * existing file, which adds the columns version 1 lacked.
 */
package app.search.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {
    public static final String ACTION_TEMPLATE = "action_template";
    public static final String ANCHOR_ID = "anchor_id";
    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String IMG = "img";
    public static final String MEDIA_ID = "media_id";
    public static final String MTYPE = "mtype";
    public static final String NAME = "name";
    public static final String OPEN_APP = "open_app";
    public static final String PAYMENT_INFO = "payment_info";
    public static final String RELEASE_YEAR = "release_year";
    public static final String STILL = "still";
    public static final String TABLE_SEARCHHISTORY = "searchhistoryv5";
    public static final String TAG_ID = "tag_id";
    public static final String TAG_NAME = "tag_name";
    public static final String TITLE = "title";
    public static final String TOPIC_ID = "topic_id";

    public SearchHistoryDbHelper(Context context) {
        super(context, "searchhistoryv5.db", null, 2);
    }

    /**
     * Every column except the autoincrement _id has a default, so a row can be inserted with any
     * subset of them; mtype is also NOT NULL with an empty-string default. Any SQL error is
     * printed and swallowed, leaving the database without the table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("CREATE TABLE IF NOT EXISTS searchhistoryv5 ");
            stringBuilder.append("(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, ");
            stringBuilder.append("media_id varchar default '', name varchar default '', release_year varchar default '', anchor_id int default -1, mtype varchar(15) NOT NULL default '', ");
            stringBuilder.append("action_template varchar default '', open_app varchar default '', channel_name varchar default '', payment_info varchar default '', ");
            stringBuilder.append("topic_id varchar default '', title varchar default '', channel_id varchar default '', tag_name varchar default '', ");
            stringBuilder.append("tag_id varchar default '', img varchar default '', still varchar default '')");
            db.execSQL(stringBuilder.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Upgrading from version 1 adds img and still with no default, so rows existing before the
     * upgrade hold null there, while fresh installs default them to an empty string.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Alter table searchhistoryv5 add column img varchar ");
            db.execSQL(stringBuilder.toString());
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("Alter table searchhistoryv5 add column still varchar ");
            db.execSQL(stringBuilder2.toString());
        }
    }
}
