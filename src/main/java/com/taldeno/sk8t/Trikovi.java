/*
 * List screen that shows the shared Razmena trick model through a BoxArrayAdapter and, on back,
 * returns RESULT_OK to Sk8t, which started it for a result.
 */
package com.taldeno.sk8t;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;

public class Trikovi extends ListActivity {
	/** Called when the activity is first created. */

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		Razmena razmena=Razmena.instance();
		setListAdapter(new BoxArrayAdapter(this, razmena.getModel()));

	}

	@Override
	public void onBackPressed() {
		
		setResult(RESULT_OK, new Intent());
		finish();

	}
}
