/*
 * Checks the home screen and the app-wide helpers around it: start-up state, the update check, the
 * side menu, tab switching and the EventBus messages that change it, back-key exit, the offline
 * notice, the error mail and the HTTP helper. Each test builds its own MainActivity through start,
 * after setUp has called Screens.freshServer. Several tests change global state, such as the
 * server version, the installed version name, the connectivity shadow, the security manager or the
 * mail system properties. The security manager and the mail port property are restored in finally
 * blocks.
 */
package yl.hw.com.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import jakarta.mail.internet.MimeMessage;

import de.greenrobot.event.EventBus;
import yl.hw.com.app.activity.ImageTextCourseActivity;
import yl.hw.com.app.activity.MyDataInfoActivity;
import yl.hw.com.app.activity.UserLoginActivity;
import yl.hw.com.app.fragment.MainDistributionFragment;
import yl.hw.com.app.fragment.MainSaleFragment;
import yl.hw.com.app.fragment.MainTrainFragment;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.net.HttpClent;
import yl.hw.com.app.utils.NetWorkReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yl.hw.com.app.Screens.dialog;
import static yl.hw.com.app.Screens.next;
import static yl.hw.com.app.Screens.text;
import static yl.hw.com.app.Screens.waitFor;

/** Jobs 1 to 5 and 15 to 17: start, update check, side menu, tabs, exit, offline, error mail, HTTP helper. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        Screens.freshServer();
    }

    private MainActivity start(Intent intent) {
        // Tests pass null when they need no extras and their own Intent when start extras such as
        // position and sign matter.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Fragment shown(MainActivity main) {
        // Every tab fragment goes into the show_layout container, so this returns whichever tab is
        // currently shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.show_layout);
    }

    private static MenuDrawer drawer(View view) {
        // Searches depth-first from the given view and returns the first MenuDrawer it meets, or
        // null if the tree holds none.
        if (view instanceof MenuDrawer) {
            return (MenuDrawer) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MenuDrawer found = drawer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as the fragment transaction from a tab
        // click, before the test reads the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void clickMenuRow(MainActivity main, int row) {
        ListView list = (ListView) main.findViewById(R.id.menu_list);
        // Uses the same click path as a real tap, handing the adapter's own row view to the
        // item-click listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void job1_appStartsOnTheTrainTabWithThreeTabs() {
        MainActivity main = start(null);
        // The application is TApplication; it has loaded province data and set itself as the
        // default uncaught exception handler.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TApplication);
        assertTrue(TApplication.app.getmAreaUtil().getmProvinceDatas().length > 0);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof TApplication);
        assertEquals("培训", text(main.getWindow().getDecorView(), R.id.train));
        assertEquals("销售", text(main.getWindow().getDecorView(), R.id.sale));
        assertEquals("分销", text(main.getWindow().getDecorView(), R.id.dis));
        // With no extras, the train tab's fragment is the one shown.
        assertTrue(shown(main) instanceof MainTrainFragment);
    }

    @Test
    public void job2_updateDialogOnlyForANewerServerVersion() throws Exception {
        start(null);
        // The sleep gives any delayed update check time to post before the looper is drained, so
        // no dialog at this point means the app counts as current.
        Thread.sleep(1500);
        idle();
        assertNull("no dialog while the app is current", dialog());

        Screens.server().setVersion("1.2");
        // With the installed versionName equal to the server's 1.2, no dialog appears.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("yl.hw.com.app").versionName = "1.2";
        start(null);
        Thread.sleep(1500);
        idle();
        assertNull("no dialog once the installed version is the server's", dialog());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("yl.hw.com.app").versionName = "1.1";
        // Installed 1.1 against server 1.2 is older, so this start must show the update dialog;
        // the test waits for it here.
        start(null);
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_update),
                text(dialog().getWindow().getDecorView(), R.id.tv_content));
        // Confirming shows the upgrading toast and closes the dialog.
        dialog().findViewById(R.id.sure).performClick();
        assertEquals("软件升级中", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void job3_menuRowZeroOpensLoginWhenLoggedOutAndMyDataWhenLoggedIn() {
        MainActivity main = start(null);
        main.findViewById(R.id.headImge).performClick();
        // The head image opens the side menu, which holds four rows.
        assertTrue(drawer(main.getWindow().getDecorView()).getDrawerState() != MenuDrawer.STATE_CLOSED);
        assertEquals(4, ((ListView) main.findViewById(R.id.menu_list)).getAdapter().getCount());
        clickMenuRow(main, 0);
        // While logged out, row 0 opens login with tag "2".
        assertEquals("2", next(main, UserLoginActivity.class).getIntent().getStringExtra("tag"));

        // Marks the shared user as logged in, then builds a new MainActivity so the menu shows the
        // name.
        TApplication.sUserBean.setUser_name("demo");
        TApplication.sUserBean.setLoginState(true);
        main = start(null);
        assertEquals("demo", text(main.getWindow().getDecorView(), R.id.menu_title));
        clickMenuRow(main, 0);
        next(main, MyDataInfoActivity.class);
        clickMenuRow(main, 2);
        ListView list = (ListView) main.findViewById(R.id.menu_list);
        // Row 2 only marks itself with this background colour and starts no activity.
        assertEquals(0xFFC8E6C9, ((ColorDrawable) list.getAdapter().getView(2, null, list).getBackground()).getColor());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    @Test
    public void job4_tabsSwitchAndKeySignTwoShowsTheReviewText() {
        MainActivity main = start(null);
        main.findViewById(R.id.main_tab_sale).performClick();
        idle();
        assertTrue(shown(main) instanceof MainSaleFragment);
        assertEquals(main.getResources().getColor(R.color.appcolor), ((TextView) main.findViewById(R.id.sale)).getCurrentTextColor());
        assertEquals("请先完成培训并通过认证考试", text(shown(main).getView(), R.id.tag1));
        shown(main).getView().findViewById(R.id.goTrain).performClick();
        // The button on the sale tab's notice starts a screen with position 1.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("position", 0));

        // The extras position 3 and sign 2 open the distribution tab, which shows the
        // pending-review text.
        main = start(new Intent().putExtra("position", 3).putExtra("sign", 2));
        idle();
        assertTrue(shown(main) instanceof MainDistributionFragment);
        assertTrue(text(shown(main).getView(), R.id.tag1).startsWith("你的账号还未通过审核"));

        // After the pageState event, leaving the sale tab and coming back still shows the review
        // text.
        EventBus.getDefault().post("pageState");
        main.findViewById(R.id.main_tab_train).performClick();
        main.findViewById(R.id.main_tab_sale).performClick();
        idle();
        assertTrue(text(shown(main).getView(), R.id.tag1).startsWith("你的账号还未通过审核"));
        // After exit_Success, the menu title goes back to the default user-name label.
        EventBus.getDefault().post("exit_Success");
        main.findViewById(R.id.main_tab_sale).performClick();
        idle();
        assertEquals("用户名", text(main.getWindow().getDecorView(), R.id.menu_title));
    }

    @Test
    public void job4_aClosedMainScreenTakesNoMoreEvents() {
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        // After pause, stop and destroy, the activity must no longer be registered with the
        // default EventBus, so later posts do not reach it.
        closed.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
    }

    @Test
    @SuppressWarnings("removal")
    public void job5_backTwiceExitsAndBackWithTheMenuOpenClosesIt() {
        MainActivity main = start(null);
        main.findViewById(R.id.headImge).performClick();
        // With the menu open, the first back press closes it and shows no toast.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull("the open menu takes the first press", ShadowToast.getTextOfLatestToast());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The next press only warns with a toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The third press calls System.exit(0). This temporary security manager turns that call
        // into a SecurityException carrying the status, so the test JVM keeps running.
        // checkPermission is left empty, so every other check passes. SecurityManager is
        // deprecated for removal, hence the suppressed warning.
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the back press returned without trying to exit.
            throw new AssertionError("the second press did not exit");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(none);
        }
    }

    @Test
    public void job15_offlineShowsTheNoticeAndRetryWorksWhenTheNetworkIsBack() throws Exception {
        start(null);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow connectivity manager reports a disconnected Wi-Fi network, and the broadcast
        // makes NetWorkReceiver record it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(NetWorkReceiver.isNetWorkOk);
        // A course screen opened while offline shows the network notice dialog and the retry view.
        ImageTextCourseActivity courses = Robolectric.buildActivity(ImageTextCourseActivity.class).setup().get();
        assertEquals("您的网络出问题啦!", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        View retry = courses.findViewById(R.id.double_click);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Reconnecting and broadcasting again sets the flag back, so the retry click can load
        // data.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(NetWorkReceiver.isNetWorkOk);
        retry.performClick();
        android.widget.GridView grid = (android.widget.GridView) courses.findViewById(R.id.grid_main);
        // The grid is filled with the server's items; two items and a hidden retry view show that
        // the reload worked.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void job16_errorReportReachesTheMailServerTheSettingsName() throws Exception {
        // A local SMTP server; the port it actually uses is read back from getSmtp and passed to
        // the mail code through a system property.
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        try {
            System.setProperty("mail.smtp.host", "127.0.0.1");
            System.setProperty("mail.smtp.port", "" + mail.getSmtp().getPort());
            // Sends a report of a thrown exception to the given address, with the app name as the
            // second argument.
            new LogHelper().sendMail("dev@mail.example", "示例应用", new IllegalStateException("boom"));
            // Waits up to 10 seconds for one message, then checks the recipient, that the subject
            // holds the app name and that the body names the exception class.
            assertTrue(mail.waitForIncomingEmail(10000, 1));
            MimeMessage message = mail.getReceivedMessages()[0];
            assertEquals("dev@mail.example", message.getAllRecipients()[0].toString());
            assertTrue(message.getSubject().contains("示例应用"));
            assertTrue(GreenMailUtil.getBody(message).contains("IllegalStateException"));
        } finally {
            mail.stop();
            System.clearProperty("mail.smtp.port");
        }
    }

    @Test
    public void job17_httpHelperReturnsTheBodyOrTheErrorText() throws Exception {
        Screens.server().setVersion("1.2");
        // In this one-argument GET form the query carries the JSON, and the response body holds
        // the server version set just above.
        String get = HttpClent.getInstance().getUrlInfo("http://www.app-server.example/f_x/ApiVersions/version?json={\"version\":\"1.0\"}");
        assertTrue(get, get.contains("\"version\":\"1.2\""));
        // The two-argument form sends the second string as the request body; sending the server's
        // own version returns result 1 and an empty version.
        String post = HttpClent.getInstance().getUrlInfo("http://www.app-server.example/f_x/ApiVersions/version", "json={\"version\":\"1.2\"}");
        assertTrue(post, post.contains("\"result\":\"1\"") && post.contains("\"version\":\"\""));
        // An unknown path does not throw: the helper returns text that starts with its usage
        // message.
        String failed = HttpClent.getInstance().getUrlInfo("http://www.app-server.example/f_x/nothing?a=1");
        assertTrue(failed, failed.startsWith("Usage: HttpClient"));
    }
}
