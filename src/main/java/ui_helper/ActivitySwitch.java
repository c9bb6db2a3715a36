package ui_helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ActivitySwitch {

	/**
	 * Opens the app store on a search for the publisher's other apps.
	 */
	public static GoHelper chekAnother(final Activity act) {
		return new GoHelper(act) {

			@Override
			public void togo(Boolean savetohst) {
				act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:galvivik")));
			}
		};
	}
}
