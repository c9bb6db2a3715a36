package com.galvivik.kuhp_offline;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives KuhpAct as a user would: starts it, waits for AsyncProg's work, finds and clicks rows. */
class Ui {

	static KuhpAct start() {
		KuhpAct act = Robolectric.buildActivity(KuhpAct.class).setup().get();
		idle();
		return act;
	}

	/** Runs the main looper until the condition holds; AsyncProg's bg() runs on its own thread. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			idle();
			try { Thread.sleep(10); } catch (InterruptedException e) {}
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	static Fragment shown(KuhpAct act) {
		return act.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
	}

	/** Opens a book from home and waits for its chapter rows. */
	static ListView openBook(KuhpAct act, String book) {
		click((ListView) act.findViewById(R.id.home_listview), book);
		waitFor(() -> shown(act) instanceof Buku && ((Buku) shown(act)).listview.getChildCount() > 0);
		return ((Buku) shown(act)).listview;
	}

	/** The texts of the list's laid-out rows, each row's first TextView. */
	static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			texts.add(firstText(list.getChildAt(i)).getText().toString());
		return texts;
	}

	/** Clicks the row whose text starts with start, once the list shows it. */
	static void click(final ListView list, final String start) {
		waitFor(() -> rowIndex(list, start) >= 0);
		list.getChildAt(rowIndex(list, start)).performClick();
		idle();
	}

	static int rowIndex(ListView list, String start) {
		List<String> texts = rows(list);
		for (int i = 0; i < texts.size(); i++)
			if (texts.get(i).startsWith(start))
				return i;
		return -1;
	}

	static TextView firstText(View v) {
		if (v instanceof TextView)
			return (TextView) v;
		if (!(v instanceof ViewGroup))
			return null;
		ViewGroup g = (ViewGroup) v;
		for (int i = 0; i < g.getChildCount(); i++) {
			TextView t = firstText(g.getChildAt(i));
			if (t != null)
				return t;
		}
		return null;
	}
}
