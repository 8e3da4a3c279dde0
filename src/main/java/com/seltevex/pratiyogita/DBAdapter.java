/*
 * Ships a prebuilt SQLite database of questions and answers in the app assets and copies it into
 * place on first use. initializeDatabase opens the database through SQLiteOpenHelper, whose
 * onCreate and onUpgrade callbacks only set flags. When either flag is set, the asset file
 * overwrites the database file. After that, open() must be called before the query methods or
 * getCount, and CleanUp closes the handle that open() created.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBAdapter extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "tiyari_v1_en.db";

    public static final String TABLE_QUESTIONS = "Questions";
    public static final String QUESTIONS_COLUMN_ID = "_id";
    public static final String QUESTIONS_COLUMN_QUESTION = "Question";

    public static final String TABLE_ANSWERS = "Answers";
    public static final String ANSWERS_COLUMN_ID = "_id";
    public static final String ANSWERS_COLUMN_QUESTION_ID = "QuestionId";
    public static final String ANSWERS_COLUMN_ANSWER = "Answer";
    public static final String ANSWERS_COLUMN_POINT = "Point";

    /**
     * initializeDatabase replaces this value. The output file name is this value with
     * DATABASE_NAME appended directly, so it must end in a path separator.
     */
    private String DATABASE_PATH = "/data/data/com.seltevex.tiyari/";
    private boolean mCreateDatabase = false;
    private boolean mUpgradeDatabase = false;
    private SQLiteDatabase mDb;
    private final Context mContext;

    public DBAdapter(Context context) {
        // Version 1 is compared with the stored version to decide whether onUpgrade runs.
        super(context, DATABASE_NAME, null, 1);
        mContext = context;
    }

    public void initializeDatabase(String packagename) {
        DATABASE_PATH = packagename;
        // Opening creates an empty file on the first run, which fires onCreate, or fires onUpgrade
        // when the stored version is lower. The flags those callbacks set are read right after.
        getWritableDatabase();
        if (mUpgradeDatabase) {
            // On upgrade the old file is deleted first, so the copy starts from nothing.
            mContext.deleteDatabase(DATABASE_NAME);
        }
        if (mCreateDatabase || mUpgradeDatabase) {
            try {
                copyDatabase();
            } catch (IOException error) {
                throw new Error("Error copying database");
            }
        }
    }

    private void copyDatabase() throws IOException {
        // The helper's open connection is closed before the file under it is overwritten.
        close();
        InputStream inputStream = mContext.getAssets().open(DATABASE_NAME);

        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream outputStream = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read reports the end of the stream.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();

        // Reopening through the helper runs its version check against the copied file before the
        // handle is closed.
        getWritableDatabase().close();
    }

    public DBAdapter open() throws SQLException {
        mDb = getReadableDatabase();
        return this;
    }

    public void CleanUp() {
        mDb.close();
    }

    @Override public void onCreate(SQLiteDatabase db) {
        mCreateDatabase = true;
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        mUpgradeDatabase = true;
    }

    public Cursor getQuestionById(long id) throws SQLException {
        Cursor cursor =
                mDb.query(true, TABLE_QUESTIONS, new String[] {
                	QUESTIONS_COLUMN_ID, QUESTIONS_COLUMN_QUESTION }, 
                    QUESTIONS_COLUMN_ID + "=" + id, null, null, null, null, null);
        return cursor;
    }
    
    public Cursor getAnswerById(long id) throws SQLException {
        Cursor cursor =
                mDb.query(true, TABLE_ANSWERS, new String[] {
                	ANSWERS_COLUMN_ID, ANSWERS_COLUMN_QUESTION_ID, ANSWERS_COLUMN_ANSWER, ANSWERS_COLUMN_POINT }, 
                	ANSWERS_COLUMN_ID + "=" + id, null, null, null, null, null);
        return cursor;
    }
    
    public Cursor getAnswersByQuestionId(long id) throws SQLException {
        Cursor cursor =
                mDb.query(true, TABLE_ANSWERS, new String[] {
                	ANSWERS_COLUMN_ANSWER, ANSWERS_COLUMN_POINT }, 
                	ANSWERS_COLUMN_QUESTION_ID + "=" + id, null, null, null, null, null);
        return cursor;
    }    
    
    public long getCount() {
		SQLiteStatement statement =
        		mDb.compileStatement("SELECT COUNT(*) FROM " + TABLE_QUESTIONS);
		try {
			// Returns the total number of rows in Questions. The statement is closed whether or
			// not the query throws.
			return statement.simpleQueryForLong();
		} finally {
			statement.close();
		}
    }
}
