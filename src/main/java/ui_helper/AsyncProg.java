/*
 * Runs the subclass's bg() off the main thread, showing a spinner titled with title before it and
 * hiding the spinner before post(). title must be set before execute, since onPreExecute reads it.
 */
package ui_helper;

import android.app.Activity;
import android.os.AsyncTask;

public abstract class AsyncProg extends AsyncTask<String, String, String> {

	public String title = "loading";
	public Activity act;
	Make_progress prog;

	public AsyncProg(Activity actin) {
		act = actin;
		prog = new Make_progress(actin);
	}

	public abstract void bg();

	public abstract void post();

	@Override
	protected String doInBackground(String... params) {
		bg();
		return null;
	}

	@Override
	protected void onPreExecute() {
		prog.make(title);
	}

	@Override
	protected void onPostExecute(String result) {
		prog.hide();
		post();
	}

}
