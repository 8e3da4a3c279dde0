/*
 * Shows a mock-test package's instructions by reading mock_test_package_id from the fragment
 * arguments. It then opens the database whose name is stored in preferences, fetches that
 * package's detail row and renders its fifth element as HTML in a WebView.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class MTInstructionInfoFragment extends Fragment {
    private View rootView;
    private static final String LOGCAT = "seltevex";

    public boolean isShowLog = false;
    String mock_test_package_id;
    Context thiscontext;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_mt_instruction_info, container, false);
        // The context comes from container, so the fragment must be inflated into a parent view.
        thiscontext = container.getContext();
        // The arguments replace the saved-state bundle, and they must carry mock_test_package_id
        // or the getString call below fails.
        savedInstanceState = getArguments();
        if (isShowLog) Log.d(LOGCAT, "In Fragment savedInstanceState:" +savedInstanceState);
        String package_id = savedInstanceState.getString("mock_test_package_id");
        if (isShowLog) Log.d(LOGCAT, "In Fragment mock_test_package_id:" +package_id);

        // Open the database named in the preferences
        GetDatabaseName dbname = new GetDatabaseName(thiscontext);
        String databaseName = dbname.getDatabaseNameFromPreperenace();
        DBController controller = new DBController(thiscontext, databaseName);

        // TO get full package description
        String [] package_details = controller.get_MTPackageDetails_ById(package_id);
        WebView description_web = (WebView) rootView.findViewById(R.id.webview_instruction_info);
        description_web.getSettings().setDefaultTextEncodingName("utf-8");
        // Element 4 of the detail array is loaded as HTML with no base URL; the charset is set
        // both in the MIME type and as the default encoding so that non-ASCII text renders.
        description_web.loadDataWithBaseURL(null, package_details[4], "text/html; charset=utf-8", null, null);
        return rootView;
    }
}
