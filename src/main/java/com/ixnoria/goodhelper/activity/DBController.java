/*
 * Keeps the app's local SQLite store, gb_dbase.db at schema version 1, with four tables: listed
 * people, blocked emails, the user's own profile and chat messages. Android's helper calls
 * onCreate on first open and onUpgrade when the version number rises, and onUpgrade drops every
 * table and rebuilds it empty. Each write method opens the writable database, runs one statement
 * and closes it again. The methods that return a Cursor leave the database open and move the
 * cursor to its first row, while getAllMyMessages copies the rows into maps and closes both.
 */
package com.ixnoria.goodhelper.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBController extends SQLiteOpenHelper {

	public DBController(Context applicationcontext) {
		// Passing null as the cursor factory gives default cursors; no database is opened here,
		// only on the first get…Database call.
		super(applicationcontext, "gb_dbase.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

        // Every column is TEXT, including ages and dates, so comparisons and ORDER BY on them
        // compare strings: "9" sorts after "10".
        String query = "CREATE TABLE allpeople(date TEXT, summary TEXT, country TEXT, town TEXT, myemail TEXT, myname TEXT, image TEXT, premium TEXT, age TEXT, sex TEXT, minage TEXT, maxage TEXT)";
		database.execSQL(query);

        query = "CREATE TABLE blockedusers(email TEXT)";
        database.execSQL(query);

        query = "CREATE TABLE myprofile(image TEXT, message TEXT, name TEXT, email TEXT, telephone TEXT, refname1 TEXT, reftel1 TEXT, refwork1 TEXT, refname2 TEXT, reftel2 TEXT, refwork2 TEXT, age TEXT, sex TEXT)";
        database.execSQL(query);

		// getAllMyMessages reads this table by column position, so this order (fromname 0, toname
		// 1, date 2, message 3, tox 4, fromx 5) must stay in step with it.
		query = "CREATE TABLE mymessages( fromname TEXT, toname TEXT, date TEXT, message TEXT, tox TEXT, fromx TEXT)";
		database.execSQL(query);



    }

	@Override
	public void onUpgrade(SQLiteDatabase database, int version_old,
			int current_version) {
        String query;
        // IF EXISTS lets this run whatever tables are present; all stored rows are lost, and the
        // onCreate call at the end rebuilds the four tables empty.
        query = "DROP TABLE IF EXISTS allpeople";
        database.execSQL(query);

        query = "DROP TABLE IF EXISTS blockedusers";
        database.execSQL(query);

        query = "DROP TABLE IF EXISTS myprofile";
        database.execSQL(query);

        query = "DROP TABLE IF EXISTS mymessages";
        database.execSQL(query);

        onCreate(database);
	}

    public void deleteMessages(String TABLE_NAME) {
        SQLiteDatabase db = this.getWritableDatabase();
        // TABLE_NAME is pasted into the SQL text, so it must be one of the table names created
        // above; with no WHERE clause every row is removed.
        String deleteQuery = "DELETE FROM "+ TABLE_NAME;
        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * A key missing from queryValues gives null, which is stored as NULL. TABLE_NAME must have all
     * thirteen of these columns, which among the tables above only myprofile has.
     */
    public void insertProfile(HashMap<String, String> queryValues, String TABLE_NAME) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("image", queryValues.get("image"));
        values.put("message", queryValues.get("message"));
        values.put("name", queryValues.get("name"));
        values.put("email", queryValues.get("email"));
        values.put("telephone", queryValues.get("telephone"));
        values.put("refname1", queryValues.get("refname1"));
        values.put("reftel1", queryValues.get("reftel1"));
        values.put("refwork1", queryValues.get("refwork1"));
        values.put("refname2", queryValues.get("refname2"));
        values.put("reftel2", queryValues.get("reftel2"));
        values.put("refwork2", queryValues.get("refwork2"));
        values.put("age", queryValues.get("age"));
        values.put("sex", queryValues.get("sex"));
        System.out.println("Alala about to insert into "+TABLE_NAME);
        database.insert(TABLE_NAME, null, values);
        database.close();
    }

    public Cursor readallpeople(String TABLE_NAME){
        // TABLE_NAME needs a date column (allpeople or mymessages); rows come newest first by
        // string order. On an empty result moveToFirst fails, so callers must check getCount
        // before reading a column.
        String selectQuery = "SELECT  * FROM "+TABLE_NAME+" ORDER BY date DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null ) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Appends one email row; the same email can be stored more than once.
     */
    public void insertBlockedUser(HashMap<String, String> queryValues, String TABLE_NAME) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("email", queryValues.get("email"));
        database.insert(TABLE_NAME, null, values);
        database.close();
    }

    public Cursor readBlocked(String TABLE_NAME){
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor != null ) {
            cursor.moveToFirst();
        }
        // The database stays open because the returned cursor still reads from it.
        return cursor;
    }

    public void deleteBlockedUsers(String someone) {
        SQLiteDatabase db = this.getWritableDatabase();
        System.out.println("Alala about to delete "+someone);

        // removes every person whose email starts with the given prefix
        String deleteQuery = "DELETE FROM allpeople WHERE myemail LIKE ?";
        // The bound ? keeps the value out of the SQL text. Because SQLite LIKE ignores ASCII case,
        // "ann" removes both "ann@x" and "Anna@y", and a % or _ inside the value also acts as a
        // wildcard.
        db.execSQL(deleteQuery, new Object[]{someone + "%"});
        db.close();
    }

    /**
     * insertProfile appends rather than replacing, so this can return several rows; with no ORDER
     * BY their order is up to SQLite.
     */
    public Cursor getMyVars(){
        String selectQuery = "SELECT  * FROM myprofile";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null ) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public void deleteMyMessages() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "DELETE FROM mymessages";
        db.execSQL(deleteQuery);
        db.close();
    }

    public void insertMyMessage(HashMap<String, String> queryValues) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", queryValues.get("date"));
        values.put("message", queryValues.get("message"));
        values.put("tox", queryValues.get("tox"));
        values.put("fromx", queryValues.get("fromx"));
        values.put("toname", queryValues.get("toname"));
        values.put("fromname", queryValues.get("fromname"));
        database.insert("mymessages", null, values);
        database.close();
    }

    public Cursor readMyMessage(){
        // Oldest first by string order of date, the reverse of readallpeople.
        String selectQuery = "SELECT  * FROM mymessages ORDER BY date ASC";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor != null ) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Builds one map per row with the same keys insertMyMessage reads, so a map from here can be
     * passed back to it. An empty table gives an empty list, and with no ORDER BY the rows come in
     * whatever order SQLite returns, unlike readMyMessage.
     */
    public ArrayList<HashMap<String, String>> getAllMyMessages() {
        ArrayList<HashMap<String, String>> wordList;
        wordList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM mymessages";

        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                // Indexes follow the column order in onCreate: a row inserted with fromname "A"
                // and date "d" is read back from index 0 as fromname "A" and from index 2 as date
                // "d".
                map.put("date", cursor.getString(2));
                map.put("message", cursor.getString(3));
                map.put("tox", cursor.getString(4));
                map.put("fromx", cursor.getString(5));
                map.put("toname", cursor.getString(1));
                map.put("fromname", cursor.getString(0));
                wordList.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return wordList;
    }

}
