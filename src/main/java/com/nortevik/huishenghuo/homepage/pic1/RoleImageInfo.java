/*
 * Serializable record of an image: its id, the id it belongs to, and its URL, all held as strings.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import java.io.Serializable;

public class RoleImageInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 图片ID
	 */
	private String imageID;
	/**
	 * 图片所属ID
	 */
	private String roleID;
	/**
	 * 图片URL
	 */
	private String imageUrl;
	
	public String getImageID() {
		return imageID;
	}
	public void setImageID(String imageID) {
		this.imageID = imageID;
	}
	public String getRoleID() {
		return roleID;
	}
	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
