/*
 * Shows the questions of one category, read from a local database in pages of 50 rows, in a
 * RecyclerView that appends the next page when the user scrolls near the end. onCreate reads the
 * category from the launching Intent. If the category query returns no rows, DownloadQuestion
 * fetches questions from the server, stores them and restarts the activity. Otherwise
 * prepareListData shows the first page, and CheckNewQuestion asks the server how many new
 * questions and notes exist, which decides whether the download and notes buttons appear. Paging
 * state (page_no, limit1, limit2, Question_Sno) lives in activity fields shared by
 * prepareListData, LoadMoreData and getDataList; tapping a row opens QuestionDetailsActivity.
 */
package com.seltevex.pratiyogita;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionListActivityV2 extends AppCompatActivity {

    /**
     * Gates most debug logging; several Log.d calls in CheckNewQuestion and doDownload log
     * whatever its value.
     */
    public boolean isShowLog = false;
    private final static String LOGCAT = "seltevex";

    private RecyclerView mRecyclerView;
    private DataAdapter mAdapter;
    /**
     * The same list object is handed to DataAdapter, so rows appended here appear once the adapter
     * is notified; a null entry is shown as the loading row.
     */
    private List<DataModel> dataList;
    private LinearLayoutManager mLayoutManager;
    private TextView tvEmptyView;

    String category_name;

    ConnectionDetector cd;
    ProgressDialog pDialog;
    ProgressDialog pDialog1;
    JSONParser jParser = new JSONParser();
    public String isSuccess;
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_USERS = "data";
    private static final String TAG_MSG = "message";
    private static final String TAG_MSG2 = "message2";

    /**
     * Rows of the maindata array from the last download response.
     */
    JSONArray products = null;
    public Button btnDownload;
    public Button btnNotes;
    /**
     * Both endpoints receive the same four GET parameters built in checkForNewQuestion and
     * doDownload.
     */
    private static String url_check_new = "https://exampreparation.example/apps/pratiyogita/android_connect/check_new_question.php";
    private static String url_download = "https://exampreparation.example/apps/pratiyogita/android_connect/download_question.php";
    private InterstitialAd mInterstitialAd;

    /**
     * page_no counts the pages already loaded (0 before the first); limit1 is the row offset and
     * limit2 the row count passed to the database query, so page 3 gives limit1 = 100 and limit2 =
     * 50.
     */
    public int page_no = 0;
    public int record_per_page = 50;
    public int limit1 = 0;
    public int limit2 = 0;

    Boolean isInternetPresent = false;
    String Return_Message="";

    /**
     * Hold the most recent list-preparation, download and new-question tasks.
     */
    init_DataPreparation asynkTask = null;
    DownloadQuestion asynkTask1 = null;
    CheckNewQuestion asynkTask2 = null;

    int current_category_id;
    /**
     * Stays -1 until prepareListData counts the category's rows.
     */
    int total_records = -1;
    boolean isNeedToRun = true;
    /**
     * Serial number for the next row added; it keeps counting across pages, so after the first 50
     * rows it is 51.
     */
    int Question_Sno = 1;

    int Message_Count; //Number of New Question
    int Message_Count2; //Number of New Note

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list_v2);
        //Change Status Bar Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // setStatusBarColor exists only from API 21, hence the version check; the flag lets
            // the window draw the coloured status bar background.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }

        //Set Category_Name and Content_id
        Intent i = getIntent();
        category_name=i.getStringExtra("category_name");
        if (isShowLog)
            Log.d(LOGCAT, "category_name:" + category_name);

        String strCurrent_CategoryId = i.getStringExtra("clicked_category_id");
        if (isShowLog)
            Log.d(LOGCAT, "current_category_id:" + strCurrent_CategoryId);

        // The category id must arrive as a numeric String extra; a missing or non-numeric value
        // makes parseInt throw and the activity fails to start.
        current_category_id = Integer.parseInt(strCurrent_CategoryId);
        if (isShowLog)
            Log.d(LOGCAT, "current_category_id:" + current_category_id);

        tvEmptyView = (TextView) findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

        dataList = new ArrayList<>();
        // Created before any list is built, because the load-more callback posts its delayed work
        // to this handler.
        handler = new Handler();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(category_name);

        // With no stored questions for the category the first download starts at once; otherwise
        // the stored list is shown and, when online, the server is asked whether newer questions
        // or notes exist.
        if (checkDatabaseEmpty()) {
            init_Download();
        } else {
            loadData();

            //Check for New Question
            cd = new ConnectionDetector(getApplicationContext());
            isInternetPresent = cd.isConnectingToInternet();
            if (isShowLog)
                Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);

            if (isInternetPresent) {
                //Check for New Question
                asynkTask2 = new CheckNewQuestion();
                asynkTask2.execute();
            }
        }

        // Its label and visibility are set by CheckNewQuestion from the server's new-question
        // count.
        btnDownload = (Button) findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               init_Download();
                                           }
                                       }
        );

        // Shown or hidden by CheckNewQuestion according to the note count.
        btnNotes = (Button) findViewById(R.id.btn_notes);
        btnNotes.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               start_NotesActivity();
                                           }
                                       }
        );

        //Admob Interstitial
        mInterstitialAd = new InterstitialAd(this);
        // The ad is requested now so it can be ready when the user leaves through back or the up
        // arrow.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    private void start_NotesActivity() {
        Intent myIntent = new Intent(QuestionListActivityV2.this, NotesActivity.class);
        myIntent.putExtra("category_name", category_name);
        // Passed as an int extra, unlike the category id this activity itself receives as a
        // String.
        myIntent.putExtra("main_category_id", current_category_id);
        QuestionListActivityV2.this.startActivity(myIntent);
    }

    /**
     * Runs the category query with the current limits and the last argument true, and reports
     * whether it returned no rows; when onCreate calls it both limits are still 0.
     */
    private boolean checkDatabaseEmpty() {
        GetDatabaseName getDbName = new GetDatabaseName(this);
        String databaseName = getDbName.getDatabaseNameFromPreperenace();

        DBController controller2 = new DBController(this, databaseName);
        String[] arrData = controller2.get_Question_ByCategoryIdV2(current_category_id,limit1,limit2,true);

        if (arrData.length == 0)
            return true;
        else
            return false;
    }

    //Interstitial Back
    @Override
    public void onBackPressed() {
        // When an ad is ready it is shown and the activity finishes only after the ad closes;
        // otherwise the activity finishes at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        } else {
            finish();
            super.onBackPressed();
        }
    }


    /**
     * Starts DownloadQuestion when a connection is reported, otherwise offers to open Wi-Fi
     * settings. Called at start-up for an empty category, from the download button and from the
     * download menu item.
     */
    public void init_Download() {
        //Check for Internet and download questions in case of Internet Connectivity
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        if (isShowLog)
            Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);

        if (isInternetPresent) {
            asynkTask1 = new DownloadQuestion();
            asynkTask1.execute();
        } else {
            showAlertDialog(QuestionListActivityV2.this, "No Internet Connection",
                    "Internet Connection requires to download question. Press 'Yes' for Internet Setting.", false);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // Takes the same path as the download button.
            case R.id.action_download:

                init_Download();
                return true;

            // The up arrow behaves like back: a loaded interstitial is shown before the activity
            // finishes.
            case android.R.id.home:

                //Interstitial Back
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            finish();
                        }
                    });
                } else {
                    finish();
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void startMainActivity() {
        Intent myIntent = new Intent(QuestionListActivityV2.this,
                MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and closes the
        // activities above it instead of stacking a new copy.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
    }


    private void loadData() {
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        if (isShowLog)
            Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);

        // Online, the list is prepared when an AsyncTask finishes, behind a progress dialog.
        // Offline, prepareListData runs directly on the calling thread.
        if (isInternetPresent) {
            asynkTask = new init_DataPreparation();
            asynkTask.execute();
        } else {
            prepareListData();
        }
    }

    /**
     * Shows a progress dialog around prepareListData; doInBackground returns at once, so the list
     * itself is built in onPostExecute on the UI thread.
     */
    class init_DataPreparation extends AsyncTask<String, String, String> {

        //Before starting background thread Show Progress Dialog
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(QuestionListActivityV2.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            return null;
        }

        //Prepare the list on the UI thread, which alone may touch its views, then dismiss the dialog
        @Override
        protected void onPostExecute(String file_url) {
            prepareListData();
            pDialog.dismiss();
        }
    }

    /**
     * Counts the category's rows, loads the first page into dataList, attaches a new layout
     * manager and DataAdapter, switches between list and empty view, and installs the load-more
     * listener only when more rows remain than the loaded pages hold.
     */
    private void prepareListData() {
        //Get Total No of Records

        GetDatabaseName getDbName = new GetDatabaseName(this);
        String databaseName = getDbName.getDatabaseNameFromPreperenace();

        DBController controller2 = new DBController(this, databaseName);
        // Recounted on every call; the count feeds end_no below and the Question_Sno test inside
        // onLoadMore.
        total_records = controller2.get_Question_ByCategoryIdV2(current_category_id, limit1, limit2, true).length;

        // On the first call page_no goes from 0 to 1, so the offset is (1 - 1) * 50 = 0 and the
        // page holds rows 0 to 49.
        page_no++; //Increase no of page
        if (isShowLog)
            Log.d(LOGCAT, "Inside prepareListData:" + page_no);

        int total_page;

        total_page = ((page_no - 1) * record_per_page);
        limit1 = total_page;
        limit2 = record_per_page;

        if (isShowLog)
            Log.d(LOGCAT, "Inside doPagingCalculation2:" + limit1 + "," + limit2);

        getDataList();

        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        // The layout manager must be set before the adapter is built, because DataAdapter adds its
        // scroll listener only when it finds a LinearLayoutManager.
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new DataAdapter(dataList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        if (dataList.isEmpty()){
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);
        }

        if (isShowLog)
            Log.d(LOGCAT, "total_records:" + total_records);
        // No rows means nothing to page, so no load-more listener is installed.
        if (total_records == 0) {
            return;
        }

        // With 120 rows, after page 1 end_no is 50, below 120, so the listener is installed; with
        // 40 rows, 50 >= 40 and the list is already complete.
        int end_no = (page_no * record_per_page);
        if (isShowLog)
            Log.d(LOGCAT, "end_no:" + end_no);
        if (end_no >= total_records) {
            return;
        }

        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isShowLog)
                    Log.d(LOGCAT, "setOnLoadMoreListener: onLoadMore Question_Sno:" + Question_Sno + " total_records:" + total_records);

                //Check 2
                if (Question_Sno>total_records) return;
                // Question_Sno is one past the last serial shown, so it exceeds total_records only
                // when every row is listed, e.g. 121 > 120. The null appended here makes
                // getItemViewType return the progress row.
                dataList.add(null);
                mAdapter.notifyItemInserted(dataList.size() - 1);

                //Load data
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowLog)
                            Log.d(LOGCAT, "setOnLoadMoreListener: run");
                        // After the 2000 ms delay the progress row is removed first;
                        // notifyItemRemoved receives the new size, which equals the index the null
                        // occupied.
                        dataList.remove(dataList.size() - 1);
                        mAdapter.notifyItemRemoved(dataList.size());

                        //Generate more data
                        int start = dataList.size();
                        if (isShowLog)
                            Log.d(LOGCAT, "start:" + start + " end:" + (start + 20) + " page no" + page_no);

                        //Check 1
                        if (isNeedToRun) LoadMoreData();

                        // start was taken before loading, so the range covers exactly the rows
                        // LoadMoreData appended: start 50 and size 100 announces 50 rows.
                        // setLoaded then lets the scroll listener request again.
                        mAdapter.notifyItemRangeInserted(start, dataList.size() - start);
                        mAdapter.setLoaded();
                        isNeedToRun = true;

                    }
                }, 2000); //2000 Milisecond

            }
        });


    }

    /**
     * Advances to the next page and appends it, so page 2 reads offset 50, count 50. Unlike
     * prepareListData it neither recounts rows nor replaces the adapter.
     */
    private void LoadMoreData() {
        page_no++; //Increase no of page
        if (isShowLog)
            Log.d(LOGCAT, "Inside prepareListData2:" + page_no);

        int total_page;

        total_page = ((page_no - 1) * record_per_page);
        limit1 = total_page;
        limit2 = record_per_page;

        if (isShowLog)
            Log.d(LOGCAT, "Inside doPagingCalculation3:" + limit1 + "," + limit2);

        getDataList();
    }



    /**
     * Used to delay the load-more work; created in onCreate, it posts to the UI thread.
     */
    protected Handler handler;


    /**
     * Loads the current page of questions from the database into the list.
     */
    private void getDataList() {

        if (isShowLog)
            Log.d(LOGCAT, "getDataList: Question_Sno:" + Question_Sno + " total_records:" + total_records);
        //Get Data
        if (isShowLog)
            Log.d(LOGCAT, "getDataList:" + limit1 + "," + limit2);

        //Dynamic Database Name
        GetDatabaseName getDbName = new GetDatabaseName(this);
        String databaseName = getDbName.getDatabaseNameFromPreperenace();

        DBController controller = new DBController(this, databaseName);

        // The last argument false asks for the page at limit1 and limit2, while the counting calls
        // pass true. Each returned string holds the question id and the question text joined by
        // ~#~.
        String[] arrData = controller.get_Question_ByCategoryIdV2(current_category_id, limit1, limit2, false);
        if (isShowLog)
            Log.d(LOGCAT, "arrData lenght:" + arrData.length);


        int len = arrData.length;


        for (int i = 0; i < len; i++) {
            String data = arrData[i];
            String[] parts = data.split("~#~"); // question id and question text

            // Html.fromHtml turns the stored markup into plain text for the row; a string without
            // the separator has no parts[1] and throws ArrayIndexOutOfBoundsException.
            String strDesc = Html.fromHtml(parts[1]).toString();

            // The serial is passed as a String because DataModel keeps every field as a string.
            DataModel obj = new DataModel(parts[0], strDesc, Integer.toString(Question_Sno));
            dataList.add(obj);

            Question_Sno++;
        }
    }




    /**
     * Shows DataModel rows as cards and a null entry as a progress row; its scroll listener calls
     * the load-more listener when the last visible position comes within visibleThreshold of the
     * end.
     */
    public class DataAdapter extends RecyclerView.Adapter {

        /**
         * View types returned by getItemViewType and used by onCreateViewHolder to choose the
         * layout.
         */
        private final int VIEW_ITEM = 1;
        private final int VIEW_PROG = 0;

        // The minimum amount of items to have below your current scroll position
        // before loading more.
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        /**
         * True from the moment more rows are requested until setLoaded, so scrolling in between
         * does not request again.
         */
        private boolean loading;
        private OnLoadMoreListener onLoadMoreListener;

        private List<DataModel> questionList;

        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView tvSno;
            public TextView tvDesc;
            /**
             * Set in onBindViewHolder; since holders are reused for different rows, the click
             * listener reads it to know which question to open.
             */
            public DataModel mData;

            public DataViewHolder(View v) {
                super(v);
                tvSno = (TextView) v.findViewById(R.id.txtSno);
                tvDesc = (TextView) v.findViewById(R.id.txtDesc);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isShowLog)
                            Log.d(LOGCAT, "category_name:" + category_name + " current_category_id" + current_category_id + " question_id" + mData.getID());

                        Intent myIntent = new Intent(getApplicationContext(), QuestionDetailsActivity.class);
                        // The category id goes out as a String, the same form onCreate reads for
                        // its own extras.
                        myIntent.putExtra("clicked_category_id", Integer.toString(current_category_id));
                        myIntent.putExtra("category_name", category_name);
                        myIntent.putExtra("question_id", mData.getID());
                        startActivity(myIntent);

                    }
                });

            }
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;
            public ProgressViewHolder(View v) {
                super(v);
                progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
            }
        }

        public DataAdapter(List<DataModel> questionList, RecyclerView recyclerView) {
            this.questionList = questionList;
            // Only a LinearLayoutManager provides findLastVisibleItemPosition; with any other
            // manager, or none yet, no scroll listener is added.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                recyclerView
                        .addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView,
                                                   int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                totalItemCount = linearLayoutManager.getItemCount();
                                lastVisibleItem = linearLayoutManager
                                        .findLastVisibleItemPosition();
                                // With 50 items and last visible position 45, 50 <= 45 + 5, so
                                // more rows are requested; loading is set after the call, so later
                                // scroll events wait for setLoaded.
                                if (!loading
                                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                    // End has been reached
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                    }
                                    loading = true;
                                }
                            }
                        });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the placeholder that onLoadMore appends.
            return questionList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder vh;
            if (viewType == VIEW_ITEM) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_question_list, viewGroup, false);
                vh = new DataViewHolder(v);
            } else {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false);
                vh = new ProgressViewHolder(v);
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Data holders get the serial, the text and the model; progress holders only need
            // their bar set to indeterminate.
            if (holder instanceof DataViewHolder) {
                DataModel model = questionList.get(position);
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                dataViewHolder.tvSno.setText(model.getSno());
                dataViewHolder.tvDesc.setText(model.getDesc());
                dataViewHolder.mData=model;
            } else {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }



        public void setLoaded() {
            this.loading = false;
        }


        @Override
        public int getItemCount() {
            return questionList.size();
        }


        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.onLoadMoreListener = mOnLoadMoreListener;
        }

    }

    /**
     * Called by DataAdapter's scroll listener when the user nears the end of the list.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Holds one row: the question id used to open details, the plain-text question and its serial
     * number, all as strings.
     */
    @SuppressWarnings("all")
    public class DataModel implements Serializable {

        private static final long serialVersionUID = 1L;
        private String id;
        private String desc;
        private String sno;

        public DataModel() {
            super();
        }

        public DataModel(String id, String desc, String sno) {
            super();
            this.id = id;
            this.desc = desc;
            this.sno = sno;
        }

        public String getID() {
            return id;
        }

        public void setID(String id) {
            this.id = id;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }


    //Check New Question
    class CheckNewQuestion extends AsyncTask<String, String, String> {

        //Before starting background thread Show Progress Dialog
        @Override
        protected void onPreExecute() {
            // Uses pDialog1 so it does not overwrite pDialog, which the list and download tasks
            // share; at start-up the list task and this task can both be showing dialogs.
            super.onPreExecute();
            pDialog1 = new ProgressDialog(QuestionListActivityV2.this);
            pDialog1.setMessage("Please wait.....");
            pDialog1.setIndeterminate(false);
            pDialog1.setCancelable(false);
            pDialog1.show();
        }

        //Check for new questions in Background thread
        @Override
        protected String doInBackground(String... args) {
            // Network and database work stays on the worker thread; only the results are stored in
            // fields for onPostExecute.
            checkForNewQuestion();
            return null;
        }

        //Dissmiss Dialog after completion;
        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the UI thread, so the buttons may be changed here. If the request failed the
            // counts keep their earlier values, 0 on first use, so both buttons are hidden; a
            // count of 7 shows "Download 7 New Questions".
            pDialog1.dismiss();

            //Show or hide the download button
            if (Message_Count > 0) {
                Log.d(LOGCAT, " IF True:");
                btnDownload = (Button) findViewById(R.id.btn_download);
                btnDownload.setText("Download " + Message_Count + " New Questions");
                btnDownload.setVisibility(View.VISIBLE);
            } else {
                Log.d(LOGCAT, " IF False:");
                btnDownload = (Button) findViewById(R.id.btn_download);
                btnDownload.setVisibility(View.GONE);
                Log.d(LOGCAT, " IF False2:");
            }

            //Show or hide the notes button
            if (Message_Count2 > 0) {
                Log.d(LOGCAT, " IF True:");
                btnNotes = (Button) findViewById(R.id.btn_notes);
                btnNotes.setVisibility(View.VISIBLE);
            } else {
                Log.d(LOGCAT, " IF False:");
                btnNotes = (Button) findViewById(R.id.btn_notes);
                btnNotes.setVisibility(View.GONE);
                Log.d(LOGCAT, " IF False2:");
            }

        }
    }

    /**
     * Sends the category, the language preference and the last category id stored locally to the
     * check endpoint, and records the success flag, the message and the two counts. Runs on the
     * worker thread of CheckNewQuestion.
     */
    public void checkForNewQuestion() {
        if (isShowLog)
            Log.d(LOGCAT, " Inside doInBackground:");

        GetDatabaseName getDbName = new GetDatabaseName(QuestionListActivityV2.this);
        String databaseName = getDbName.getDatabaseNameFromPreperenace();
        String strLangauge = getDbName.getLanguageFromPreperenace();

        DBController controller = new DBController(this, databaseName);
        // Called with 1, the same value sent as app_category_id.
        int last_category_id = controller.getLastCategoryId(1, current_category_id);

        int success;
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("app_category_id", "1"));
        params.add(new BasicNameValuePair("main_category_id", Integer.toString(current_category_id)));
        params.add(new BasicNameValuePair("last_question_category_id", Integer.toString(last_category_id)));
        params.add(new BasicNameValuePair("language", strLangauge));

        // Query the server by HTTP GET
        JSONObject json = null;

        // A RuntimeException from the request is logged and leaves json null, which the code below
        // treats as a connection problem.
        try {
            json = jParser.makeHttpRequest(
                    url_check_new, "GET", params);
        } catch (RuntimeException e) {
            Log.d(LOGCAT, "JSON RuntimeException:" + e.getMessage());
        }


        if (json != null) {
            if (isShowLog)
                Log.d(LOGCAT, " After JSON1:");
            try {
                if (isShowLog)
                    Log.d(LOGCAT, "Inside Try1:");
                success = json.getInt(TAG_SUCCESS);
                Return_Message = json.getString(TAG_MSG);
                // The message field is read both as text and as the new-question count, and
                // message2 as the note count; if either is not numeric, getInt throws
                // JSONException and the counts keep their old values.
                Message_Count = json.getInt(TAG_MSG);
                Message_Count2 = json.getInt(TAG_MSG2);

                if (success == 1) {
                    if (isShowLog)
                        Log.d(LOGCAT, " Successfully:" + json.toString());
                    isSuccess = "yes";

                    Log.d(LOGCAT, " Inside Try:" + Message_Count);
                    Log.d(LOGCAT, " Inside Try:" + Message_Count2);

                } else {

                    if (isShowLog)
                        Log.d(LOGCAT, "Failed to connect:");
                    isSuccess = "no";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (isShowLog)
                Log.d(LOGCAT, "Failed Internet connection problem:");
            isSuccess = "no";
            Return_Message = "Internet connection problem";
        }
    }


    /**
     * Sends the same parameters as checkForNewQuestion to the download endpoint, saves each
     * returned row to the database, then restarts the activity if any rows arrived. Runs on the
     * worker thread of DownloadQuestion.
     */
    public void doDownload() {
        if (isShowLog)
            Log.d(LOGCAT, " Inside doInBackground:");

        GetDatabaseName getDbName = new GetDatabaseName(QuestionListActivityV2.this);
        String databaseName = getDbName.getDatabaseNameFromPreperenace();
        String strLangauge = getDbName.getLanguageFromPreperenace();

        DBController controller = new DBController(this, databaseName);
        int last_category_id = controller.getLastCategoryId(1, current_category_id);

        int success;
        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("app_category_id", "1"));
        params.add(new BasicNameValuePair("main_category_id", Integer.toString(current_category_id)));
        params.add(new BasicNameValuePair("last_question_category_id", Integer.toString(last_category_id)));
        params.add(new BasicNameValuePair("language", strLangauge));

        // Query the server by HTTP GET
        JSONObject json = null;

        try {
            json = jParser.makeHttpRequest(
                    url_download, "GET", params);
        } catch (RuntimeException e) {
            Log.d(LOGCAT, "JSON RuntimeException:" + e.getMessage());
        }


        if (json != null) {
            if (isShowLog)
                Log.d(LOGCAT, " After JSON:");
            try {
                if (isShowLog)
                    Log.d(LOGCAT, "Inside Try:");
                success = json.getInt(TAG_SUCCESS);
                Return_Message = json.getString(TAG_MSG);

                if (success == 1) {
                    if (isShowLog)
                        Log.d(LOGCAT, " Registration Successfully:" + json.toString());
                    isSuccess = "yes";


                    //Get Arr Data
                    products = json.getJSONArray("maindata");
                    Log.d(LOGCAT, "Data length:" + products.length());

                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);

                        Log.d(LOGCAT, "question_master_id:" + c.getString("question_master_id"));

                        // Each row carries both the question fields and its category link, and
                        // both saves are keyed by question_master_id.
                        controller.saveQuestion_Master(
                                c.getInt("question_master_id"),
                                c.getString("question"),
                                c.getString("option_a"),
                                c.getString("option_b"),
                                c.getString("option_c"),
                                c.getString("option_d"),
                                c.getString("correct_answer"),
                                c.getString("explanation"),
                                c.getInt("status"),
                                c.getString("date_added")
                        );

                        controller.saveQuestion_Category(
                                c.getInt("question_master_id"),
                                c.getInt("app_category_id"),
                                c.getInt("main_category_id"),
                                c.getInt("question_master_id_2"),
                                c.getInt("status_2"),
                                c.getString("date_added_2")
                        );
                    }


                    // Restart the activity to show the new questions
                    if (products.length() > 0) {
                        // Finishing and starting the same Intent runs onCreate again, which now
                        // finds stored rows and builds the list from the database; when no rows
                        // arrive, the current screen stays.
                        finish();
                        startActivity(getIntent());
                    }


                } else {

                    if (isShowLog)
                        Log.d(LOGCAT, "Failed to Register:");
                    isSuccess = "no";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (isShowLog)
                Log.d(LOGCAT, "Failed Internet connection problem:");
            isSuccess = "no";
            Return_Message = "Internet connection problem";
        }
    }

    /**
     * Shows a blocking progress dialog, downloads in doInBackground, then dismisses the dialog and
     * toasts Return_Message, which holds either the server's message or "Internet connection
     * problem".
     */
    class DownloadQuestion extends AsyncTask<String, String, String> {

        //Before starting background thread Show Progress Dialog
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(QuestionListActivityV2.this);
            pDialog.setMessage("Downloading questions please wait....");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        //Download questions in Background thread
        @Override
        protected String doInBackground(String... args) {
            doDownload();
            return null;
        }

        //Dissmiss Dialog after completion;
        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            Toast.makeText(getApplicationContext(), Return_Message, Toast.LENGTH_LONG).show();
        }
    }

    //Alert Dialog
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Not cancelable, so back or a tap outside cannot dismiss it; the user must choose Yes or
        // No.
        alertDialog.setCancelable(false);

        // Yes opens the Wi-Fi settings screen on top of this activity; pressing either button also
        // closes the dialog.
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });

        // Setting No Button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();

    }


}
