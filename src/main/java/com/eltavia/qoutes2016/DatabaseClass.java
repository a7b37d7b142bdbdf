/*
 * Wraps a SQLite file, favorites.db, at schema version 1, whose favorites table keys each row by
 * the quote text. Callers ask checkIfExists first, which answers true when the quote is absent,
 * and then call addQuote. getQuotes reads all rows back as QuoteObjects, with the author as title.
 */
package com.eltavia.qoutes2016;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The favourites store: one table of quotes and their authors.
 */
public class DatabaseClass extends SQLiteOpenHelper {

    public DatabaseClass(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With quote as the primary key, a second insert of the same text is rejected;
        // SQLiteDatabase.insert reports that by returning -1 instead of throwing.
        db.execSQL("CREATE TABLE favorites (quote TEXT PRIMARY KEY, author TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns true when the quote is not saved yet, so that it can be added.
     */
    public boolean checkIfExists(String quote) {
        // The ? placeholder binds the quote as a parameter, so quotes containing apostrophes need
        // no escaping.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM favorites WHERE quote = ?", new String[]{quote});
        boolean notSaved = cursor.getCount() == 0;
        cursor.close();
        return notSaved;
    }

    public void addQuote(String quote, String author) {
        ContentValues values = new ContentValues();
        values.put("quote", quote);
        values.put("author", author);
        getWritableDatabase().insert("favorites", null, values);
    }

    public ArrayList<QuoteObject> getQuotes() {
        ArrayList<QuoteObject> quotes = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT quote, author FROM favorites", null);
        while (cursor.moveToNext()) {
            // Column 1 is the author and becomes the title, and column 0 is the quote and becomes
            // the description; the query has no ORDER BY, so row order is not fixed.
            quotes.add(new QuoteObject(cursor.getString(1), cursor.getString(0)));
        }
        cursor.close();
        return quotes;
    }
}
