/*
 * Hosts every screen as a fragment in one frame and routes back presses. onCreate inflates the
 * layout, creates FragmentTools, and shows FragmentHome only on a fresh start, since the fragment
 * manager restores fragments after recreation. FragmentTools pushes each screen onto the back
 * stack and decides what Back does.
 */
package com.galvivik.kuhp_offline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import myads.AdsHelper;

import ui_helper.AskToClose;
import ui_helper.Left_Menu;

public class KuhpAct extends FragmentActivity {

	RelativeLayout mainlayout;

	TextView judul_textview;
	public Left_Menu leftmenu;

	public FragmentTools ftools;

	public String defaulttile = "KUHP offline";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.draw_main);
		mainlayout = (RelativeLayout) findViewById(R.id.draw_mainlayout);
		LayoutInflater inflater = getLayoutInflater();
		mainlayout.addView(inflater.inflate(R.layout.frame_layout, mainlayout,
				false));

		ftools = new FragmentTools();

		if (savedInstanceState == null) {
			readyHpact();
		}
		leftmenu = new Left_Menu(this);
		new AdsHelper(this);
	}

	public void readyHpact() {
		FragmentHome.gohelper(this).togo(true);
	}

	@Override
	public void setTitle(CharSequence title) {
		try {
			if (judul_textview == null)
				judul_textview = (TextView) findViewById(R.id.draw_head_judul);
			// A null title falls back to defaulttile; failures are swallowed and super.setTitle
			// still receives the title.
			if (title == null)
				title = defaulttile;
			judul_textview.setText(title);
		} catch (Exception e) {
		}
		super.setTitle(title);
	}

	@Override
	public void onBackPressed() {
		ftools.backPress();
	}

	public class FragmentTools {
		public int frameLayout = R.id.fragment_frame;
		FragmentManager manager;

		public FragmentTools() {
			manager = getSupportFragmentManager();
		}

		public void addFragment(Fragment fragment, Boolean savetohst) {
			FragmentTransaction ft = manager.beginTransaction();
			// With savetohst false the top entry is popped first, so the new fragment takes its
			// place instead of stacking on it.
			if (!savetohst) {
				manager.popBackStackImmediate();
			}
			ft.replace(frameLayout, fragment);
			ft.addToBackStack(null);
			ft.commit();
		}

		public void backPress() {
			Boolean homefragment = false;
			try {
				// An empty frame makes g null; the exception is caught and the screen counts as
				// not home.
				Fragment g = manager.findFragmentById(R.id.fragment_frame);
				if (g.getClass().getSimpleName().equals("FragmentHome"))
					homefragment = true;
			} catch (Exception e) {
			}
			// Example: home, then Buku, then BabView gives 3 entries; Back pops to Buku (2
			// entries), and the next Back, now below 3, pushes a new FragmentHome instead of
			// popping.
			if (homefragment)
				new AskToClose(KuhpAct.this);
			else if (manager.getBackStackEntryCount() < 3) {
				FragmentHome.gohelper(KuhpAct.this).togo(true);
			} else
				manager.popBackStack();
		}

	}
}
