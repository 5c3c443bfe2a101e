/*
 * Wraps one SQLite table of translation pairs with a favorite flag. A caller builds it with a
 * Context and opens it with openToRead or openToWrite, which set the helper and database fields
 * that the other methods use. The caller then runs inserts, updates, deletes or cursor queries and
 * finally calls close. Only one row is kept per pair of texts, and favorite state is a text column
 * compared as strings such as "0".
 */
package belvabex.english.dictionary.everjust.translator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteAdapter {

    public static final String MYDATABASE_NAME = "MY_DATABASE";
    public static final String MYDATABASE_TABLE = "translator";
    /**
     * onUpgrade is empty, so raising this number changes no existing table.
     */
    public static final int MYDATABASE_VERSION = 2;
    public static final String ID = "_id";
    public static final String strLang1 ="strlang1";
    public static final String strLang2 ="strlang2";
    public static final String tagLang1="taglang1";
    public static final String tagLang2="taglang2";
    public static final String Fav ="fav";

    /**
     * Every column is not null. With insert's CONFLICT_REPLACE, the UNIQUE pair means that
     * inserting ("a","b") again deletes the old row and adds a new one with a new _id.
     */
    private static final String SCRIPT_CREATE_DATABASE =
            "create table "
                    + MYDATABASE_TABLE + " (" + ID
                    + " integer primary key autoincrement, "
                    + strLang1 + " text not null , " +
                    strLang2 + " text not null , " + tagLang1 + " text not null, " +
                    tagLang2 + " text not null, " +
                    Fav + " text not null" +",UNIQUE ( " + strLang1  +
                    ", " + strLang2 + ")" + ");";


    private SQLiteHelper sqLiteHelper;
    private SQLiteDatabase sqLiteDatabase;

    private Context context;

    public SQLiteAdapter(Context c) {
        context = c;
    }

    /**
     * Each open builds a new helper. One of the open methods must run before any query, since all
     * of them use sqLiteDatabase.
     */
    public SQLiteAdapter openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
                MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    public SQLiteAdapter openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
                MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        sqLiteHelper.close();
    }

    /**
     * Returns true only when at least one row was removed.
     */
    public boolean deleteAll(String tableName) {

        return sqLiteDatabase.delete(tableName, null, null) > 0;
    }

    public boolean deleteRow(String tableName) {

        // The condition rides in the table argument, so deleteRow("translator") runs DELETE FROM
        // translator WHERE Fav ='0' and clears the rows whose fav is "0". SQLite matches Fav to
        // fav ignoring case.
        String a = tableName + " WHERE Fav ='" + "0" + "'";
        return sqLiteDatabase.delete(a, null, null) > 0;
    }

    public void delete_byID(int id) {

        sqLiteDatabase.delete(MYDATABASE_TABLE,"_id=" + id, null);
    }

    /**
     * There is no where clause, so every row's fav becomes "0". Returns true if any row existed.
     */
    public boolean UnFavorite() {
        ContentValues values = new ContentValues();
        values.put(Fav,"0");
        return sqLiteDatabase.update(MYDATABASE_TABLE,values,null,null) > 0;
    }

    public long insert(String str1, String str2, String taglang1, String taglang2 , String fav) {
        Log.d("data",str1+"..."+str2+"....."+taglang1+"......"+"......"+taglang2);

        ContentValues contentValues = new ContentValues();
        contentValues.put(strLang1, str1);
        contentValues.put(strLang2, str2);
        contentValues.put(tagLang1,taglang1);
        contentValues.put(tagLang2,taglang2);
        contentValues.put(Fav, fav);
        // Returns the new row id, or -1 on error.
        return sqLiteDatabase.insertWithOnConflict(MYDATABASE_TABLE, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }
 public Cursor Historylist() {
     String query = "select * from " + MYDATABASE_TABLE ;

     // Returns all rows in no set order, and the caller must close the cursor.
     return sqLiteDatabase.rawQuery(query, null);
     }

    public void Fav(String currStatus, String str1, String str2, String tagStr1, String tagStr2){
        String[] args = {currStatus, str1, str2, tagStr1, tagStr2};
        Log.d("fav",currStatus+"..."+str1+"....."+str2+"..........."+tagStr1+"......"+"......"+tagStr2);
        // Arguments bind in order, so Fav("1","a","b","en","bn") sets fav to "1" on the row with
        // those texts and tags.
        String query = "update "+MYDATABASE_TABLE+" set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and taglang2 = ?";
        sqLiteDatabase.execSQL(query ,args );
    }

    public Cursor Favoritelist(String favstatus) {
        String query = "select * from " + MYDATABASE_TABLE + " where " + Fav +" = ? " ;
        String[] args = {favstatus};
        return sqLiteDatabase.rawQuery(query, args);
    }

    public class SQLiteHelper extends SQLiteOpenHelper {
        public SQLiteHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Runs only when the database file does not exist yet.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SCRIPT_CREATE_DATABASE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int currentVersion) {

        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // Runs on each open, so write-ahead logging stays off.
            db.disableWriteAheadLogging();
        }

    }
}
