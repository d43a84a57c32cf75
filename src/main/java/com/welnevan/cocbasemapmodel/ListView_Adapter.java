/*
 * Fills the image grid. getView reuses or inflates the row layout and loads the item's picture
 * from the assets every time a row is shown. Main_Activity also uses assetDrawable for the
 * category images, with a path in the assets root.
 */
package com.welnevan.cocbasemapmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows each List_Item's image, read from assets/<folder>/<file name>, in griditem_image.
 */
public class ListView_Adapter extends ArrayAdapter<List_Item> {
	private final int resource;
	private final String folder;

	public ListView_Adapter(Context context, int resource, ArrayList<List_Item> items, String folder) {
		super(context, resource, items);
		this.resource = resource;
		this.folder = folder;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused so scrolling doesn't inflate a new view each time, but its
		// image is still read from assets again on every call.
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(resource, parent, false);
		ImageView image = view.findViewById(R.id.griditem_image);
		image.setImageDrawable(assetDrawable(getContext(), folder + "/" + getItem(position).getimg()));
		return view;
	}

	/** The image at path in the assets, or null when it can't be read. */
	static Drawable assetDrawable(Context context, String path) {
		try {
			InputStream ims = context.getAssets().open(path);
			try {
				return Drawable.createFromStream(ims, null);
			} finally {
				ims.close();
			}
		} catch (IOException e) {
			// A missing or unreadable file leaves the ImageView empty rather than failing the
			// whole row.
			return null;
		}
	}
}
