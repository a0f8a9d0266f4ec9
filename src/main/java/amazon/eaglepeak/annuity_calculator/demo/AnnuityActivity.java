/*
 * Drives one screen that solves the ordinary annuity equations linking periodic deposit,
 * per-period rate, number of payments, future value and present value. A radio group picks one of
 * three modes. The calculate button first reads and checks the rate and payments-per-year fields,
 * which set the per-period rate every mode uses, then runs that mode's formula and writes the
 * results back into the edit fields. The computed values stay in fields of the activity and are
 * sent as extras to a timetable screen, while a date screen returns the first-payment date through
 * onActivityResult. Menu items switch the locale, which rebuilds the layout and rebinds the views,
 * or open a help screen with a file name or a web address.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import amazon.eaglepeak.annuity_calculator.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Annuity calculator: computes future/present value, the periodic deposit
 * or the number of years from the other inputs.
 */
public class AnnuityActivity extends Activity
{
    /**
     * Input fields; in each mode some of these also receive computed results, so the same field is
     * read in one mode and written by code in another.
     */
    private EditText years, deposit, futureValue, presentValue, annual_rate, numPaymentsIn1Year, annuity_for;
    private TextView periodsRate, datePayment ;
    private ScrollView scrollView;
    private Button calc, tabtime, dateFirstPayment;
    private RadioGroup radioGroup;
    /**
     * Calculation state shared by the calculate handler and the timetable launcher: the last
     * values computed here are what the timetable screen receives.
     */
    private int myYears = 0;
    private int myNumPayments = 0;
    private int myNumPaymentsIn1Year = 0;
    private int myMonth = 0;
    private double myDeposit = 0.0, myAnnualRate = 0.0;
    private final double myEachPayment = 0.0;
    /**
     * myFV and myPV hold parsed inputs or a computed future value, prsntV the computed present
     * value, and myRatePayment the per-period rate as a fraction.
     */
    private double myPV, myFV, prsntV, myRatePayment = 0.0;
    private String myAnnuityFor;
    private String strHelp;

    //*******************
    private int displayHeight, displayWidth;
    /**
     * Request code tying the date-screen launch to the check in onActivityResult; both must use
     * this same value.
     */
    int request_Code = 1;
    //*******************
    private int radioGroupButton = 1;
    //*******************
    Context context = this;
    //*******************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annuity);

        // Installs a VM policy built with no detections enabled, replacing whatever VM policy the
        // process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        CheckForStoragePermission();
        getDisplaySize();
        //*******************
        LinearLayout theLayout = (LinearLayout) findViewById (R.id.linear10);
        // Empties this container of the inflated layout before the views are bound.
        theLayout.removeAllViews();
        //*******************
        scrollView = (ScrollView) findViewById(R.id.ScrollView01);
        //***********
        loadViews();
        // Help file chosen from the device locale's country at start-up; the language menu later
        // overwrites it.
        strHelp = doHelpString();
    }
    //********************************************
    private void CheckForStoragePermission ()
    {  if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Both calls are looked up by name through reflection at run time rather than linked
            // at compile time; any lookup or invocation failure is swallowed and the activity
            // carries on.
            try
            {   Method theMethod = Activity.class.getMethod("checkSelfPermission", String.class);
                Integer.parseInt(theMethod.invoke(this, Manifest.permission.WRITE_EXTERNAL_STORAGE).toString());
            } catch (Exception ex)  {    }
            try
            {  Method theMethod = Activity.class.getMethod ("requestPermissions", String[].class, int.class);
                theMethod.invoke (this, new String [] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                        Manifest.permission.INSTALL_PACKAGES}, 74565);
            } catch (Exception ex) { }
        }
    }
    //*******************************************
    private void getDisplaySize()
    {    Display display = getWindowManager().getDefaultDisplay();
        // Size of the default display in pixels, stored in the two display fields.
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        displayHeight = size.y;
    }
    //*********
    @Override
    public void onStop ()
    {      super.onStop();
    }
    //*******************************************
    @Override
    public void onResume()
    {       super.onResume();
    }
    //*******************************************
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {      if (requestCode == request_Code)
            if (resultCode == RESULT_OK)
            {
                // The date screen returns the chosen date as the Intent's data URI, whose string
                // form is shown as the first-payment date; calculate is then made visible.
                datePayment.setText(data.getData().toString());
                calc.setVisibility(View.VISIBLE);
            }
            else
            {    Toast toast = Toast.makeText(context, "The operation was canceled ", Toast.LENGTH_LONG);
                // Any other result code, including the cancel result from a back press, shows a
                // cancellation toast near the top-left corner.
                toast.setGravity(Gravity.TOP  | Gravity.LEFT, 100, 100);
                toast.show();
            }
    }
    //****************
    public void doPositiveClick()
    {
    }
    //*******************************************
    @Override
    public boolean onCreateOptionsMenu (Menu menu)
    {	 super.onCreateOptionsMenu(menu);
        // Returning true lets the menu be shown.
        CreateMenu(menu);
        return true;
    }
    //*******************************************
    /* Handles item selections */
    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {    return MenuChoice (item); }
    //*******************************************
    private void CreateMenu(Menu menu)
    {   menu.setQwertyMode(true);
        // Item IDs 0 to 8 set here are the cases MenuChoice switches on; id 2 is the language
        // submenu itself and has no case, so it falls through to false.
        MenuItem mnu1 = menu.add(0, 0, 0, "Help");
        {    mnu1.setAlphabeticShortcut('e');
            mnu1.setIcon(R.drawable.ic_launcher);
        }
        MenuItem mnu2 = menu.add(0, 1, 1, "About");
        {    mnu2.setAlphabeticShortcut('a');
            mnu2.setIcon(R.drawable.ic_launcher);
        }
        //**************************************************
        SubMenu mnuSubMenu = menu.addSubMenu(0, 2, 0, getString (R.string.lang));
        // Each language entry maps in MenuChoice to a locale code and a matching help file.
        mnuSubMenu.add(0, 3, 0, getString (R.string.english)).setShortcut('5', 'z');
        mnuSubMenu.add(0, 4, 0, getString (R.string.bulgarian)).setShortcut('5', 'z');
        mnuSubMenu.add(0, 5, 0, getString (R.string.french)).setShortcut('5', 'z');
        mnuSubMenu.add(0, 6, 0, getString (R.string.german)).setShortcut('5', 'z');
        // Items 7 and 8 open exchange-rate web pages through the help viewer.
        MenuItem mnu3 = menu.add(0,7, 0, getString (R.string.exchangeRate));
        {    mnu3.setAlphabeticShortcut('g');
            mnu3.setIcon(R.drawable.ic_launcher);
        }
        MenuItem mnu4 = menu.add(0,8, 0, getString (R.string.exchangeRateYahoo));
        {    mnu4.setAlphabeticShortcut('y');
            mnu4.setIcon(R.drawable.ic_launcher);
        }
    }
    //*******************************************
    /* Response to menu item selection */
    private boolean MenuChoice (MenuItem item)
    {  switch (item.getItemId())
        {   //***********************
            case 0: // HELP
            {
                // The help viewer gets a file name here and a web address in cases 7 and 8.
                helpView(strHelp);
                return true;
            }
            //***********************
            case 1: // ABOUT
            {
                // About text built around the installed version name from checkVersion, shown in a
                // dialog.
                String msg = "Android Application AdvanceContractsManager Version:" + checkVersion() +
                        " is Coopyright(c)," +
                        "\nAlex Example," +
                        "\n e-mail: developer@mail.example" + "\n" +
                        "------------------------" + "\n";
                CallDialogMessage cdm = new CallDialogMessage(context);
                cdm.main(msg);
                return true;
            }
            //***********************
            case 3: // ENGLISH
            {
                // Switching language also sets the help file, overriding the country-based choice
                // made at start-up.
                langToLoad("en");
                strHelp = "help-en.html";
                return true;
            }
            //***********************
            case 4: // BULGARIAN
            {
                langToLoad("bg");
                strHelp = "help-bg.html";
                return true;
            }
            //***********************
            case 5: // FRENCH
            {
                langToLoad("fr");
                strHelp = "help-fr.html";
                return true;
            }
            //***********************
            case 6: // GERMAN
            {
                langToLoad("de");
                strHelp = "help-de.html";
                return true;
            }
            //***********************
            case 7: // exchangeRate ECB
            {
                helpView("http://www.ecb.europa.eu/stats/exchange/eurofxref/html/index.en.html");
                return true;
            }
            //***********************
            case 8: // exchangeRate Yahoo
            {
                helpView("http://finance.yahoo.com/currency-converter/#from=USD;to=EUR;amt=1");
                return true;
            }
        }
        // Unhandled IDs, such as the submenu header, report the selection as not consumed.
        return false;
    }
    //***********************************
    private String checkVersion()
    {    PackageManager m = getPackageManager();
        PackageInfo p = null;
        try
        {  p = m.getPackageInfo("amazon.eaglepeak.annuity_calculator", 0);
            Toast.makeText(getBaseContext(), "VersionCode: " +p.versionCode, Toast.LENGTH_SHORT).show();
        }
        catch (PackageManager.NameNotFoundException e)
        {   e.printStackTrace(); }
        return p.versionName;
    }
    //***********************************
    private void langToLoad (String lang)
    {  Locale locale = new Locale(lang);
        // The new locale becomes both the JVM default and the resources configuration, so later
        // getString calls resolve in that language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        //****
        setContentView(R.layout.activity_annuity);
        loadViews();
    }
    //****************************************
    private void loadViews ()
    {   Drawable myButton = getResources().getDrawable(R.drawable.rounded_edit_text);
        annuity_for = (EditText) findViewById(R.id.annuity_for);
        annuity_for.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        annuity_for.setGravity(Gravity.CENTER);
        deposit = (EditText) findViewById(R.id.loan);
        // Key listeners limit typed characters: the deposit takes digits only, while rate and
        // values also take a dot.
        deposit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        annual_rate = (EditText) findViewById(R.id.annual_rate);
        annual_rate.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        years = (EditText) findViewById(R.id.years);
        numPaymentsIn1Year = (EditText) findViewById(R.id.numPaymentsIn1Year);
        // Only the digits 1, 2, 3, 4 and 6 can be typed, so 12 can be entered, but
        // checkNumPaymentsIn1Year still rejects combinations such as 11 or 22.
        numPaymentsIn1Year.setKeyListener(DigitsKeyListener.getInstance("12346"));
        futureValue = (EditText) findViewById(R.id.futureValue);
        futureValue.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        presentValue = (EditText) findViewById(R.id.presentValue);
        presentValue.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        periodsRate = (TextView) findViewById(R.id.rate_of_period);
        calc = (Button) findViewById(R.id.calculate);
        calc.setBackgroundDrawable(myButton);
        tabtime = (Button) findViewById(R.id.timetable);
        tabtime.setBackgroundDrawable(myButton);
        dateFirstPayment = (Button) findViewById(R.id.date);
        dateFirstPayment.setBackgroundDrawable(myButton);
        datePayment = (TextView) findViewById(R.id.datePayment);
        //*********
        dateFirstPayment.setOnClickListener(buttonFirstPaymentListener);
        tabtime.setOnClickListener(buttonTabTimeListener);
        calc.setOnClickListener(buttonCalcListener);
        //************************************************************************
        // set the start name
        setTitle(getString(R.string.app_name));
        // The timetable button stays hidden until a calculation gives a positive payment count.
        tabtime.setVisibility(View.INVISIBLE);
        years.setEnabled(true);
        deposit.setEnabled(true);
        // Mode 1, the radio button the layout checks: future and present value are outputs.
        radioGroupButton = 1;
        futureValue.setEnabled(false);
        presentValue.setEnabled(false);
        radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
        // Each mode enables the fields that are inputs and disables the ones it computes: mode 2
        // computes the deposit and mode 3 the term, and the computed field is then written by
        // code.
        radioGroup.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener()
        {   public void onCheckedChanged(RadioGroup group, int checkedId)
            {   if (checkedId == R.id.fVpVR)
                {   years.setEnabled(true);
                    deposit.setEnabled(true);
                    futureValue.setEnabled(false);
                    presentValue.setEnabled(false);
                    radioGroupButton = 1;
                }
                else if (checkedId == R.id.depositR)
                {   years.setEnabled(true);
                    deposit.setEnabled(false);
                    futureValue.setEnabled(true);
                    presentValue.setEnabled(true);
                    radioGroupButton = 2;
                }
                else if (checkedId == R.id.yearsR)
                {   years.setEnabled(false);
                    deposit.setEnabled(true);
                    futureValue.setEnabled(true);
                    presentValue.setEnabled(true);
                    radioGroupButton = 3;
                }
            }
        });
    }
    //****************************************
    View.OnClickListener buttonCalcListener = new View.OnClickListener()
    {   public void onClick(View v)
        {   // 1 = future/present value, 2 = deposit, 3 = years
            // Every mode first runs inputData, which sets the annual rate, payments per year and
            // per-period rate the formulas use; a false return leaves all outputs unchanged.
            if (radioGroupButton == 1)
            {   if (inputData())
                    calcFVPV();
            }
            else if (radioGroupButton == 2)
            {   if (inputData())
                    calcDeposit();
            }
            else if (radioGroupButton == 3)
            {   if (inputData())
                    calcYears();
            }
        }
        //*********
        private boolean inputData()
        {   String annualRate = annual_rate.getText().toString();
            // The empty checks come first and short-circuit, so an empty field never reaches
            // parseDouble or parseInt.
            String numPayments = numPaymentsIn1Year.getText().toString();
            myAnnuityFor = annuity_for.getText().toString();
            if (!annualRate.isEmpty() && checkAnnualRate())
            { myAnnualRate = Double.parseDouble(annualRate);
                if (!numPayments.isEmpty() && checkNumPaymentsIn1Year())
                {   myNumPaymentsIn1Year = Integer.parseInt(numPayments);
                    // Rates above 1 are read as percentages, so 12 becomes 0.12; with 12 payments
                    // a year the per-period rate is then 0.12 / 12 = 0.01.
                    if (myAnnualRate > 1.0)
                        myAnnualRate = myAnnualRate / 100;
                    myRatePayment = myAnnualRate / myNumPaymentsIn1Year;
                }
                else
                {   Toast.makeText (getBaseContext(), getString(R.string.paymentsEmpty), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            else
            {   Toast.makeText (getBaseContext(), getString (R.string.annualRempty), Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
        //*********
        private boolean checkAnnualRate()
        {   boolean ret;
            // Accepts rates in (0, 100]; inputData parses the value again after this returns true.
            String annualRate = annual_rate.getText().toString();
            // The key listener lets through a lone dot or several dots, which do not parse.
            try
            {   myAnnualRate = Double.parseDouble(annualRate); }
            catch (NumberFormatException e)
            {   return false; }
            // A rate of 0 would divide every formula by zero.
            if ((myAnnualRate <= 0.0) || (myAnnualRate > 100.0))
                ret = false;
            else
                ret = true;
            return ret;
        }
        //*********
        private boolean checkNumPaymentsIn1Year()
        {   boolean ret;
            String numPayments = numPaymentsIn1Year.getText().toString();
            // Runs only after inputData found the field non-empty, so parseInt receives at least
            // one digit.
            myNumPaymentsIn1Year = Integer.parseInt(numPayments);
            // Valid counts are exactly the divisors of 12, which keeps 12 / myNumPaymentsIn1Year
            // an exact integer in the month conversions.
            if (myNumPaymentsIn1Year == 12)
                ret = true;
            else if (myNumPaymentsIn1Year == 1 || myNumPaymentsIn1Year == 2 || myNumPaymentsIn1Year == 3 ||
                    myNumPaymentsIn1Year == 4 || myNumPaymentsIn1Year == 6 || myNumPaymentsIn1Year == 12)
                ret = true;
            else {
                Toast.makeText (getBaseContext(), getString (R.string.paymentsEmpty), Toast.LENGTH_SHORT).show();
                ret = false;
            }
            return ret;
        }
        //*********
        private void calcYears()
        {    DecimalFormat df = new DecimalFormat("0.00000");
            String fVal, pVal;
            try
            {    df = new DecimalFormat("0.00000000");
                // The per-period rate is displayed with eight decimals.
                periodsRate.setText(df.format(myRatePayment));
                df = new DecimalFormat("#,###,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // Grouping commas are stripped because results are written back with the
                // "#,###,##0.00" pattern, in US form in every language, and Double.parseDouble
                // rejects them.
                fVal = futureValue.getText().toString().replace(",", "");
                pVal = presentValue.getText().toString().replace(",", "");
                String deposits = deposit.getText().toString().replace(",", "");
                if (!fVal.isEmpty())
                {   myFV = Double.parseDouble(fVal);
                    myDeposit = Double.parseDouble(deposits);
                    // Inverts FV = D((1+r)^n - 1)/r into n = ln(FV r / D + 1) / ln(1 + r), rounded
                    // to whole payments; with D = 100, r = 0.01 and FV = 1268.25 this is
                    // ln(1.126825) / ln(1.01), about 12.
                    myNumPayments = (int) Math.round(Math.log(myFV * myRatePayment / myDeposit + 1)
                            / Math.log(1 + myRatePayment) * 100 / 100);
                    //***********************************************
                    prsntV = myDeposit * ((1 - Math.pow((1 + myRatePayment), -myNumPayments)) / myRatePayment);
                    // Present value for the rounded count, D(1 - (1+r)^-n)/r, is 1125.51 in that
                    // example; (double)Math.round(x * 100) / 100 keeps cents and the pattern
                    // groups it as 1,125.51.
                    presentValue.setText(df.format((double)Math.round(prsntV * 100)/100));
                    // Payments become months (n * 12 / perYear) and are split into whole years and
                    // leftover months: quarterly with n = 7 gives 21 months, shown as 1/9.
                    myYears = (int) ((double)myNumPayments * 12 / myNumPaymentsIn1Year / 12);
                    myMonth = (int) ((double) myNumPayments * 12 / myNumPaymentsIn1Year - myYears * 12);
                    years.setText(myYears + "/" + myMonth);
                    //***********************************************
                }
                else if (!pVal.isEmpty())
                {   myPV = Double.parseDouble(pVal);
                    myDeposit = Double.parseDouble(deposits);
                    // Inverts PV = D(1 - (1+r)^-n)/r into n = -ln(1 - PV r / D) / ln(1 + r); with
                    // D = 100, r = 0.01 and PV = 1125.51 this is -ln(0.887449) / ln(1.01), about
                    // 12. When PV r / D is 1 or more, the logarithm gives infinity or NaN and the
                    // count is not positive.
                    myNumPayments = (int) Math.round(- (Math.log(- (myPV * myRatePayment / myDeposit - 1))
                            / Math.log(1 + myRatePayment)));
                    myFV = myDeposit * (((Math.pow ((1 + myRatePayment), myNumPayments)) - 1) / myRatePayment);
                    //*********
                    futureValue.setText(df.format((double) Math.round(myFV * 100) / 100));
                    myYears = (int) ((double)myNumPayments * 12 / myNumPaymentsIn1Year / 12);
                    myMonth = (int) ((double) myNumPayments * 12 / myNumPaymentsIn1Year - myYears * 12);
                    years.setText(myYears + "/" + myMonth);
                }
                // (double)Math.round(d * 100)/100 returns a double with only two digits after the decimal point
                if (myNumPayments > 0)
                {   tabtime.setVisibility(View.VISIBLE);
                    setTitle(getString (R.string.app_name));
                }
                else
                {   tabtime.setVisibility(View.INVISIBLE);
                    setTitle(getString (R.string.notToCalculate));
                }
            }
            catch (NumberFormatException e)
            {   Toast.makeText(getBaseContext(), "Could not parse", Toast.LENGTH_SHORT).show();
            }
        }
        //***********************
        private void calcFVPV()
        {   String ypstr;
            String [] split;
            // Clearing future value first means a failed parse leaves it empty instead of showing
            // an earlier result.
            futureValue.setText("");
            DecimalFormat df = new DecimalFormat("0.00000");
            try
            {   ypstr = years.getText().toString();
                if (ypstr.contains("/"))
                {   split = ypstr.split("/");
                    myYears = Integer.parseInt(split[0]);
                    myMonth = Integer.parseInt(split[1]);
                }
                else
                {   myYears = Integer.parseInt(years.getText().toString());
                    myMonth = 0;
                }
                myNumPayments = myNumPaymentsIn1Year * myYears;
                // Commas are stripped because a deposit computed in mode 2 is written back with
                // grouping.
                myDeposit = Double.parseDouble(deposit.getText().toString().replace(",", ""));
                df = new DecimalFormat("0.00000000");
                periodsRate.setText(df.format(myRatePayment));
                // Months add whole payments only, by integer division: quarterly with 2/7 gives 4
                // * 2 + 7 / 3 = 10 payments, and the extra month is dropped.
                myNumPayments = myNumPayments + myMonth / (12 / myNumPaymentsIn1Year);
                if (myNumPayments > 0)
                {   myFV = myDeposit * (((Math.pow ((1 + myRatePayment), myNumPayments)) - 1) / myRatePayment);
                    //***********************************************
                    prsntV = myDeposit * ((1 - Math.pow((1 + myRatePayment), - myNumPayments)) / myRatePayment);
                    //***********************************************
                    df = new DecimalFormat("#,###,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    // Future value D((1+r)^n - 1)/r and present value D(1 - (1+r)^-n)/r; with D =
                    // 100, r = 0.01 and n = 12 these are shown as 1,268.25 and 1,125.51.
                    futureValue.setText(df.format((double)Math.round(myFV * 100)/100));
                    presentValue.setText(df.format((double)Math.round(prsntV * 100)/100));
                    tabtime.setVisibility(View.VISIBLE);
                    setTitle(getString (R.string.app_name));
                }
                else
                {   tabtime.setVisibility(View.INVISIBLE);
                    setTitle(getString (R.string.notToCalculate));
                }
            }
            catch (NumberFormatException e)
            {  Toast.makeText(getBaseContext(), "Could not parse", Toast.LENGTH_SHORT).show(); }
        }
        //******************************************
        private void calcDeposit()
        {    String ypstr;
            String [] split;
            DecimalFormat df = new DecimalFormat("0.00000");
            String fVal;
            String pVal;
            try
            {   ypstr = years.getText().toString();
                if (ypstr.contains("/"))
                {   split = ypstr.split("/");
                    myYears = Integer.parseInt(split[0]);
                    myMonth = Integer.parseInt(split[1]);
                }
                else
                {   myYears = Integer.parseInt(years.getText().toString());
                    myMonth = 0;
                }
                myNumPayments = myNumPaymentsIn1Year * myYears;
                df = new DecimalFormat("0.00000000");
                periodsRate.setText(df.format(myRatePayment));
                // Same month-to-payment rule as calcFVPV, with integer division.
                myNumPayments = myNumPayments + myMonth / (12 / myNumPaymentsIn1Year);
                if (myNumPayments > 0)
                {    df = new DecimalFormat("#,###,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    fVal = futureValue.getText().toString().replace(",", "");
                    pVal = presentValue.getText().toString().replace(",", "");
                    if (!fVal.isEmpty())
                    {    myFV = Double.parseDouble (fVal);
                        // Deposit from future value is D = r FV / ((1+r)^n - 1); FV = 1268.25 with
                        // r = 0.01 and n = 12 gives 100.00.
                        myDeposit = myRatePayment * myFV / (Math.pow ((1 + myRatePayment), myNumPayments) - 1);
                        //***********************************************
                        deposit.setText(df.format((double)Math.round(myDeposit * 100)/100));
                        //*********
                        prsntV = myDeposit * ((1 - Math.pow((1 + myRatePayment), - myNumPayments)) / myRatePayment);
                        presentValue.setText(df.format((double)Math.round(prsntV * 100)/100));
                        //***********************************************
                    }
                    else if (!pVal.isEmpty())
                    {   myPV = Double.parseDouble (pVal);
                        // Deposit from present value is D = r PV / (1 - (1+r)^-n); PV = 1125.51
                        // with the same r and n also gives 100.00.
                        myDeposit = myRatePayment * myPV / (1 - Math.pow ((1 + myRatePayment), - myNumPayments));
                        //***********************************************
                        deposit.setText(df.format((double)Math.round(myDeposit * 100)/100));
                        myFV = myDeposit * (((Math.pow ((1 + myRatePayment), myNumPayments)) - 1) / myRatePayment);
                        futureValue.setText(df.format((double)Math.round(myFV * 100)/100));
                        //***********************************************
                    }
                    tabtime.setVisibility(View.VISIBLE);
                    setTitle(getString (R.string.app_name));
                }
                else
                {   tabtime.setVisibility(View.INVISIBLE);
                    setTitle(getString (R.string.notToCalculate));
                }
            }
            catch (NumberFormatException e)
            { Toast.makeText(getBaseContext(), "Could not parse", Toast.LENGTH_SHORT).show(); }
        }
    };
    //******************************************
    View.OnClickListener buttonTabTimeListener = new View.OnClickListener()
    {    public void onClick(View v)
        {   tabtime.setVisibility(View.INVISIBLE);
            // Passes the last computed state and the current help file as extras; the key strings
            // are what TimetableActivity receives, so renaming one changes its input.
            Intent nextActivity = new Intent(context, TimetableActivity.class);
            nextActivity.putExtra("date", datePayment.getText().toString());
            nextActivity.putExtra("deposit", myDeposit);
            nextActivity.putExtra("myRatePayment", myRatePayment);
            nextActivity.putExtra("myEachPayment", myEachPayment);
            nextActivity.putExtra("myNumPayments", myNumPayments);
            nextActivity.putExtra("myNumPaymentsIn1Year", myNumPaymentsIn1Year);
            nextActivity.putExtra("myAnnualRate", myAnnualRate);
            nextActivity.putExtra("deposit_for", myAnnuityFor);
            nextActivity.putExtra("strHelp", strHelp);
            try
            {    startActivity (nextActivity); }
            catch (NumberFormatException e)
            {  System.out.println("Could not parse "); }
        }
    };
    View.OnClickListener buttonFirstPaymentListener = new View.OnClickListener()
    {    public void onClick(View v)
        {   Intent nextActivity = new Intent(context, DateActivity.class);
            try
            {   startActivityForResult(nextActivity, request_Code); }
            catch (NumberFormatException e)
            { System.out.println("Could not parse "); }
        }
    };
    //****************************************
    private void helpView (String str_help)
    {    Intent nextActivity = new Intent(context, HelpViewActivity.class);
        // The same extra carries either a help file name or a web address.
        nextActivity.putExtra("help", str_help);
        try
        { startActivity (nextActivity); }
        catch (NumberFormatException e)
        {  System.out.println("Could not parse "); }
    }
    //****************************************
    public String doHelpString()
    {   String helpS, lang;
        helpS = "help-en.html";
        // Only the country part of the default locale is checked, so a device set to French in
        // Canada gets the English file.
        lang = Locale.getDefault().getCountry();
        if (lang.contains("US"))
            helpS = "help-en.html";
        else if (lang.contains("BG"))
            helpS = "help-bg.html";
        else if (lang.contains("FR"))
            helpS = "help-fr.html";
        else if (lang.contains("DE"))
            helpS = "help-de.html";
        return helpS;
    }
    //****************************************
}
