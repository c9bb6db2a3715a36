/*
 * Shows the articles of one chapter as an expandable list. onCreateView reads the book id, chapter
 * id and title from the arguments, then startContent sets the title and runs BabVIewBg, whose bg()
 * opens Mydbreader and fetches the chapter cursor and whose post() wraps that cursor in
 * BabViewCursorAdp. Each row binds an ExpandView, and the shared expanded field keeps one row open
 * at a time. onDestroy closes the cursor and the database.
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

import tools.Mydbreader;

import ui_helper.AsyncProg;
import ui_helper.GoHelper;

public class BabView extends Fragment
{
	Mydbreader dbreader;
	Activity act;
	
	public static String ARGBUKU="bukuid";
	public static String ARGBABID="babid";
	public static String ARGTITLE="title";
	
	String bukuid;
	String babid;
	String title;
	ListView listview;
	Cursor cursor;
	/**
	 * The row currently opened; ExpandView click handlers read and replace it, so opening one row
	 * collapses the previous one.
	 */
	ExpandView expanded;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View	view=inflater.inflate(R.layout.babview,container, false);
		listview=(ListView)view.findViewById(R.id.babview_listview);
		if (act==null)
			act=getActivity();
		// Arguments are read only while some field is still unset; a missing bundle throws, is
		// caught, and leaves the fields null.
		if(babid==null || bukuid==null || title==null)
			try {
				Bundle bd=getArguments();
				babid=bd.getString(ARGBABID);
				bukuid=bd.getString(ARGBUKU);
				title=bd.getString(ARGTITLE);
			} catch (Exception e) {
			}
		startContent(view);
		return view;
	}
	
	private void startContent(View view)
	{
		if (act==null)
			return;
		TextView ttv=(TextView)view.findViewById(R.id.babview_title);
		ttv.setText(title);
		
		new BabVIewBg().execute("");
		
	}
	
	@Override
	public void onDestroy()
	{
		try
		{
			if (cursor!=null)
				cursor.close();
			// Any exception here, such as dbreader still being null when bg() never ran, is
			// swallowed so super.onDestroy() is still reached.
			dbreader.closeDB();
		} catch (Exception e){}
		super.onDestroy();
	}
	
	class BabViewCursorAdp extends CursorAdapter
	{
		public BabViewCursorAdp()
		{
			super(act, cursor, 0);
			inflater=act.getLayoutInflater();
		}
		
		LayoutInflater inflater;

		public void bindView(View view ,Context context ,Cursor c)
		{
			TextView tv=(TextView)view.findViewById(R.id.babviewl_listchild_pasalview);
			View ayatcontainer=view.findViewById(R.id.babview_listchild_ayat_container);
			TextView ayat_tv=(TextView)view.findViewById(R.id.babview_listchild_ayat);
			// Column positions are looked up on the first bind and reused for every later row of
			// this adapter.
			if (indexpasal==-1 || indexcontent==-1)
			{
				indexpasal=c. getColumnIndex("pasal");
				indexcontent=c.getColumnIndex("content");
			}
			String content=c.getString(indexcontent);
			String pasal=c.getString(indexpasal);
			// The expanded text puts the article heading and its body on two lines, e.g. "A" and
			// "B" give "A\nB"; the row position lets show() scroll to it.
			ExpandView ev=new ExpandView(ayatcontainer, ayat_tv, pasal+"\n"+content, c.getPosition());
			// Rows are recycled, so each bind starts collapsed whatever the reused view showed
			// before.
			ev.hide();
			view.setOnClickListener(ev.showClick());
			tv.setText(pasal);
		}

		int indexpasal=-1;
		int indexcontent=-1;

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup container)
		{
			View	view=inflater.inflate(R.layout.babview_listchild,container,false);
			return view;
		}

	}
	
	class BabVIewBg extends AsyncProg
	{
		
		public BabVIewBg(){
			super(BabView.this.act);
		}
		
		public void bg()
		{
			try
			{
				if (dbreader==null)
					dbreader=new Mydbreader(act);
				if (cursor!=null)
					cursor.close();
				// The previous cursor is closed first so re-running the query does not leave it
				// open.
				cursor=dbreader.getBab(bukuid, babid);
			} catch (Exception e){}
		}
		
		public void post()
		{
			listview.setAdapter(new BabViewCursorAdp());
		};
		
	}
	
	/**
	 * Returns a navigation helper whose togo packs the three values into the argument bundle and
	 * adds a new BabView through ftools, doing nothing when ftools is null.
	 */
	public static GoHelper gohelper(Activity act, final String bukuid, final String babid, final String titin)
	{
		return new GoHelper(act) {
			
			@Override
			public void togo(Boolean savetohst)
			{
				if (ftools!=null)
				{
					Bundle bd=new Bundle();
					bd.putString(ARGBUKU, bukuid);
					bd.putString(ARGBABID, babid);
					bd.putString(ARGTITLE, titin);
					Fragment f=new BabView();
					f.setArguments(bd);
					ftools.addFragment(f, savetohst);
				}
			}
		};
	}
	
	@SuppressWarnings("unused")
	class ExpandView
	{
		View conteiner;
		TextView textview;
		String content;
		int pos;
		
		public ExpandView(View vin,TextView tin,String cin,int posin)
		{
			conteiner=vin;
			textview=tin;
			content=cin;
			pos=posin;
		}
		
		Boolean showwed=false;
		
		public void show()
		{
			textview.setText(content);
			conteiner.setVisibility(View.VISIBLE);
			// Selects the row's position so the list brings the opened row into view.
			listview.setSelection(pos);
			showwed=true;
		}

		public void hide()
		{
			textview.setText("");
			conteiner.setVisibility(View.GONE);
			showwed=false;
		}
		
		public View.OnClickListener showClick()
		{
			return new View.OnClickListener()
			{
				
				public void onClick(View v)
				{
					// A different open row is collapsed first; clicking the open row again only
					// collapses it.
					if (expanded!=null && expanded!=ExpandView.this)
					{
						expanded.hide();
					}
					if(showwed)
					{
						hide();
					}else{
						show();
						expanded=ExpandView.this;
					}
				}
			};
		}
		
	}
}
