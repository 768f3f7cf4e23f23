/*
 * Drives the app under Robolectric the way the system would: it starts activities from intents and
 * reads back what their screens hold. launch finds the launcher activity through the package
 * manager. start builds whichever activity an intent names. tabs and rows read the TabHost's specs
 * and the list adapter's rows, and AlbumTest and MenuDetailTest reuse them all.
 */
package com.elmenix.iLuoLi2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (mvn -q -B test -Dtest=Start): launches the app from its launcher entry under Robolectric, as a user
 * does, and prints what the screen shows: the tabs, and the rows of the first tab's list.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Starts the activity that the intent names, as the system does. */
	static Activity start(Intent intent) throws ClassNotFoundException {
		// The class is loaded from the intent's component, so only explicit intents work; setup()
		// takes the activity through create and resume so its views exist, and the intent supplies
		// getIntent's extras.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** Starts the manifest's MAIN/LAUNCHER activity. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage keeps the query to this app's own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// Takes the first match; if there is none, get(0) throws.
		return start(main.setClassName(context, context.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name));
	}

	/** The tabs that the app's TabHost holds, in order. */
	static List<TabHost.TabSpec> tabs(Activity app) {
		// TabHost has no getter for its specs, so the shadow's field tabSpecs is read by
		// reflection, and that name must match the shadow.
		return ReflectionHelpers.getField(shadowOf(((TabActivity) app).getTabHost()), "tabSpecs");
	}

	/** The text of each view in the list's rows, as its adapter makes them. */
	static String rows(ListActivity list) {
		StringBuilder rows = new StringBuilder();
		ListAdapter adapter = list.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build each row fresh, so rows that would be off
			// screen are read too.
			View row = adapter.getView(i, null, list.getListView());
			// Each row must hold views with the ids text and text_detail, or findViewById gives
			// null and this throws.
			rows.append(((TextView) row.findViewById(R.id.text)).getText()).append(" | ")
					.append(((TextView) row.findViewById(R.id.text_detail)).getText()).append('\n');
		}
		return rows.toString();
	}

	@Test
	public void start() throws Exception {
		List<TabHost.TabSpec> tabs = tabs(launch());
		for (TabHost.TabSpec tab : tabs)
			System.out.println("tab: " + shadowOf(tab).getIndicatorLabel());
		// Only the first tab's list is printed.
		System.out.print(rows((ListActivity) start(shadowOf(tabs.get(0)).getContentAsIntent())));
	}
}
