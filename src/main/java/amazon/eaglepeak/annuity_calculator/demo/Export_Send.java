/*
 * Copies app data out to a chosen path, or starts an email with a file attached. alertForSendData
 * asks for confirmation; its Local saving button routes to exportDB when fileORdb contains DB,
 * else to exportFile, both of which build a source path in app storage, copy it with CopyDbToMn
 * and show a toast only on success. sendEmail builds an ACTION_SEND intent and opens a chooser
 * only for a readable file.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import amazon.eaglepeak.annuity_calculator.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

/*
 * Export DB and send files
 */
public class Export_Send {

	Context context;

	public Export_Send(Context c){
		this.context = c;
	}

	public void alertForSendData(final String fileNAME, String title, final String fileORdb, final String fileTo ) {

		AlertDialog.Builder altDel = new AlertDialog.Builder(context);
		altDel.setTitle(title+" -\n"+fileTo);

		altDel.setNeutralButton("Local saving",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// Case-sensitive substring test, so any value containing DB, such as "myDB", takes
				// the database path.
				if (fileORdb.contains("DB")){

					exportDB(fileNAME,fileTo);
				} else{

					exportFile(fileNAME,fileTo);
				}
			}
		});
		altDel.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

			}
		});
		AlertDialog alert=altDel.create();
		alert.show();
	}

	public void sendEmail(String strPathFrom, String strSubject, String strBodyText) {

		File file = new File(strPathFrom);	

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {" "});
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject: "+strSubject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, "Body Text: "+strBodyText);		 

		// A missing or unreadable file means nothing is started and no message is shown.
		if (file.exists() && file.canRead()) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			context.startActivity(Intent.createChooser(intent, "Pick an Email provider"));
		}
	}

	private void exportDB(String oldName, String strPathTo){

		String sourcePath = context.getFilesDir().getPath();
		// Removes every occurrence of "files", so a path like /x/app/files becomes /x/app/ before
		// databases/ and the name are appended.
		sourcePath = sourcePath.replace("files", "");
		String currentDBPath = sourcePath+"databases/"+oldName;

		CopyDbToMn c = new CopyDbToMn(context);
		boolean copy = c.copyDb(currentDBPath, strPathTo);

		if(copy == true){

			Toast toast = Toast.makeText(context, context.getString(R.string.exportDB)+" OK!" , Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM|Gravity.LEFT, 100, 100);
			toast.show();
		}
	}

	private void exportFile(String oldName, String strPathTo){

		String sourcePath =  context.getFilesDir().getPath();  
		// The source is oldName directly inside the app's files directory.
		String currentFilePath = sourcePath + "/" +oldName;

		CopyDbToMn c = new CopyDbToMn(context);
		boolean copy = c.copyDb(currentFilePath, strPathTo);

		if(copy == true){

			Toast toast = Toast.makeText(context, context.getString(R.string.exportFile)+" OK!" , Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM|Gravity.LEFT, 100,100);
			toast.show();
		}
	}
}
