/*
 * Saves and restores one string in the fixed file /sdcard/.sk8tllista, first checking that /sdcard
 * is readable and reporting each outcome of load and save in an OK-only dialog. load returns null
 * when the card check or the read fails, and save returns false in the same cases. showAlert
 * instead records the user's choice in the static isok and done flags; since the dialog shows
 * without blocking, callers learn the answer only by checking done later.
 */
package com.taldeno.sk8t;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Sdtool {
			
	static boolean isok;
	static boolean done;

	/**
	 * Load string from backup file
	 */
	static String load(Activity activity) {
		if (!chkSd(activity)) {
			return (null);
		}
		File file = new File("/sdcard/.sk8tllista");
		String sdump=null;
		try {
			BufferedReader brt = new BufferedReader(new FileReader(file));
			try {
				// Only the first line is read; an empty file yields null but still reports that
				// the backup was restored.
				sdump = brt.readLine();
			} finally {
				brt.close();
			}
			showInfo(activity,"Backup has been restored.\n");
		}catch(IOException e){
			showInfo(activity,"Can't read backup file.\n");
			return (null);
		}
		return (sdump);
	}

	/**
	 * Save string to backup file
	 */
	static boolean save(Activity activity,String sdump) {
		if (!chkSd(activity)) {
			return (false);
		}
		File file = new File("/sdcard/.sk8tllista");
		try {
			file.createNewFile();
			// FileWriter truncates any existing content, so each save replaces the previous
			// backup.
			FileWriter fwt = new FileWriter(file);
			try {
				fwt.write(sdump);
			} finally {
				fwt.close();
			}
		} catch (IOException e) {
			showInfo(activity,"Can't write backup file.\n");
			return (false);
		}
		showInfo(activity,"Backup has been written.\n");
		return (true);
	}

	/**
	 * Check if /sdcard is readable
	 */
	static boolean checksdcard() {
		File file = new File("/sdcard/");
		// Only readability is tested, so a save can still fail on write and is then reported by
		// the catch in save.
		if (file.canRead()) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
	 * Check if sdcard is readable
	 */
	static boolean chkSd(Activity activity) {
		if (!checksdcard()) {
			showInfo(activity,"Can't read /sdcard! \n Please check if your TF card is inserted. \n");
			return (false);
		}
		return (true);
	}

	static void showInfo(Activity activity,String msg){
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setMessage(msg).setNegativeButton("Ok",
          new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int id) {
		      }
		 });
		alert.create().show();
	}
	
	/**
	 * Show an alert dialog  The dialog should have a Cancel button and Ok button               
	 */
	void showAlert(Activity activity,String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setMessage(msg).setNegativeButton("Cancel",
          new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int id) {
		        // done is set by either button so a caller can tell an answer arrived, with isok
		        // telling which one.
		        isok=false; done=true;
		      }
		      }).setPositiveButton("OK",
		          new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int id) {
		        	isok=true; done=true;
		        }
		      });
		 alert.create().show();
	}

}
