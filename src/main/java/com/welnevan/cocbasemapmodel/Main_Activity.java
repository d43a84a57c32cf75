/*
 * Starts the app. Model.LoadModel fills Model.Items, and an inline adapter draws each CatItem's
 * title and asset image. A tap looks the item up by its Id and opens List_Activity with that
 * item's Folder. The about image opens About_Activity.
 */
package com.welnevan.cocbasemapmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The launcher: lists the town hall categories; a row opens its bases, the header opens About.
 */
public class Main_Activity extends Activity {
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is set, so this call comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs before the adapter is handed Model.Items and before any tap calls GetbyId.
		Model.LoadModel();
		listView = findViewById(R.id.listView_main);
		listView.setAdapter(new ArrayAdapter<CatItem>(this, R.layout.gridview_item, Model.Items) {
			@Override
			public long getItemId(int position) {
				// Returning Id makes the click listener's id the category's Id rather than its
				// position, so GetbyId gets the value it expects.
				return getItem(position).Id;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.gridview_item, parent, false);
				CatItem item = getItem(position);
				((TextView) row.findViewById(R.id.item_title)).setText(item.Title);
				((ImageView) row.findViewById(R.id.item_image)).setImageDrawable(
						ListView_Adapter.assetDrawable(Main_Activity.this, item.Image));
				return row;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// GetbyId returns null for an id that matches no category; the tests check this
				// with 12.
				CatItem item = Model.GetbyId((int) id);
				Intent intent = new Intent(getApplicationContext(), List_Activity.class);
				intent.putExtra("Folder", item.Folder);
				startActivity(intent);
			}
		});
		findViewById(R.id.imageView_about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Main_Activity.this, About_Activity.class));
			}
		});
	}
}
