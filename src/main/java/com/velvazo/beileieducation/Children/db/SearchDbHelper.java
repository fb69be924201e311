/*
 * Keeps one shared SQLite helper for a search-history database whose only table, search_history,
 * holds auto-numbered rows with one text column. getInstance lazily builds the helper from the
 * application context. ReSetDB and closeDB clear the cached instance so the next getInstance
 * creates a new one; closeDB first closes the open database.
 */
package com.velvazo.beileieducation.Children.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchDbHelper extends SQLiteOpenHelper {

	private static String name = "searchhistory.db";
	private static Integer version = 1;
	private static SearchDbHelper instance;

	public static final String HISTORY_SEARCH_CREATE = "CREATE TABLE search_history ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "searchName TEXT); ";
	
	public SearchDbHelper(Context context) {
		super(context, name, null, version);
	}
	
	public static SearchDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SearchDbHelper(context.getApplicationContext());
		}
		return instance;
	}
	
	public static void ReSetDB()
	{
		
		instance = null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(HISTORY_SEARCH_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		try {
			// Any version change discards all stored history and recreates the empty table; an
			// SQLException is only printed, leaving the upgrade unfinished.
			db.execSQL("drop table if exists " + "search_history");
			onCreate(db);
			return;
		} catch (SQLException e) {
			e.printStackTrace();
			
		}
		
	}
	
	public void closeDB(){
		if(instance != null){
			try{
				instance.getWritableDatabase().close();
			}catch(Exception e){
				e.printStackTrace();
			}
			
			instance = null;
		}
	}

}
