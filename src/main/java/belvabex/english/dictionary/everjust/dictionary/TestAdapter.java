package belvabex.english.dictionary.everjust.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The dictionary database. createDatabase() makes it on first use from the dictionary.sql asset
 * (schema and data); open() opens it. Lookups by id come back on their first row.
 */
public class TestAdapter {

    private static final String DB_NAME = "dictionary.db";
    private static final int DB_VERSION = 1;

    private final Context mContext;
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    public TestAdapter(Context context) {
        this.mContext = context;
    }

    public TestAdapter createDatabase() {
        mDbHelper = new DataBaseHelper(mContext);
        mDbHelper.getWritableDatabase();
        return this;
    }

    public TestAdapter open() {
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    /** The words that begin with text, Bangla ones while Constant.isBnMood, else English, in order. */
    public String[] getAutocompleteSearchData2(String text) {
        String table = Constant.isBnMood ? "bangla" : "english";
        Cursor cursor = mDb.rawQuery("SELECT word FROM " + table + " WHERE word LIKE ? ORDER BY word",
                new String[]{text + "%"});
        String[] words = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            words[i] = cursor.getString(0);
        }
        cursor.close();
        return words;
    }

    /** 0 meaning, 1 group ids, 2 pronunciation, 3 antonym ids, 4 similar words, 5 example, 6 id. */
    public Cursor getEnglishMeaningData(String word) {
        return first("SELECT meaning, group_ids, pronunciation, antonym_ids, similar, example, _id"
                + " FROM english WHERE word = ?", word);
    }

    /** 0 meaning, 1 linked English word ids, 2 pronunciation, 3 id. */
    public Cursor getBanglaMeaningData(String word) {
        return first("SELECT meaning, english_ids, pronunciation, _id FROM bangla WHERE word = ?", word);
    }

    /** 0 the group ids of the English word of this id. */
    public Cursor getEnglishExtraData(int id) {
        return first("SELECT group_ids FROM english WHERE _id = ?", String.valueOf(id));
    }

    /** 0 the name of the word type of this id, such as noun. */
    public Cursor getAdditionalDataGroup(int id) {
        return first("SELECT name FROM word_type WHERE _id = ?", String.valueOf(id));
    }

    /** 0 definition, 1 related English word ids. */
    public Cursor getAdditionalData(int id) {
        return first("SELECT definition, related_ids FROM definition WHERE _id = ?", String.valueOf(id));
    }

    /** 0 the English word of this id, 1 its meaning. */
    public Cursor getRelatedWordsData(int id) {
        return first("SELECT word, meaning FROM english WHERE _id = ?", String.valueOf(id));
    }

    public void add_to_fav(int id) {
        store("favourite", id);
    }

    public void addToHistory(int id) {
        store("history", id);
    }

    public void clearHistory() {
        mDb.delete("history", null, null);
    }

    /** 0 id, 1 word, 2 meaning. */
    public Cursor getFavEnData(boolean newestFirst) {
        return list("favourite", newestFirst);
    }

    /** 0 id, 1 word, 2 meaning. */
    public Cursor getHistoryData(boolean newestFirst) {
        return list("history", newestFirst);
    }

    private Cursor first(String sql, String arg) {
        Cursor cursor = mDb.rawQuery(sql, new String[]{arg});
        cursor.moveToFirst();
        return cursor;
    }

    private Cursor list(String table, boolean newestFirst) {
        return mDb.rawQuery("SELECT _id, word, meaning FROM " + table + " ORDER BY _id "
                + (newestFirst ? "DESC" : "ASC"), null);
    }

    /** A word stored again replaces its old row, so it stands once, as the newest. */
    private void store(String table, int id) {
        String source = Constant.isBnMood ? "bangla" : "english";
        mDb.execSQL("INSERT OR REPLACE INTO " + table + " (word, meaning) SELECT word, meaning FROM "
                + source + " WHERE _id = ?", new Object[]{id});
    }

    private static class DataBaseHelper extends SQLiteOpenHelper {

        private final Context context;

        DataBaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        /** Runs each statement of the asset, one per line, in one transaction. */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("dictionary.sql"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty() && !line.startsWith("--")) {
                        db.execSQL(line);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("dictionary.sql could not be read", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
