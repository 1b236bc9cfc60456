/*
 * Full-screen activity that shows a randomly drawn skateboard trick, optionally prefixed by a
 * stance, each time the screen is touched or the phone is shaken. Both triggers start the same
 * Handler animation, which redraws the trick nine times with growing delays before it stops. A
 * settings dialog edits the shake and touch toggles, the allowed stances and the shake
 * sensitivity. Every change is written to SharedPreferences, which load() reads back at start. The
 * activity also keeps two counters shown as images, and loads a banner ad whose personalization
 * follows a consent lookup.
 */
package com.taldeno.sk8t;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;
import java.util.Random;

public class Sk8t extends Activity implements Triklista, View.OnTouchListener,
		SensorListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	/**
	 * Holds the layout inflated from the ViewStub in onCreate; the banner AdView is added into it,
	 * so it must be a ViewGroup.
	 */
	public View mv;
	Activity act;
	AdView adView;
	String  gapid="ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
	View decorView;
	/**
	 * rolling is true while the animation runnable is queued and blocks new triggers;
	 * rollingcounter counts ticks of the current animation and delay is the next post delay in ms,
	 * both reset to 0 and 100 when it ends.
	 */
	boolean rolling = false;
	int rollingcounter = 0;
	int delay = 100;
	Boolean shaking = true;
	Boolean touching =true;
	/**
	 * Minimum speed, as computed in onSensorChanged, that starts a roll; kept as (seek progress +
	 * 1) * 100, so it ranges from 100 to 1500.
	 */
	int SHAKE_THRESHOLD = 700;

	private float x, y, z;
	private float last_x, last_y, last_z;
	Button loadl;
	Button savel;
	CheckBox shakeS,touchS,nollie, fakie,switc;
	/**
	 * Allowed stances, indexed by the Triklista stance constants. Only NOLLIE, FAKIE and SWITC are
	 * ever changed, so slots 0 and 4 stay true and roll's stance loop always ends; slot 5 is never
	 * drawn.
	 */
	Boolean[] stances = new Boolean[] { true, false, false, false, true, true };
	SeekBar seek;
	private SensorManager sensorMgr;
	private Handler okidac;
	Runnable r;
	Random generator;
	Razmena razmena;
	List<Model> lista;
	TextView nazivtrika;
	Dialog dialog;
	/**
	 * Starting at -1 gives the first sensor event a huge time gap, so its speed is near zero and
	 * it only seeds last_x, last_y and last_z.
	 */
	private long lastUpdate = -1;

	/**
	 * Two rows of six counter images: row 0 is shown in spo for poi and row 1 in spt for pti, with
	 * the count as the column index.
	 */
	Bitmap[][] semafor = new Bitmap[2][6];
	ImageView spo;
	ImageView spt;
	ImageButton pom;
	ImageButton pop;
	ImageButton ptm;
	ImageButton ptp;
	ImageButton res;
	/**
	 * Counters for the two sides; onClick keeps them within 0..5, so they always index semafor.
	 */
	int poi = 0;
	int pti = 0;
	int boot = 0;
	Button reset;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		View v = findViewById(R.id.Trik);
		v.setOnTouchListener(this);
		razmena = Razmena.instance();

		decorView = getWindow().getDecorView();

		semafor[0][0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.aa);
		semafor[0][1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ab);
		semafor[0][2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ac);
		semafor[0][3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ad);
		semafor[0][4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ae);
		semafor[0][5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.af);

		semafor[1][0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.ba);
		semafor[1][1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.bb);
		semafor[1][2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.bc);
		semafor[1][3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.bd);
		semafor[1][4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.be);
		semafor[1][5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.bf);

		spo = (ImageView) findViewById(R.id.SPO);
		spt = (ImageView) findViewById(R.id.SPT);
		pom = (ImageButton) findViewById(R.id.PaM);
		pop = (ImageButton) findViewById(R.id.PaP);
		ptm = (ImageButton) findViewById(R.id.PbM);
		ptp = (ImageButton) findViewById(R.id.PbP);
		res = (ImageButton) findViewById(R.id.reset);

		pom.setOnClickListener(this);
		pop.setOnClickListener(this);
		ptm.setOnClickListener(this);
		ptp.setOnClickListener(this);
		res.setOnClickListener(this);

		// setovanje fonta XML TextView
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/YARDSALE.TTF");
		nazivtrika = (TextView) findViewById(R.id.textView1);
		nazivtrika.setTypeface(font);

		// kreiranje settings dialoga
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog1);
		dialog.setTitle("            Controls settings              ");

		shakeS = (CheckBox) dialog.findViewById(R.id.checkS);
		shakeS.setOnClickListener(this);

		touchS=(CheckBox) dialog.findViewById(R.id.checkT);
		touchS.setOnClickListener(this);
		
		nollie = (CheckBox) dialog.findViewById(R.id.Nolie);
		nollie.setOnClickListener(this);

		fakie = (CheckBox) dialog.findViewById(R.id.Fakie);
		fakie.setOnClickListener(this);

		switc = (CheckBox) dialog.findViewById(R.id.Switch);
		switc.setOnClickListener(this);

		seek = (SeekBar) dialog.findViewById(R.id.seekBar1);
		// Progress 0..14 maps to a shake threshold of 100..1500.
		seek.setMax(14);
		seek.setOnSeekBarChangeListener(this);

		this.sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		boolean accelSupported = sensorMgr.registerListener(this,
				SensorManager.SENSOR_ACCELEROMETER,
				SensorManager.SENSOR_DELAY_GAME);
		// registerListener returns false when no accelerometer is available, and the listener is
		// then removed again.
		if (!accelSupported) {
			sensorMgr.unregisterListener(this,
					SensorManager.SENSOR_ACCELEROMETER);
		}

		savel = (Button) dialog.findViewById(R.id.Save);
		savel.setOnClickListener(this);

		loadl = (Button) dialog.findViewById(R.id.Load);
		loadl.setOnClickListener(this);

		reset = (Button) dialog.findViewById(R.id.Reset);
		reset.setOnClickListener(this);

		

		generator = new Random();
		okidac = new Handler();
		// Each tick draws a new trick and reposts itself with 20 ms more delay. Ticks 1 to 8
		// repost after 120, 140 … 260 ms, and tick 9 draws the final trick and resets the state,
		// so one roll shows nine draws over about 1.5 s.
		r = new Runnable() {
			public void run() {
				rollingcounter++;
				roll();
				if (rollingcounter <= 8) {
					okidac.postDelayed(r, delay += 20);
				} else {
					rolling = false;
					rollingcounter = 0;
					delay = 100;
				}
			}
		};
		
		// load() runs after the dialog widgets exist because it sets their checked states and the
		// seek bar; lista is fetched only after load() has passed the stored list to razmena.
		load();
		lista = razmena.getModel();
		ViewStub stubView = (ViewStub)findViewById(R.id.viewStub1);
		mv=stubView.inflate();
			adView= new AdView( this );
			adView.setAdSize( AdSize.BANNER );
			adView.setAdUnitId( "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" );
			((ViewGroup) mv).addView( adView );
			// The consent lookup decides ad personalization. Inside the EEA or an unknown region,
			// status UNKNOWN or NON_PERSONALIZED yields nonpersonalized ads (1); any other status,
			// or a location outside the EEA, yields 0. A failed lookup falls back to 1.
			ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{"pub-XXXXXXXXXXXXXXXX"},new ConsentInfoUpdateListener() {
	        @Override
	        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
	        	int nonpersonalizedAds=0;
	            Log.i("nse:cons", ">>>> "+consentStatus.toString());
	        	if (ConsentInformation.getInstance(Sk8t.this).isRequestLocationInEeaOrUnknown()){
	                Log.i("nse:cons", "EU");
	        		if (consentStatus==ConsentStatus.UNKNOWN || consentStatus==ConsentStatus.NON_PERSONALIZED ){
	        			nonpersonalizedAds=1;
	        			Log.i("nse:cons", "nepersonifikuj");
	        		}	
	        	} else {
	                Log.i("nse:cons", "NON_EU");
	        	}
			loadads(nonpersonalizedAds);
	        }

	        @Override
	        public void onFailedToUpdateConsentInfo(String errorDescription) {
	                Log.i("nse:cons", "onFailedToUpdateConsentInfo");
			loadads(1);
	        }
	    	});
		
	}
/**
 * Sends the consent result to AdMob as the "npa" network extra, where "1" requests nonpersonalized
 * ads, then loads the banner. It is called from either consent callback.
 */
void loadads(int nonpersonalizedAds){
Log.i("nse:cons","NPA: "+nonpersonalizedAds);
        Bundle extras = new Bundle();
        extras.putString("npa", String.valueOf(nonpersonalizedAds));
        MobileAds.initialize(this, gapid);        
	AdRequest.Builder builder = new AdRequest.Builder();
	builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
	adView.loadAd(builder.build());
}

	/**
	 * Draws a random allowed stance from slots 0..4 and a random selected trick index below
	 * BROJTRIKOVA, redrawing each until it hits an enabled entry, then writes the name to
	 * nazivtrika.
	 */
	void roll() {
		// ova funkcija predstavlja osnovu ove aplikacije:
		// nasumican stav i nasumican izabrani trik
		int stance, trick;
		stance = generator.nextInt(5);
		while (!stances[stance]) {
			stance = generator.nextInt(5);
		}
		trick = generator.nextInt(BROJTRIKOVA);
		// This loop ends only if some trick is selected, so callers must check checklol() first.
		// lista must hold at least BROJTRIKOVA entries.
		while (!lista.get(trick).isSelected()) {
			trick = generator.nextInt(BROJTRIKOVA);
		}

		// Tricks 6..36 get the stance word from STAVOVI, which is empty for slots 0 and 4, and
		// tricks 37 and up never do. Tricks 0..5 are written without a prefix, and only when the
		// stance drawn is NOLLIE; otherwise the text stays as it was for that tick. Example:
		// stance 2 and trick 7 give "Fakie " plus the name for index 7.
		if (stance == NOLLIE && trick <= 5) {
			nazivtrika.setText(razmena.getString(trick));
		}
		if (trick > 5 && trick < 37) {
			nazivtrika.setText(STAVOVI[stance] + razmena.getString(trick));
		}
		if (trick >= 37) {
			nazivtrika.setText(razmena.getString(trick));
		}

	}

	// METODA MENY
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// about shows help text, sett opens the settings dialog, trik opens the Trikovi list
		// screen for a result, and exit saves and finishes.
		switch (item.getItemId()) {
		case R.id.about:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					"Touch screen or shake your phone for a next trick.\n\n"
							+ "Setup trick list under\n" + "menu -> trick list.\n\n")
					.setNegativeButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();

			return true;
		case R.id.sett:
			dialog.show();
			return true;
		case R.id.trik:
			Intent myIntent = new Intent(this, Trikovi.class);
			this.startActivityForResult(myIntent, 0);
			return true;

		case R.id.exit:
			izlaz();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	// implementirana metoda za rollanje
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed. A touch during an animation is ignored, and
		// checklol blocks a start when no trick is selected, because roll's trick loop could not
		// end.
		if (!touching){return false;}
		if (!rolling) {
			if (checklol()) {return false;}
			rolling = true;
			okidac.post(r);
		}

		return false;
	}

	/**
	 * Counts selected entries over the whole list. With none selected it shows a message and
	 * returns true, which tells the caller not to start a roll.
	 */
	private boolean checklol() {
		int check = 0;
		for (int i = 0; i < lista.size(); i++) {
			if (lista.get(i).isSelected()) {
				check++;
			}
		}
		if (check == 0) {
			nazivtrika.setText("LOL, select at least one trick");
			return true;
		}
		return false;
	}

	// keslovanje trikova sa app starta da se pamti izmedju izlazaka iz apps.
	public void load() {
		// Preference booleans are stored inverted, true meaning off, so a fresh install with no
		// keys enables shake, touch and all stances. A stored seek of 0, meaning none was saved,
		// becomes 7, which gives threshold 700 and progress 6.
		SharedPreferences preferences = getSharedPreferences(
				"com.taldeno.sk8tl", MODE_PRIVATE);
		String model = preferences.getString("trikovi", null);
		razmena.setTrikovi(model);
		shaking = !preferences.getBoolean("shake", false);
		shakeS.setChecked(shaking);
		touching = !preferences.getBoolean("touch", false);
		touchS.setChecked(touching);
		boot = preferences.getInt("boot", 0);
		int seek = preferences.getInt("seek", 0);

		if (seek == 0) { seek = 7; }
		stances[NOLLIE] = !preferences.getBoolean("nollie", false);
		nollie.setChecked(stances[NOLLIE]);
		stances[FAKIE] = !preferences.getBoolean("fakie", false);
		fakie.setChecked(stances[FAKIE]);
		stances[SWITC] = !preferences.getBoolean("switch", false);
		switc.setChecked(stances[SWITC]);
		SHAKE_THRESHOLD = seek * 100;
		// Setting progress can fire onProgressChanged, which saves; doing it last means that save
		// writes the values just loaded.
		this.seek.setProgress(SHAKE_THRESHOLD / 100 - 1);
	}

	// pamcenje trikova 
	public void save() {
		String model = razmena.getTrikovi();
		// pamcenje u Sharedpreferences ovih stvari
		SharedPreferences preferences = getSharedPreferences(
				"com.taldeno.sk8tl", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Stores the negations to match load(). seek is stored as threshold / 100, so 700 is
		// stored as 7 and load() turns it back into 700; commit writes synchronously, before izlaz
		// calls finish.
		editor.putBoolean("nollie", !stances[NOLLIE]);
		editor.putBoolean("fakie", !stances[FAKIE]);
		editor.putBoolean("switch", !stances[SWITC]);
		editor.putString("trikovi", model);
		editor.putBoolean("shake", !shaking);
		editor.putBoolean("touch", !touching);
		editor.putInt("boot", boot);
		editor.putInt("seek", SHAKE_THRESHOLD / 100);
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		izlaz();
	}

	/**
	 * Shared by the back key and the exit menu item, so settings are saved before the activity
	 * closes.
	 */
	private void izlaz() {
		save();
		finish();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Reads the field seek, the only bar this listener is registered on; progress 6 gives 700.
		SHAKE_THRESHOLD = (seek.getProgress() + 1) * 100;
		save();
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onAccuracyChanged(int arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		if ((shaking) && (sensor == SensorManager.SENSOR_ACCELEROMETER)) {
			long curTime = System.currentTimeMillis();
			// only allow one update every 100ms.
			if ((curTime - lastUpdate) > 100) {
				long diffTime = (curTime - lastUpdate);
				lastUpdate = curTime;

				x = values[SensorManager.DATA_X];
				y = values[SensorManager.DATA_Y];
				z = values[SensorManager.DATA_Z];

				// Speed is the change in the summed axes per ms, scaled by 10000. Example: a sum
				// change of 8 over 110 ms gives about 727, above the default 700, while a change
				// of 2 gives about 182.
				float speed = Math.abs(x + y + z - last_x - last_y - last_z)
						/ diffTime * 10000;
				if (speed > SHAKE_THRESHOLD) {
					// shake detected
					if (!rolling && !checklol()) {
						rolling = true;
						okidac.post(r);
					}

				}
				// The last values are updated on every accepted sample, shake or not, so each
				// speed compares consecutive samples at least 100 ms apart.
				last_x = x;
				last_y = y;
				last_z = z;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// jedinstveni listener a sva rutina je definisana unutar switch
		shaking = shakeS.isChecked();
		touching = touchS.isChecked();
		stances[NOLLIE] = nollie.isChecked();
		stances[FAKIE] = fakie.isChecked();
		stances[SWITC] = switc.isChecked();
		save();
		switch (v.getId()) {
		case R.id.Save:
			Sdtool.save(this, razmena.getTrikovi());
			break;
		case R.id.Load:
			// The list is replaced only when Sdtool returns a non-null string.
			String savedlista = Sdtool.load(this);
			if (savedlista != null) {
				razmena.setTrikovi(savedlista);
			}
			break;
		case R.id.Reset:
			// Passes null, as load() does when no list has been stored.
			razmena.setTrikovi(null);
			Sdtool.showInfo(this, "List has been reseted");
			break;

		case R.id.PaM:
			// Each counter moves by one only within 0..5, and the image for the new value is then
			// shown.
			if (poi > 0) {
				poi--;
				spo.setImageBitmap(semafor[0][poi]);
			}
			break;
		case R.id.PaP:
			if (poi < 5) {
				poi++;
				spo.setImageBitmap(semafor[0][poi]);
			}
			break;
		case R.id.PbM:
			if (pti > 0) {
				pti--;
				spt.setImageBitmap(semafor[1][pti]);
			}
			break;
		case R.id.PbP:
			if (pti < 5) {
				pti++;
				spt.setImageBitmap(semafor[1][pti]);
			}
			break;
		case R.id.reset:
			resetSemafor();
			break;

		}

		// Refetched because Load and Reset hand razmena a new list string.
		lista = razmena.getModel();
	}

	void resetSemafor() {
		// Asks before zeroing both counters; the negative button labelled Reset does the work, and
		// the positive Cancel does nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you really want to reset progress?")
				.setNegativeButton("Reset",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								poi = 0;
								pti = 0;
								spo.setImageBitmap(semafor[0][poi]);
								spt.setImageBitmap(semafor[1][pti]);
							}
						}).setPositiveButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// metoda za preuzimanje trika kad se uzme telefon ako je rotacija koristi
	// se
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keeps the shown trick text across recreation such as rotation; onRestoreInstanceState
		// puts it back.
		outState.putString("trik", nazivtrika.getText().toString());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		nazivtrika.setText(savedInstanceState.getString("trik"));
	}

	@Override
	protected void onPause() {
		// Pausing removes the pending tick but leaves rolling true, so onResume reposts it with
		// the current delay and the animation continues. The sensor listener is also dropped while
		// paused.
		save();
		okidac.removeCallbacks(r);
		sensorMgr.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (rolling) {
			okidac.postDelayed(r, delay);
		}
		sensorMgr.registerListener(this, SensorManager.SENSOR_ACCELEROMETER,
				SensorManager.SENSOR_DELAY_GAME);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Immersive sticky mode needs API 19; the flags are set again each time the window
			// regains focus, such as after a dialog closes.
			if (Build.VERSION.SDK_INT >= 19) {
				int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				 | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				 | View.SYSTEM_UI_FLAG_FULLSCREEN
				 | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				 | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				decorView.setSystemUiVisibility(uiOptions);
			}
		}
	}
	@SuppressWarnings("deprecation")
	public Point velicinaEkrana(){
		Point velicinaEkrana=new Point();
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		velicinaEkrana.x = metrics.widthPixels;
		velicinaEkrana.y = metrics.heightPixels;
		// includes window decorations (statusbar bar/menu bar)
		if (Build.VERSION.SDK_INT >= 19)
		try {
			Point realSize = new Point();
		    Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
		    velicinaEkrana.x = realSize.x;
			velicinaEkrana.y = realSize.y;
		} catch (Exception ignored) {
		}
			return velicinaEkrana;
	}
}
