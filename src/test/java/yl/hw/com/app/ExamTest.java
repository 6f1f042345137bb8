/*
 * Drives the exam screens end to end under Robolectric. Each test opens a paper from the home
 * screen or after a login, answers by clicking rows in each question page's list, reads the
 * per-row states back from the list adapter, then submits and checks the result screen. The state
 * strings checked after each step trace how a page grades a tap. Every test starts from a freshly
 * built MainActivity after Screens.freshServer, and some stop the server partway through to drive
 * the failure paths.
 */
package yl.hw.com.app;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import yl.hw.com.app.activity.AuthFirstPageActivity;
import yl.hw.com.app.activity.ExamingActivity;
import yl.hw.com.app.activity.ExamingResultActivity;
import yl.hw.com.app.activity.ImageDetailsActivity;
import yl.hw.com.app.activity.UserLoginActivity;
import yl.hw.com.app.activity.UserRegisterActivity;
import yl.hw.com.app.adapter.QuestionAdapter;
import yl.hw.com.app.bean.ExamingResultBean;
import yl.hw.com.app.fragment.AuthFragment;
import yl.hw.com.app.fragment.MainSaleFragment;
import yl.hw.com.app.fragment.QuestionFragment;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.widget.TimerTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yl.hw.com.app.Screens.dialog;
import static yl.hw.com.app.Screens.next;
import static yl.hw.com.app.Screens.text;
import static yl.hw.com.app.Screens.waitFor;
import static yl.hw.com.app.Screens.waitForToast;

/** Jobs 12 to 14: the mock exam, the certification exam, the picture view. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * Rebuilt in setUp for every test, so each test begins at the home screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so anything the home screen requests on start goes to
        // the new server.
        Screens.freshServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<Fragment> pages(ExamingActivity exam) throws InterruptedException {
        // The pager adds its question fragments only after the paper arrives, so this polls until
        // more than two fragments exist before callers index into the list.
        waitFor(() -> exam.getSupportFragmentManager().getFragments() != null
                && exam.getSupportFragmentManager().getFragments().size() > 2);
        return exam.getSupportFragmentManager().getFragments();
    }

    private static void tap(Fragment page, int row) {
        ListView list = (ListView) page.getView().findViewById(R.id.question_list);
        // Passes the adapter's own row view to performItemClick, with the row as both position and
        // id, so the page's item-click listener runs as it would for a real tap.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static String states(Fragment page) {
        QuestionAdapter rows = (QuestionAdapter) ((ListView) page.getView().findViewById(R.id.question_list)).getAdapter();
        StringBuilder out = new StringBuilder();
        // Appends one status value per row, so a four-option question gives four characters, for
        // example "0200" after row 1 of the first mock question is tapped.
        for (int i = 0; i < rows.getCount(); i++) {
            out.append(rows.getStatus(i));
        }
        return out.toString();
    }

    private static void lastPage(ExamingActivity exam, int index) {
        ((ViewPager) exam.findViewById(R.id.question_pager)).setCurrentItem(index);
        // Idling the main looper runs the work the page change posts, so the submit label and the
        // pager position are current when the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the mock paper: single right, multiple right, judge wrong, picture question as given. */
    private ExamingResultActivity mockExam(int pictureRow) throws Exception {
        // The button with id two opens the mock paper, and its header shows "4)" for its four
        // questions.
        main.findViewById(R.id.two).performClick();
        ExamingActivity exam = next(main, ExamingActivity.class);
        List<Fragment> pages = pages(exam);
        assertEquals("4)", text(exam.getWindow().getDecorView(), R.id.question_all));
        assertTrue(text(exam.getWindow().getDecorView(), R.id.question_time).startsWith("剩余时间"));
        tap(pages.get(0), 1);
        // One tap settles a single-choice row at once: row 1 becomes 2, the other rows stay 0, and
        // the answer line appears.
        assertEquals("0200", states(pages.get(0)));
        assertEquals("答案:2 ", text(pages.get(0).getView(), R.id.correctAnswer));
        tap(pages.get(1), 0);
        tap(pages.get(1), 3);
        // Tapping row 3 a second time returns it to 0, so the selection after these four taps is
        // rows 0 and 2, which reads "1010".
        tap(pages.get(1), 3);
        tap(pages.get(1), 2);
        assertEquals("1010", states(pages.get(1)));
        // This page grades only when the confirm button is clicked, which turns each selected 1
        // into 2, giving "2020".
        pages.get(1).getView().findViewById(R.id.exam_mutil_float).performClick();
        assertEquals("2020", states(pages.get(1)));
        tap(pages.get(2), 1);
        // The judge page has two rows: the tapped row shows 3 and the other row shows 2.
        assertEquals("23", states(pages.get(2)));
        tap(pages.get(3), pictureRow);
        // The submit button's label is read only after the pager is on the last page.
        lastPage(exam, 3);
        assertEquals("查看成绩", text(exam.getWindow().getDecorView(), R.id.submit_exam));
        exam.findViewById(R.id.submit_exam).performClick();
        // Waiting until the exam activity finishes keeps next from looking for the result screen
        // too early.
        waitFor(exam::isFinishing);
        return next(exam, ExamingResultActivity.class);
    }

    @Test
    public void job12_mockExamIsGradedOnTapAndScoredByTheServer() throws Exception {
        // Row 2 on the picture question scores 40, and the button leading to the certification
        // exam is shown.
        ExamingResultActivity result = mockExam(2);
        assertEquals("40", text(result.getWindow().getDecorView(), R.id.exam_result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.begin_distribution).getVisibility());
        assertEquals("去参加认证考试", text(result.getWindow().getDecorView(), R.id.begin_distribution));
        result.findViewById(R.id.begin_distribution).performClick();
        // Confirming the dialog opens registration.
        dialog().findViewById(R.id.sure).performClick();
        next(result, UserRegisterActivity.class);
    }

    @Test
    public void job12_aFailedMockExamOffersItAgain() throws Exception {
        // Row 0 on the picture question lowers the score by 10 to 30, and the button still shows,
        // so 30 counts as a pass.
        ExamingResultActivity result = mockExam(0);
        assertEquals("30", text(result.getWindow().getDecorView(), R.id.exam_result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.begin_distribution).getVisibility());

        // A hand-made result with TotalScore 29 against acp_score 30 tests the case one point
        // short without playing the paper again.
        ExamingResultBean bean = GsonTools.parserJsonToArrayBean("{\"data\":{\"TotalScore\":\"29\"}}", ExamingResultBean.class);
        ExamingResultActivity failed = Robolectric.buildActivity(ExamingResultActivity.class, new Intent()
                .putExtra("exam_result", bean).putExtra("acp_score", "30").putExtra("tag", "one")).setup().get();
        assertEquals(View.GONE, failed.findViewById(R.id.begin_distribution).getVisibility());
        assertEquals(failed.getString(R.string.result_failed), text(failed.getWindow().getDecorView(), R.id.exam_result_msg));
        failed.findViewById(R.id.exam_again).performClick();
        // A retry from a failed mock result restarts the exam with exam_type "1".
        assertEquals("1", next(failed, ExamingActivity.class).getIntent().getStringExtra("exam_type"));
    }

    @Test
    public void job13_certificationExamPassMarksTheUserAccepted() throws Exception {
        main.findViewById(R.id.three).performClick();
        // Cancelling the dialog that the certification entry shows leads to the login screen.
        dialog().findViewById(R.id.cancel).performClick();
        UserLoginActivity login = next(main, UserLoginActivity.class);
        Screens.login(login, "demo", "abc123");
        waitFor(login::isFinishing);
        AuthFirstPageActivity intro = next(login, AuthFirstPageActivity.class);
        // The intro text comes from the server, so the test waits until it is non-empty before it
        // compares it.
        waitFor(() -> text(intro.getWindow().getDecorView(), R.id.auth_explain_content).length() > 0);
        assertEquals("考试时间90分钟，满分40分，30分及格。", text(intro.getWindow().getDecorView(), R.id.auth_explain_content));
        intro.findViewById(R.id.enter_exam).performClick();
        ExamingActivity exam = next(intro, ExamingActivity.class);
        List<Fragment> pages = pages(exam);
        assertTrue(pages.get(0) instanceof AuthFragment);
        assertTrue(text(pages.get(1).getView(), R.id.question_title).endsWith("(20分)"));
        tap(pages.get(0), 1);
        tap(pages.get(1), 1);
        tap(pages.get(1), 3);
        // Here taps stay at 1 with no confirm step, so rows 1 and 3 read "0101".
        assertEquals("0101", states(pages.get(1)));
        lastPage(exam, 2);
        exam.findViewById(R.id.submit_exam).performClick();
        // Page 2 is still unanswered, so submitting asks for confirmation with one question left.
        assertEquals("还有1道题未做，确认交卷吗？", text(dialog().getWindow().getDecorView(), R.id.tv_content));
        // The test moves to page 0 before confirming, so the check that follows shows the sure
        // button jumping the pager to the unanswered page at index 2.
        lastPage(exam, 0);
        dialog().findViewById(R.id.sure).performClick();
        assertEquals(2, ((ViewPager) exam.findViewById(R.id.question_pager)).getCurrentItem());

        TimerTextView timer = (TimerTextView) exam.findViewById(R.id.question_time);
        // With these times, which the assertion message calls an hour left, one second of ticks
        // brings up no time alert.
        timer.setTimes(new long[]{0, 1, 0, 1});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("an hour is left", exam.getString(R.string.alert_content).equals(text(dialog().getWindow().getDecorView(), R.id.tv_content)));
        // With this value, one tick brings up the time alert dialog.
        timer.setTimes(new long[]{0, 0, 0, 1});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(exam.getString(R.string.alert_content), text(dialog().getWindow().getDecorView(), R.id.tv_content));
        // With the server stopped, the submit from the neutral button fails: a toast appears and
        // the progress dialog is dismissed.
        Screens.server().stop();
        dialog().findViewById(R.id.neutral).performClick();
        waitForToast(exam.getString(R.string.submit_failed));
        assertFalse("the submit spinner is closed", dialog().isShowing());
        Screens.freshServer();
        exam.findViewById(R.id.submit_exam).performClick();
        // The exam finishes after the cancel button of this dialog is clicked, so on this dialog
        // cancel is the button that submits.
        dialog().findViewById(R.id.cancel).performClick();
        waitFor(exam::isFinishing);
        ExamingResultActivity result = next(exam, ExamingResultActivity.class);
        // Two answered questions score 30, and on this result the button leads home instead of to
        // registration.
        assertEquals("30", text(result.getWindow().getDecorView(), R.id.exam_result));
        result.findViewById(R.id.begin_distribution).performClick();
        MainActivity home = next(result, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.show_layout);
        assertTrue(tab instanceof MainSaleFragment);
        assertTrue(text(tab.getView(), R.id.tag1).startsWith("你的账号还未通过审核"));

        // A fresh login loads the accepted status: the "state" preferences and the in-memory user
        // both hold "1".
        UserLoginActivity again = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        Screens.login(again, "demo", "abc123");
        waitFor(again::isFinishing);
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("state", Context.MODE_PRIVATE).getString("status", ""));
        assertEquals("1", TApplication.sUserBean.getAcpt());
    }

    @Test
    public void job12_aPaperThatFailsToLoadClosesTheLoadingDialog() throws Exception {
        // Stopping the server before the paper loads drives the load-failure path.
        Screens.server().stop();
        main.findViewById(R.id.two).performClick();
        ExamingActivity exam = next(main, ExamingActivity.class);
        waitForToast(exam.getString(R.string.data_failed));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void job14_aQuestionsPictureOpensInThePictureView() throws Exception {
        main.findViewById(R.id.two).performClick();
        ExamingActivity exam = next(main, ExamingActivity.class);
        // The fourth page holds the question that has a picture.
        QuestionFragment picture = (QuestionFragment) pages(exam).get(3);
        picture.getView().findViewById(R.id.iv_image).performClick();
        ImageDetailsActivity details = next(exam, ImageDetailsActivity.class);
        // The image path reaches the picture view through its intent, and the wait ends once the
        // PhotoView holds a drawable.
        assertTrue(details.getIntent().getStringExtra("image_path").endsWith("/f_x/img/question.png"));
        PhotoView photo = (PhotoView) details.findViewById(R.id.iv_photo);
        waitFor(() -> photo.getDrawable() != null);
    }
}
