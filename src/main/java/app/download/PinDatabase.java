/*
 * Wraps a SQLiteOpenHelper for the PinToList.db file, which holds one table of pinned links with
 * link, website, date, title and image columns. The constructor only creates the helper; the
 * database field is not set here.
 */
package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PinDatabase {
    public final Context context;
    public PinDatabaseHelper helper;
    public SQLiteDatabase database;

    public PinDatabase(Context context) {
        this.context = context;
        helper = new PinDatabaseHelper(context);
    }

    /**
     *Creates the pin database
     */
    public static class PinDatabaseHelper extends SQLiteOpenHelper {
        public PinDatabaseHelper(Context context) {
            super(context, "PinToList.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // id auto-increments as the row key; the image column stores raw bytes.
            db.execSQL("CREATE TABLE MYPinnedDatabase (id INTEGER PRIMARY KEY AUTOINCREMENT, Link STRING,Website STRING,Date STRING,Title STRING,image BLOB  );");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
