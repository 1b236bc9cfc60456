// Stand-in for Google's ad SDK: only names the network that an extras bundle is for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
