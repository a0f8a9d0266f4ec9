/*
 * Wraps one SQLite database holding a single table of annuity payment rows (pay day, start
 * balance, interest, deposit, end balance), all stored as text. A nested SQLiteOpenHelper creates
 * the table and, on any version change, drops and recreates it, losing every row. Callers must
 * call open before insert, delete or query, since those use the db field that open fills; close
 * releases it through the helper.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/*
 * DataBase for the service
 */
public class DBAdapter {

	static final String KEY_ROWID = "_id";
	static final String KEY_PAYDAY = "payday";
	static final String KEY_STARTBALANCE = "startBalance";
	static final String KEY_INTEREST = "interest";
	static final String KEY_DEPOSIT = "deposit";
	static final String KEY_ENDBALANCE = "endBalance";

	static final String TAG = "DBAdapter";

	static final String DATABASE_NAME = "Annuity.db";
	static final String DATABASE_TABLE = "annuityservice";
	static final int DATABASE_VERSION = 3;

	/**
	 * Column _id has no primary key or unique constraint, so repeated ids are accepted as separate
	 * rows.
	 */
	static final String DATABASE_CREATE =
			"create table " + DATABASE_TABLE + " (_id integer , " + "payday text not null, " + "startBalance text not null, " + "interest  text, "
			+ "deposit text, "   + "endBalance text );";

	final Context context;

	DatabaseHelper DBHelper;
	SQLiteDatabase db;

	public DBAdapter(Context ctx) 
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			try
			{
				db.execSQL(DATABASE_CREATE);
			} catch (SQLException e) 
			{
				e.printStackTrace();
			}	
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			Log.w(TAG, "Upgrading database from version " + oldVersion 
					+ " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}    

	//---opens the database---
	public DBAdapter open() throws SQLException 
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}

	//---closes the database---    
	public void close() 
	{
		DBHelper.close();
	}

	//---drop table the database---    
	public void dropTable() throws SQLException
	{
		// Opens its own handle and closes the helper at the end, so open must be called again
		// before any further row operation.
		db = DBHelper.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
		db.execSQL(DATABASE_CREATE);
		DBHelper.close();
	}

	////CRUD for AnnuityService////

	//---insert a row into the database---
	public long insertAnnuityServiceRow(String rowid, String payday, String startBalance, String interest, String deposit, String endBalance) 
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ROWID, rowid);
		initialValues.put(KEY_PAYDAY, payday);
		initialValues.put(KEY_STARTBALANCE, startBalance);
		initialValues.put(KEY_INTEREST, interest);
		initialValues.put(KEY_DEPOSIT, deposit);
		initialValues.put(KEY_ENDBALANCE, endBalance);

		// A null payday or startBalance breaks the not-null columns, and insert then returns -1
		// instead of the new row id.
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	//---deletes all rows---
	public boolean deleteAllAnnuityServiceRows() 
	{
		int doneDelete = 0;
		// A null where clause removes every row and returns the count; on an already empty table
		// the result is false.
		doneDelete = db.delete(DATABASE_TABLE, null, null);
		return doneDelete > 0;
	}

	public Cursor getAllLoanServiceRows() 
	{
		// Returns every column of every row with no filter or ordering; the caller owns the cursor
		// and must close it.
		return db.query(DATABASE_TABLE, new String[] { 
				KEY_ROWID, 
				KEY_PAYDAY,
				KEY_STARTBALANCE,
				KEY_INTEREST,
				KEY_DEPOSIT,
				KEY_ENDBALANCE
		}, null, null, null, null, null);
	}	

}
