/*
 * Serializable pair of an image id and its URL string, both set and read through plain accessors.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import java.io.Serializable;

public class ChooseImgInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String chooseId;
	/**
	 * A plain string; nothing here checks its form.
	 */
	private String chooseUrl;
	public String getChooseId() {
		return chooseId;
	}
	public void setChooseId(String chooseId) {
		this.chooseId = chooseId;
	}
	public String getChooseUrl() {
		return chooseUrl;
	}
	public void setChooseUrl(String chooseUrl) {
		this.chooseUrl = chooseUrl;
	}
	
}
