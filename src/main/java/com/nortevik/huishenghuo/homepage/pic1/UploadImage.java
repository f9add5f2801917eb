/*
 * Serializable copy of one image_upload row as read by ImageUploadDBService.getImage, with every
 * column kept as a String.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import java.io.Serializable;

public class UploadImage implements Serializable{

	private static final long serialVersionUID = 1L;
	private String role_id;
	private String imageTime;
	/**
	 * Read with getString from a smallint column, so it holds the number as text such as "2";
	 * deleteImage takes it back as a query argument.
	 */
	private String imageIndex;
	private String imageType;
	private String imagePath;
	public String getImageTime() {
		return imageTime;
	}
	public void setImageTime(String imageTime) {
		this.imageTime = imageTime;
	}
	public String getRole_id() {
		return role_id;
	}
	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}
	public String getImageIndex() {
		return imageIndex;
	}
	public void setImageIndex(String imageIndex) {
		this.imageIndex = imageIndex;
	}
	public String getImageType() {
		return imageType;
	}
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
