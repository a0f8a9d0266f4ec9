package amazon.eaglepeak.annuity_calculator.demo;

import amazon.eaglepeak.annuity_calculator.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimetableActivity extends Activity {
    /**
     * Both c and context refer to this activity.
     */
    Context c = this;
    // current context
    Context context = this;
    private GridView gView1;
    private ImageButton send;
    private double myRatePayment;
    private double myDeposit;
    private double myLoanRest;
    private int myNumPayments;
    private String strHelp;
    private int displayWidth, displayHeight;
    ProgressBar progressBar;
    MenuItem itemCopy;
    private String dateStr;
    private TextView depositFor;
    double[][] mySourceFV;    // for schedule on Dashboard
    double[][] mySourcePV;    // for schedule on Dashboard
    String[] myData;
    DecimalFormat df;
    private EditText contractFilePath;
    private EditText fileName;
    private String strFileToDir = "";
    DBAdapter db;
    private double presentValue;
    private int myYears;
    private int myMonths;
    private int myNumPaymentsIn1Year;
    private double myAnnualRate;
    private double myEachPayment;
    private Button path;
    private Drawable myDrawable;
    Date dateBegin;

    // function to send the Annuity payment schedule
    View.OnClickListener buttonSend = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // strFileToDir stays empty until onActivityResult stores a picked path. The button is
            // hidden and disabled until then.
            new DialogSend(context).callDialogSubject(strFileToDir, getString(R.string.bodyText));
        }
    };

    // start Activity with overriding
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.timetableactivity);
        // clear the app view
        ((LinearLayout) findViewById(R.id.linear10)).removeAllViews();
        // Views must be bound before timetabPopulate runs inside loadViews, because it writes to
        // depositFor and gView1.
        loadViews();
        send = (ImageButton) findViewById(R.id.send);
        // to set the listener
        send.setOnClickListener(buttonSend);

        // to be disabled until the data is saved
        send.setEnabled(false);
        // to be invisible too
        send.setVisibility(View.INVISIBLE);
    }

    // functions to call the NEXT overriding functions from the super class
    @Override
    public void onStop() {
        super.onStop();
    }

    // get actual displayWidth, displayHeight
    private void getDisplaySize() {
        Display gDisplay = getWindowManager().getDefaultDisplay();
        final Point sizeDisplay = new Point();
        gDisplay.getSize(sizeDisplay);
        // loadViews scales the grid height from the width alone.
        displayWidth = sizeDisplay.x;
        displayHeight = sizeDisplay.y;
    }

    // to create links between .java file and .xml file files
    private void loadViews() {
        getDisplaySize();
        // a non-activity needs a Context
        db = new DBAdapter(this);
        depositFor = (TextView) findViewById(R.id.loanFor);
        gView1 = (GridView) findViewById(R.id.gridView1);
        // to determine the size for any type Phone+Tablet also
        // Check to see what version of Android plus Phones / Tablets
        ViewGroup.LayoutParams pms = gView1.getLayoutParams();
        // The grid height is a fixed multiple of the display width, e.g. a width of 1080 gives 2484 px
        // from M upward and 1296 px below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Do something for above M
            pms.height = (int) (displayWidth * 2.3);
        } else {
            pms.height = (int) (displayWidth * 1.2);
        }
        gView1.setLayoutParams(pms);

        // to added translated name to menu
        setTitle(getString(R.string.timetable));
        // create object for the progress bar
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // set the maximal value of the progress bar
        progressBar.setMax(100);
        // to populate timetable
        timetabPopulate();
    }

    private void timetabPopulate() {
        // take the required data from intent
        dateStr = getIntent().getStringExtra("date");
        // Two decimals with groups of three, e.g. 1234567.891 becomes "1,234,567.89". Separators
        // follow the default locale.
        df = new DecimalFormat("#,###,##0.00");
        strHelp = getIntent().getStringExtra("strHelp");
        String strFromDashboard = getIntent().getStringExtra("deposit_for");
        depositFor.setText(getString(R.string.loan_for) + " " + strFromDashboard);
        myDeposit = getIntent().getDoubleExtra("deposit", 0);
        myRatePayment = getIntent().getDoubleExtra("myRatePayment", 0);
        myEachPayment = getIntent().getDoubleExtra("myEachPayment", 0);
        myNumPayments = getIntent().getIntExtra("myNumPayments", 0);
        myNumPaymentsIn1Year = getIntent().getIntExtra("myNumPaymentsIn1Year", 0);
        myAnnualRate = getIntent().getDoubleExtra("myAnnualRate", 0);
        // dividing as a integer
        myYears = myNumPayments / myNumPaymentsIn1Year;
        // The leftover payments are turned into months: 30 % 4 = 2 payments times 12 / 4 = 3
        // months gives 6.
        myMonths = (myNumPayments % myNumPaymentsIn1Year) * (12 / myNumPaymentsIn1Year);
        /**
         * Compute the PRESENT value of a series of deposits which will be made over time in another currency.
         */

        // to calculate the loan PRESENT Value
        presentValue = calcPresentValue(myDeposit, myNumPayments, myRatePayment);
        // calculate (PRESENT Value)
        // to calculate the PV for prepayments
        // when the all amount of the investments is one the same in every period
        mySourcePV = calcDataPV(myNumPayments, myDeposit, presentValue);

        // to calculate the FV for future mySource
        // when the all amount of the investments is one the same in every period
        mySourceFV = calcDataFV(myNumPayments, myDeposit);

        // to calculate the each payment
        myEachPayment = myEachPayment / (1 + myRatePayment);
        // to added translated name for this item
        depositFor.setText(getString(R.string.loan_for) + strFromDashboard);
        // set myData
        this.setMyData();
        // simple_list_item_1 has a TextView as its root, and the cast in getView relies on that.
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, myData) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View myView = super.getView(position, convertView, parent);
                ViewGroup.LayoutParams pm = myView.getLayoutParams();
                // to assign width height in 96 dpi density
                pm.height = 100;
                // The row height of 100 is in raw pixels.
                myView.setLayoutParams(pm);
                TextView myTV = (TextView) myView;
                myTV.setTextSize(14);
                myTV.setBackgroundColor(Color.parseColor("#fffaf0"));
                myTV.setTextColor(Color.parseColor("#000000"));
                return myView;
            }
        };
        // accessing to all member of the GridView
        this.gView1.setAdapter(myAdapter);
    }

    /**
     * fill myData with the FV and the PV schedules, 5 cells per row
     */
    private void setMyData() {
        // for calculate DATE
        SimpleDateFormat sdfX = new SimpleDateFormat("MM/dd/yyyy");
        try {
            // If the date does not parse, dateBegin keeps its previous value, which is null on
            // first use, and the loop below formats and mutates it.
            dateBegin = sdfX.parse(dateStr);
        } catch (ParseException ex) {
            System.out.println("Could not parse " + ex);
        }

        // first period
        myData = new String[(myNumPayments + 1 + 1) * 10 + 5]; // 5 columns, two tables
        myData[0] = getString(R.string.payday);
        // Future Value
        myData[1] = getString(R.string.mortgage).replace("\n", " ") + "-FV";
        myData[2] = getString(R.string.interest).replace("\n", " ") + "-FV";
        myData[3] = getString(R.string.deposit).replace("\n", " ") + "-FV";
        myData[4] = getString(R.string.ending).replace("\n", " ") + "-FV";
        int posData = 5;
        // to get EVERY investment
        int currentPeriod = 1;
        SimpleDateFormat sdfXX = new SimpleDateFormat("MM/dd/yy");
        // deposit is ONE the same amount for any year term
        myLoanRest = myDeposit;
        // sum of the interests, the sum of myDeposit
        double sumFV = 0.0, sumPrinc = 0.0, sumPV = 0.0;
        // One row per payment. myNumPayments must be at least 1, because calcDataFV writes row 0
        // unconditionally.
        for (int i = 0; i < mySourceFV.length; i++) {
            // to create link between some row and some column
            myData[posData] = (i + 1) + ")" + sdfXX.format(dateBegin);
            // to get currentPeriod == (3-months, 6-months, 12,months)
            int month = dateBegin.getMonth() + (12 / myNumPaymentsIn1Year);
            dateBegin.setMonth(month);
            // to calculate the sum for FUTURE interests
            sumFV += mySourceFV[i][1];
            // additional investment
            sumPrinc += myDeposit;
            // Rounds to cents before formatting, e.g. 1234.567 becomes 123457, then 1234.57, shown
            // as "1,234.57" with the default locale's separators.
            myData[posData + 1] = df.format((Math.round(mySourceFV[i][0] * 100)) / 100d);
            myData[posData + 2] = df.format((Math.round(mySourceFV[i][1] * 100)) / 100d);
            myData[posData + 3] = df.format((Math.round(mySourceFV[i][2] * 100)) / 100d);
            myData[posData + 4] = df.format((Math.round(mySourceFV[i][3] * 100)) / 100d);
            // to get next investment data (next row)
            currentPeriod++;
            // move posData to next row
            posData = posData + 5;
        }

        // to formatting the number from decimal in String :"#,###,##0.00"
        df = new DecimalFormat("#,###,##0.00");
        // resume for FV,
        myData[currentPeriod * 5] = "";
        // After the FV loop currentPeriod is n + 1, so the sum row sits directly below the last FV
        // row. The sums line up under the interest and deposit columns.
        myData[currentPeriod * 5 + 1] = getString(R.string.sum);
        myData[currentPeriod * 5 + 2] = df.format((Math.round(sumFV * 100)) / 100d);
        df = new DecimalFormat("#,###,##0.00");
        myData[currentPeriod * 5 + 3] = df.format((Math.round(sumPrinc * 100)) / 100d);
        myData[currentPeriod * 5 + 4] = "";
        currentPeriod++;
        // The separator row fills all five cells, so the PV table starts on a fresh row.
        myData[currentPeriod * 5] = "-------";
        myData[currentPeriod * 5 + 1] = "-------";
        myData[currentPeriod * 5 + 2] = "-------";
        myData[currentPeriod * 5 + 3] = "-------";
        myData[currentPeriod * 5 + 4] = "-------";
        currentPeriod++;
        // Present Value
        myData[currentPeriod * 5] = getString(R.string.payday);
        myData[currentPeriod * 5 + 1] = getString(R.string.mortgage).replace("\n", " ") + "-PV";
        myData[currentPeriod * 5 + 2] = getString(R.string.interest).replace("\n", " ") + "-PV";
        myData[currentPeriod * 5 + 3] = getString(R.string.principal).replace("\n", " ") + "-PV";
        myData[currentPeriod * 5 + 4] = getString(R.string.ending).replace("\n", " ") + "-PV";
        try {
            // for calculate DATE again
            dateBegin = sdfXX.parse(dateStr);
        } catch (ParseException ex) {
            System.out.println("Could not parse " + ex);
        }

        // PV data rows start one row below the PV header.
        posData = (currentPeriod * 5) + 5;
        // sum Principal sum interests
        sumPrinc = 0.0;
        sumPV = 0.0;
        for (int i = 0; i < mySourceFV.length; i++) {
            // to create link between some row and some column
            myData[posData] = (i + 1) + ")" + sdfXX.format(dateBegin);
            // to get currentPeriod == (3-months, 6-months, 12,months)
            int month = dateBegin.getMonth() + (12 / myNumPaymentsIn1Year);
            dateBegin.setMonth(month);

            // to calculate the sum for PRESENT interests
            sumPV += mySourcePV[i][1];
            // sum Deposit
            sumPrinc += myDeposit;
            myData[posData + 1] = df.format((Math.round(mySourcePV[i][0] * 100)) / 100d);
            myData[posData + 2] = df.format((Math.round(mySourcePV[i][1] * 100)) / 100d);
            // The principal cell is the deposit (mySourceFV[i][2]) minus that period's PV
            // interest, e.g. 1000 - 50 = 950.
            myData[posData + 3] = df.format((Math.round((mySourceFV[i][2] - mySourcePV[i][1]) * 100)) / 100d);
            myData[posData + 4] = df.format((Math.round(mySourcePV[i][3] * 100)) / 100d);
            // to get next investment data (next row)
            currentPeriod++;
            // move posData to next row
            posData = posData + 5;
        }
        // The PV loop leaves currentPeriod on the last PV row, so this step moves the sum onto the
        // final row, index 2n + 4.
        currentPeriod++;
        // to formatting the number from decimal in String :"#,###,##0.00"
        df = new DecimalFormat("#,###,##0.00");
        // resume for PV
        myData[currentPeriod * 5] = "";
        myData[currentPeriod * 5 + 1] = getString(R.string.sum);
        myData[currentPeriod * 5 + 2] = df.format((Math.round(sumPV * 100)) / 100d);
        df = new DecimalFormat("#,###,##0.00");
        myData[currentPeriod * 5 + 3] = df.format((Math.round(sumPrinc * 100)) / 100d);
        myData[currentPeriod * 5 + 4] = "";
    }

    /**
     * Builds rows of {start balance, interest, deposit, ending balance}. The first deposit earns
     * nothing in its own period. Example at rate 0.01 with deposit 100: row 0 ends at 100, and row
     * 1 starts at 100, earns 1 and ends at 201.
     */
    private double[][] calcDataFV(int myNumPayments, double myDeposit) {
        double[][] outDat = new double[myNumPayments][4];
        // start Balance
        outDat[0][0] = 0;

        // Interest
        outDat[0][1] = 0;
        // receive
        outDat[0][2] = myDeposit;
        // Ending Balance
        outDat[0][3] = myDeposit;
        // to calculate for all listed myNumPayments
        for (int i = 1; i < myNumPayments; i++) {
            // to calculate the LAST balance
            outDat[i][0] = outDat[i - 1][3];
            // Interest
            outDat[i][1] = myRatePayment * outDat[i][0];
            // receive
            outDat[i][2] = myDeposit;
            // Ending Balance
            outDat[i][3] = outDat[i][0] + myDeposit + outDat[i][1];
        }
        return outDat;
    }

    /**
     * Runs the present value down as a loan: each period adds interest and subtracts the deposit.
     * Starting from calcPresentValue's result, the last ending balance comes out near 0, apart
     * from rounding.
     */
    private double[][] calcDataPV(int myNumPayments, double myDeposit, double presentValue) {
        double[][] outDat = new double[myNumPayments][4];
        // to calculate the PRESENT value for FIRST month
        // start Balance
        outDat[0][0] = presentValue;
        // to calculate Interest amount in this month
        outDat[0][1] = outDat[0][0] * myRatePayment;
        // to calculate Deposit amount in this month
        outDat[0][2] = myDeposit;
        // to calculate the Ending Balance for this month
        outDat[0][3] = outDat[0][0] + outDat[0][1] - myDeposit;
        // to calculate the PV for all other period of time
        for (int i = 1; i < myNumPayments; i++) {
            // to calculate the LAST balance
            outDat[i][0] = outDat[i - 1][3];
            outDat[i][1] = outDat[i][0] * myRatePayment;
            outDat[i][2] = myDeposit;
            outDat[i][3] = outDat[i][0] + outDat[i][1] - myDeposit;
        }
        return outDat;
    }

    /**
     * Present value of equal deposits at the given rate per payment
     */
    private double calcPresentValue(double deposit, int myNumPayments, double myRatePayment) {
        // PV = deposit * (1 - (1 + r)^-n) / r. Example: r = 0.01, n = 12 and deposit 100 give
        // about 1125.51. A rate of 0 gives 0 / 0, which is NaN.
        double presentValue = ((1 - Math.pow((1 + myRatePayment), -myNumPayments)) / myRatePayment) * deposit;
        return presentValue;
    }

    private void saveTabToDB() {
        // to increase indications of ProgressBar
        int incr = 500 / myData.length;
        // increase the progress bar
        progressBar.setProgress(10);
        // From here df formats whole numbers for the row counter. myData was already filled in
        // setMyData, so its cells keep two decimals.
        df = new DecimalFormat("###,##0");
        // call DB
        db.open();
        // delete All rows before write new
        db.deleteAllAnnuityServiceRows();
        // first line from TABLE
        db.insertAnnuityServiceRow("", depositFor.getText().toString().trim(), "", "", "", "");
        int numRow = 0;
        // myData's length, 10n + 25, is a multiple of 5, so i + 4 always stays in range. Each DB
        // row takes one grid row.
        for (int i = 0; i < myData.length; i += 5) {
            db.insertAnnuityServiceRow(df.format(numRow),
                    myData[i],
                    myData[i + 1],
                    myData[i + 2],
                    myData[i + 3],
                    myData[i + 4]);
            // Progress is about numRow * 500 / length, which is close to 100 by the last row, e.g.
            // 13 rows * 7 = 91 for n = 4.
            numRow++;
            // increase the progress bar
            progressBar.setProgress(numRow * incr);
        }
        // call DB
        db.close();
        Toast.makeText(this, "Save  OK", Toast.LENGTH_LONG).show();
    }

    /**
     * HELP ACTIVITY
     *
     * @param par
     */
    private void helpView(String par) {
        // to switch to the help activity
        Intent intent = new Intent(this, HelpViewActivity.class);
        intent.putExtra("help", par);
        try {
            startActivity(intent);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse ");
        }
    }


    /**
     * to detect the current country
     * and pick the help source as correspond for that country
     */
    public String doHelpString() {
        // Uses the two-letter country code. Any country other than US, BG, FR or DE falls back to
        // the English help file.
        String country = Locale.getDefault().getCountry();
        String currentLang = country;
        // for USA, Bulgaria, France, Germany
        if (country.contains("US")) {
            currentLang = "help-en.html";
        } else if (country.contains("BG")) {
            currentLang = "help-bg.html";
        } else if (country.contains("FR")) {
            currentLang = "help-fr.html";
        } else if (country.contains("DE")) {
            currentLang = "help-de.html";
        } else {
            // any other country
            currentLang = "help-en.html";
        }
        return currentLang;
    }

    /**
     * create OPTIONS MENU
     *
     * @param menu
     * @return boolean
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        CreateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuChoice(item);
    }

    /**
     * Build OPTIONS MENU
     */
    private void CreateMenu(Menu menu) {
        menu.setQwertyMode(true);
        MenuItem mnu1 = menu.add(0, 0, 0, getString(R.string.saveTableToDB));
        mnu1.setAlphabeticShortcut('s');
        mnu1.setIcon(R.drawable.ic_launcher);
        MenuItem mnu2 = menu.add(0, 1, 1, getString(R.string.copyDBForPrint));
        mnu2.setAlphabeticShortcut('c');
        mnu2.setIcon(R.drawable.ic_launcher);
        MenuItem mnu3 = menu.add(0, 2, 2, getString(R.string.print));
        mnu3.setAlphabeticShortcut('p');
        mnu3.setIcon(R.drawable.ic_launcher);
        MenuItem mnu4 = menu.add(0, 3, 3, getString(R.string.help));
        mnu4.setAlphabeticShortcut('h');
        mnu4.setIcon(R.drawable.ic_launcher);
        MenuItem mnu5 = menu.add(0, 4, 4, getString(R.string.exchangeRate));
        mnu5.setAlphabeticShortcut('g');
        mnu5.setIcon(R.drawable.ic_launcher);
        MenuItem mnu6 = menu.add(0, 5, 5, getString(R.string.exchangeRateYahoo));
        mnu6.setAlphabeticShortcut('y');
        mnu6.setIcon(R.drawable.ic_launcher);
        // it is not active initially
        itemCopy = menu.getItem(1);
        // Index 1 is the copy item (id 1). It is enabled only after a save (case 0) and disabled
        // again once the copy picker starts.
        itemCopy.setEnabled(false);
    }

    /**
     * handle the chosen options menu item
     */
    private boolean MenuChoice(MenuItem item) {
        // These cases match the ids passed to menu.add in CreateMenu.
        switch (item.getItemId()) {
            // TIMETABLE-TABLE item
            case 0:
                // to write DB for print
                saveTabToDB();
                // to activate DB copy menu
                itemCopy.setEnabled(true);
                return true;
            // DB copy item
            case 1:
                Intent intent = new Intent(context, PathActivity.class);
                intent.putExtra("fileOrFolder", "Dir");
                intent.putExtra("File", "Annuity.db");
                // Request code 2 marks the DB copy in onActivityResult.
                startActivityForResult(intent, 2);
                itemCopy.setEnabled(false);
                return true;
            // H for Print and other
            case 2:
                // write the table to a text file
                SaveForPrint f = new SaveForPrint(this.context, "Annuity.txt");
                // The text file is written from myData before the folder picker opens.
                f.setMyData(myData);
                f.print();
                // to invoke intent
                intent = new Intent(context, PathActivity.class);
                // return back the data, when it is passed
                intent.putExtra("fileOrFolder", "Dir");
                intent.putExtra("File", "Annuity.txt");
                // Request code 3 marks the text-file export in onActivityResult.
                startActivityForResult(intent, 3);
                return true;
            // HELP
            case 3:
                helpView(strHelp);
                return true;
            // URL PATH for $ ---> €
            case 4:
                helpView("http://www.ecb.europa.eu/stats/exchange/eurofxref/html/index.en.html");
                return true;
            // URL PATH for $ ---> €
            case 5:
                helpView("http://finance.yahoo.com/currency-converter/#from=USD;to=EUR;amt=1");
                return true;
        }
        return false;
    }

    /**
     * for responses from some intent
     */
    @Override
    public void onActivityResult(int cod, int result, Intent dat) {

        /**
         * for cod===3 TXT file (see menu Choice 2)
         */
        if (result == RESULT_OK) {
            // With RESULT_OK, dat and its data URI are dereferenced without a check.
            if (cod == 3) {
                // get path
                strFileToDir = dat.getData().toString();
                new Export_Send(context).alertForSendData("Annuity.txt", context.getString(R.string.print), "file", strFileToDir);
                send.setEnabled(true);
                // to be visible too
                send.setVisibility(View.VISIBLE);
            }
            // For the DB export the send button is enabled but stays invisible, so it can only be
            // used after a text export.
            if (cod == 2) {
                // get path
                strFileToDir = dat.getData().toString();
                new Export_Send(context).alertForSendData("Annuity.db", context.getString(R.string.print), "DB", strFileToDir);
                send.setEnabled(true);
                // to be invisible too
                send.setVisibility(View.INVISIBLE);
            }
        } else {
            // to show mSG for operation dismiss
            Toast toast = Toast.makeText(context, "The operation was canceled ", Toast.LENGTH_LONG);
            // set position on the screen
            toast.setGravity(Gravity.TOP | Gravity.LEFT, 100, 100);
            toast.show();
        }
    }


}
