/*
 * Builds the left navigation drawer. The head image and the title both open it, and its list shows
 * fixed entries that each pair a title and icon with a GoHelper action. Tapping a row closes the
 * drawer and runs that action with the back-stack flag true. The constructor needs the activity
 * layout with the drawer, header and list views already present.
 */
package ui_helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvivik.kuhp_offline.Buku;
import com.galvivik.kuhp_offline.FragmentHome;
import com.galvivik.kuhp_offline.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RtlHardcoded")
public class Left_Menu {

	public List<RawMenu> daftarmenu ;
	public int indexMenu = 0;
	public int subMenu = 0;
	Activity act ;
	DrawerLayout mDrawerLayout ;
	LayoutInflater inflater;
	int grafity;
	ListView menuListView ;
	
	public Left_Menu(Activity actIn) {
		act = actIn;
		inflater = act.getLayoutInflater();
		grafity = Gravity.LEFT;
		mDrawerLayout = (DrawerLayout) act.findViewById(R.id.draw_slider_layout);
		onclickMenu();
		appearListMenu();
	}
	
	private void appearListMenu() {
		menuListView = (ListView) act.findViewById(R.id.draw_left_list_slidermenu);
		daftarmenu = new ArrayList<Left_Menu.RawMenu>();
		daftarmenu.add(new RawMenu("Home", FragmentHome.gohelper(act),-1));
		daftarmenu.add(new RawMenu("Buku 1", Buku.gohelper(act, "BUKU_1"),-1));
		daftarmenu.add(new RawMenu("Buku 2", Buku.gohelper(act, "BUKU_2"),-1));
		daftarmenu.add(new RawMenu("Buku 3", Buku.gohelper(act, "BUKU_3"),-1));
		daftarmenu.add(new RawMenu("WM Apps", ActivitySwitch.chekAnother(act),-1));
		daftarmenu.add(new RawMenu("Clear Cache", ClearCacheFolder.gohelper(act),-1));
		menuListView.setAdapter(new MenuAdafter(daftarmenu));

	}
	/**
	 * Caches the row's TextView in the view's tag, so recycled rows skip findViewById.
	 */
	class LeftMenu_viewHolder {
		public TextView tv;
	}

	class MenuAdafter extends ArrayAdapter<RawMenu> {
		List<RawMenu> daftarInlist ;

		public MenuAdafter(List<RawMenu> daftarInListin) {
			super(act, R.layout.draw_item_menu, daftarInListin);
			daftarInlist = daftarInListin;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled view whose tag is missing or is not a holder falls through to a fresh
			// inflate instead of being reused.
			LeftMenu_viewHolder vh = null;
			if (convertView != null) {
				try {vh = (LeftMenu_viewHolder) convertView.getTag();}
				catch (Exception e) {}
			}
			if (vh == null) {
				vh = new LeftMenu_viewHolder();
				convertView = inflater.inflate(R.layout.draw_item_menu,parent, false);

				vh.tv = (TextView) convertView.findViewById(R.id.draw_item_menu_text);
				convertView.setTag(vh);
			}

			RawMenu currentMenu = daftarInlist.get(position); 

			if(currentMenu.title != null)
				vh.tv.setText(currentMenu.title);
			// The icon is rebound on each call, so a recycled row shows this item's drawable.
			currentMenu.setImage(vh.tv,act);
			
			GoHelper gohelper = currentMenu.gorow;
			if(gohelper != null) {
				// Writes the row's position into the action on each bind. With the order above,
				// "Buku 2" gets 2 and "Clear Cache" gets 5.
				currentMenu.gorow.indexMenu = position;
				convertView.setOnClickListener(clickitemmenu(gohelper));
				}
			
			return convertView;
		}

	}

	private View.OnClickListener clickitemmenu(final GoHelper gohelper) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the drawer before running the action, which always receives true as its
				// back-stack flag.
				mDrawerLayout.closeDrawers();
				gohelper.togo(true) ;
			}
		};
	}

	private void onclickMenu() {
		ImageView imgMenu = (ImageView) act.findViewById(R.id.draw_head_menuHead);
		TextView logo = (TextView)act.findViewById(R.id.draw_head_judul);
		View.OnClickListener myOnclick = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// grafity is Gravity.LEFT, so the drawer opens from the left edge.
				mDrawerLayout.openDrawer(grafity);
			}// end onclick menu
		};
		imgMenu.setOnClickListener(myOnclick);
		logo.setOnClickListener(myOnclick);
	}
	

	/**
	 * An imgresource of -1 keeps the default ic_drawer icon, and every entry above passes -1.
	 */
	public class RawMenu {

		public GoHelper gorow;
		public String title;
		public int imgResource = R.drawable.ic_drawer;

		public RawMenu(String _title, GoHelper _gorow,int _imgresource) {
			this.title = _title;
			this.gorow = _gorow;
			if(_imgresource!=-1)	imgResource = _imgresource;
		}

		/**
		 * Places the icon on the left of the text at its intrinsic size.
		 */
		public void setImage(TextView textview ,Activity act ) {
			textview.setCompoundDrawablesWithIntrinsicBounds(imgResource, 0,0,0);
			
		}

	}
	

}
