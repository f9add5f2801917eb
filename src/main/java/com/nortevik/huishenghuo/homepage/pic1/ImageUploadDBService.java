/*
 * Keeps a queue of pending image uploads in the image_upload table. save writes two rows for each
 * picture path, a thumbnail and a full image, and they share one timestamp. getImage returns the
 * head of the queue, and deleteImage removes that row once it has been handled. ImageUploadService
 * loops over these calls, so the sort order in getImage decides the upload order. A single
 * instance is shared through getInstance.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;

public class ImageUploadDBService {
	
	private DBOpenHelper dbOpenHelper;			//创建open帮助器对象
	
	/**
	 * Created on the first getInstance call with that call's context; contexts passed in later
	 * calls are ignored.
	 */
	private static ImageUploadDBService instance = null; 
	
	public ImageUploadDBService(Context context){
		this.dbOpenHelper = new DBOpenHelper(context);
	}
	
	public static synchronized ImageUploadDBService getInstance(Context ctx){
		if(instance == null){
			instance = new ImageUploadDBService(ctx);
		}
		return instance;
	}
	
	//保存图片信息
	public void save(String roleID, List<String> imageUrlList){
		// Both rows of a path share the index, and the index rises once per path: three paths give
		// 1,1,2,2,3,3.
		int index = 1;
		// One millisecond timestamp for the whole batch, so rows with the same type and index from
		// different saves come out oldest first.
		String image_time = String.valueOf(new Date().getTime());
		for (String imageUrl : imageUrlList) {
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
			ContentValues values_small = new ContentValues();
			values_small.put("role_id", roleID);
			values_small.put("image_time", image_time);
			values_small.put("image_type", "0");
			values_small.put("image_index", index);
			// Replaces everything from the last dot: /x/p1.png becomes /x/p1_little.jpeg here and
			// /x/p1.jpeg below. A path with no dot makes substring throw.
			String smallUrl = imageUrl.substring(0, imageUrl.lastIndexOf(".")) + "_little.jpeg";
			values_small.put("image_path", smallUrl);
			db.insert("image_upload", null, values_small);
			
			ContentValues values = new ContentValues();
			values.put("role_id", roleID);
			values.put("image_time", image_time);
			values.put("image_type", "1");
			values.put("image_index", index);
			String url = imageUrl.substring(0, imageUrl.lastIndexOf(".")) + ".jpeg";
			values.put("image_path", url);
			db.insert("image_upload", null, values);
			index = index + 1;
		}
	}
	
	//获取图片信息
	public UploadImage getImage(){
		UploadImage image;
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// The empty selection means no filter. The sort puts every type "0" row before any type
		// "1" row, then lower index, then older time, with rowid breaking ties. Limit "1" keeps
		// only the head.
		Cursor cursor = db.query("image_upload", new String[] { "role_id, image_time, image_type, image_index, image_path" },
				"", new String[] {}, null, null, "image_type, image_index, image_time, rowid", "1");
		try {
			if (cursor.moveToFirst()) {
				image = new UploadImage();
				image.setRole_id(cursor.getString(cursor.getColumnIndex("role_id")));
				image.setImageIndex(cursor.getString(cursor.getColumnIndex("image_index")));
				image.setImageTime(cursor.getString(cursor.getColumnIndex("image_time")));
				image.setImagePath(cursor.getString(cursor.getColumnIndex("image_path")));
				image.setImageType(cursor.getString(cursor.getColumnIndex("image_type")));
				return image;
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	//删除已上传成功的图片信息
	public void deleteImage(String roleID, String image_type, String image_index){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// All three keys are needed because the small and full rows of a picture share role_id and
		// image_index.
		// Only the oldest matching row goes, the same one getImage returns first.
		db.delete("image_upload", "rowid = (select rowid from image_upload where role_id = ? and image_type = ? and image_index = ? order by image_time, rowid limit 1)", new String[] {roleID, image_type, image_index});
	}
}
