/*
 * Keeps a static catalogue of eleven CatItem entries, one per town hall level with an image name,
 * label and category code, and looks entries up by id.
 */
package com.welnevan.cocbasemapmodel;

import java.util.ArrayList;
import java.util.Iterator;

public class Model {
	public static ArrayList<CatItem> Items;
	
	/**
	 * Replaces Items with a new list on each call, so repeats never duplicate; it must run before
	 * GetbyId reads Items.
	 */
	public static void LoadModel() {
		 Items = new ArrayList<CatItem>();
		 Items.add(new CatItem(1,"1.png","Town Hall 1","CAT1"));
		 Items.add(new CatItem(2,"2.png","Town Hall 2","CAT2"));
		 Items.add(new CatItem(3,"3.png","Town Hall 3","CAT3"));
		 Items.add(new CatItem(4,"4.png","Town Hall 4","CAT4"));
		 Items.add(new CatItem(5,"5.png","Town Hall 5","CAT5"));
		 Items.add(new CatItem(6,"6.png","Town Hall 6","CAT6"));	
		 Items.add(new CatItem(7,"7.png","Town Hall 7","CAT7"));
		 Items.add(new CatItem(8,"8.png","Town Hall 8","CAT8"));
		 Items.add(new CatItem(9,"9.png","Town Hall 9","CAT9"));
		 Items.add(new CatItem(10,"10.png","Town Hall 10","CAT10"));
		 Items.add(new CatItem(11,"11.png","Town Hall 11","CAT11"));


	}
	
	/**
	 * Linear scan returning the first entry whose Id matches, or null; ids 1 to 11 exist after
	 * LoadModel.
	 */
	public static CatItem GetbyId(int id){
		Iterator<CatItem> iter = Items.iterator();
		while (iter.hasNext()){
			CatItem item =iter.next();
			if(item.Id == id){
				return item;
			}
		}
		return null;
	}
}
