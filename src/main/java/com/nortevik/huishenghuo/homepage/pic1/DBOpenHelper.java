/*
 * Helper for the local database file xftz.db at version 1. On first open it creates the
 * image_upload queue table, which ImageUploadDBService reads and writes, and a square_type table.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	
	public DBOpenHelper(Context context){
		super(context, "xftz.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// image_type holds "0" for a thumbnail path and "1" for a full path, as written by
		// ImageUploadDBService.save; image_index numbers the pictures of one batch.
		db.execSQL("create table if not exists image_upload (id integer primary key autoincrement, "
				+ "role_id varchar(10), image_time varchar(50), image_type varchar(1), "
				+ "image_index smallint, image_path varchar(200))");
		db.execSQL("create table if not exists square_type (id integer primary key autoincrement, "
				+ "squareId varchar(10), squareNmae varchar(200) )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
