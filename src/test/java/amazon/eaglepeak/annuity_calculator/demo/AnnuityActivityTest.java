/*
 * Robolectric tests of the calculator screen, driven through Drive as a user would drive it. The
 * screen takes a first-payment date, annual rate, payments a year, years/months and one of
 * deposit, present value or future value, and solves for what the radio button selects. The tests
 * also check input errors, the intent that starts the timetable, and the menu items for help,
 * exchange rates, about and language.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import static amazon.eaglepeak.annuity_calculator.demo.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amazon.eaglepeak.annuity_calculator.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each test starts its screens from scratch through Drive, so no state carries over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnuityActivityTest {

	/**
	 * Reads the URL a started help or web screen put into its WebView.
	 */
	private static String loadedUrl(Activity helpScreen) {
		return shadowOf((WebView) helpScreen.findViewById(R.id.webview1)).getLastLoadedUrl();
	}

	/**
	 * The results match the ordinary annuity formulas. With rate 6 and 12 payments a year, the
	 * period rate is 6/100/12 = 0.005 and there are 120 payments, so FV = 100·(1.005^120 −
	 * 1)/0.005 ≈ 16,387.93 and PV = 100·(1 − 1.005^−120)/0.005 ≈ 9,007.35.
	 */
	@Test
	public void futureAndPresentValue() {
		Activity calculator = calculate("6", "12", "10", "100");
		assertEquals("16,387.93", text(calculator, R.id.futureValue));
		assertEquals("9,007.35", text(calculator, R.id.presentValue));
		assertEquals("0.00500000", text(calculator, R.id.rate_of_period));
		assertEquals(View.VISIBLE, calculator.findViewById(R.id.timetable).getVisibility());

		// "2/6" is read as 2 years and 6 months. That is 2.5 years × 4 = 10 payments at 8/4 = 2%
		// each, so FV = 250·(1.02^10 − 1)/0.02 ≈ 2,737.43 and the timetable gets 10 payments.
		calculator = calculate("8", "4", "2/6", "250");
		assertEquals("2,737.43", text(calculator, R.id.futureValue));
		assertEquals("2,245.65", text(calculator, R.id.presentValue));
		click(calculator, R.id.timetable);
		assertEquals(10, shadowOf(calculator).getNextStartedActivity().getIntExtra("myNumPayments", 0));
	}

	/** The calculator with a date, the mode's radio button, rate 6 and 12 payments a year. */
	private static Activity inMode(int radio) {
		// The date must be picked first, because Calculate stays hidden until then (see
		// dateOfFirstPayment).
		Activity calculator = start(AnnuityActivity.class, null);
		pickDate(calculator, 2027, 0, 15);
		click(calculator, radio);
		type(calculator, R.id.annual_rate, "6");
		type(calculator, R.id.numPaymentsIn1Year, "12");
		return calculator;
	}

	@Test
	public void depositFromFutureOrPresentValue() {
		// With the deposit mode selected, either present or future value is given and the deposit
		// is solved into the loan field.
		Activity calculator = inMode(R.id.depositR);
		type(calculator, R.id.years, "10");
		type(calculator, R.id.futureValue, "16,387.93");
		click(calculator, R.id.calculate);
		assertEquals("100.00", text(calculator, R.id.loan));
		// From the unrounded deposit, 99.99997
		assertEquals("9,007.34", text(calculator, R.id.presentValue));

		type(calculator, R.id.futureValue, "");
		type(calculator, R.id.presentValue, "9,007.35");
		click(calculator, R.id.calculate);
		assertEquals("100.00", text(calculator, R.id.loan));
		// From the unrounded deposit, 100.00001
		assertEquals("16,387.94", text(calculator, R.id.futureValue));

		// A deposit shown with a grouping comma is read back by the other modes.
		type(calculator, R.id.futureValue, "");
		// 90,073.45 / 90.0735 (the PV factor above) gives a deposit of 1,000.00. The fVpVR mode
		// then reads that deposit back and computes 1,000 × 163.8793 ≈ 163,879.35.
		type(calculator, R.id.presentValue, "90,073.45");
		click(calculator, R.id.calculate);
		assertEquals("1,000.00", text(calculator, R.id.loan));
		click(calculator, R.id.fVpVR);
		click(calculator, R.id.calculate);
		assertEquals("163,879.35", text(calculator, R.id.futureValue));
	}

	@Test
	public void yearsFromDepositAndFutureValue() {
		// Years mode solves the number of payments from deposit and future value. 120 payments at
		// 12 a year are shown as "10/0": 10 years, 0 months.
		Activity calculator = inMode(R.id.yearsR);
		type(calculator, R.id.loan, "100");
		type(calculator, R.id.futureValue, "16,387.93");
		click(calculator, R.id.calculate);
		assertEquals("10/0", text(calculator, R.id.years));
		assertEquals("9,007.35", text(calculator, R.id.presentValue));
	}

	@Test
	public void mistakesShowTheirMessageAndComputeNothing() {
		// An empty rate and one of only "." give the same message. No result is written into the
		// fields.
		Activity calculator = calculate("", "12", "10", "100");
		assertEquals(calculator.getString(R.string.annualRempty), toast());
		assertEquals("", text(calculator, R.id.futureValue));
		calculator = calculate(".", "12", "10", "100");
		assertEquals(calculator.getString(R.string.annualRempty), toast());
		// 13 payments a year is refused with its own message.
		calculator = calculate("6", "13", "10", "100");
		assertEquals(calculator.getString(R.string.paymentsEmpty), toast());
		assertEquals("", text(calculator, R.id.futureValue));
	}

	@Test
	public void dateOfFirstPayment() {
		Activity calculator = start(AnnuityActivity.class, null);
		// Calculate stays hidden until a date comes back from the date screen.
		assertEquals(View.INVISIBLE, calculator.findViewById(R.id.calculate).getVisibility());
		// The DatePicker month is zero-based, so month 2 shows as 3 in the field.
		pickDate(calculator, 2027, 2, 9);
		assertEquals("3/9/2027", text(calculator, R.id.datePayment));
		assertEquals(View.VISIBLE, calculator.findViewById(R.id.calculate).getVisibility());

		click(calculator, R.id.date);
		IntentForResult request = shadowOf(calculator).getNextStartedActivityForResult();
		Activity dateScreen = start(classOf(request.intent), request.intent);
		// Back without OK returns a canceled result. The calculator reports it in a toast.
		dateScreen.onBackPressed();
		returnResult(calculator, request, dateScreen);
		assertEquals("The operation was canceled ", toast());
	}

	@Test
	public void timetableButtonStartsTheTimetable() {
		// A rate of 12 at 12 payments a year gives 0.01 per period, and 1 year gives 12 payments.
		// All of these go to the timetable as extras, along with the date, the deposit, the label
		// and the help page name.
		Activity calculator = calculate("12", "12", "1", "100");
		type(calculator, R.id.annuity_for, "Car");
		click(calculator, R.id.calculate);
		click(calculator, R.id.timetable);
		Intent intent = shadowOf(calculator).getNextStartedActivity();
		assertEquals(TimetableActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1/15/2027", intent.getStringExtra("date"));
		assertEquals(100.0, intent.getDoubleExtra("deposit", 0), 0);
		assertEquals(0.01, intent.getDoubleExtra("myRatePayment", 0), 1e-12);
		assertEquals(12, intent.getIntExtra("myNumPayments", 0));
		assertEquals(12, intent.getIntExtra("myNumPaymentsIn1Year", 0));
		assertEquals("Car", intent.getStringExtra("deposit_for"));
		assertEquals("help-en.html", intent.getStringExtra("strHelp"));
	}

	@Test
	public void helpOpensThePageOfTheLanguage() throws Exception {
		// Menu item 0 opens the help screen on the page for the current language. The loop then
		// checks that each language's asset page has a paragraph.
		Activity calculator = start(AnnuityActivity.class, null);
		menu(calculator, 0);
		Activity help = next(calculator);
		assertEquals("file:///android_asset/help-en.html", loadedUrl(help));
		for (String page : new String[] {"help-en.html", "help-bg.html", "help-fr.html", "help-de.html"}) {
			assertTrue(page, new String(help.getAssets().open(page).readAllBytes(), "UTF-8").contains("<p>"));
		}
	}

	@Test
	public void exchangeRatesOpenTheirAddress() {
		Activity calculator = start(AnnuityActivity.class, null);
		menu(calculator, 7);
		assertEquals("http://www.ecb.europa.eu/stats/exchange/eurofxref/html/index.en.html", loadedUrl(next(calculator)));
		menu(calculator, 8);
		assertEquals("http://finance.yahoo.com/currency-converter/#from=USD;to=EUR;amt=1", loadedUrl(next(calculator)));
	}

	@Test
	public void aboutShowsTheVersion() {
		Activity calculator = start(AnnuityActivity.class, null);
		// Menu item 1 opens an about dialog, whose message holds the version.
		menu(calculator, 1);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(about).getMessage().toString().contains("Version:1.0 "));
	}

	@Test
	public void languageRebuildsTheScreenAndHelp() {
		// Menu items 4, 6, 5 and 3 switch the language. Each rebuilds the screen in place, and
		// help follows the choice: after item 4, help opens help-bg.html.
		Activity calculator = start(AnnuityActivity.class, null);
		menu(calculator, 4);
		assertEquals("Изчисли", text(calculator, R.id.calculate));
		assertEquals("Дата на първото плащане", text(calculator, R.id.date));
		menu(calculator, 0);
		assertEquals("file:///android_asset/help-bg.html", loadedUrl(next(calculator)));
		menu(calculator, 6);
		assertEquals("Berechnen", text(calculator, R.id.calculate));
		// Results keep the form that the fields take, so another mode reads them back.
		calculate(calculator, "6", "12", "10", "100");
		click(calculator, R.id.yearsR);
		click(calculator, R.id.calculate);
		assertEquals("10/0", text(calculator, R.id.years));
		menu(calculator, 5);
		assertEquals("Calculer", text(calculator, R.id.calculate));
		menu(calculator, 3);
		assertEquals("Calculate", text(calculator, R.id.calculate));
	}

}
