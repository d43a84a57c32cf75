/*
 * Shows the images of one assets folder as swipeable pages, starting at the index passed by
 * List_Activity, with prev and next buttons that wrap around. onCreate lists the folder into a
 * static array shared with TouchImageAdapter, which opens each asset on demand into a
 * TouchImage_Activity view. The share and download buttons both call SaveBackground, which renders
 * the current pager to a PNG in a folder named after the app on external storage. Share then sends
 * that file through a chooser, while download only shows a toast.
 */
package com.welnevan.cocbasemapmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.ExtendedViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ViewPager_Activity extends Activity {
	ExtendedViewPager mViewPager;
	ImageView imagprev, imagesendmail, imagenext, imgdown;
	TextView tv;
	String Foldername;
	private int currentPosition = 0;
	/**
	 * Static, so it is shared by every instance of this activity; each onCreate overwrites it with
	 * the current folder's list.
	 */
	private static String[] arrImagesStrings;
	private static int LAST_IMAGE_INDEX;
	int pos;
	static Dialog d;
	/**
	 * Reassigned on each instantiateItem call, so it holds the latest page built, which may be a
	 * neighbour rather than the page on screen.
	 */
	static TouchImage_Activity img;
	private AdView mAdView;

	StringBuilder sb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		// Builds the save folder path once, as the external storage root plus a separator plus the
		// app name; SaveBackground reuses it for both the directory and the returned path.
		sb = new StringBuilder();
		sb.append(
				Environment.getExternalStorageDirectory().toString()).append(
				File.separator).append(getString(R.string.app_name));
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();	mAdView.loadAd(adRequest);

		mViewPager = findViewById(R.id.view_pager);
		this.imagprev = findViewById(R.id.prev_image);
		this.imagesendmail = findViewById(R.id.share_image);
		this.imagenext = findViewById(R.id.next_image);
		this.imgdown = findViewById(R.id.setwall_down);
		Intent i = getIntent();
		pos = i.getIntExtra("position", 0);
		Foldername = i.getStringExtra("Folder");
		arrImagesStrings = listAssetFiles(Foldername);
		mViewPager.setAdapter(new TouchImageAdapter());
		// Opens on the tapped grid position; the index matches because both screens list the same
		// assets folder.
		mViewPager.setCurrentItem(pos);
		// Last valid page index, used by both buttons to wrap: with 5 images it is 4.
		LAST_IMAGE_INDEX = arrImagesStrings.length - 1;
		Picasso.with(getApplicationContext()).load(Uri.parse("file:///android_asset/" + Foldername + "/"+ mViewPager));

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		this.imagprev.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				currentPosition = mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				positionToMoveTo--;
				// Wraps from the first page to the last: index 0 goes to LAST_IMAGE_INDEX.
				if (positionToMoveTo < 0) {
						positionToMoveTo = LAST_IMAGE_INDEX;}

				mViewPager.setCurrentItem(positionToMoveTo);
			}
		});
		this.imagenext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentPosition = mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				positionToMoveTo++;
				// Wraps forward: on the last page, index 4 of 5, next goes to index 0 instead of
				// 5.
				if (currentPosition == LAST_IMAGE_INDEX) {
				positionToMoveTo = 0;}
				mViewPager.setCurrentItem(positionToMoveTo);
			}
		});
		this.imagesendmail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// A null path means the PNG file could not be created, so nothing is shared.
				String path = SaveBackground();
				if (path == null)
					return;
				File imageFileToShare = new File(path);
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/png");
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(imageFileToShare));
				startActivity(Intent.createChooser(share, "Share Image"));
			}
		});

		this.imgdown.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (SaveBackground() != null)
					Toast.makeText(ViewPager_Activity.this, "Image Save Sucessfull",
							Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Same lookup as in List_Activity: the direct entries under path, or null when there are none
	 * or on IOException.
	 */
	private String[] listAssetFiles(String path) {
		String[] list;
		try {
			list = getAssets().list(path);
			if (list.length > 0) {
				System.out.println(list.length);
				return list;
			}
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Pages are built from the static arrImagesStrings and Foldername, so onCreate fills both
	 * before setting this adapter.
	 */
	public class TouchImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return arrImagesStrings.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			Context context = ViewPager_Activity.this;
			img = new TouchImage_Activity(container.getContext());
			InputStream ims = null;
			try {
				ims = context.getAssets().open(
						Foldername + "/" + arrImagesStrings[position]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Drawable d = Drawable.createFromStream(ims, null);
			try {
				// Closed once the drawable has been built from it; the null check covers an open
				// that failed above.
				if (ims != null)
					ims.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			img.setImageDrawable(d);
			// Each page fills the pager, and the same view is returned as the key that
			// isViewFromObject and destroyItem work with.
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Captures what the pager currently shows, scaled to the screen's pixel size. It saves this as
	 * a PNG in the app folder and returns the file's full path, or null when the file can't be
	 * created.
	 */
	public String SaveBackground() {
		// Fills the pager's drawing cache so getDrawingCache below returns its current rendering;
		// caching is switched off again after the bitmap is made.
		mViewPager.invalidate();
		mViewPager.setDrawingCacheEnabled(true);
		mViewPager.buildDrawingCache();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int h = displaymetrics.heightPixels;
		int w = displaymetrics.widthPixels;
		// Stretches the capture to the full display size, for example 1080 by 1920 pixels,
		// whatever the pager's own size is.
		Bitmap dest = Bitmap.createScaledBitmap(
				Bitmap.createBitmap(mViewPager.getDrawingCache()), w, h, true);
		mViewPager.setDrawingCacheEnabled(false);
		File file = new File(sb.toString());
		// mkdir makes only the last folder level and its result is not checked; a missing folder
		// shows up as FileNotFoundException below.
		if (!file.isDirectory())
			file.mkdir();
		// A millisecond timestamp keeps names distinct, so repeated saves add new files instead of
		// overwriting older ones.
		String fileName = "Story" + "_Images_" + System.currentTimeMillis() + ".png";
		FileOutputStream fOutputStream = null;
		try {
			fOutputStream = new FileOutputStream(new File(file, fileName));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
		dest.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
		StringBuilder filePath = new StringBuilder();
		filePath.append(sb.toString()).append(File.separator)
				.append(fileName);
		try {
			fOutputStream.flush();
			fOutputStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		String[] paths = new String[1];
		paths[0] = filePath.toString();
		// Asks the media scanner to index the new file so gallery apps can list it; the completion
		// callback does nothing.
		MediaScannerConnection.scanFile(this, paths, null,
				new MediaScannerConnection.OnScanCompletedListener() {

					@Override
					public void onScanCompleted(String arg0, Uri arg1) {
					}
				});
		return filePath.toString();
	}
}
