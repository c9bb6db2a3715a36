/*
 * Adds a banner AdView to the draw_onbg_iklan container and loads one ad request; adsGone hides or
 * shows that same container by id. The constructor needs the activity's layout already inflated.
 */
package myads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galvivik.kuhp_offline.R;

public class AdsHelper {

	Activity act;
	public AdsHelper(Activity actIn) {
		act = actIn;
		
		LinearLayout iklan = (LinearLayout) act.findViewById(R.id.draw_onbg_iklan);
		AdView myads1 = new AdView(act);
		myads1.setAdSize(AdSize.BANNER);
		myads1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		AdRequest.Builder adRequest = new AdRequest.Builder();
		iklan.addView(myads1);
		myads1.loadAd(adRequest.build());
	}
	
	/**
	 * Any exception, such as a layout without that container, is swallowed and leaves visibility
	 * unchanged.
	 */
	public static void adsGone(Activity _act,Boolean makeit_gone) {
		try{
			View adsview = _act.findViewById(R.id.draw_onbg_iklan);
			if(makeit_gone) {
				adsview.setVisibility(View.GONE);
			}else{
				adsview.setVisibility(View.VISIBLE);
			}
		}catch(Exception ex){}
		
	}

}
