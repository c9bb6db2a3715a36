package ui_helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AskToClose {

	/**
	 * Shows the dialog at once: yes finishes the activity, no only closes the dialog.
	 */
	public AskToClose(final Activity act) {
		new AlertDialog.Builder(act)
				.setMessage("Apakah anda ingin keluar dari aplikasi?")
				.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						act.finish();
					}
				})
				.setNegativeButton("Tidak", null)
				.show();
	}

}
