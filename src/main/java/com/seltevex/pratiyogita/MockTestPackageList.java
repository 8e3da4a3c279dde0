/*
 * Lists mock test packages in a fragment, always filling the list from the local database. When a
 * connection is present, a background task first asks the server for data using the last package
 * and details ids stored locally. It saves what comes back, then fills the list. Offline, the list
 * is filled straight away. packageList and listIds are filled side by side, and tapping a row
 * opens MockTestPackageDetails with the id at that row's position. Server data arrives as text in
 * which records and fields are split on fixed separators.
 */
package com.seltevex.pratiyogita;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockTestPackageList extends Fragment {

    // Log cat
    private static final String LOGCAT = "seltevex";
    /**
     * True here, so the guarded debug logs run; several Log.d calls in the download code are
     * unguarded and run regardless.
     */
    public boolean isShowLog = true;

    private CharSequence mTitle;
    private View rootView;
    Context thiscontext;

    // The ListView
    private ListView listView;
    private TextView tvEmptyView;
    // The custom list adapter
    private MockTestPackageListAdapter adapter;

    // Connection detector
    ConnectionDetector cd;
    /**
     * Checked once in onCreateView; it chooses between download-then-database and database only.
     */
    Boolean isInternetPresent = false;

    /**
     * Created in onPreExecute and dismissed in onPostExecute; it is not cancelable, so the user
     * waits for the download to end.
     */
    ProgressDialog pDialog;
    ArrayList<HashMap<String, String>> productsList;
    //URL to get JSON array
    private static String url_download = "https://api.example/apps/pratiyogita/android_connect/get_mt_package.php";

    //Tags for JSON Details
    private static final String TAG_MSG = "message";
    private static final String TAG_SUCCESS= "success";
    private static final String TAG_USERS = "data";

    // An array of all of our Package
    private List<MTPackageList> packageList = new ArrayList<MTPackageList>();
    JSONParser jParser = new JSONParser();
    /**
     * Holds the data array of the last successful response.
     */
    JSONArray products = null;

    /**
     * Set to no when no response arrives, and to yes when the background task completes.
     */
    String isSuccess = "no";
    /**
     * Takes the server's message, or a fixed text when the request yields no JSON.
     */
    String Return_Message = "";

    /**
     * Kept parallel to packageList: the same index is the same package, so a clicked row position
     * picks its id here. Both lists must always be appended together.
     */
    ArrayList<String> listIds = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_mock_test_package_list, container, false);
        // The context comes from the parent container and is reused for the connection check and
        // both database helpers.
        thiscontext=container.getContext();

        tvEmptyView = (TextView) rootView.findViewById(R.id.empty_view);

        cd = new ConnectionDetector(thiscontext);
		/* call to check Internet Connection */
        isInternetPresent = cd.isConnectingToInternet();
        if(isShowLog)  Log.d(LOGCAT, "Internet Conn:"+isInternetPresent);
        if (isInternetPresent){
            // Network path: the task downloads into the database, then rebuilds the list on the
            // main thread in onPostExecute.
            new getNewMockTest().execute();
        }else{
            getAndSetMTListFromDatabase();
        }

        return rootView;
    }

    /**
     * Each database row is one string with ~#~ between fields in the order title, package-by,
     * free/paid, test count, id, which are mapped to the setters out of order; for example
     * "A~#~B~#~Free~#~10~#~7" gives title A, by B, Free, 10 tests and id 7. A row with fewer than
     * five fields throws.
     */
    private void getAndSetMTListFromDatabase(){
        //get Database Name from preference
        GetDatabaseName getdatabase = new GetDatabaseName(thiscontext);
        String databaseName = getdatabase.getDatabaseNameFromPreperenace();
        DBController controller = new DBController(thiscontext, databaseName);
        String[] arr =  controller.getAllMockTestPackageList();
        if(isShowLog)  Log.d(LOGCAT, "arr Length:"+arr.length);
        // A recreated view lists the packages afresh.
        packageList.clear();
        listIds.clear();
        // An empty result still gets a new adapter over the cleared list below, so no earlier rows
        // remain on screen; only the empty view changes.
        if(arr.length>0) {
            if(isShowLog)  Log.d(LOGCAT, "Arrar Val:"+arr[0]);
            int i=0;
            for (i = 0; i < arr.length; i++) {
                String[] arrValue = arr[i].split("~#~");
                MTPackageList item = new MTPackageList();
                item.setTitle(arrValue[0]);
                item.setTestCount(arrValue[3]);
                item.setPackageBy(arrValue[1]);
                item.setFreePaid(arrValue[2]);
                packageList.add(item);
                listIds.add(arrValue[4]);
            }
            tvEmptyView.setVisibility(View.GONE);
        }else {
            tvEmptyView.setVisibility(View.VISIBLE);
        }
        // create the adapter from the package list
        listView = (ListView) rootView.findViewById(R.id.MockTestPackageList);
        // A null divider together with zero height removes the row separators.
        listView.setDivider(null);
        listView.setDividerHeight(0);

        // The adapter reads packageList directly, so it must hold the same order as listIds.
        adapter = new MockTestPackageListAdapter(getActivity(), packageList);
        listView.setAdapter(adapter);

        // Implement On Item click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MockTestPackageDetails.class);
                // The row position indexes the parallel listIds to find the package id for that
                // row.
                intent.putExtra("mock_test_package_id", listIds.get(position));
                startActivity(intent);

            }
        });

    }


    /**
     * Runs on the background thread from doInBackground and touches no views. It sends the last
     * stored package id, the last details id and the language preference as GET parameters, then
     * writes any returned records to the database.
     */
    private void getMTPackageDataFromServer(){

        //get Database Name from preference
        GetDatabaseName getdatabase = new GetDatabaseName(thiscontext);
        String databaseName = getdatabase.getDatabaseNameFromPreperenace();
        DBController controller = new DBController(thiscontext, databaseName);
        String mylanguage = getdatabase.getLanguageFromPreperenace();

        int mock_test_package_id = controller.getLastMockTestPackageID();
        int mock_test_details_id = controller.getLastMockTestDetailsID();



        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mock_test_package_id", Integer.toString(mock_test_package_id)));
        params.add(new BasicNameValuePair("mock_test_details_id", Integer.toString(mock_test_details_id)));
        params.add(new BasicNameValuePair("language", mylanguage));

        if(isShowLog)  Log.d(LOGCAT, "mock_test_package_id:" + mock_test_package_id +" mock_test_details_id:" + mock_test_details_id);
        // A RuntimeException from the request leaves json null, so it ends in the same no-response
        // branch as a null result.
        JSONObject json = null;
        try {
            json = jParser.makeHttpRequest(url_download, "GET", params);
        }catch (RuntimeException e){
            Log.d(LOGCAT, "JSON RuntimeException:"+e.getMessage());
        }
        if(json != null){
            if(isShowLog)  Log.d(LOGCAT, " After JSON:");
            try{
                if(isShowLog)  Log.d(LOGCAT, "Inside Try:");
                // getInt and getString throw JSONException when the key is missing, which skips
                // the rest of the parse through the catch below.
                int success = json.getInt(TAG_SUCCESS);
                Return_Message = json.getString(TAG_MSG);
                if (success == 1) {
                    if(isShowLog)  Log.d(LOGCAT, " Successfully:"+json.toString());
                    products = json.getJSONArray(TAG_USERS);
                    int i=0;
                    for (i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);
                        // Storing each json item in variable
                        String strData = c.getString("strData");
                        Log.d(LOGCAT, "strData:"+strData);


                        if(!strData.isEmpty()){
                            String[] arr2m = strData.split("~TESTDETAILSDATA~");
                            //save data to mock_test_package
                            if(arr2m[0].indexOf("####")>0) {
                                String[] arr = arr2m[0].split("####");
                                Log.d(LOGCAT, "arr length:" + arr.length);
                                int MT = 0;
                                for (MT = 0; MT < arr.length; MT++) {
                                    String[] arr2 = arr[MT].split("~#~");
                                    Log.d(LOGCAT, "arr2 length:" + arr2.length);
                                    // Package records have eight fields; fields 0 and 6 are parsed
                                    // with Integer.parseInt.
                                    controller.save_MockTestPackage(Integer.parseInt(arr2[0]), arr2[1], arr2[2], arr2[3], arr2[4], arr2[5], Integer.parseInt(arr2[6]), arr2[7]);
                                }
                            }

                            //save data to mock_test_details; split drops an empty last part
                            if(arr2m.length > 1 && arr2m[1].indexOf("####")>0) {
                                // Details records have nine fields; fields 0, 1 and 7 are parsed
                                // with Integer.parseInt.
                                String[] arrM = arr2m[1].split("####");
                                Log.d(LOGCAT, "arr length:" + arrM.length);
                                int MTD = 0;
                                for (MTD = 0; MTD < arrM.length; MTD++) {
                                    String[] arr2M = arrM[MTD].split("~#~");
                                    Log.d(LOGCAT, "arr2 length:" + arr2M.length);
                                    controller.save_MockTestDetails(Integer.parseInt(arr2M[0]), Integer.parseInt(arr2M[1]), arr2M[2], arr2M[3], arr2M[4], arr2M[5], arr2M[6], Integer.parseInt(arr2M[7]), arr2M[8]);
                                }

                            }
                        }

                    }
                }else{
                    if(isShowLog)  Log.d(LOGCAT, "Failed to get data:");
                }

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            if(isShowLog)  Log.d(LOGCAT, "Failed Internet connection problem:");
            isSuccess="no";
            Return_Message = "Internet connection problem";
        }

    }

    /**
     * Runs the download off the main thread with a blocking progress dialog around it, then
     * rebuilds the list from the database.
     */
    class getNewMockTest extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
			/* Check for new data */
            Log.d(LOGCAT, "Inside doInBackground:");
            // The result string is unused; all output goes into the database.
            getMTPackageDataFromServer();

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // A fragment detached meanwhile has no screen to show the list on.
            if (!isAdded()) return;
            // The list is refreshed from the database in every case, including a failed download,
            // so packages saved earlier still show.
            pDialog.dismiss();
            isSuccess = "yes";
            getAndSetMTListFromDatabase();


        }
    }

}
