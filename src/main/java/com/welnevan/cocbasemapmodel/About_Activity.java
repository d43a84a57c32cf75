/*
 * Shows the about screen in a window without a title bar, laid out from about_activity, with no
 * other behaviour.
 */
package com.welnevan.cocbasemapmodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class About_Activity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
	}

}
