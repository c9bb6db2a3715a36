/*
 * Lists the chapters of one book and opens a chapter when a row is tapped. onCreateView takes the
 * book id from the arguments and runs DbPrepare, whose bg() opens Mydbreader and loads the book's
 * cursor; post() then calls afterPrepare, which shows an error toast when no cursor was produced
 * or otherwise installs BukuCursorADP. Each row's click goes to BabView with this book id plus the
 * row's chapter id and title.
 */
package com.galvivik.kuhp_offline;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import tools.Mydbreader;

import ui_helper.AsyncProg;
import ui_helper.GoHelper;

public class Buku extends Fragment
{
	public static String ARG_KEY="arg";
	Mydbreader dbreader;
	Activity act;
	
	String bukuid;
	
	ListView listview;
	
	Cursor cursor;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View	view=inflater.inflate(R.layout.buku,container, false);
		listview=(ListView)view.findViewById(R.id.buku_listview);
		try {
			// A missing argument bundle throws here and is caught, leaving bukuid null for the
			// query.
			bukuid=getArguments().getString(ARG_KEY);
		} catch (Exception e) {
		}
		act=getActivity();
		
		new DbPrepare(act).execute("");
		
		return view;
	}
	
	
	class DbPrepare extends AsyncProg
	{

		public DbPrepare(Activity actin)
		{
			super(actin);
		}

		public void post()
		{
			afterPrepare();
		}
		
		public void bg()
		{
			try {
				if (dbreader==null)
					dbreader=new Mydbreader(act);
				if (cursor!=null)
					cursor.close();
				cursor=dbreader.getBuku(bukuid);
			} catch (Exception e) {
			}
		}
		
	}
	
	
	private void afterPrepare()
	{
		// The cursor stays null when the first query threw before assigning it.
		if (cursor==null)
		{
			try {
				Toast.makeText(act, "Mohon maaf, ada masalah dengan database, clear aplikasi mungkin dapat menyelesaikan masalah", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
		}else{
			listview.setAdapter(new BukuCursorADP());
		}
	}
	
	/**
	 * Returns a helper whose togo wraps bukuid in the argument bundle and adds a new Buku through
	 * ftools, doing nothing when ftools is null.
	 */
	public static GoHelper gohelper(Activity act,final String bukuid)
	{
		return new GoHelper(act) {
			
			@Override
			public void togo(Boolean savetohst)
			{
				if(ftools!=null)
				{
					Fragment f=new Buku();
					Bundle bd=new Bundle();
					bd.putString(Buku.ARG_KEY, bukuid);
					f.setArguments(bd);
					ftools.addFragment(f, savetohst);
				}
			}
		};
	}
	
	@Override
	public void onDestroy()
	{
		try
		{
			if (cursor!=null)
				cursor.close();
			// Exceptions, including dbreader being null, are swallowed so super.onDestroy() still
			// runs.
			dbreader.closeDB();
		} catch (Exception e){}
		super.onDestroy();
	}
	
	
	class BukuCursorADP extends CursorAdapter
	{
		public BukuCursorADP()
		{
			super(act, cursor, 0);
			inflater=act.getLayoutInflater();
		}
		
		LayoutInflater inflater;

		public void bindView(View view ,Context context ,Cursor c)
		{
			TextView tv=(TextView)view.findViewById(R.id.buku_listchild_textview);
			// Each column index is looked up once, on the first bind, and cached in the adapter
			// for later rows.
			indexjudul=indexjudul==-1 ? cursor. getColumnIndex("judul") : indexjudul;
			indextablebuku=indextablebuku==-1 ? cursor.getColumnIndex("tablebuku"):indextablebuku;
			indexbabid=indexbabid==-1 ?cursor.getColumnIndex("babid"): indexbabid;
			String babid=c.getString(indexbabid);
			String title=c.getString(indexjudul);
			tv.setText(title);
			// setclick(true) turns the BabView helper for this row into the row's click listener.
			view.setOnClickListener(	BabView.gohelper(act, bukuid, babid, title)
										.setclick(true));
		}

		int indexjudul=-1;
		int indextablebuku=-1;
		int indexbabid=-1;

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup container)
		{
			View	view=inflater.inflate(R.layout.buku_listchild,container,false);
			return view;
		}

	}
	
}
