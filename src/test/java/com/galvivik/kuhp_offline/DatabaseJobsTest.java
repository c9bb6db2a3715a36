/*
 * Robolectric tests of how the app's screens get their data: opening a book must place a copy of
 * hasil.db in the app's data folder and write "1" to hasil_valid, a marker of "0" must lead to a
 * fresh copy, and a database that cannot be copied or opened must end in a toast rather than a
 * filled list. The Ui helpers start KuhpAct, click rows by their leading text and keep stepping
 * the main looper until background loading lands. Chapter and search screens are also checked for
 * expanding one row's text at a time.
 */
package com.galvivik.kuhp_offline;

import static com.galvivik.kuhp_offline.Ui.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tools.Pclass_fileAccess;
import tools.SimpleFileReader;

@RunWith(RobolectricTestRunner.class)
public class DatabaseJobsTest {

	@Test
	public void bookListsItsChaptersFromTheInstalledCopy() {
		KuhpAct act = start();
		ListView chapters = openBook(act, "Buku 1");
		assertEquals(Arrays.asList("BAB I - Batas-batas Berlakunya Aturan Pidana dalam Perundang-undangan",
				"BAB II - Pidana"), rows(chapters));
		String data = new Pclass_fileAccess(act).datapath;
		assertTrue(new File(data, "hasil.db").exists());
		// The marker file holds "1" once the installed copy is in place.
		assertEquals("1", SimpleFileReader.read(data + "/hasil_valid"));
	}

	@Test
	public void staleMarkerRecopiesTheDatabase() {
		KuhpAct act = start();
		String data = new Pclass_fileAccess(act).datapath;
		SimpleFileReader.writeToFile(data + "/hasil.db", "not a database");
		SimpleFileReader.writeToFile(data + "/hasil_valid", "0");
		// Two chapter rows show that the garbage file was replaced, since it could not have been
		// read as a database.
		assertEquals(2, openBook(act, "Buku 3").getChildCount());
		assertEquals("1", SimpleFileReader.read(data + "/hasil_valid"));
	}

	@Test
	public void unreadableDatabaseShowsToast() {
		KuhpAct act = start();
		// A folder where the database belongs can be neither replaced nor opened.
		new File(new Pclass_fileAccess(act).datapath, "hasil.db/x").mkdirs();
		click((ListView) act.findViewById(R.id.home_listview), "Buku 2");
		// The toast is posted after background work, so the test polls rather than idling once.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Mohon maaf, ada masalah dengan database"));
		// On failure the book's list is left without an adapter, so no rows appear.
		assertNull(((Buku) shown(act)).listview.getAdapter());
	}

	@Test
	public void failedCopyIsNotMarkedValidAndIsRetried() {
		KuhpAct act = start();
		String data = new Pclass_fileAccess(act).datapath;
		// A folder where the copy is written makes the copy fail.
		File temp = new File(data, "hasil.db.temp");
		temp.mkdirs();
		click((ListView) act.findViewById(R.id.home_listview), "Buku 1");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// With no marker after a failed copy, the next open has to copy again.
		assertFalse(new File(data, "hasil_valid").exists());
		temp.delete();
		// Back returns to home so that the same book can be opened afresh.
		act.onBackPressed();
		idle();
		// With the blocking folder gone, the retried copy yields the book's two chapters.
		assertEquals(2, openBook(act, "Buku 1").getChildCount());
	}

	@Test
	public void chapterShowsOnePasalOpenAtATime() {
		KuhpAct act = start();
		// The trailing space keeps the prefix from also matching "BAB II".
		click(openBook(act, "Buku 1"), "BAB I ");
		// Waits for both the screen swap and its asynchronously filled rows.
		waitFor(() -> shown(act) instanceof BabView && ((BabView) shown(act)).listview.getChildCount() > 0);
		BabView bab = (BabView) shown(act);
		assertEquals("BAB I - Batas-batas Berlakunya Aturan Pidana dalam Perundang-undangan",
				((TextView) act.findViewById(R.id.babview_title)).getText().toString());
		assertEquals(Arrays.asList("Pasal 1", "Pasal 2", "Pasal 3"), rows(bab.listview));

		click(bab.listview, "Pasal 1");
		assertTrue(ayat(bab.listview, 0, R.id.babview_listchild_ayat).startsWith("Pasal 1\n(1) Suatu perbuatan"));
		click(bab.listview, "Pasal 2");
		// Opening Pasal 2 closes Pasal 1, so only one row is expanded here.
		assertNull(ayat(bab.listview, 0, R.id.babview_listchild_ayat));
		assertTrue(ayat(bab.listview, 1, R.id.babview_listchild_ayat).startsWith("Pasal 2\nKetentuan pidana"));
		click(bab.listview, "Pasal 2");
		// A second click on the open row closes it.
		assertNull(ayat(bab.listview, 1, R.id.babview_listchild_ayat));
	}

	/** The row's shown text, or null while its container is closed. */
	static String ayat(ListView list, int row, int id) {
		View child = list.getChildAt(row);
		// Visibility is read from the text's parent container, not from the TextView, because rows
		// open and close by that container.
		View container = (View) child.findViewById(id).getParent();
		return container.getVisibility() == View.VISIBLE
				? ((TextView) child.findViewById(id)).getText().toString() : null;
	}

	@Test
	public void searchListsMatchesAndRefusesShortKeywords() {
		KuhpAct act = start();
		click((ListView) act.findViewById(R.id.home_listview), "Pencarian");
		waitFor(() -> shown(act) instanceof SearchPasal && act.findViewById(R.id.searchpasal_stext) != null);
		EditText keyword = (EditText) act.findViewById(R.id.searchpasal_stext);
		ListView results = (ListView) act.findViewById(R.id.mysearch_listview);

		keyword.setText("pas");
		act.findViewById(R.id.searchpasal_but).performClick();
		idle();
		// A three-letter keyword is refused with a toast and no search runs, which leaves the list
		// without an adapter.
		assertEquals("Kata kunci terlalu pendek", ShadowToast.getTextOfLatestToast());
		assertNull(results.getAdapter());

		keyword.setText("pembunuhan");
		act.findViewById(R.id.searchpasal_but).performClick();
		waitFor(() -> results.getChildCount() > 0);
		// Each result row reads "Pasal number - book id, BAB chapter".
		assertEquals(Arrays.asList("Pasal 338 - BUKU_2, BAB XIX", "Pasal 340 - BUKU_2, BAB XIX"), rows(results));
		click(results, "Pasal 338");
		assertEquals("Barang siapa dengan sengaja merampas nyawa orang lain, diancam karena pembunuhan dengan "
				+ "pidana penjara paling lama lima belas tahun.", ayat(results, 0, R.id.search_listchild_ayat));
		// The open row, reused for another result as a scroll would reuse it, starts closed.
		View reused = results.getAdapter().getView(1, results.getChildAt(0), results);
		assertEquals(View.GONE, reused.findViewById(R.id.search_listchild_ayat_container).getVisibility());

		keyword.setText("mengemis");
		// The keyboard's search action starts the same search as the button; the wait compares the
		// exact rows because the previous two results may still be laid out when it starts.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> rows(results).equals(Arrays.asList("Pasal 504 - BUKU_3, BAB II")));
	}
}
