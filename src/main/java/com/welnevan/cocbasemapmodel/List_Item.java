/*
 * Holds one asset file name for a grid cell; List_Activity fills it through setimg.
 */
package com.welnevan.cocbasemapmodel;

public class List_Item {
	String img;

	public List_Item(String img) {
		this.img = img;
	}

	public List_Item() {
	}

	public String getimg() {
		return img;
	}

	public void setimg(String img) {
		this.img = img;
	}

}
