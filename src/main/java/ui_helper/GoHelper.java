/*
 * Base for navigation actions: subclasses implement togo, and setclick turns it into a click
 * listener that passes a fixed back-stack flag. hpact and ftools stay null when the activity isn't
 * a KuhpAct.
 */
package ui_helper;

import android.app.Activity;
import android.view.View;

import com.galvivik.kuhp_offline.KuhpAct;

public abstract class GoHelper {
	
	public KuhpAct hpact ;
	public KuhpAct.FragmentTools ftools ;

	public GoHelper(Activity _hpact) {
		try {
			hpact = (KuhpAct) _hpact;
			ftools = hpact.ftools;
		} catch (Exception ex) {
		}
	}

	public abstract void togo(Boolean savetohst) ;

	public int indexMenu = -1;
	public String title = null;

	public View.OnClickListener setclick(final Boolean savetobackstack) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				togo(savetobackstack);
			}
		};
	}
	
	
}
