/*
 * Wraps one cancelable spinner ProgressDialog. make must run before changeInfo, and each make
 * replaces the reference to any earlier dialog.
 */
package ui_helper;

import android.app.Activity;
import android.app.ProgressDialog;

public class Make_progress {

	ProgressDialog myprogresss;
	Activity act;

	public Make_progress(Activity actIn) {
		act = actIn;
	}

	/**
	 * True once make has run, even after hide, since the reference is never cleared.
	 */
	public boolean isShow() {
		if (myprogresss != null) {
			return true;
		} else {
			return false;
		}
	}

	public void make(String title) {
		myprogresss = new ProgressDialog(act);
		myprogresss.setCancelable(true);
		myprogresss.setMessage(title);
		myprogresss.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		myprogresss.show();
	}
	public void hide(){
		try{if(myprogresss != null)myprogresss.dismiss();;}catch(Exception ex){
			
		}
	}
	public void changeInfo(String title) {
		myprogresss.setMessage(title);
	}

}
