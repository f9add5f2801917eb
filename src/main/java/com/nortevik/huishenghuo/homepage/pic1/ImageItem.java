/*
 * Serializable picture entry with an id, a thumbnail path, a full path and a selection flag that
 * starts false.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import java.io.Serializable;

public class ImageItem implements Serializable{

	private static final long serialVersionUID = 1L;
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
