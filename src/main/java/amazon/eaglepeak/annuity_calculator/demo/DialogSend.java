/*
 * Asks for an email subject and body in a dialog built from the subject layout, prefilled with the
 * app name and the given text. On OK both fields are trimmed and checked; if either is empty a
 * toast is shown, otherwise Export_Send.sendEmail is called with the attachment path. Cancel does
 * nothing beyond closing.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import amazon.eaglepeak.annuity_calculator.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/*
 * Message: to enter a subject and text of the message when sending e-mail
 */
public class DialogSend {

	Context context;

	public DialogSend(Context context){

		this.context=context;
	}

	public void callDialogSubject(final String strPathFrom, String strBodyText){

		LayoutInflater li = LayoutInflater.from(context);
		
		// Inflated with a null parent because the AlertDialog supplies the container through
		// setView.
		View promptsView = li.inflate(R.layout.subject, null);

		final EditText subject = (EditText) promptsView.findViewById(R.id.Subject);
		subject.setText(context.getString(R.string.app_name));
		final EditText bodyText = (EditText) promptsView .findViewById(R.id.BodyText);
		bodyText.setText(strBodyText);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// set dialog message
		alertDialogBuilder
		.setTitle(context.getString(R.string.inputSubBody))
		.setView(promptsView)
		.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// Send only if both fields are filled
				String sub = subject.getText().toString().trim();
				String bod = bodyText.getText().toString().trim();
				// Whitespace-only input counts as empty because of the trim above.
				if (sub.isEmpty() || bod.isEmpty()){

					Toast toast = Toast.makeText(context, context.getString(R.string.emptySubBody), Toast.LENGTH_SHORT);
					// Placed 100 pixels right and down from the top-left corner.
					toast.setGravity(Gravity.TOP|Gravity.LEFT, 100, 100);
					toast.show();
				}
				else{

					Export_Send es = new Export_Send(context);
					// The trimmed values are passed, so surrounding spaces never reach the email.
					es.sendEmail(strPathFrom, sub, bod);
				}
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
