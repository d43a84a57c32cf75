/*
 * Holds one town hall category for the main list: Main_Activity shows Title and Image, uses Id as
 * the row id and passes Folder on.
 */
package com.welnevan.cocbasemapmodel;

/**
 * One town hall category: its id, its image file in the assets root, its title and the assets
 * folder that holds its bases.
 */
public class CatItem {
	public int Id;
	public String Image;
	public String Title;
	public String Folder;

	public CatItem(int id, String image, String title, String folder) {
		this.Id = id;
		this.Image = image;
		this.Title = title;
		this.Folder = folder;
	}
}
