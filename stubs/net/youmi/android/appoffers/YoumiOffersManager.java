package net.youmi.android.appoffers;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's offers wall, which is not rebuilt here: it shows nothing and logs each call. */
public class YoumiOffersManager {
	public static void init(Context context, String appId, String appSecret) {
		Log.i("YoumiOffersManager", "init " + appId);
	}

	/**
	 * Only logs; the SDK opens its offers wall.
	 */
	public static void showOffers(Context context, int type) {
		Log.i("YoumiOffersManager", "showOffers " + type);
	}
}
