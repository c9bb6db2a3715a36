/*
 * Robolectric tests of the main activity's shell. They cover the header, home list, left drawer
 * and ad banner it builds on start and again after recreation, and the drawer rows that swap
 * screens, open the store search, or clear the data folder and restart. They also cover the back
 * button's rules on the fragment back stack and the banner's hide and show switch. Each test
 * starts KuhpAct through the Ui helpers, which step the main looper and poll until asynchronous
 * loading or the drawer animation settles.
 */
package com.galvivik.kuhp_offline;

import static com.galvivik.kuhp_offline.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import myads.AdsHelper;
import tools.Pclass_fileAccess;

@RunWith(RobolectricTestRunner.class)
public class KuhpActTest {

	@Test
	public void startShowsHeaderHomeDrawerAndBanner() {
		KuhpAct act = start();
		assertTrue(shown(act) instanceof FragmentHome);
		assertEquals("KUHP offline", ((TextView) act.findViewById(R.id.draw_head_judul)).getText().toString());
		assertEquals(Arrays.asList("Buku 1", "Buku 2", "Buku 3", "Pencarian"),
				rows((ListView) act.findViewById(R.id.home_listview)));
		assertEquals(Arrays.asList("Home", "Buku 1", "Buku 2", "Buku 3", "WM Apps", "Clear Cache"),
				rows((ListView) act.findViewById(R.id.draw_left_list_slidermenu)));
		LinearLayout banner = (LinearLayout) act.findViewById(R.id.draw_onbg_iklan);
		// The banner view is placed as the layout's first child.
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void recreatedActivityKeepsDrawerAndBanner() {
		// recreate() destroys and rebuilds the activity as a configuration change would, so the
		// drawer menu and banner must be set up a second time.
		KuhpAct act = Robolectric.buildActivity(KuhpAct.class).setup().recreate().get();
		idle();
		assertNotNull(act.leftmenu);
		// Six entries match the drawer rows listed in the start test.
		assertEquals(6, ((ListView) act.findViewById(R.id.draw_left_list_slidermenu)).getAdapter().getCount());
		assertTrue(((LinearLayout) act.findViewById(R.id.draw_onbg_iklan)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void headerOpensDrawerAndRowsOpenScreens() {
		KuhpAct act = start();
		DrawerLayout drawer = (DrawerLayout) act.findViewById(R.id.draw_slider_layout);
		ListView menu = (ListView) act.findViewById(R.id.draw_left_list_slidermenu);
		String[] rows = { "Buku 1", "Buku 3", "Buku 2", "Home" };
		for (int i = 0; i < rows.length; i++) {
			// Even turns click the menu icon and odd turns click the title, so both header parts
			// are shown to open the drawer.
			act.findViewById(i % 2 == 0 ? R.id.draw_head_menuHead : R.id.draw_head_judul).performClick();
			// Robolectric draws no frames, so the drawer's slide is stepped as a frame would step it.
			waitFor(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(Gravity.LEFT); });
			click(menu, rows[i]);
			// Choosing a row must also close the drawer before the next turn opens it.
			waitFor(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(Gravity.LEFT); });
			if (rows[i].equals("Home")) {
				assertTrue(shown(act) instanceof FragmentHome);
			} else {
				waitFor(() -> shown(act) instanceof Buku && ((Buku) shown(act)).listview.getChildCount() > 0);
				// The book id follows from the row text, e.g. "Buku 3" becomes "BUKU_3".
				assertEquals(rows[i].replace("Buku ", "BUKU_"), ((Buku) shown(act)).bukuid);
			}
		}
	}

	@Test
	public void wmAppsOpensStoreSearch() {
		KuhpAct act = start();
		click((ListView) act.findViewById(R.id.draw_left_list_slidermenu), "WM Apps");
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the store scheme and the publisher search prefix are checked.
		assertTrue(intent.getData().toString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void clearCacheEmptiesDataAndRestarts() {
		KuhpAct act = start();
		openBook(act, "Buku 1");
		File data = new File(new Pclass_fileAccess(act).datapath);
		// Opening a book first ensures that there is a database copy to clear.
		assertTrue(new File(data, "hasil.db").exists());

		click((ListView) act.findViewById(R.id.draw_left_list_slidermenu), "Clear Cache");
		Dialog progress = ShadowDialog.getLatestDialog();
		// A progress dialog is up while the folder is emptied in the background.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// Polls for the restart intent; by then the dialog must be dismissed and the folder empty.
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		assertFalse(progress.isShowing());
		assertEquals(0, data.list().length);
		Intent intent = shadowOf(act).getNextStartedActivity();
		// CLEAR_TOP on the restart intent removes activities above KuhpAct in the task.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// A fresh activity built from the restart intent must copy the database again on first
		// use, giving the book's two chapters.
		KuhpAct again = Robolectric.buildActivity(KuhpAct.class, intent).setup().get();
		assertEquals(2, openBook(again, "Buku 1").getChildCount());
		assertTrue(new File(data, "hasil.db").exists());
	}

	@Test
	public void backAsksOnHomeAndGoesHomeOrPopsElsewhere() {
		KuhpAct act = start();
		// On home, back asks before leaving; choosing no dismisses the dialog and keeps the
		// activity alive.
		act.onBackPressed();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertFalse(act.isFinishing());

		ListView home = (ListView) act.findViewById(R.id.home_listview);
		click(home, "Buku 1");
		act.onBackPressed(); // two entries: home is added again
		idle();
		assertTrue(shown(act) instanceof FragmentHome);
		assertEquals(3, act.getSupportFragmentManager().getBackStackEntryCount());

		// Book and chapter push two more entries, bringing the stack to five.
		click((ListView) act.findViewById(R.id.home_listview), "Buku 2");
		click(((Buku) shown(act)).listview, "BAB I ");
		waitFor(() -> shown(act) instanceof BabView);
		act.onBackPressed(); // five entries: pops back to the book
		idle();
		assertTrue(shown(act) instanceof Buku);

		act.onBackPressed();
		idle();
		assertTrue(shown(act) instanceof FragmentHome);
		// Back on home asks again, and yes finishes the activity.
		act.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(act.isFinishing());
	}

	@Test
	public void adsGoneHidesAndShowsBanner() {
		KuhpAct act = start();
		View banner = act.findViewById(R.id.draw_onbg_iklan);
		// true hides the banner container and false shows it again; both act on the view found by
		// its id.
		AdsHelper.adsGone(act, true);
		assertEquals(View.GONE, banner.getVisibility());
		AdsHelper.adsGone(act, false);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
