/*
 * Lets the user pick the first payment date and returns it to the calling activity as the data of
 * the result Intent.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import amazon.eaglepeak.annuity_calculator.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

/*
 * Calendar for the selection of the date
 */
public class DateActivity extends Activity {

	DatePicker datePicker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dateactivity);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		setTitle(getString(R.string.date_first_payment));
	}

	public void onClick(View v) 
	{
		Intent intent = new Intent();
		// getMonth counts from zero, so month index 2 with day 5 produces "3/5/" followed by the
		// year.
		intent.setData(Uri.parse((datePicker.getMonth()+1) + "/" + datePicker.getDayOfMonth() + "/" + datePicker.getYear()));

		setResult(RESULT_OK, intent);

		finish();
	}
}
