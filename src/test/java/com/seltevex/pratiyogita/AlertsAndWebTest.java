/*
 * Drives the alert list and alert details screens, the web screens for job pages and the push
 * message service under Robolectric. It checks them through each WebView's shadow and through the
 * intents each screen starts. Every test begins online via the @Before method; the offline test
 * switches the flag itself before opening its screen. Screens are reached either by clicking a
 * card on the main screen and opening the intent it started, or by building the intent directly.
 * WebViewClient decisions are checked by calling shouldOverrideUrlLoading directly, then looking
 * at its return value and at which intent or URL followed.
 */
package com.seltevex.pratiyogita;

import static com.seltevex.pratiyogita.Screens.nextStarted;
import static com.seltevex.pratiyogita.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.firebase.messaging.RemoteMessage;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

/** Alerts, the job web screens and push messages. */
@RunWith(RobolectricTestRunner.class)
public class AlertsAndWebTest {

    /**
     * Runs before every test so each one starts with the network reported as available; a test
     * that needs offline behaviour turns it off afterwards.
     */
    @Before
    public void online() {
        Screens.setOnline(true);
    }

    /**
     * Casts the view with the given id to WebView and returns its Robolectric shadow, which
     * records loaded URLs, loaded data and goBack or reload calls for the assertions below.
     */
    private static ShadowWebView web(android.app.Activity screen, int id) {
        return shadowOf((WebView) screen.findViewById(id));
    }

    @Test
    public void alertsListNewestFirstAndOpenTheirDetails() throws Exception {
        MainActivity main = Screens.mainScreen("en");
        main.findViewById(R.id.card_view6).performClick();
        AlertActivity alerts = open(nextStarted());
        assertEquals("Exam Alert", alerts.getSupportActionBar().getTitle());
        ListView list = alerts.findViewById(R.id.list);
        // Two alerts are expected for this card; row 0 is clicked and the started intent must
        // carry alert id 2, which is how the newest-first order is checked.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);

        Intent detailsIntent = nextStarted();
        assertEquals("2", detailsIntent.getStringExtra("article_alert_id"));
        AlertDetailsActivity details = open(detailsIntent);
        assertEquals("Railway NTPC exam dates", details.getSupportActionBar().getTitle());
        // The details page is loaded as URL-encoded data, so it is decoded as UTF-8 before
        // searching for the date and body text.
        String page = URLDecoder.decode(web(details, R.id.wvAlertDetails).getLastLoadData().data, "UTF-8");
        assertTrue(page.contains("05-03-2024"));
        assertTrue(page.contains("The exam dates of the railway NTPC recruitment are announced."));

        // Saves an extra alert whose last argument is text rather than a date like the one shown
        // for alert 2, then opens it by id to check that the title still shows.
        new DBController(main, "tiyari_v1_en.db").saveAlert_Master(4, "Bank PO dates", "Dates follow soon.", 2, 1, "TBA");
        AlertDetailsActivity undated = open(new Intent(main, AlertDetailsActivity.class).putExtra("article_alert_id", "4"));
        assertEquals("Bank PO dates", undated.getSupportActionBar().getTitle());
    }

    @Test
    public void jobAlertPageNavigatesAndSendsPdfLinksOutside() {
        MainActivity main = Screens.mainScreen("en");
        main.findViewById(R.id.card_view4).performClick();
        Main2Activity jobs = open(nextStarted());
        ShadowWebView page = web(jobs, R.id.myWebView2);
        assertEquals("http://rojgarsamacharhindi.com", page.getLastLoadedUrl());

        // Marks the page as able to go back so the back menu item is expected to call goBack
        // exactly once; refresh is then expected to call reload once.
        page.setCanGoBack(true);
        jobs.onOptionsItemSelected(new RoboMenuItem(R.id.tb_btn_back));
        assertEquals(1, page.getGoBackInvocations());
        jobs.onOptionsItemSelected(new RoboMenuItem(R.id.tb_btn_refresh));
        assertEquals(1, page.getReloadInvocations());

        WebView view = jobs.findViewById(R.id.myWebView2);
        // A PDF link is expected to be consumed and handed out as an intent carrying that URL,
        // while an ordinary link on the same site loads inside this WebView.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "http://rojgarsamacharhindi.com/notice.pdf"));
        assertEquals("http://rojgarsamacharhindi.com/notice.pdf", nextStarted().getDataString());
        page.getWebViewClient().shouldOverrideUrlLoading(view, "http://rojgarsamacharhindi.com/jobs");
        assertEquals("http://rojgarsamacharhindi.com/jobs", page.getLastLoadedUrl());
    }

    @Test
    public void offlineJobPageShowsNoticeAndSwipeReloads() {
        // The network is off before the screen opens, so its first load is expected to be a data
        // page containing No Internet instead of the URL passed in Clicked_URL.
        Screens.setOnline(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class)
                .putExtra("Clicked_URL", "http://rojgarsamacharhindi.com");
        Main2Activity jobs = open(intent);
        ShadowWebView page = web(jobs, R.id.myWebView2);
        assertTrue(page.getLastLoadData().data.contains("No Internet"));

        Screens.setOnline(true);
        // Calls the swipe-to-refresh callback directly once back online; the URL from the extra is
        // then expected to load.
        jobs.onRefresh();
        assertEquals("http://rojgarsamacharhindi.com", page.getLastLoadedUrl());
    }

    @Test
    public void jobPortalLoadsHomeLabelsAndDetailPages() {
        JobActivity portal = open(new Intent(RuntimeEnvironment.getApplication(), JobActivity.class));
        ShadowWebView page = web(portal, R.id.myWebView);
        assertEquals("http://www.portal-en.example/", page.getLastLoadedUrl());

        Spinner states = portal.findViewById(R.id.spinner1);
        // Selecting spinner position 3 delivers its callback through the main looper, so the
        // looper is idled before the label URL is checked.
        states.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://www.portal-en.example/search/label/uttar-pradesh/", page.getLastLoadedUrl());

        ExpandableListView drawer = portal.findViewById(R.id.navList);
        // Clicks child 1 of group 0 by converting the packed child position into the flat list
        // position that performItemClick takes.
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        assertEquals("http://www.portal-en.example/search/label/mp/", page.getLastLoadedUrl());

        WebView view = portal.findViewById(R.id.myWebView);
        // One client, three outcomes: a PDF URL and an off-site URL are both consumed and leave as
        // VIEW intents, while a post URL on the portal's own host opens Job2Activity with that
        // URL.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://ssc.example/notice.pdf"));
        assertEquals("https://ssc.example/notice.pdf", nextStarted().getDataString());
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://ssc.example/apply"));
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        page.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.portal-en.example/2018/05/ssc-jobs.html");
        Intent detail = nextStarted();
        assertEquals(Job2Activity.class.getName(), detail.getComponent().getClassName());
        Job2Activity job = open(detail);
        assertEquals("http://www.portal-en.example/2018/05/ssc-jobs.html", web(job, R.id.myWebView2).getLastLoadedUrl());

        // With activity checking on, starting an intent that no activity resolves throws; the
        // send-text scheme URL is still expected to return true without the test failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "whatsapp://send?text=SSC%20jobs"));
    }

    @Test
    public void hindiJobPortalOpensHindiHomePage() {
        // Starts the app in Hindi first so the language is stored before the portal opens; its
        // home URL differs from the English one, and a page link on its own host is expected not
        // to be consumed.
        Screens.startApp("hi");
        JobActivity portal = open(new Intent(RuntimeEnvironment.getApplication(), JobActivity.class));
        ShadowWebView page = web(portal, R.id.myWebView);
        assertTrue(page.getLastLoadedUrl().contains("portal-hi-in.example/?m=1"));
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(portal.findViewById(R.id.myWebView), "https://portal-hi-in.example/p/ssc.html"));
    }

    @Test
    public void pushMessageIsPostedAndOpensMainScreen() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message built with no arguments is expected to post nothing; only the one with text
        // posts a notification, whose tap intent targets the main screen.
        service.onMessageReceived(new RemoteMessage());
        assertEquals(0, shadowOf(manager).size());
        service.onMessageReceived(new RemoteMessage("Alert", "SSC CGL results are out"));
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("SSC CGL results are out", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }
}
