/*
 * Shows a grid of the files in one assets folder, whose name arrives as the "Folder" intent extra.
 * onCreate loads a banner and an interstitial ad, bumps a launch counter kept in shared
 * preferences, and builds one List_Item per file name for ListView_Adapter. Tapping a cell opens
 * ViewPager_Activity with the folder and the tapped index. Going back shows the interstitial only
 * when the counter is a multiple of a configured number.
 */
package com.welnevan.cocbasemapmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class List_Activity extends Activity {
	GridView gridView;
	ArrayList<List_Item> arritem;
	ListView_Adapter objAdapter;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	int n;
	String Foldername;
	private InterstitialAd mInterstitial;
	private AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest2);

		// The counter survives restarts: each onCreate reads it, adds one and commits, so n counts
		// openings including this one, and onBackPressed reads it later.
		prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
		n = prefs.getInt("intertialkali",0);
		editor = prefs.edit();
		n++;
		editor.putInt("intertialkali",n);
		editor.commit();
		gridView = findViewById(R.id.home_gridview);
		arritem = new ArrayList<List_Item>();
		Foldername = getIntent().getStringExtra("Folder");
		// Null when the folder is missing or empty; the grid then stays empty.
		arrImagesStrings = listAssetFiles(Foldername);
		for (int i = 0; arrImagesStrings != null && i < arrImagesStrings.length; i++) {
			List_Item objItem = new List_Item();
			objItem.setimg(arrImagesStrings[i]);
			arritem.add(objItem);
		}
		// Items hold only bare file names from AssetManager.list, so the folder name is passed
		// alongside them.
		objAdapter = new ListView_Adapter(this,R.layout.list_item, arritem, Foldername);
		gridView.setAdapter(objAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,long id) {
				Intent intentdraw = new Intent(getApplicationContext(),
						ViewPager_Activity.class);
				// The grid position equals the index in the asset list, which ViewPager_Activity
				// lists again from the same folder to pick its starting page.
				intentdraw.putExtra("position", position);
				intentdraw.putExtra("Folder",Foldername);
				Log.e("id",""+Foldername);

				startActivity(intentdraw);
			}
		});
	}

	private String[] arrImagesStrings;

	/**
	 * Returns the entries directly under path in the assets, or null when there are none or
	 * listing throws IOException, so callers must allow null.
	 */
	private String[] listAssetFiles(String path) {
		String[] list;
		try {
			list = getAssets().list(path);
			if (list.length > 0) {
				// This is a folder
				System.out.println(list.length);
				return list;
			}
		} catch (IOException e) {
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		String kali = getResources().getString(R.string.tiap_berapa_kali);
		int kal = Integer.parseInt(kali);
		// Example: if tiap_berapa_kali holds 3, the ad shows on the 3rd, 6th and 9th opening, and
		// only if it has finished loading; back proceeds either way.
		if ((n % kal) == 0) {
			if (mInterstitial.isLoaded()) {
				mInterstitial.show();
			}}
		super.onBackPressed();
	}
}
