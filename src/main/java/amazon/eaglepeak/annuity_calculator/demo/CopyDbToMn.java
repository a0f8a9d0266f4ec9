package amazon.eaglepeak.annuity_calculator.demo;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/*
 * Copy of local data in the Database and files to a navigation (replace)
 */
public class CopyDbToMn {

	private Context context;

	public CopyDbToMn(Context c){
		context = c;
	}

	/**
	 * Returns true only after the whole file has been copied byte by byte. It returns false if the
	 * input does not exist or any step throws; a thrown exception also shows a permission dialog.
	 */
	public boolean copyDb (String inputPath, String outputPath) {

		// Open your local db(file) as the input stream
		File f1 = new File(inputPath);
		if (f1.exists()) {

			// Replaces any file already at outputPath. Both streams are closed on every path.
			try (FileInputStream fis = new FileInputStream(f1);
					FileOutputStream fos = new FileOutputStream(outputPath)) {

				int b;
				while ((b = fis.read()) != -1)
					fos.write(b);

				return true;

			} catch (Exception e) {
				CallDialogMessage cdm = new CallDialogMessage(context);
				cdm.main("Folder: Permission denied!");
			}
		}
		return false;
	}
}
