/*
 * Constants for implementing classes: the trick count, the stance indices used with Sk8t's stances
 * array, the trick names and the stance prefixes.
 */
package com.taldeno.sk8t;

public interface Triklista{
			/**
			 * roll draws trick indices below this, so the model must hold at least this many
			 * entries; TRIKOVI has exactly 50.
			 */
			public static final int BROJTRIKOVA=50;
			final static int REGULAR=0; 
			final static int NOLLIE=1;
			final static int FAKIE=2;
			final static int SWITC=3;
			/**
			 * Index 37 is a notice line, not a trick. roll treats 0..5, 6..36 and 37 onward as
			 * separate groups, and only 6..36 take a stance prefix.
			 */
			final static String[] TRIKOVI = new String[] { "Ollie",
					"Frontside Ollie 180", "Frontside Ollie 360", "Ollie North",
					"Backside Ollie 180", "Backside Ollie 360", "Kickflip",
					"Double Kickflip", "Varial Kickflip", "Kickflip Sex-Change",
					"Heelflip", "Varial Heelflip", "Double Heelflip",
					"Frontside 180 Heelflip", "Backside 180 Heelflip",
					"Inward Heelflip", "360 Heelflip", "Bigspin Heelflip",
					"Impossible", "Hospital Flip", "Hardflip", "360 flip",
					"Frontside 180 Flip", "Back foot flip", "Varial Double Flip",
					"Hardflip Doubleflip", "Bigspin Flip", "Backside Bigspin",
					"Frontside Pop Shove-It", "Frontside 360 Shove-It",
					"Frontside Shove-It Revert", "Backside Pop Shove-It",
					"Backside Pop Shove-It Body Varial",
					"Backside 360 Shove-It", "Backside Shove-It Revert",
					"Frontside 180 Late Flip", "Backside 180 Late Flip",
					"Hard tricks\nwill not be mixed with stances",
					"Pop Shove-It Late Flip", "Pop Shove-It Underflip",
					"Front Foot Impossible", "Semi Flip", "Illusion Flip",
					"360 Hardflip", "360 inward heelflip", "Forward flip",
					"Frontside 360 Kickflip", "Backside 360 Kickflip",
					"Fakie Frontside 360 Kickflip", "Fakie Backside 360 Kickflip" };
			/**
			 * Indexed by stance; slots 0, 4 and 5 are empty, so REGULAR and slot 4 add no prefix.
			 */
			final static String[] STAVOVI = new String[] { "", "Nollie ", "Fakie ", "Switch ", "", "" };




}
