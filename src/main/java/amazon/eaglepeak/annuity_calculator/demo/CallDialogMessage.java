/*
 * Shows an alert dialog with the given message and an OK button that only closes it.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/*
 * Call dialog with message
 */
public class CallDialogMessage {

	/**
	 * Static, so every call to main uses the context from the most recent constructor call; an
	 * instance must be built first.
	 */
	static Context context;

	public CallDialogMessage(Context con){

		context = con;
	}

	public static void main(String strTitle){
		final AlertDialog.Builder alertDialog =  new AlertDialog.Builder(context);

		alertDialog.setMessage(strTitle).setPositiveButton("OK", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
	}
}
