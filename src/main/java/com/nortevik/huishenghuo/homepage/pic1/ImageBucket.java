/*
 * Mutable group of ImageItem entries under a bucket name, with a count that starts at zero.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
