/*
 * Formats a flat string array as rows of five left-aligned columns, writes the text to a named
 * file in app storage and returns it. setMyData must be called before print.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/*
 * Save before print
 */

public class SaveForPrint {

	private String[] myData;
	private final String fileName;
	private final Context context;

	public SaveForPrint(Context context,String fileName) {
		this.context = context;
		this.fileName = fileName;
	}

	public void setMyData(String[] data) {
		this.myData = data; 
	}

	public String print() {
		String item2;
		item2 = "";

		// Each pass reads five items, so the length must be a multiple of five; every cell is
		// padded to 13 characters, so "ab" becomes "ab" plus eleven spaces.
		for(int i=0; i < myData.length; i=i+5)

			item2 = item2 + String.format("%-"+13+"s%-"+13+"s%-"+13+"s%-"+13+"s%-"+13+"s\n",
					myData[i], myData[i+1], myData[i+2], myData[i+3],myData[i+4]);

		saveData(item2);

		return item2;
	}

	private void saveData(String data){

		String path = context.getFilesDir().getPath();
		// false means overwrite, so only the latest printout is kept. The writer is closed on
		// every path.
		try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(path+ "/" + fileName,false))) {

			osw.write(data);
			osw.flush();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
