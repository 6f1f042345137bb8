/*
 * Drives the account screens end to end under Robolectric against an AppServer from
 * Screens.freshServer, starting each test from a set-up MainActivity. Steps click real views and
 * then use Screens helpers to take the screen that was started, wait for asynchronous replies and
 * toasts, and read texts. The prefs helper reads the app's private preference files to check what
 * a flow stored. The fixtures are demo with phone 13800000001 and password abc123, and lisi with
 * phone 13900000002 and password li1234.
 */
package yl.hw.com.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import yl.hw.com.app.activity.ApplyAreaActivity;
import yl.hw.com.app.activity.ApplyResultActivity;
import yl.hw.com.app.activity.AuthFirstPageActivity;
import yl.hw.com.app.activity.MyDataInfoActivity;
import yl.hw.com.app.activity.UserForgetPswdActivity;
import yl.hw.com.app.activity.UserLoginActivity;
import yl.hw.com.app.activity.UserRegisterActivity;
import yl.hw.com.app.activity.UserRegistrerBindActivity;
import yl.hw.com.app.activity.UserUpdatePswdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yl.hw.com.app.Screens.dialog;
import static yl.hw.com.app.Screens.login;
import static yl.hw.com.app.Screens.next;
import static yl.hw.com.app.Screens.text;
import static yl.hw.com.app.Screens.type;
import static yl.hw.com.app.Screens.waitFor;
import static yl.hw.com.app.Screens.waitForToast;

/** Jobs 6 to 9: login, sign-up, forgotten password, my data. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Kept so tests can read the verification code the server issued to a phone through lastCode.
     */
    private AppServer server;
    /**
     * Home screen whose menu list and menu title show login and logout.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Screens.freshServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SharedPreferences prefs(String name) {
        // Private mode matches the mode PreferenceHelper uses, so assertions read the same file
        // the screens wrote.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Menu row 0 while logged out: the login screen with tag "2". */
    private UserLoginActivity openLogin() {
        ListView list = (ListView) main.findViewById(R.id.menu_list);
        // Builds row 0 through the adapter's getView rather than finding an on-screen child, then
        // clicks it at position 0 with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return next(main, UserLoginActivity.class);
    }

    /** Fills in the sign-up form, accepts the terms and confirms the phone: the code screen opens. */
    private static UserRegistrerBindActivity signUp(UserRegisterActivity register, String name, String phone,
                                                    String password) throws InterruptedException {
        type(register, R.id.username, name);
        type(register, R.id.phone, phone);
        type(register, R.id.pswd, password);
        ((CheckBox) register.findViewById(R.id.check)).setChecked(true);
        register.findViewById(R.id.next).performClick();
        // The phone confirmation dialog goes on through its view with id cancel. The code request
        // then runs in the background, so the helper waits until a start is recorded before taking
        // the code screen.
        dialog().findViewById(R.id.cancel).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        return next(register, UserRegistrerBindActivity.class);
    }

    @Test
    public void job6_loginSavesTheUserAndGoesOnToMyData() throws Exception {
        UserLoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.zidonglogin)).setChecked(true);
        login(login, "demo", "abc123");
        // Login answers asynchronously, and the screen finishes once the reply is handled.
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TApplication.sUserBean.isLoginState());
        // The phone was not typed by the test; it is the one the server returned for demo.
        assertEquals("13800000001", prefs("userinfo").getString("phone", ""));
        // The home menu title changes from its default 用户名 to the user name.
        assertEquals("demo", text(main.getWindow().getDecorView(), R.id.menu_title));
        // A menu login goes on to My data, not back home.
        MyDataInfoActivity data = next(login, MyDataInfoActivity.class);
        assertEquals("demo", text(data.getWindow().getDecorView(), R.id.username));
        assertEquals("demo", text(Robolectric.buildActivity(UserLoginActivity.class).setup().get().getWindow().getDecorView(), R.id.account));
    }

    @Test
    public void job6_loginRules_wrongPasswordStaysAndEmptyFieldsSendNothing() throws Exception {
        UserLoginActivity login = openLogin();
        // An empty account or password is refused on the device with a toast, so the toast is read
        // at once without waiting.
        login(login, "", "abc123");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        login(login, "demo", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // A phone number is accepted as the account, and the server's refusal of the wrong
        // password arrives as a later toast.
        login(login, "13800000001", "wrong1");
        waitForToast("用户名或密码错误");
        // A refusal leaves the screen open, the user logged out and nothing remembered under
        // logininfo.
        assertFalse(login.isFinishing());
        assertFalse(TApplication.sUserBean.isLoginState());
        assertEquals("", prefs("logininfo").getString("account", ""));
    }

    @Test
    public void job7_signUpFromTheExamDialogEndsLoggedInWithTheArea() throws Exception {
        // Tapping the exam tile while logged out raises a dialog whose sure button opens sign-up.
        main.findViewById(R.id.three).performClick();
        dialog().findViewById(R.id.sure).performClick();
        UserRegisterActivity register = next(main, UserRegisterActivity.class);
        UserRegistrerBindActivity bind = signUp(register, "wangwu", "13712345678", "ww1234");

        // The code typed is the one the server issued to that phone, so the test needs no fixed
        // code.
        type(bind, R.id.code, server.lastCode("13712345678"));
        bind.findViewById(R.id.next).performClick();
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        ApplyAreaActivity area = next(bind, ApplyAreaActivity.class);
        ((Spinner) area.findViewById(R.id.spinner_province)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((Spinner) area.findViewById(R.id.spinner_city)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        area.findViewById(R.id.next_step).performClick();
        waitFor(area::isFinishing);

        ApplyResultActivity result = next(area, ApplyResultActivity.class);
        // The learn button closes the result screen and opens a new MainActivity that already
        // shows wangwu, so sign-up ends logged in.
        result.findViewById(R.id.learn_distribution).performClick();
        waitFor(result::isFinishing);
        MainActivity home = next(result, MainActivity.class);
        assertEquals("wangwu", text(home.getWindow().getDecorView(), R.id.menu_title));
        assertEquals("广东省", prefs("userinfo").getString("province", ""));
        assertEquals("深圳市", prefs("userinfo").getString("city", ""));
    }

    @Test
    public void job7_signUpRules_eachCheckHasItsToastAndTheServerRefusesTwice() throws Exception {
        // Built directly, so the form is checked without going through the menu.
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        // Each row is a name, a phone, a password and the toast expected on next, and each row
        // breaks exactly one rule. For example, 123456 fails the letters-and-digits rule while
        // ab12 passes it; the last row is valid except that the terms box is still unchecked.
        String[][] cases = {
                {"", "13712345678", "ab12", "请输入用户名"},
                {"zhao", "", "ab12", "请输入手机号码"},
                {"zhao", "13712345678", "", "请输入密码"},
                {"zhao", "13712345678", "123456", "密码为4到8位\n字母加数字组成"},
                {"zhao", "12345", "ab12", "你输入的不是手机号码"},
                {"zhao", "13712345678", "ab12", "请同意条款和条件"},
        };
        for (String[] c : cases) {
            type(register, R.id.username, c[0]);
            type(register, R.id.phone, c[1]);
            type(register, R.id.pswd, c[2]);
            register.findViewById(R.id.next).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No case got as far as the confirmation dialog.
        assertNull(dialog());

        // Name and password stay zhao and ab12 from the last row; only the phone changes, to
        // lisi's, which the server already knows.
        type(register, R.id.phone, "13900000002");
        ((CheckBox) register.findViewById(R.id.check)).setChecked(true);
        register.findViewById(R.id.next).performClick();
        dialog().findViewById(R.id.cancel).performClick();
        waitForToast("该用户已注册，请直接登录");
        // No code screen was started after the refusal.
        assertNull(shadowOf(register).getNextStartedActivity());

        // An area screen for a user name the server lacks shows the server's message and stays
        // open.
        ApplyAreaActivity area = Robolectric.buildActivity(ApplyAreaActivity.class,
                new Intent().putExtra("username", "nobody")).setup().get();
        area.findViewById(R.id.next_step).performClick();
        waitForToast("不存在该用户");
        assertFalse(area.isFinishing());
        assertNull(shadowOf(area).getNextStartedActivity());
    }

    @Test
    public void job7_wrongCodeShowsTheServersMessageAndStays() throws Exception {
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        UserRegistrerBindActivity bind = signUp(register, "zhao", "13512345678", "zh1234");
        // Picks a code that surely differs from the one issued: 111111 if the server's code
        // happens to be 000000, otherwise 000000.
        type(bind, R.id.code, server.lastCode("13512345678").equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.next).performClick();
        waitForToast("验证码错误");
        assertNull(shadowOf(bind).getNextStartedActivity());
        // Asking again sends a new code and disables the button, whose text turns into a wait
        // message starting with 请稍候.
        bind.findViewById(R.id.sendcode).performClick();
        waitForToast("验证码已发送");
        assertFalse(bind.findViewById(R.id.sendcode).isEnabled());
        assertTrue(text(bind.getWindow().getDecorView(), R.id.sendcode).startsWith("请稍候"));
    }

    @Test
    public void job8_forgottenPasswordSetsANewOneThatLogsIn() throws Exception {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.forget_pswd).performClick();
        UserForgetPswdActivity forget = next(login, UserForgetPswdActivity.class);
        // A phone with no account is refused before any code is sent.
        type(forget, R.id.phone, "19800000009");
        forget.findViewById(R.id.getcode).performClick();
        waitForToast("不存在该用户");

        type(forget, R.id.phone, "13900000002");
        forget.findViewById(R.id.getcode).performClick();
        // The code is sent in the background, and waiting on lastCode shows it has reached the
        // server.
        waitFor(() -> server.lastCode("13900000002") != null);
        // The code came in an earlier visit: a new screen takes the phone and the code.
        UserForgetPswdActivity later = Robolectric.buildActivity(UserForgetPswdActivity.class).setup().get();
        type(later, R.id.phone, "13900000002");
        type(later, R.id.code, server.lastCode("13900000002"));
        later.findViewById(R.id.next).performClick();
        waitFor(later::isFinishing);
        UserUpdatePswdActivity update = next(later, UserUpdatePswdActivity.class);
        // Tag 1 marks a password change reached from the forgotten-password path; My data passes 2
        // instead.
        assertEquals("1", update.getIntent().getStringExtra("tag"));
        type(update, R.id.newpswd, "new123");
        type(update, R.id.surepswd, "new124");
        update.findViewById(R.id.next).performClick();
        // Mismatched entries are refused on the device, so the toast is read without waiting.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(update, R.id.surepswd, "new123");
        update.findViewById(R.id.next).performClick();
        waitFor(update::isFinishing);

        UserLoginActivity again = next(update, UserLoginActivity.class);
        // The old password must now fail and the new one succeed; here a successful login opens
        // AuthFirstPageActivity, unlike the menu login in job6.
        login(again, "lisi", "li1234");
        waitForToast("用户名或密码错误");
        login(again, "lisi", "new123");
        waitFor(again::isFinishing);
        next(again, AuthFirstPageActivity.class);
    }

    @Test
    public void job9_myDataShowsTheUserAndLogoutResetsTheMenu() throws Exception {
        UserLoginActivity login = openLogin();
        login(login, "lisi", "li1234");
        waitFor(login::isFinishing);
        MyDataInfoActivity data = next(login, MyDataInfoActivity.class);
        // lisi has no area yet, so both area fields show 暂无.
        assertEquals("13900000002", text(data.getWindow().getDecorView(), R.id.phone));
        assertEquals("暂无", text(data.getWindow().getDecorView(), R.id.province));
        assertEquals("暂无", text(data.getWindow().getDecorView(), R.id.city));

        data.findViewById(R.id.updatePswd).performClick();
        UserUpdatePswdActivity update = next(data, UserUpdatePswdActivity.class);
        assertEquals("2", update.getIntent().getStringExtra("tag"));
        // The phone is passed along in the intent together with tag 2.
        assertEquals("13900000002", update.getIntent().getStringExtra("phone"));

        data.findViewById(R.id.exitBtn).performClick();
        // As in sign-up, the dialog's cancel view confirms. Logging out finishes My data, clears
        // user_name in userinfo and puts the menu title back to 用户名.
        dialog().findViewById(R.id.cancel).performClick();
        assertTrue(data.isFinishing());
        assertFalse(TApplication.sUserBean.isLoginState());
        assertEquals("", prefs("userinfo").getString("user_name", ""));
        assertEquals("用户名", text(main.getWindow().getDecorView(), R.id.menu_title));
    }
}
