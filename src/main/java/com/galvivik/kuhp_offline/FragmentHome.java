/*
 * Builds the home menu: three entries that open Buku for fixed book ids and a search entry with an
 * icon that opens SearchPasal. Ladapter renders each MenuItem through a recycled ViewHolder and
 * attaches the item's GoHelper as the row's click listener; the static gohelper lets other screens
 * navigate back here.
 */
package com.galvivik.kuhp_offline;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui_helper.GoHelper;

public class FragmentHome extends Fragment
{
	ListView listview;
	Activity act;
	
	List<MenuItem> daftarmenu;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View	view=inflater.inflate(R.layout.home,container, false);
		listview=(ListView)view.findViewById(R.id.home_listview);
		act=getActivity();
		
		daftarmenu=new ArrayList<MenuItem>();
		daftarmenu.add(
			new MenuItem("Buku 1", Buku.gohelper(act,"BUKU_1"))
		);
		daftarmenu.add(
				new MenuItem("Buku 2", Buku.gohelper(act,"BUKU_2"))
			);
		daftarmenu.add(
				new MenuItem("Buku 3", Buku.gohelper(act,"BUKU_3"))
			);
		MenuItem searchMenu=new MenuItem("Pencarian", SearchPasal.gohelper(act));
		searchMenu.imgresource=R.drawable.search;
		daftarmenu.add(searchMenu);
		
		listview.setAdapter(new Ladapter());
		
		return view;
	}
	
	class Ladapter extends ArrayAdapter<MenuItem>
	{
		public Ladapter()
		{
			super(act, R.layout.home_list_child,daftarmenu);
			inflater=act.getLayoutInflater();
		}
		
		LayoutInflater inflater;
		
		@Override
		public View getView(int position,View convertView, ViewGroup parent)
		{
			ViewHolder vh=null;
			try
			{
				// A null convertView throws here; the catch leaves vh null so a fresh row is
				// inflated and tagged.
				vh=(ViewHolder)convertView.getTag();
			} catch (Exception e){}
			if (vh==null)
			{
				convertView=inflater.inflate(R.layout.home_list_child, parent,false);
				vh=new ViewHolder();
				vh.tv=(TextView)convertView.findViewById(R.id.home_listchild_textview);
				vh.iv=(ImageView)convertView.findViewById(R.id.home_listchild_img);
				convertView.setTag(vh);
			}
			MenuItem mi=daftarmenu.get(position);
			// -1 marks an item without an image, so only items given an imgresource set the icon.
			if (mi.imgresource!=-1)
				vh.iv.setImageResource(mi.imgresource);
			
			vh.tv.setText(mi.name);
			// The listener is reassigned on every call because a recycled row may have shown
			// another item.
			convertView.setOnClickListener(mi.gohelper.setclick(true));
			return convertView;
		}
		class ViewHolder
		{
			public TextView tv;
			public ImageView iv;
		}
	}
	
	public class MenuItem
	{
		public String name;
		public GoHelper gohelper;
		
		public MenuItem(String ni,GoHelper gi)
		{
			name=ni;
			gohelper=gi;
		}
		
		/**
		 * Defaults to -1, meaning no icon; only the search item overrides it.
		 */
		public int imgresource=-1;
	}
	
	public static GoHelper gohelper(Activity act)
	{
		return new GoHelper(act) {
			
			@Override
			public void togo(Boolean savetohst)
			{
				if (ftools!=null)
					ftools.addFragment(new FragmentHome(), savetohst);
			}
		};
	}
}
