package net.youmi.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK, which is not rebuilt here: it shows no ad and logs each call. */
public class AdManager {
	public static void init(Context context, String appId, String appSecret, int refreshCycle, boolean debugMode) {
		Log.i("AdManager", "init " + appId + ", refresh " + refreshCycle + ", debug " + debugMode);
	}
}
