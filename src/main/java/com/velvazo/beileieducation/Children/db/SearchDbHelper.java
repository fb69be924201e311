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
	
	public SearchDbHelper(Context paramContext) {
		super(paramContext, name, null, version);
	}
	
	public static SearchDbHelper getInstance(Context paramContext) {
		if (instance == null) {
			instance = new SearchDbHelper(paramContext.getApplicationContext());
		}
		return instance;
	}
	
	public static void ReSetDB()
	{
		
		instance = null;
	}

	@Override
	public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
		paramSQLiteDatabase.execSQL(HISTORY_SEARCH_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1,
			int paramInt2) {
		try {
			paramSQLiteDatabase.execSQL("drop table if exists " + "search_history");
			onCreate(paramSQLiteDatabase);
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
