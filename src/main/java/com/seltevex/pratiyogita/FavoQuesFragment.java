/*
 * Shows the user's favourite questions in a paged RecyclerView and opens a question's details when
 * one is tapped. onCreateView calls loadData, which runs prepareListData. That method reads the
 * first page of rows from the per-language database named by GetDatabaseName, turns each row into
 * a DataModel through getDataList, and binds the shared dataList to a DataAdapter. When more rows
 * exist than the first page shows, it sets a load-more listener; the adapter's scroll listener
 * calls it near the end of the list. The listener appends a null spinner row, then after a delay
 * removes it and fetches the next page through LoadMoreData. page_no, limit1 and limit2 are shared
 * paging state that each page fetch advances before reading.
 */
package com.seltevex.pratiyogita;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoQuesFragment extends Fragment {

    Context thiscontext;

    private RecyclerView mRecyclerView;
    private List<DataModel> dataList;
    private DataAdapter mAdapter;
    private View rootView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Created in onCreateView, so the delayed load-more work posted to it runs on the thread that
     * created the view.
     */
    protected Handler handler;
    public Integer app_category_id;
    private TextView tvEmptyView;
    public boolean isShowLog = false;
    private static final String LOGCAT = "seltevex";
    /**
     * Counts the pages fetched so far. It starts at 0 and each fetch increments it before
     * computing limit1, so the first page read is page 1.
     */
    public int page_no = 0;
    /**
     * Rows per page. limit1 = (page_no - 1) * record_per_page is the offset and limit2 is the
     * count, so page 3 reads offset 8, count 4.
     */
    public int record_per_page = 4;
    public int limit1 = 0;
    public int limit2 = 0;
    HashMap<String,Integer> hm_CategoryIds;
    String category_name;
    int current_category_id;
    ConnectionDetector cd;
    public String isSuccess;
    Boolean isInternetPresent = false;
    String Return_Message = "";
    ProgressDialog pDialog;
    init_DataPreparation asynkTask = null;
    /**
     * Stays -1 until prepareListData sets it; a value of 0 there means no load-more listener is
     * set.
     */
    int total_records=-1;
    /**
     * False during the first delayed load-more run, so that run fetches nothing; every later run
     * calls LoadMoreData.
     */
    boolean isNeedToRun=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_favoques, container, false);
        thiscontext = container.getContext();
        tvEmptyView = (TextView) rootView.findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        // The adapter holds this same list object: getDataList appends to it and the adapter reads
        // it, so it must exist before loadData runs.
        dataList = new ArrayList<>();
        handler = new Handler();
        loadData();
        return rootView;
    }

    /**
     * Load the list of favourite questions
     */
    private void loadData() {
        prepareListData();
    }

    /**
     * Load the first page of favourite questions and set up paging
     */
    private void prepareListData() {
        GetDatabaseName getDatabaseName = new GetDatabaseName(thiscontext);
        String Database_Name = getDatabaseName.getDatabaseNameFromPreperenace();
        DBController dc = new DBController(thiscontext, Database_Name);
        // Counts the rows returned for the limits in force before paging starts (both 0 on the
        // first call); this count decides below whether more pages are offered.
        total_records = dc.get_FavoQuestion(limit1, limit2).length;

        page_no++;
        if (isShowLog) Log.d(LOGCAT, "Inside prepareListData:" + page_no);
        // On the first call page_no is 1, so limit1 = 0 and limit2 = 4.
        limit1 = (page_no - 1) * record_per_page;
        limit2 = record_per_page;
        if (isShowLog) Log.d(LOGCAT, "Inside doPagingCalculation2:" + limit1 + "," + limit2);

        getDataList();

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(thiscontext);
        // The layout manager must be set before the adapter is built, because DataAdapter only
        // adds its scroll listener when it finds a LinearLayoutManager.
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new DataAdapter(dataList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // With no rows, the list is hidden and the empty-state text is shown instead.
        if (dataList.isEmpty()){
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);
        }


        if (isShowLog) Log.d(LOGCAT,"total_records:"+total_records);
        if (total_records==0){
            return;
        }

        // Counts the rows covered by the pages loaded so far. With total_records 10, page 1 gives
        // end_no 4 < 10, so the listener is set; with total_records 3, 4 >= 3 returns and the list
        // stays unpaged.
        int end_no= (page_no)*record_per_page;
        if (isShowLog) Log.d(LOGCAT,"end_no:"+end_no);
        if (end_no>=total_records){
            return;
        }

        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (isShowLog) Log.d(LOGCAT, "setOnLoadMoreListener: onLoadMore");
                // A null entry makes getItemViewType return VIEW_PROG, which shows a spinner row
                // at the end while the next page waits.
                dataList.add(null);
                mAdapter.notifyItemInserted(dataList.size() - 1);
                //Load more data for reyclerview
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowLog) Log.d(LOGCAT, "setOnLoadMoreListener: run");
                        // Drops the spinner row before appending, so the new rows start where it
                        // stood.
                        dataList.remove(dataList.size() - 1);
                        mAdapter.notifyItemRemoved(dataList.size());
                        // start is where the next page's rows go; end is only logged.
                        int start = dataList.size();
                        int end = start + 20;
                        if (isShowLog) Log.d(LOGCAT, "start:" + start + " end:" + end + " page no" + page_no);
                        if (isNeedToRun==true){
                            LoadMoreData();
                        }
                        // Tells the adapter how many rows LoadMoreData appended after start; that
                        // count is 0 when nothing was fetched.
                        mAdapter.notifyItemRangeInserted(start, dataList.size() - start);
                        // Clears the adapter's loading flag so that the next scroll near the end
                        // can fire onLoadMore again.
                        mAdapter.setLoaded();
                        isNeedToRun=true;
                    }

                }, 2000);
            }

        });

    }

    /**
     * Advances to the next page and appends its rows to dataList; from page_no 1 it reads offset
     * 4, count 4. It does not notify the adapter, so the caller must.
     */
    private void LoadMoreData(){
        page_no++;
        if (isShowLog) Log.d(LOGCAT, "Inside prepareListData2:" + page_no);
        limit1 = (page_no - 1) * record_per_page;
        limit2 = record_per_page;
        if (isShowLog) Log.d(LOGCAT, "Inside doPagingCalculation3:" + limit1 + "," + limit2);
        getDataList();
    }

    /**
     * Reads the rows for the current limit1 and limit2 and appends one DataModel per row to
     * dataList, after the rows already there.
     */
    private void getDataList(){
        //add data to the DataModel class
        GetDatabaseName getDatabaseName = new GetDatabaseName(thiscontext);
        String Database_Name = getDatabaseName.getDatabaseNameFromPreperenace();
        DBController dc = new DBController(thiscontext,Database_Name);
        String[] arrData = dc.get_FavoQuestion(limit1, limit2);
        if (isShowLog) Log.d(LOGCAT, "arrData lenght:" + arrData.length);
        for(int arrCounter=0;arrCounter<arrData.length;arrCounter++){
            // Part 0 is the question ID and part 1 is its HTML text; a row without "~#~" has no
            // part 1, and indexing it throws.
            String[] quesData = arrData[arrCounter].split("~#~");
            if (isShowLog) Log.d(LOGCAT,"ID:"+quesData[0] + "Ques:" +quesData[1]);
            // sno goes on from the rows already listed, so an appended page keeps counting.
            int sno=dataList.size()+1;
            // Html.fromHtml turns the stored markup into plain text for the card.
            dataList.add(new DataModel(quesData[0],Html.fromHtml(quesData[1]).toString(),Integer.toString(sno)));
        }
    }

    /**
     * Wraps prepareListData in an AsyncTask that shows a non-cancelable "Please wait..." dialog
     * before the work and dismisses it afterwards.
     */
    class init_DataPreparation extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(thiscontext);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }


        @Override
        protected String doInBackground(String... args) {
            prepareListData();
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
        }

    }

    /**
     * Called by DataAdapter when the user scrolls within visibleThreshold rows of the end while no
     * load is pending.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Binds dataList to question cards and spinner rows, and watches scrolling to request more
     * rows.
     */
    public class DataAdapter extends RecyclerView.Adapter{

        private List<DataModel> questionList;

        private OnLoadMoreListener onLoadMoreListener;

        /**
         * True from the moment a load is requested until setLoaded is called, which keeps one
         * burst of scrolling from requesting several pages.
         */
        private boolean loading;
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        private final int VIEW_ITEM = 1;
        private final int VIEW_PROG = 0;

        public DataAdapter(List<DataModel> questions, RecyclerView recyclerView) {
            questionList = questions;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();

                // Added only when the RecyclerView already has a LinearLayoutManager; without one,
                // no load-more request is ever made.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();

                        // Fires when the last visible position is within visibleThreshold of the
                        // item count; 12 items with position 7 visible gives 12 <= 12, so it
                        // triggers.
                        if (!loading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered; only setLoaded clears it.
                            loading = true;
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Null entries are the spinner placeholder; every other entry is a question card.
            return questionList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            if (viewType == VIEW_ITEM) {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_question_list, parent, false);

                vh = new DataViewHolder(v);
            } else {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);

                vh = new ProgressViewHolder(v);
            }
            return vh;
        }



        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Cards get their serial number and text, and keep their model for the click handler;
            // any other holder is a spinner.
            if (holder instanceof DataViewHolder) {
                DataModel model = questionList.get(position);
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                dataViewHolder.tvSno.setText(model.getSno());
                dataViewHolder.tvDesc.setText(model.getDesc());
                // Stored because the click listener is attached once in the holder's constructor,
                // while the holder is reused for different questions.
                dataViewHolder.mData = model;
            } else {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }

        public void setLoaded() {
            loading = false;
        }

        @Override
        public int getItemCount() {
            return questionList.size();
        }


        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public ProgressViewHolder(View v) {
                super(v);
                progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
            }
        }


        public class DataViewHolder extends RecyclerView.ViewHolder {
            public TextView tvSno, tvDesc;
            public DataModel mData;

            public DataViewHolder(View v) {
                super(v);
                tvSno = (TextView) v.findViewById(R.id.txtSno);
                tvDesc = (TextView) v.findViewById(R.id.txtDesc);
                // Listener
                v.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         if (isShowLog) Log.d(LOGCAT,"category_name:"+category_name+" current_category_id"+current_category_id+" question_id"+mData.getID());
                         Intent intent = new Intent(thiscontext, QuestionDetailsActivity.class);
                         intent.putExtra("category_name",category_name);
                         intent.putExtra("clicked_category_id",Integer.toString(current_category_id));
                         intent.putExtra("question_id",mData.getID());
                         startActivity(intent);
                     }
                 }
                );
            }
        }
    }

    /**
     * One favourite question as listed: its ID, plain-text description and display serial number,
     * all kept as strings.
     */
    public class DataModel implements Serializable {

        private String id, desc, sno;
        private static final long serialVersionUID = 1L;

        public DataModel() {
        }

        /**
         * Constructor
         *
         * @param id
         * @param desc
         * @param sno
         */
        public DataModel(String id, String desc,String sno) {
            this.id = id;
            this.desc = desc;
            this.sno = sno;
        }

        /**
         * @return Current ID
         */
        public String getID() {
            return this.id;
        }

        /**
         * @param newID New ID
         */
        public void setID(String newID) {
            id = newID;
        }

        /**
         * @return Current Sno
         */
        public String getSno() {
            return this.sno;
        }

        /**
         * @param newSno New Sno
         */
        public void setSno(String newSno) {
            sno = newSno;
        }

        /**
         * @return Current Desc
         */
        public String getDesc() {
            return this.desc;
        }

        /**
         * @param newDesc New Desc
         */
        public void setDesc(String newDesc) {
            desc = newDesc;
        }

    }
}
