/*
 * Lists the tests of one mock test package. The package id comes from the fragment arguments, and
 * the test names come from the local database chosen by the stored database name. Each name
 * becomes one row of a plain text list.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public class MTTestListInfoFragment extends Fragment {

    private View rootView;
    public boolean isShowLog=false;
    private static final String LOGCAT = "seltevex";
    String mock_test_package_id;
    Context thiscontext;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_mt_test_list, container, false);
        thiscontext=container.getContext();

        Bundle mybundle=getArguments();

        if (isShowLog) Log.d(LOGCAT, "In Fragment savedInstanceState:" + mybundle);

        // Arguments must hold this key; the value goes into a local variable, so the field of the
        // same name stays unset.
        String mock_test_package_id = mybundle.getString("mock_test_package_id");

        if (isShowLog) Log.d(LOGCAT, "In Fragment mock_test_package_id:" + mock_test_package_id);

        GetDatabaseName fgn = new GetDatabaseName(thiscontext);
        String databasename = fgn.getDatabaseNameFromPreperenace();
        DBController controller = new DBController(thiscontext, databasename);
        String[] mt_test_list=controller.get_MTTestList_ById(mock_test_package_id);

        // Show the test list
        ListView listView_TestList = (ListView) rootView.findViewById(R.id.listView_TestList);
        // simple_list_item_1 shows each array entry as one line in its text1 view, in array order.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(thiscontext,android.R.layout.simple_list_item_1, android.R.id.text1, mt_test_list);
        listView_TestList.setAdapter(arrayAdapter);

        return rootView;
    }



}
