/*
 * Stores and reads quiz data in one SQLite file: categories, questions, favourites, mock-test
 * packages, tests and their questions, per-question user answers, a user record and alerts.
 * Results come back as counts, id arrays, an id-to-name map, or String arrays whose entries join
 * several columns with "~#~" for callers to split. Most methods open the database through the
 * SQLiteOpenHelper getters and run one statement. The save methods first call a check_ method and
 * use its row count to choose between inserting, skipping or updating. Status values written by
 * the update methods decide what the status-filtered list queries return, so a package or test
 * moves between lists only through those writes.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.TreeMap;

/**
 * Holds no Java state apart from the logging flag; everything shared between methods lives in the
 * tables. Call order matters only through the rows written: for example, a package must be saved
 * before the list queries can return it.
 */
public class DBController  extends SQLiteOpenHelper {

    /**
     * Tag given to every Log.d call in this class.
     */
    private static final String LOGCAT = "seltevex";
    /**
     * Every log call reads this flag at the moment it runs, so a caller can turn logging on after
     * construction. While it is false the queries still run and only the Log.d calls, together
     * with the getCount calls inside their messages, are skipped.
     */
    public boolean isShowLog = false;


    /**
     * Passes a null cursor factory, which makes SQLiteOpenHelper use its default, and a fixed
     * schema version of 1. The file is not opened here; the helper opens or creates it on the
     * first getReadableDatabase or getWritableDatabase call made by the methods below.
     */
    public DBController(Context context, String dbName) {
        super(context, dbName, null, 1);
        if(isShowLog) Log.d(LOGCAT," Database Created "+dbName );
    }
    /**
     * Runs when the helper creates a new file but executes no SQL, so every table named in the
     * queries below has to exist in the file already, or those queries fail.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        if(isShowLog) Log.d(LOGCAT," Inside DBController-onCreate " );
    }
    /**
     * Delegates to onCreate, so an upgrade also executes no statements and leaves the existing
     * tables and rows untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version_old, int current_version) {
        onCreate(database);
    }

    /**
     * Inserts one question_master row with all nine values bound as parameters, so quotes inside
     * the text need no escaping. Unlike saveQuestion_Master it does no existence check first, and
     * it writes question_no but neither status nor date_added.
     */
    public void AddQuestion(String question,String option_a,String option_b,String option_c,String option_d,String correct_answer,String explanation,String question_no,String question_master_id) {
        SQLiteDatabase database = getWritableDatabase();
        String query;
        query = "INSERT INTO question_master ('question','option_a','option_b','option_c','option_d','correct_answer','explanation','question_no','question_master_id') " +
                "\t\tvalues(?,?,?,?,?,?,?,?,?)";
        database.execSQL(query, new Object[]{question, option_a, option_b, option_c, option_d, correct_answer, explanation, question_no, question_master_id});
        if(isShowLog) Log.d(LOGCAT,"Question Created:" + query  );
    }

    /**
     * Upsert for app_category keyed on app_category_id: a count of 0 from check_AppCategory
     * selects INSERT, and any other count selects UPDATE. Each statement has exactly one
     * placeholder, so the single bound value app_category_name fits either branch. The update
     * changes only the name. Example: a first call with id 3 inserts (3, name, status, order); a
     * second call with id 3 and a new name rewrites just the name and keeps the first status and
     * order.
     */
    public void AddUpdateAppCategory(Integer app_category_id,String app_category_name,Integer status,Integer sort_order) {
        SQLiteDatabase database = getWritableDatabase();
        String query;

        if(check_AppCategory( app_category_id )== 0 ) {

            // sort_order is stored in the column named orders. The Integer values are concatenated
            // into the SQL text, so a null Integer appears in the statement as the word null.
            query = "INSERT INTO app_category ('app_category_id','app_category_name','status','orders') " +
                    "\t\tvalues(" + app_category_id + ",?," + status + "," + sort_order + ")";
            if (isShowLog)  Log.d(LOGCAT, "app_category Created:" + query);
        }
        else{
            query="UPDATE app_category SET app_category_name=? WHERE  app_category_id = "+app_category_id;
            if (isShowLog) Log.d(LOGCAT, "app_category Updated:" + query);
        }
        database.execSQL(query, new Object[]{app_category_name});
    }

    /**
     * Returns how many app_category rows carry the id, which callers read as an existence flag: 0
     * means absent, anything above 0 means present. A null id produces "=null", which in SQL
     * matches no row, so the result is 0.
     */
    public int check_AppCategory(Integer app_category_id){
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT app_category_id FROM app_category where app_category_id="+app_category_id;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+selectQuery + myCount.getCount());
        myCount.close();
        return  count;
    }
    /**
     * Counts every main_category row, whatever its app category, level or status.
     */
    public int count_MainCategory() {
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM main_category" ;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+selectQuery + myCount.getCount());
        myCount.close();
        return  count;
    }

    /**
     * Counts rows at one level of app category 1 whatever their status. The result can therefore
     * differ from the size of get_Category_ByLevel_And_ParentID, which also requires status 1 and
     * a given parent.
     */
    public int count_ByLevel(int level) {
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM main_category where app_category_id=1 and level="+level ;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+selectQuery + myCount.getCount());
        myCount.close();
        return  count;
    }

    /**
     * Counts the question links of one category, limited to status 1 in question_category and to
     * app category 1. question_master.status is not checked here, so this count and the number of
     * rows get_Question_ByCategoryId returns can differ.
     */
    public int count_Question_ByCategoryId(int main_category_id) {
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM question_category where status=1 and app_category_id=1 and main_category_id="+main_category_id ;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Question Count Val:"+ count);
        myCount.close();
        return  count;
    }

    /**
     * Counts the mock_test_question rows of one test. The id arrives as a String and goes through
     * parseId, so non-numeric text throws NumberFormatException before any query runs.
     */
    public int count_Question_ForMockTest(String mock_test_details_id) {
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM mock_test_question where mock_test_details_id="+parseId(mock_test_details_id);
        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Question Count Val:"+ count);
        myCount.close();
        return  count;
    }

    /**
     * Counts only direct children: rows whose parent_category_id equals the argument, at any
     * level, app category or status.
     */
    public int count_Children(int parent_category_id) {
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM main_category where parent_category_id="+parent_category_id ;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Question Count Val:"+ count);
        myCount.close();
        return  count;
    }
    /**
     * Counts favo_question rows without joining question_master, so this number can differ from
     * what get_FavoQuestion returns through its join with the status=1 filter.
     */
    public int count_FavoQuestion() {
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM favo_question" ;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Question Count Val:"+ count);
        myCount.close();
        return  count;
    }

    /**
     * Builds an id-to-name map of the active categories of app category 1 at one level under one
     * parent. The SQL has no ORDER BY, but the TreeMap sorts by ascending main_category_id, so
     * callers that iterate it get ids in numeric order. Example: rows (7,'B') and (4,'A') give
     * {4=A, 7=B}. A repeated id keeps the name from the later row, and no matching rows give an
     * empty map.
     */
    public TreeMap<Integer,String> get_Category_ByLevel_And_ParentID(int level, int parent_id) {
        if(isShowLog) Log.d(LOGCAT,"parent_id:" + parent_id  );
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT main_category_id,main_category_name FROM main_category where app_category_id=1 and status=1 and level="+level+" and parent_category_id="+parent_id ;

        if(isShowLog) Log.d(LOGCAT,"Sql Query:" + selectQuery );
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        TreeMap<Integer,String> myMap = new TreeMap<Integer,String>();

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                if(isShowLog) Log.d(LOGCAT,"Id:" + myCount.getString(0)  );
                myMap.put(myCount.getInt(0),myCount.getString(1));
            } while (myCount.moveToNext());
        }
        myCount.close();
        if(isShowLog) Log.d(LOGCAT,"Val After:" + myMap  );
        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myMap.size()  );
        return myMap;
    }

    /**
     * Returns only category names, in cursor order, for app category 1 at one level, with no
     * status or parent filter. Zero rows give an empty array, not null.
     */
    public String[] get_Category_ByLevel(int level)
    {
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT main_category_name FROM main_category where app_category_id=1 and level="+level ;

        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        // The array is sized from getCount before the walk, so the loop fills each slot exactly
        // once.
        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                myArrayTemp[i] = myCount.getString(0);
                i++;
            } while (myCount.moveToNext());
        }

        myCount.close();
        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }

    /**
     * Pages through one category's active questions, newest date_added first, and returns only the
     * question text from column 1; the selected id is not copied into the result.
     * get_Question_IdArray_ByCategoryId uses the same ORDER BY, so for the same offset and count,
     * index k in both arrays refers to the same row, provided the rows do not change between the
     * two calls and the date_added values differ.
     */
    public String[] get_Question_ByCategoryId(int catId, int itemPerRef,int iteration)
    {
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" + catId + itemPerRef +iteration  );
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT question_master.question_master_id,question FROM question_master,question_category where question_master.question_master_id=question_category.question_master_id and question_master.status=1 and question_category.main_category_id="+catId+" order by question_category.date_added desc ";

        // In SQLite "LIMIT a,b" means skip a rows, then return b. itemPerRef is the offset and
        // iteration the page size: 20 and 10 return rows 21 to 30. With iteration at 0, no LIMIT
        // is added and every row comes back.
        if(iteration> 0) selectQuery = selectQuery +" limit " + itemPerRef +"," +iteration ;
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        // getCount already reflects the LIMIT, so a page of 10 allocates at most 10 slots.
        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                myArrayTemp[i] = myCount.getString(1);
                i++;
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }


    /**
     * Returns entries of the form "id~#~question", ordered by question_category_id ascending; this
     * is the same order get_Question_Position_ByCategoryId uses for a positive catId. When all is
     * true the LIMIT is skipped and every row comes back. Because all is a Boolean object, !all
     * unboxes it, so a null argument throws NullPointerException. Example: itemPerRef 10,
     * iteration 5 and all false append LIMIT 10,5 and return rows 11 to 15.
     */
    public String[] get_Question_ByCategoryIdV2(int catId, int itemPerRef,int iteration,Boolean all)
    {
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" + catId + itemPerRef +iteration  );
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT question_master.question_master_id,question FROM question_master,question_category where question_master.question_master_id=question_category.question_master_id and question_master.status=1 and question_category.main_category_id="+catId +" order by question_category.question_category_id asc";

        if(!all) selectQuery = selectQuery +" LIMIT " + itemPerRef +"," +iteration ;
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                myArrayTemp[i] = myCount.getString(0)+"~#~"+myCount.getString(1);
                i++;
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }
    /**
     * Lists favourite questions with status 1 as "id~#~question". The query has no ORDER BY, so
     * entries come in whatever order SQLite returns the join.
     */
    public String[] get_FavoQuestion( int itemPerRef,int iteration)
    {
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT question_master.question_master_id,question FROM question_master,favo_question where question_master.question_master_id=favo_question.question_master_id and question_master.status=1 ";

        // Same offset/count meaning as in get_Question_ByCategoryId. The else branch yields the
        // base query again, so a zero count returns all favourites.
        if(iteration> 0) selectQuery = selectQuery +" limit " + itemPerRef +"," +iteration ;
        else  selectQuery = "SELECT question_master.question_master_id,question FROM question_master,favo_question where question_master.question_master_id=favo_question.question_master_id and question_master.status=1 ";
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                myArrayTemp[i] = myCount.getString(0)+"~#~"+myCount.getString(1);
                i++;
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }

    /**
     * Returns only the ids from column 0, for the same rows and order as
     * get_Question_ByCategoryId. The LIMIT is always appended here, and iteration 0 gives LIMIT
     * offset,0, which in SQLite returns no rows, so this method has no case that returns every
     * row.
     */
    public String[] get_Question_IdArray_ByCategoryId(int catId, int itemPerRef,int iteration)
    {
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" + catId + itemPerRef +iteration  );
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT question_master.question_master_id,question FROM question_master,question_category where question_master.question_master_id=question_category.question_master_id and question_master.status=1 and question_category.main_category_id="+catId +" order by question_category.date_added desc " ;
        selectQuery = selectQuery +" limit " + itemPerRef +"," +iteration ;
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                myArrayTemp[i] = myCount.getString(0);
                i++;
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }
    /**
     * Id-only companion of get_FavoQuestion. Like get_Question_IdArray_ByCategoryId it always
     * appends LIMIT, so a count of 0 returns an empty array.
     */
    public String[] get_Favouestion_IdArray( int itemPerRef,int iteration)
    {
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT question_master.question_master_id,question FROM question_master,favo_question where question_master.question_master_id=favo_question.question_master_id and question_master.status=1 "  ;
        selectQuery = selectQuery +" limit " + itemPerRef +"," +iteration ;
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                myArrayTemp[i] = myCount.getString(0);
                i++;
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }


    /**
     * Finds a question in a list and returns {position, previousId, nextId} for moving between
     * questions. A positive catId walks that category's active questions by ascending
     * question_category_id. Zero or a negative catId walks the favo_question join instead, with no
     * status filter and no ORDER BY. Position is 1-based; a 0 in a slot means not found, no
     * previous question (first row) or no next question (last row).
     */
    public int[] get_Question_Position_ByCategoryId(int catId, int question_master_id)
    {
        int i=0;
        int pos=0;
        int prev_id =0,next_id=0;
        int last_id=0;
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" + catId  );
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery;
        if(catId > 0)
            selectQuery = "SELECT question_master.question_master_id FROM question_master,question_category where question_master.question_master_id=question_category.question_master_id and question_master.status=1 and question_category.main_category_id="+catId +" order by question_category.question_category_id asc";
        else
            selectQuery = "SELECT question_master.question_master_id FROM question_master,favo_question where question_master.question_master_id=favo_question.question_master_id";
        if(isShowLog) Log.d(LOGCAT,"Query:" + selectQuery  );

        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            // Trace for ids 5, 8, 12, 20 with target 12: rows 5 and 8 only update last_id. At 12,
            // pos becomes 3 and prev_id takes last_id, which is 8. At 20, pos is already set, so
            // next_id becomes 20, giving {3, 8, 20}. next_id is tested before the match check, so
            // the matching row never becomes its own next, and once next_id is set it is not
            // overwritten.
            do {
                int val = myCount.getInt(0);
                if(pos>0 && next_id ==0) next_id =  val;

                // If the target id appears twice, pos and prev_id are overwritten by the later
                // match, while next_id keeps the row that followed the first match.
                if(val == question_master_id) {
                    pos = i + 1; //To Make 1 Based
                    prev_id = last_id;
                }
                last_id = val;
                i++;
            } while (myCount.moveToNext());
        }
        myCount.close();
        // An id that never matches leaves all three values at 0, giving {0, 0, 0}.
        int[] myArrayTemp =  {pos,prev_id,next_id};
        if(isShowLog) Log.d(LOGCAT,"Val Position:" + pos  );
        return myArrayTemp;
    }

    /**
     * Runs the same walk over one test's active questions, ordered by question_master_id
     * ascending. getFirstQuestionIDForMockTest uses the same join and order, so the id it returns
     * gets position 1 here, with previous id 0. The String id goes through parseId.
     */
    public int[] get_Question_Position_ForMockTest(String mock_test_details_id, int question_master_id)
    {
        int i=0;
        int pos=0;
        int prev_id =0,next_id=0;
        int last_id=0;
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" + mock_test_details_id  );
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery;

        selectQuery = "SELECT question_master.question_master_id FROM question_master,mock_test_question where question_master.question_master_id=mock_test_question.question_master_id and question_master.status=1 and mock_test_question.mock_test_details_id="+parseId(mock_test_details_id) +" order by mock_test_question.question_master_id ASC";

        if(isShowLog) Log.d(LOGCAT,"Query:" + selectQuery  );

        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                int val = myCount.getInt(0);
                if(pos>0 && next_id ==0) next_id =  val;

                if(val == question_master_id) {
                    pos = i + 1; //To Make 1 Based
                    prev_id = last_id;
                }
                last_id = val;
                i++;
            } while (myCount.moveToNext());
        }
        myCount.close();
        int[] myArrayTemp =  {pos,prev_id,next_id};
        if(isShowLog) Log.d(LOGCAT,"Val Position:" + pos  );
        return myArrayTemp;
    }

    /**
     * Reads one question's display fields into a fixed seven-slot array: question, the four
     * options, correct_answer and explanation. If no row matches, every slot is null while the
     * length is still 7, so callers have to test slot 0 rather than the length.
     */
    public String[] get_Question_Details_ByQuestionId( int question_master_id)
    {
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" + question_master_id  );
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT question,option_a,option_b,option_c,option_d,correct_answer,explanation FROM question_master where question_master_id="+question_master_id;

        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[7]; //question,option_a,option_b,option_c,option_d,correct_answer,explanation

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            // Each pass overwrites all seven slots, so when several rows match, the last row's
            // values are returned.
            do {
                myArrayTemp[0] = myCount.getString(0);
                myArrayTemp[1] = myCount.getString(1);
                myArrayTemp[2] = myCount.getString(2);
                myArrayTemp[3] = myCount.getString(3);
                myArrayTemp[4] = myCount.getString(4);
                myArrayTemp[5] = myCount.getString(5);
                myArrayTemp[6] = myCount.getString(6);
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }

    /**
     * Inserts the user row. user_master_id and next_id go through Integer.parseInt into the SQL
     * text, so each must be a decimal int string, or NumberFormatException is thrown before the
     * insert. next_id is stored in the status column. dob and address start as empty strings and
     * are filled later by updateUserDobAddress. The six bound values follow the order of the
     * placeholders.
     */
    public void saveUserInfo(String user_master_id,String full_name,String email,String passwd,String phone,String next_id,String user_type,String registration_date) {
        SQLiteDatabase database = getWritableDatabase();
        String query;
        query = "INSERT INTO user_master ('user_master_id','full_name','email','passwd','phone','status','user_type','registration_date','dob','address') " +
                "\t\tvalues("+Integer.parseInt(user_master_id)+",?,?,?,?,"+Integer.parseInt(next_id)+",?,?,'','')";
        if(isShowLog) Log.d(LOGCAT,"User info saved:" + query);
        database.execSQL(query, new Object[]{full_name, email, passwd, phone, user_type, registration_date});
        if(isShowLog) Log.d(LOGCAT,"User info saved 2:" );
    }

    /**
     * Rewrites the user row selected by email and never changes the email itself; next_id again
     * goes into status after Integer.parseInt. The bound array lists passwd before phone to match
     * the SET order, and puts email last for the WHERE placeholder.
     */
    public void updateUserInfo(String full_name,String email,String passwd,String phone,String next_id,String user_type) {
        SQLiteDatabase database = getWritableDatabase();
        String query;
        query = "UPDATE user_master SET full_name=?,passwd=?,phone=?,status="+Integer.parseInt(next_id)+",user_type=? where email=?";
        if(isShowLog) Log.d(LOGCAT,"User info updated:" + query);
        database.execSQL(query, new Object[]{full_name, passwd, phone, user_type, email});
        if(isShowLog) Log.d(LOGCAT,"User info updated 2:" );
    }

    /**
     * Sets dob and address on the row with the matching email; if no row has that email, nothing
     * changes.
     */
    public void updateUserDobAddress(String email,String dob,String address) {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("UPDATE user_master SET dob=?,address=? where email=?", new Object[]{dob, address, email});
    }


    /**
     * Deletes every user row with a positive id; rows whose id is 0, negative or NULL remain.
     * count_User uses the same filter, so it returns 0 right after this call.
     */
    public void DeleteUserData() {
        if(isShowLog) Log.d(LOGCAT,"Inside User Deleted"  );
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DELETE FROM user_master where user_master_id >0");
        if(isShowLog) Log.d(LOGCAT,"User Deleted"  );
    }
    /**
     * Counts user rows with a positive id, the same set DeleteUserData removes.
     */
    public int count_User() {
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM user_master where user_master_id >0" ;
        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"user_master Count Val:"+ count);
        myCount.close();
        return  count;
    }

    /**
     * Counts categories with a positive id across all app categories and statuses.
     * count_MainCategory, by contrast, counts every row.
     */
    public int count_Category() {
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM main_category where main_category_id >0" ;
        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"main_category Count Val:"+ count);
        myCount.close();
        return  count;
    }

    /**
     * Reads the user row into six slots in this order: full_name, email, phone, passwd, dob,
     * address. Phone comes before passwd here, the reverse of the insert order, so index 2 is
     * phone and index 3 is passwd. There is no WHERE clause: with several rows the last one wins,
     * and with none every slot is null.
     */
    public String[] get_UserInfo()
    {
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" );
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT full_name,email,phone,passwd,dob,address FROM user_master";

        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[6]; //full_name,email,phone,passwd,dob,address

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                if(isShowLog) Log.d(LOGCAT,"Data:" + myCount.getString(0)  );
                myArrayTemp[0] = myCount.getString(0);
                myArrayTemp[1] = myCount.getString(1);
                myArrayTemp[2] = myCount.getString(2);
                myArrayTemp[3] = myCount.getString(3);
                myArrayTemp[4] = myCount.getString(4);
                myArrayTemp[5] = myCount.getString(5);
            } while (myCount.moveToNext());
        }
        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }

    /**
     * Adds a question to favourites only when favo_question has no row for that id yet, so
     * repeated calls with the same id leave a single row. The count is taken with the readable
     * handle and the insert uses the writable one.
     */
    public void saveFevoQuestion(int question_master_id) {

        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM favo_question where question_master_id="+question_master_id ;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Question Count Val:"+ count);

        if(count == 0) {
            SQLiteDatabase dbWrite = getWritableDatabase();
            String query;
            query = "INSERT INTO favo_question ('question_master_id') " +
                    "\t\tvalues(" + question_master_id + ")";
            if (isShowLog) Log.d(LOGCAT, "Favo Ques saved:" + query);
            dbWrite.execSQL(query);
            if (isShowLog) Log.d(LOGCAT, "Favo Ques saved 2:");
        }
    }

    /**
     * Returns MAX(question_category_id) for one category within one app category. An aggregate
     * without GROUP BY always yields exactly one row, even when nothing matches, so the else
     * branch that sets 0 covers only an empty cursor; when nothing matches, the value is whatever
     * getInt gives for the NULL column.
     */
    public int getLastCategoryId(int app_category_id,int main_category_id){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT MAX(question_category_id) as question_category_id FROM question_category where main_category_id="+main_category_id+" and app_category_id="+app_category_id;
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery);
        Cursor myCount = db.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount());
        int last_id;
        if (myCount.moveToFirst()) {
            do {
                last_id = myCount.getInt(0);
            } while (myCount.moveToNext());
        }
        else last_id=0;
        if(isShowLog) Log.d(LOGCAT,"last_id:"+ last_id);
        return  last_id;
    }


    /**
     * Inserts a question only when check_QuestionExist finds no row with that id. An existing
     * question stays as it is, so a second call with the same id and new text changes nothing. The
     * id and status are concatenated, and the eight text fields, including date_added, are bound.
     */
    public void saveQuestion_Master(int question_master_id,  String question,String option_a,String option_b,String option_c,String option_d,String correct_answer,String explanation, int status,String date_added) {

        int check_QuestionExist  =  check_QuestionExist(question_master_id);
        if (isShowLog) Log.d(LOGCAT, "Check Ques already exist:" + check_QuestionExist);

        if (check_QuestionExist==0) {
            SQLiteDatabase database = getWritableDatabase();
            String query;

            query = "INSERT INTO question_master ('question_master_id','question','option_a','option_b','option_c','option_d','correct_answer','explanation','status','date_added') " +
                    "\t\tvalues(" + question_master_id + ",?,?,?,?,?,?,?," + status + ",?)";
            if (isShowLog) Log.d(LOGCAT, "Ques saved:" + query);
            database.execSQL(query, new Object[]{question, option_a, option_b, option_c, option_d, correct_answer, explanation, date_added});
            if (isShowLog) Log.d(LOGCAT, "Ques saved 2:");
        }
        else{
            if (isShowLog) Log.d(LOGCAT, "Ques already exist:");
        }

    }

    /**
     * Row count for one question id, which saveQuestion_Master treats as a zero or non-zero
     * existence flag.
     */
    public int check_QuestionExist(Integer question_master_id){
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT question_master_id FROM question_master where question_master_id="+question_master_id;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+selectQuery + myCount.getCount());
        myCount.close();
        return  count;
    }

    /**
     * Check-then-insert keyed on mock_test_question_id, not on the pair of test and question, so
     * two different link ids may attach the same question to a test. The stored status is always
     * 1, and all four ints are concatenated into the statement.
     */
    public void save_mock_test_question(int mock_test_question_id,  int mock_test_package_id,int mock_test_details_id,int question_master_id) {

        int check_mock_test_question  =  check_mock_test_question(mock_test_question_id);
        if (isShowLog) Log.d(LOGCAT, "mock_test_question_id already exist:" + check_mock_test_question);

        if (check_mock_test_question==0) {
            SQLiteDatabase database = getWritableDatabase();
            String query = "INSERT INTO mock_test_question ('mock_test_question_id','mock_test_package_id','mock_test_details_id','question_master_id','status')  values(" + mock_test_question_id + "," + mock_test_package_id + "," + mock_test_details_id + "," + question_master_id + ",1)";

            if (isShowLog) Log.d(LOGCAT, "mock_test_question saved:" + query);
            database.execSQL(query);
            if (isShowLog) Log.d(LOGCAT, "mock_test_question saved 2:");
        }
        else{
            if (isShowLog) Log.d(LOGCAT, "mock_test_question already exist:");
        }

    }

    /**
     * Row count for one link id; a count of 0 lets save_mock_test_question insert.
     */
    public int check_mock_test_question(Integer mock_test_question_id){
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT mock_test_question_id FROM mock_test_question where mock_test_question_id="+mock_test_question_id;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+selectQuery + myCount.getCount());
        myCount.close();
        return  count;
    }

    /**
     * Inserts a question-to-category link without checking first, unlike the other save methods.
     * Only date_added is bound; the ints are concatenated. getLastCategoryId reads the highest
     * question_category_id these inserts create for a category.
     */
    public void saveQuestion_Category(int question_category_id,  int app_category_id,int main_category_id,int question_master_id, int status,String date_added) {

            SQLiteDatabase database = getWritableDatabase();
            String query;
            query = "INSERT INTO question_category ('question_category_id','app_category_id','main_category_id','question_master_id','status','date_added') " +
                    "\t\tvalues(" + question_category_id + "," + app_category_id + "," + main_category_id + "," + question_master_id + "," + status + ",?)";
            if (isShowLog) Log.d(LOGCAT, "question_category saved:" + query);
            database.execSQL(query, new Object[]{date_added});
            if (isShowLog) Log.d(LOGCAT, "question_category saved 2:");

    }

    /**
     * Appends one answer row for a question in a test and does not replace an earlier answer. To
     * keep one row per question, call DeletePreviousUserAnswer with the same two ids first.
     * Otherwise get_MockTest_Result counts every stored row as a separate answer, and
     * get_MockTes_UserAnswer returns whichever matching row the cursor yields last.
     */
    public void saveUserAnswer(int mock_test_details_id,int question_master_id,String user_answer,String correct_answer,String language) {
        SQLiteDatabase database = getWritableDatabase();
        String query;
        query = "INSERT INTO user_mocktest_answer ('mock_test_details_id','question_master_id','user_answer','correct_answer','language') " +
                "\t\tvalues("+mock_test_details_id+","+question_master_id+",?,?,?)";
        if(isShowLog) Log.d(LOGCAT,"Ans saved:" + query);
        database.execSQL(query, new Object[]{user_answer, correct_answer, language});
        if(isShowLog) Log.d(LOGCAT,"Ans saved 2:" );
    }

    /**
     * Removes every stored answer for one question of one test. Calling it before saveUserAnswer
     * keeps the table at one answer per question.
     */
    public void DeletePreviousUserAnswer(int mock_test_details_id,int question_master_id) {
        if(isShowLog) Log.d(LOGCAT,"Inside Answer Deleted mock_test_details_id="+mock_test_details_id+" question_master_id="+question_master_id  );
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DELETE FROM user_mocktest_answer where mock_test_details_id="+mock_test_details_id+" and question_master_id="+question_master_id);
        if(isShowLog) Log.d(LOGCAT,"Answer Deleted"  );
    }

    /**
     * Clears all answers of one test, after which get_MockTest_Result returns "0~#~0~#~0" for it.
     * The String id goes through parseId.
     */
    public void DeleteAllPreviousUserAnswer(String mock_test_details_id) {
        if(isShowLog) Log.d(LOGCAT,"Inside Answer Deleted mock_test_details_id="+mock_test_details_id  );
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DELETE FROM user_mocktest_answer where mock_test_details_id="+parseId(mock_test_details_id));
        if(isShowLog) Log.d(LOGCAT,"All Answer Deleted"  );
    }


    /**
     * Lists active packages (status 1), highest id first, as "name~#~by~#~type~#~testCount~#~id".
     * testCount comes from a separate getMockTest_Count query for each row, which parses the id
     * read back as a String.
     */
    public String[] getAllMockTestPackageList()
    {
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT package_name,mock_test_by,package_type,mock_test_package_id FROM mock_test_package where status=1 order by mock_test_package_id desc";
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery );
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val 1:" + myCount.getCount()  );

        int i=0;
        String[] myArrayTemp;
        // Both branches return a non-null array; an empty result takes the else branch and yields
        // a zero-length array.
        if(myCount.getCount()>0) {
            myArrayTemp = new String[myCount.getCount()];
            //If myCount has at least one result
            if (myCount.moveToFirst()) {
                do {
                    if (isShowLog) Log.d(LOGCAT, "Val of i:" + i);
                    myArrayTemp[i] = myCount.getString(0) + "~#~" + myCount.getString(1) + "~#~" + myCount.getString(2)+ "~#~" + getMockTest_Count(myCount.getString(3)) + "~#~" + myCount.getString(3);
                    i++;
                } while (myCount.moveToNext());
            }

            // Reached only when getCount was above 0, so index 0 exists here.
            if (isShowLog) Log.d(LOGCAT, "Arrar Val:" + myArrayTemp[0]);

        }
        else
        {
            if(isShowLog) Log.d(LOGCAT, "inside Else:" );
            myArrayTemp = new String[0];
        }
        myCount.close();
        return myArrayTemp;
    }

    /**
     * Uses the same entry format as getAllMockTestPackageList, but for packages with status 2, the
     * value updateMockTestSubscriptionStatus writes. An updated package therefore leaves the first
     * list and appears in this one.
     */
    public String[] getAllMyMockTestPackageList()
    {
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT package_name,mock_test_by,package_type,mock_test_package_id FROM mock_test_package where status=2 order by mock_test_package_id desc";

        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        if(myCount.getCount()>0) {
            //If myCount has at least one result
            if (myCount.moveToFirst()) {
                do {
                    if (isShowLog) Log.d(LOGCAT, "Val of i:" + i);
                    myArrayTemp[i] = myCount.getString(0) + "~#~" + myCount.getString(1) + "~#~" + myCount.getString(2) + "~#~" + getMockTest_Count(myCount.getString(3)) + "~#~" + myCount.getString(3);
                    i++;
                } while (myCount.moveToNext());
            }
        }

        return myArrayTemp;
    }


    /**
     * Counts the tests of one package. Both package list methods call it for each row to fill the
     * fourth field.
     */
    public int getMockTest_Count(String mock_test_package_id){
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM mock_test_details where mock_test_package_id="+parseId(mock_test_package_id) ;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"mock_test_details Count Val:"+ count);
        myCount.close();
        return  count;
    }


    /**
     * Five slots in the order package_name, product_info, mock_test_by, package_type,
     * instruction_info. An unknown id leaves all five null while the length stays 5.
     */
    public String[] get_MTPackageDetails_ById(String mock_test_package_id)
    {
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" + mock_test_package_id  );
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT package_name,product_info,mock_test_by,package_type,instruction_info FROM mock_test_package where mock_test_package_id="+parseId(mock_test_package_id);

        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[5];

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                myArrayTemp[0] = myCount.getString(0);
                myArrayTemp[1] = myCount.getString(1);
                myArrayTemp[2] = myCount.getString(2);
                myArrayTemp[3] = myCount.getString(3);
                myArrayTemp[4] = myCount.getString(4);
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }

    /**
     * Returns numbered test names for a package, "1. name", "2. name" and so on, counting from 1
     * by cursor position. The query has no ORDER BY, so the numbering follows SQLite's row order,
     * not id order.
     */
    public String[] get_MTTestList_ById(String mock_test_package_id)
    {
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" + mock_test_package_id  );
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT mock_test_name FROM mock_test_details  where mock_test_package_id="+parseId(mock_test_package_id);

        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;
        if(myCount.getCount()>0) {
            //If myCount has at least one result
            if (myCount.moveToFirst()) {
                do {
                    if (isShowLog) Log.d(LOGCAT, "Val of i:" + i);
                    myArrayTemp[i] = (i + 1) + ". " + myCount.getString(0);
                    i++;
                } while (myCount.moveToNext());
            }

            if (isShowLog) Log.d(LOGCAT, "Arrar Val:" + myArrayTemp[0]);
        }

        return myArrayTemp;
    }
    /**
     * Entries of the form "name~#~status~#~id", highest test id first. The status field is 2 for
     * tests that updateMockTestAttempStatus has marked.
     */
    public String[] get_My_MTTestList_ById(String mock_test_package_id)
    {
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT mock_test_name,status,mock_test_details_id FROM mock_test_details where mock_test_package_id="+parseId(mock_test_package_id)+"  order by mock_test_details_id desc";
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery );
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        if(myCount.getCount()>0) {
            //If myCount has at least one result
            if (myCount.moveToFirst()) {
                do {
                    if (isShowLog) Log.d(LOGCAT, "Val of i:" + i);
                    myArrayTemp[i] = myCount.getString(0) + "~#~" + myCount.getString(1) + "~#~" + myCount.getString(2);
                    i++;
                } while (myCount.moveToNext());
            }

            if (isShowLog) Log.d(LOGCAT, "Arrar Val:" + myArrayTemp[0]);
        }

        return myArrayTemp;
    }

    /**
     * Returns one entry per matching row as
     * "name~#~questions~#~minutes~#~marksCorrect~#~penaltyWrong~#~packageId". An existing id gives
     * a one-entry array and an unknown id an empty one, so callers must check the length before
     * reading index 0.
     */
    public String[] get_MockTestDetails_ById(String mock_test_details_id)
    {
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT mock_test_name,no_of_question,time_in_min,marks_for_correct_ans,penalty_for_wrong_ans,mock_test_package_id FROM mock_test_details where mock_test_details_id="+parseId(mock_test_details_id);
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery );
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        if(myCount.getCount()>0) {
            //If myCount has at least one result
            if (myCount.moveToFirst()) {
                do {
                    if (isShowLog) Log.d(LOGCAT, "Val of i:" + i);
                    myArrayTemp[i] = myCount.getString(0) + "~#~" + myCount.getString(1) + "~#~" + myCount.getString(2) + "~#~" + myCount.getString(3) + "~#~" + myCount.getString(4)+ "~#~" + myCount.getString(5);
                    i++;
                } while (myCount.moveToNext());
            }

            if (isShowLog) Log.d(LOGCAT, "Arrar Val:" + myArrayTemp[0]);
        }

        return myArrayTemp;
    }

    /**
     * Returns the ids of every question attached to a test, ascending. This query reads
     * mock_test_question alone, so unlike get_Question_Position_ForMockTest and
     * getFirstQuestionIDForMockTest it also returns ids whose question_master row is absent or has
     * a status other than 1. Its length equals count_Question_ForMockTest for the same id.
     */
    public int[] get_MockTest_AllQuesID(String mock_test_details_id)
    {
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT question_master_id FROM mock_test_question where mock_test_details_id="+parseId(mock_test_details_id) +" order by mock_test_question.question_master_id ASC";
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery );
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount()  );

        int[] myArrayTemp = new int[myCount.getCount()];
        int i=0;

        if(myCount.getCount()>0) {
            //If myCount has at least one result
            if (myCount.moveToFirst()) {
                do {
                    myArrayTemp[i] = myCount.getInt(0);
                    i++;
                } while (myCount.moveToNext());
            }

            if (isShowLog) Log.d(LOGCAT, "Arrar Val:" + myArrayTemp[0]);
        }

        return myArrayTemp;
    }


    /**
     * Sets one test to status 2; get_My_MTTestList_ById shows this value as the middle field of
     * each entry.
     */
    public void updateMockTestAttempStatus(String mock_test_details_id) {
        SQLiteDatabase database = getWritableDatabase();
        String query;
        query = "UPDATE mock_test_details SET status=2 where mock_test_details_id="+parseId(mock_test_details_id);
        if(isShowLog) Log.d(LOGCAT,"Status updated:" + query);
        database.execSQL(query);
        if(isShowLog) Log.d(LOGCAT,"Status updated 2:" );
    }


    /**
     * Sets a package to status 2, which takes it out of getAllMockTestPackageList (status 1) and
     * puts it into getAllMyMockTestPackageList.
     */
    public void updateMockTestSubscriptionStatus(String mock_test_package_id) {
        SQLiteDatabase database = getWritableDatabase();
        String query;
        query = "UPDATE mock_test_package SET status=2 where mock_test_package_id="+parseId(mock_test_package_id);
        if(isShowLog) Log.d(LOGCAT,"Status updated:" + query);
        database.execSQL(query);
        if(isShowLog) Log.d(LOGCAT,"Status updated 2:" );
    }

    /**
     * Returns the lowest active question id of a test, because the rows are sorted ascending, or 0
     * when the test has no active question. The loop reads every row but keeps only the first
     * non-zero id.
     */
    public int getFirstQuestionIDForMockTest(String mock_test_details_id){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT question_master.question_master_id FROM question_master,mock_test_question where question_master.question_master_id=mock_test_question.question_master_id and question_master.status=1 and mock_test_question.mock_test_details_id="+parseId(mock_test_details_id) +" order by mock_test_question.question_master_id ASC";

        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery);
        Cursor myCount = db.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount());
        int first_id=0;
        if (myCount.moveToFirst()) {
            do {
                if(first_id==0) first_id = myCount.getInt(0);
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"First q_id:"+ first_id);
        return  first_id;
    }

    /**
     * Scores a test from its stored answers as "answered~#~correct~#~wrong". A row is correct when
     * user_answer equals correct_answer as strings, exactly and with case counted. Example: rows
     * (A,A), (B,C), (D,D) give "3~#~2~#~1". equals is called on user_answer, so that value must
     * not be null.
     */
    public String get_MockTest_Result(String mock_test_details_id)
    {
        String all;
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT user_answer,correct_answer FROM user_mocktest_answer where mock_test_details_id="+parseId(mock_test_details_id) ;
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery );
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount()  );

        int i=0;
        int correct_content=0;
        int wrong_count=0;
        //If myCount has at least one result
        if(myCount.getCount()>0) {

            if (myCount.moveToFirst()) {
                do {
                if(isShowLog) Log.d(LOGCAT, "Val of i:"+ i);

                    if (myCount.getString(0).equals(myCount.getString(1)))
                        correct_content++;
                    else
                        wrong_count++;
                    i++;

                } while (myCount.moveToNext());
            }
            all = i + "~#~" + correct_content + "~#~" + wrong_count;
        }
        else all = "0"+"~#~"+"0"+"~#~"+"0";
        myCount.close();
        return all;
    }

    /**
     * Returns the stored answer text for one question of one test, or an empty string if none is
     * stored; with several rows the last one wins.
     */
    public String get_MockTes_UserAnswer(String mock_test_details_id,int question_master_id)
    {
        String all="";
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT user_answer FROM user_mocktest_answer where mock_test_details_id="+parseId(mock_test_details_id) +" AND question_master_id="+question_master_id;
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery );
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount()  );

        //If myCount has at least one result
        if(myCount.getCount()>0) {
            if (myCount.moveToFirst()) {
                do {
                    all = myCount.getString(0);
                } while (myCount.moveToNext());
            }
        }
        if(isShowLog) Log.d(LOGCAT,"USer Ans Val:" + all  );
        return all;
    }


    /**
     * Returns the highest package id, or 0. MAX always returns one row, so getCount is 1 and the
     * branches that set 0 only apply to an empty cursor; on an empty table the value comes from
     * getInt on a NULL column.
     */
    public int getLastMockTestPackageID(){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT Max(mock_test_package_id) as mock_test_package_id FROM mock_test_package " ;
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery );
        Cursor myCount = db.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount());
        int last_id;
        if(myCount.getCount()>0) {
            if (myCount.moveToFirst()) {
                do {
                    last_id = myCount.getInt(0);
                } while (myCount.moveToNext());
            }
            else last_id=0;
        }
        else last_id =0;
        if(isShowLog) Log.d(LOGCAT,"last_id:"+ last_id);
        return  last_id;
    }

    /**
     * Returns the highest id among status-1 categories only; inactive categories with larger ids
     * are ignored. last_id starts at 0, which is returned when the cursor is empty.
     */
    public int getLastCategoryID(){
        int last_id =0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT Max(main_category_id) as main_category_id FROM main_category where status=1" ;
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery );
        Cursor myCount = db.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount());

        if(myCount.getCount()>0) {
            if (myCount.moveToFirst()) {
                do {
                    last_id = myCount.getInt(0);
                } while (myCount.moveToNext());
            }
        }
        if(isShowLog) Log.d(LOGCAT,"last_id:"+ last_id);
        return  last_id;
    }

    /**
     * Same MAX pattern as getLastMockTestPackageID, applied to mock_test_details.
     */
    public int getLastMockTestDetailsID(){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT Max(mock_test_details_id) as mock_test_details_id FROM mock_test_details " ;
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery );
        Cursor myCount = db.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:" + myCount.getCount());
        int last_id;
        if(myCount.getCount()>0) {
            if (myCount.moveToFirst()) {
                do {
                    last_id = myCount.getInt(0);
                } while (myCount.moveToNext());
            }
            else last_id=0;
        }
        else last_id =0;
        if(isShowLog) Log.d(LOGCAT,"last_id:"+ last_id);
        return  last_id;
    }

    /**
     * Inserts a package once per id. Later calls with the same id leave the stored row, including
     * its status, unchanged, so a status 2 written by updateMockTestSubscriptionStatus is not
     * reset by a repeated save.
     */
    public void save_MockTestPackage(int mock_test_package_id,  String package_name,String product_info,String instruction_info,String mock_test_by,String package_type,int status,String date_added) {

        int check_MockTestPackage  =  check_MockTestPackage(mock_test_package_id);
        if (isShowLog) Log.d(LOGCAT, "Check mock_test_package already exist:" + check_MockTestPackage);

        if (check_MockTestPackage==0) {
            SQLiteDatabase database = getWritableDatabase();
            String query = "INSERT INTO mock_test_package ('mock_test_package_id','package_name','product_info','instruction_info','mock_test_by','package_type','status','date_added') " +
                    "\t\tvalues(" + mock_test_package_id + ",?,?,?,?,?," + status + ",?)";

            if (isShowLog) Log.d(LOGCAT, "mock_test_package saved:" + query);
            database.execSQL(query, new Object[]{package_name, product_info, instruction_info, mock_test_by, package_type, date_added});
            if (isShowLog) Log.d(LOGCAT, "mock_test_package saved 2:");
        }else{
            if (isShowLog) Log.d(LOGCAT, "mock_test_package_id already exist:");
        }

    }

    /**
     * Row count for one package id, read as an existence flag by save_MockTestPackage.
     */
    public int check_MockTestPackage(Integer mock_test_package_id){
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT mock_test_package_id FROM mock_test_package where mock_test_package_id="+mock_test_package_id;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+selectQuery + myCount.getCount());
        myCount.close();
        return  count;
    }



    /**
     * Same insert-once rule for tests: a repeated save keeps the stored status, so a status 2 from
     * updateMockTestAttempStatus survives. The five descriptive values are bound as Strings even
     * though they hold counts and marks.
     */
    public void save_MockTestDetails(int mock_test_details_id,  int mock_test_package_id,String mock_test_name,String no_of_question,String time_in_min,String marks_for_correct_ans,String penalty_for_wrong_ans,int status,String date_added) {

        int check_MockTestDetails  =  check_MockTestDetails(mock_test_details_id);
        if (isShowLog) Log.d(LOGCAT, "Check mock_test_details_id already exist:" + check_MockTestDetails);

        if (check_MockTestDetails==0) {
            SQLiteDatabase database = getWritableDatabase();
            String query = "INSERT INTO mock_test_details ('mock_test_details_id','mock_test_package_id','mock_test_name','no_of_question','time_in_min','marks_for_correct_ans','penalty_for_wrong_ans','status','date_added') " +
                    "\t\tvalues(" + mock_test_details_id + "," + mock_test_package_id + ",?,?,?,?,?," + status + ",?)";

            if (isShowLog) Log.d(LOGCAT, "mock_test_details saved:" + query);
            database.execSQL(query, new Object[]{mock_test_name, no_of_question, time_in_min, marks_for_correct_ans, penalty_for_wrong_ans, date_added});
            if (isShowLog) Log.d(LOGCAT, "mock_test_details saved 2:");
        }
        else{
            if (isShowLog) Log.d(LOGCAT, "mock_test_details_id already exist:");
        }

    }

    /**
     * Row count for one test id, read as an existence flag by save_MockTestDetails.
     */
    public int check_MockTestDetails(Integer mock_test_details_id){
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT mock_test_details_id FROM mock_test_details where mock_test_details_id="+mock_test_details_id;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+selectQuery + myCount.getCount());
        myCount.close();
        return  count;
    }
    /**
     * Returns the highest alert id of one type. As with the other MAX lookups, the single
     * aggregate row means the 0 fallback applies only to an empty cursor.
     */
    public int getLastAlertId(int alert_type){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT MAX(article_alert_id) as article_alert_id FROM article_alert where type="+alert_type ;
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery);
        Cursor myCount = db.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+myCount.getCount());
        int last_id;
        if (myCount.moveToFirst()) {
            do {
                last_id = myCount.getInt(0);
            } while (myCount.moveToNext());
        }
        else last_id=0;

        if(isShowLog) Log.d(LOGCAT,"last_id:"+ last_id);
        return  last_id;
    }

    /**
     * Returns the lowest alert id of one type, the counterpart of getLastAlertId; together the two
     * give the range of ids held for that type.
     */
    public int getFirstAlertId(int alert_type){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT MIN(article_alert_id) as article_alert_id FROM article_alert where type="+alert_type ;
        if(isShowLog) Log.d(LOGCAT,"selectQuery:" + selectQuery);
        Cursor myCount = db.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+myCount.getCount());
        int first_id;
        if (myCount.moveToFirst()) {
            do {
                first_id = myCount.getInt(0);
            } while (myCount.moveToNext());
        }
        else first_id=0;

        if(isShowLog) Log.d(LOGCAT,"first_idfirst_id:"+ first_id);
        return  first_id;
    }

    /**
     * Inserts an alert once per article_alert_id, so a repeated save with the same id changes
     * nothing. Title, content and published_datetime are bound; type and status are concatenated.
     */
    public void saveAlert_Master(int article_alert_id, String title,String content,int type, int status,String published_datetime) {

        int check_AlertExist  =  check_AlertExist(article_alert_id);
        if (isShowLog) Log.d(LOGCAT, "Check Alert already exist:" + check_AlertExist);

        if (check_AlertExist==0) {
            SQLiteDatabase database = getWritableDatabase();
            String query;

            query = "INSERT INTO article_alert ('article_alert_id','title','content','type','status','published_datetime') " +
                    "\t\tvalues(" + article_alert_id + ",?,?," + type + "," + status + ",?)";
            if (isShowLog) Log.d(LOGCAT, "Ques saved:" + query);
            database.execSQL(query, new Object[]{title, content, published_datetime});
            if (isShowLog) Log.d(LOGCAT, "Ques saved 2:");
        }
        else{
            if (isShowLog) Log.d(LOGCAT, "Ques already exist:");
        }

    }

    /**
     * Row count for one alert id, read as an existence flag by saveAlert_Master.
     */
    public int check_AlertExist(Integer article_alert_id){
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT article_alert_id FROM article_alert where article_alert_id="+article_alert_id;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+selectQuery + myCount.getCount());
        myCount.close();
        return  count;
    }

    /**
     * Pages through the active alerts of one type, latest published_datetime first, as
     * "id~#~title~#~content~#~published". The LIMIT is always added: itemPerRef 0 and iteration 10
     * return the newest ten, while iteration 0 returns nothing.
     */
    public String[] get_AletsListByType(int alert_type,int itemPerRef,int iteration)
    {
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" +alert_type + itemPerRef +iteration  );
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "SELECT article_alert_id,title,content,published_datetime FROM article_alert where type="+alert_type +" and status=1 order by published_datetime desc " ;
        selectQuery = selectQuery +" limit " + itemPerRef +"," +iteration ;
        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                myArrayTemp[i] = myCount.getString(0)+"~#~"+myCount.getString(1)+"~#~"+myCount.getString(2)+"~#~"+myCount.getString(3);
                i++;
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }

    /**
     * Returns the same four-field entry for one alert id, with no status or type filter; an
     * unknown id gives an empty array. The String id goes through parseId.
     */
    public String[] get_AletsDetailsByID(String article_alert_id)
    {
        if(isShowLog) Log.d(LOGCAT,"Get Details Val:" + article_alert_id  );
        SQLiteDatabase database = this.getReadableDatabase();
        String selectQuery = "SELECT article_alert_id,title,content,published_datetime FROM article_alert where article_alert_id="+parseId(article_alert_id);

        Cursor myCount = database.rawQuery(selectQuery,null);
        if(isShowLog) Log.d(LOGCAT,"Query Val:" + myCount.getCount()  );

        String[] myArrayTemp = new String[myCount.getCount()];
        int i=0;

        //If myCount has at least one result
        if (myCount.moveToFirst()) {
            do {
                myArrayTemp[i] = myCount.getString(0)+"~#~"+myCount.getString(1)+"~#~"+myCount.getString(2)+"~#~"+myCount.getString(3);
                i++;
            } while (myCount.moveToNext());
        }

        if(isShowLog) Log.d(LOGCAT,"Val Array:" + myArrayTemp.length  );
        return myArrayTemp;
    }
    /**
     * Counts the active alerts of a type using the same filter as get_AletsListByType, so the
     * result bounds the offsets worth asking that method for.
     */
    public int count_Alerts_ByType(int alert_type) {
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT * FROM article_alert where status=1 and type="+alert_type;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Alert Count Val:"+ count);
        myCount.close();
        return  count;
    }

    /**
     * Insert-or-update for categories: a new id is inserted, and an existing one is passed on to
     * update_Main_Category. The insert builds a SQL literal for the name by doubling each single
     * quote, so O'Neil is written as 'O''Neil'. A null name makes replaceAll throw
     * NullPointerException.
     */
    public void Save_Main_Category(int main_category_id, int app_category_id, int parent_category_id, String main_category_name,int status,int sort_order, int level) {
        int check_CategoryExist  =  check_CategoryExist(main_category_id);
        if (isShowLog) Log.d(LOGCAT, "Category already exist:" + check_CategoryExist);

        if (check_CategoryExist==0) {
            SQLiteDatabase database = getWritableDatabase();
            String query;
            query = "INSERT INTO main_category ('main_category_id','app_category_id','parent_category_id','main_category_name','status','level') " +
                    " values(" + main_category_id + "," + app_category_id + "," + parent_category_id + ",'" + main_category_name.replaceAll("'","''") + "'," + status + "," + level + ")";
            if (isShowLog) Log.d(LOGCAT, "Category saved:" + query);
            database.execSQL(query);
            if (isShowLog) Log.d(LOGCAT, "Category saved 2:");
        }
        else{
            if (isShowLog) Log.d(LOGCAT, "Category already exist:");
            update_Main_Category(main_category_id, app_category_id, parent_category_id, main_category_name,status,sort_order, level);
        }

    }

    /**
     * Row count for one category id; Save_Main_Category uses 0 to choose the insert.
     */
    public int check_CategoryExist(Integer main_category_id){
        SQLiteDatabase database = getReadableDatabase();
        String selectQuery = "SELECT main_category_id FROM main_category where main_category_id="+main_category_id;

        Cursor myCount = database.rawQuery(selectQuery,null);
        int count = myCount.getCount();
        if(isShowLog) Log.d(LOGCAT,"Count Val:"+selectQuery + myCount.getCount());
        myCount.close();
        return  count;
    }

    /**
     * Rewrites every field of an existing category; the id is set to the value it already has. The
     * name is bound as a parameter, so unlike the insert it needs no quote doubling.
     */
    public void update_Main_Category(int main_category_id, int app_category_id, int parent_category_id, String main_category_name,int status,int sort_order, int level) {
        SQLiteDatabase database = getWritableDatabase();
        String query;
        query = "UPDATE main_category SET main_category_id="+main_category_id+", app_category_id="+app_category_id+", parent_category_id="+parent_category_id+", main_category_name=?, status="+status+", level="+level +" where main_category_id="+main_category_id;
        if (isShowLog) Log.d(LOGCAT, "Category updated:" + query);
        database.execSQL(query, new Object[]{main_category_name});
        if (isShowLog) Log.d(LOGCAT, "Category updated 2:");
    }

    /**
     * Turns an id received as text into a long after trimming surrounding whitespace, so " 42 "
     * becomes 42. Non-numeric text throws NumberFormatException and null throws
     * NullPointerException from trim, in both cases before the caller runs its query.
     */
    private static long parseId(String id) {
        return Long.parseLong(id.trim());
    }


}
