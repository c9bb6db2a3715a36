/*
 * Searches articles by keyword and shows the matches as an expandable list. The search button or
 * the keyboard's done, search or enter key hands the text to gotTosearch, which rejects keywords
 * under four characters and otherwise runs SearchBg; its bg() queries Mydbreader and stores the
 * cursor, and post() swaps in a new SearchAdp. Each row binds an ExpandView, and the shared
 * expanded field keeps at most one row open.
 */
package com.galvivik.kuhp_offline;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CursorAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import tools.Mydbreader;

import ui_helper.AsyncProg;
import ui_helper.GoHelper;

public class SearchPasal extends Fragment
{
	EditText kw_text;
	View kw_but;
	
	Mydbreader dbreader;
	Activity act;
	ListView listview;

	Cursor cursor;

	/**
	 * The row currently open; set by ExpandView clicks and used to collapse it when another row
	 * opens.
	 */
	ExpandView expanded;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View	view=inflater.inflate(R.layout.search,container, false);
		kw_text=(EditText)view.findViewById(R.id.searchpasal_stext);
		kw_but=view.findViewById(R.id.searchpasal_but);
		listview=(ListView)view.findViewById(R.id.mysearch_listview);
		if (act==null)
			act=getActivity();
		
		startContent();
		return view;
	}
	
	private void startContent()
	{
		if (act==null)
			return;
		prepareView();
	}

	private void prepareView()
	{
		kw_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Returning false leaves the key event to the default handling as well.
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null
						&& event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						String keyword=v.getText().toString();
						gotTosearch(keyword);
				} return false;
			}
		});
		kw_but.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v)
			{
				String keyword=kw_text.getText().toString();
				gotTosearch(keyword);
			}
		});
	}
	
	private void gotTosearch(String keyword)
	{
		// Length counts characters, so "abc" is rejected with a toast while "abcd" is searched.
		if (keyword.length()<4)
			Toast.makeText(act, "Kata kunci terlalu pendek", Toast.LENGTH_LONG).show();
		else
			new SearchBg(keyword).execute("");
	}
	
	public static GoHelper gohelper(Activity act)
	{
		return new GoHelper(act) {
			
			@Override
			public void togo(Boolean savetohst)
			{
				if (ftools!=null)
				ftools.addFragment(new SearchPasal(), savetohst);
			}
		};
	}
	
	class SearchBg extends AsyncProg
	{
		String keyword;
		
		public SearchBg(String kwin){
			super(SearchPasal.this.act);
			keyword=kwin;
			title="Mencari "+keyword;
		}

		@Override
		public void bg()
		{
			// The database reader is opened on the first search and reused by later ones.
			if (dbreader==null)
				dbreader=new Mydbreader(act);
			// The new cursor replaces the field; the previous one stays open until post() closes
			// it through the old adapter.
			cursor=dbreader.searchPasal(keyword);
		}
		
		@Override
		public void post()
		{
			// Each search installs a new adapter, so its cached column indexes are looked up again
			// for the new cursor. The previous search's cursor is closed once its adapter is off
			// the list.
			CursorAdapter old=(CursorAdapter)listview.getAdapter();
			listview.setAdapter(new SearchAdp());
			if (old!=null)
				old.getCursor().close();
		}
	}
	
	@Override
	public void onDestroy()
	{
		try
		{
			if (cursor!=null)
				cursor.close();
			// Exceptions, such as dbreader being null when no search ran, are swallowed so
			// super.onDestroy() still runs.
			dbreader.closeDB();
		} catch (Exception e){}
		super.onDestroy();
	}
	
	//class to expand view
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
				// Selects the row's position so the list scrolls the opened row into view.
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
				return new View.OnClickListener() {
					
					public void onClick(View v)
					{
						// Collapses whichever other row is open; a second click on the open row
						// only collapses it.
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
		//end of class to expand view
	
	class SearchAdp extends CursorAdapter
	{
		int indexpasal=-1;
		int indexcontent=-1;
		int indexbuku=-1;
		int indexbab=-1;
		
		LayoutInflater inflater;
		
		public SearchAdp()
		{
			super(act, cursor, 0);
			inflater=act.getLayoutInflater();
		}
		@Override
		public void bindView(View view, Context context, Cursor c)
		{
			// Column positions are looked up on the first bind of each adapter; checking two of
			// them is enough because all four are set together.
			if (indexpasal==-1 || indexcontent==-1)
			{
				indexpasal=c.getColumnIndex("pasal");
				indexcontent=c.getColumnIndex("content");
				indexbuku=c.getColumnIndex("buku");
				indexbab=c.getColumnIndex("babid");
			}
			TextView pasaltv=(TextView)view.findViewById(R.id.search_listchild_pasalview);
			TextView ayattv=(TextView)view.findViewById(R.id.search_listchild_ayat);
			View ayatparent=view.findViewById(R.id.search_listchild_ayat_container);
			
			String pasal=c.getString(indexpasal);
			String content=c.getString(indexcontent);
			String bukuid=c.getString(indexbuku);
			String babid=c.getString(indexbab);
			
			// Unlike the chapter list, the expanded text here is only the article body.
			ExpandView ev=new ExpandView(ayatparent, ayattv, content, c.getPosition());
			// Recycled rows start collapsed whatever the reused view showed before.
			ev.hide();
			
			// The heading joins article, book id and chapter id, e.g. "P", "B" and "X" become "P -
			// B, X".
			pasaltv.setText(pasal+" - "+bukuid+", "+babid);
			view.setOnClickListener(ev.showClick());
		}
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent)
		{
			View view=inflater.inflate(R.layout.search_listchild, parent,false);
			return view;
		}
		
	}
}
