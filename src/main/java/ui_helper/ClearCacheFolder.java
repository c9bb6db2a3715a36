/*
 * Empties the app's external data folder in a background task behind a progress dialog, then
 * restarts KuhpAct with CLEAR_TOP. gohelper wraps this as a menu action.
 */
package ui_helper;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.galvivik.kuhp_offline.KuhpAct;

import tools.Pclass_fileAccess;

public class ClearCacheFolder {

	public static void clear(final Activity act){
		class StartClear extends AsyncTask<String, String, String> {
			Pclass_fileAccess fa ;
			Make_progress prog ;
		
			/**
			 * Creating the object is enough: it shows the dialog and starts the task.
			 */
			public StartClear(Activity act) {
				fa = new Pclass_fileAccess(act);
				prog = new Make_progress(act);
				prog.make("clear cache progress");
				execute("");
			}
			@Override
			protected String doInBackground(String... params) {
				// The database and its marker live in this folder, so the next Mydbreader copies
				// them from the assets again.
				fa.clearFolder(fa.datapath);
				return null;
			}
			@Override
			protected void onPostExecute(String result) {
				prog.hide();
				Intent intent = new Intent(act,KuhpAct.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				act.startActivity(intent);
				
			}
		}
		new StartClear(act);
	}
	public static GoHelper gohelper(final Activity act) {
		return new GoHelper(act) {
			
			@Override
			public void togo(Boolean savetohst) {
				ClearCacheFolder.clear(act);
			}
		};
	}
}
