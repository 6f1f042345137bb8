/*
 * Walks the course screens under Robolectric: categories in the tab screen's grids, lesson lists
 * with their counts, the lesson pages and the progress each list keeps. Lists are rebuilt from the
 * same intent to show that progress survives, and the key extra, such as 1销售基础, keeps one list's
 * progress apart from another's. Results from a lesson are handed back with receiveResult, because
 * Robolectric does not deliver them itself. The server answers asynchronously, so each check waits
 * for a count or a loaded URL before asserting.
 */
package yl.hw.com.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

import yl.hw.com.app.activity.ImageTextCourseActivity;
import yl.hw.com.app.activity.ImageTextCourseDetailActivity;
import yl.hw.com.app.activity.ImageTextCourseListActivity;
import yl.hw.com.app.activity.TabCourseActivity;
import yl.hw.com.app.activity.TrainCourseWebActivity;
import yl.hw.com.app.activity.VideoCourseActivity;
import yl.hw.com.app.activity.VideoCourseListActivity;
import yl.hw.com.app.fragment.CourseFragment;
import yl.hw.com.app.utils.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yl.hw.com.app.Screens.dialog;
import static yl.hw.com.app.Screens.next;
import static yl.hw.com.app.Screens.text;
import static yl.hw.com.app.Screens.waitFor;

/** Jobs 10 and 11: image-text and video courses, with the progress kept per list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlatformTabs.Activity.class, PlatformTabs.Host.class, PlatformTabs.Spec.class, PlatformTabs.Manager.class})
public class CourseTest {
    // The tabbed course screen opened from home tile one; each tab hosts its own activity, found
    // by tag.
    private TabCourseActivity tabs;

    @Before
    public void setUp() throws Exception {
        Screens.freshServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.one).performClick();
        tabs = next(main, TabCourseActivity.class);
    }

    /** Taps the category with that name in the tab's grid once the server's categories are there. */
    private void openCategory(String tab, String name) throws InterruptedException {
        tabs.getTabHost().setCurrentTabByTag(tab);
        // The tab's screen is an embedded activity reached through the local activity manager.
        Activity grid = tabs.getLocalActivityManager().getActivity(tab);
        GridView view = (GridView) grid.findViewById(R.id.grid_main);
        // The grid fills from a server reply, and the test data has two categories, so a count of
        // 2 means loaded.
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Rows are built by the adapter so their click handlers exist without a layout pass.
            // Only the row whose tv_title equals the name is clicked, and no row is clicked if
            // none matches.
            android.view.View row = view.getAdapter().getView(i, null, view);
            if (text(row, R.id.tv_title).equals(name)) {
                row.findViewById(R.id.courseLayout).performClick();
            }
        }
    }

    private static void tapLesson(Activity list, int index) {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pullListView)).getRefreshableView();
        // Lesson index i is clicked at list position i + 1 with id i; lesson 0 is position 1, id
        // 0, on the inner ListView of the pull-to-refresh view.
        rows.performItemClick(null, index + 1, index);
    }

    private static String counts(Activity list) {
        // Joins the total, completed and remaining texts with one space each. With nothing done
        // the completed text is empty, which gives 图文课程共计3课时  未完成3课 with two spaces.
        return text(list.getWindow().getDecorView(), R.id.totalcount) + " " + text(list.getWindow().getDecorView(), R.id.completedcount)
                + " " + text(list.getWindow().getDecorView(), R.id.surpluscount);
    }

    @Test
    public void job10_imageTextLessonsOpenPagesAndTheProgressIsKept() throws Exception {
        assertTrue(tabs.getLocalActivityManager().getActivity("tab1") instanceof ImageTextCourseActivity);
        openCategory("tab1", "销售基础");
        ImageTextCourseListActivity list = next(tabs, ImageTextCourseListActivity.class);
        waitFor(() -> counts(list).startsWith("图文课程共计3课时"));
        // A fresh list has 3 lessons with none done.
        assertEquals("图文课程共计3课时  未完成3课", counts(list));

        tapLesson(list, 0);
        // The intent is kept so the list can later be handed the lesson's result as if the lesson
        // had returned to it.
        Intent opened = shadowOf(list).peekNextStartedActivityForResult().intent;
        ImageTextCourseDetailActivity detail = next(list, ImageTextCourseDetailActivity.class);
        assertEquals("认识客户", text(detail.getWindow().getDecorView(), R.id.title));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.web_pager);
        // Each pager page has its own WebView, and page 0 loads a coursewareinfo URL once its load
        // has run.
        WebView page = (WebView) pager.getChildAt(0).findViewById(R.id.webview);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("coursewareinfo"));
        // Moving to page 1 and idling changes the title to that lesson, 介绍产品.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("介绍产品", text(detail.getWindow().getDecorView(), R.id.title));
        // Back from the lesson sets result code 201.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(201, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(opened, 201, null);
        // After pages 0 and 1 were viewed, the list shows 2 done and 1 left.
        assertEquals("图文课程共计3课时 已完成2课 未完成1课", counts(list));

        // A new list built from the same intent reads back the saved progress.
        ImageTextCourseListActivity again = Robolectric.buildActivity(ImageTextCourseListActivity.class, list.getIntent()).setup().get();
        waitFor(() -> counts(again).startsWith("图文课程共计3课时 已完成2课"));
        // A different key starts with its own empty progress: 2 lessons with none done.
        ImageTextCourseListActivity other = Robolectric.buildActivity(ImageTextCourseListActivity.class,
                new Intent().putExtra("key", "2产品知识").putExtra("id", "2")).setup().get();
        waitFor(() -> counts(other).startsWith("图文课程共计2课时"));
        assertEquals("图文课程共计2课时  未完成2课", counts(other));
    }

    @Test
    public void job10_pullDownReloadsTheList() throws Exception {
        ImageTextCourseListActivity list = Robolectric.buildActivity(ImageTextCourseListActivity.class,
                new Intent().putExtra("key", "1销售基础").putExtra("id", "1")).setup().visible().get();
        waitFor(() -> counts(list).startsWith("图文课程共计3课时"));
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.pullListView);
        ListView before = pull.getRefreshableView();
        // The adapter from before the pull is kept so a reload shows up as a new adapter object.
        Object adapter = before.getAdapter();
        long t = SystemClock.uptimeMillis();
        // The drag presses at y 10, moves in 60-pixel steps from 40 to 700 (twelve moves) and
        // lifts at 700 after 800 ms, pulling the list down far enough to refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 700; y += 60) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        // Advances the looper two seconds so the refresh's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The reload is done once the inner list has a new, non-empty adapter.
        waitFor(() -> before.getAdapter() != adapter && before.getAdapter().getCount() > 0);
        assertTrue(counts(list).startsWith("图文课程共计3课时"));
    }

    @Test
    public void job11_videoLessonsOpenTheirPageAndTheProgressIsKept() throws Exception {
        // Tab2 holds the video categories, and its activity is checked after the category opens.
        openCategory("tab2", "客户服务视频");
        assertTrue(tabs.getLocalActivityManager().getActivity("tab2") instanceof VideoCourseActivity);
        VideoCourseListActivity list = next(tabs, VideoCourseListActivity.class);
        waitFor(() -> counts(list).startsWith("视频课程共计2课时"));

        // Lesson 1, the second row, is 投诉处理.
        tapLesson(list, 1);
        Intent opened = shadowOf(list).peekNextStartedActivityForResult().intent;
        TrainCourseWebActivity detail = next(list, TrainCourseWebActivity.class);
        assertEquals("投诉处理", text(detail.getWindow().getDecorView(), R.id.title));
        WebView page = (WebView) detail.findViewById(R.id.webview);
        // The page loads only after a delay, so the looper is advanced three seconds before
        // waiting for a URL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("coursewareinfo"));
        // The lesson page's back view also sets result 201.
        detail.findViewById(R.id.back).performClick();
        assertEquals(201, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(opened, 201, null);
        // One of the two lessons is now done.
        assertEquals("视频课程共计2课时 已完成1课 未完成1课", counts(list));

        VideoCourseListActivity again = Robolectric.buildActivity(VideoCourseListActivity.class, list.getIntent()).setup().get();
        // The rebuilt list must match the whole text, not just a prefix.
        waitFor(() -> counts(again).equals("视频课程共计2课时 已完成1课 未完成1课"));
    }

    @Test
    public void job10_11_anEmptyCategoryClosesTheLoadingDialog() throws Exception {
        // Stores one done flag under key 9空 in the video progress file before opening a category
        // with no lessons. The list must still show 0 of 0, so saved flags beyond the lessons are
        // not counted.
        PreferenceHelper.saveObject(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(true)), 1, "video", "9空");
        VideoCourseListActivity videos = Robolectric.buildActivity(VideoCourseListActivity.class,
                new Intent().putExtra("key", "9空").putExtra("id", "9")).setup().get();
        waitFor(() -> counts(videos).startsWith("视频课程共计0课时"));
        assertEquals("视频课程共计0课时 已完成0课 未完成0课", counts(videos));
        // The loading dialog must close even when no lessons come back.
        assertFalse(dialog().isShowing());

        ActivityController<ImageTextCourseListActivity> texts = Robolectric.buildActivity(ImageTextCourseListActivity.class,
                new Intent().putExtra("key", "9空").putExtra("id", "9")).setup();
        waitFor(() -> counts(texts.get()).startsWith("图文课程共计0课时"));
        assertFalse(dialog().isShowing());
        // Taking the list through pause, stop and destroy must unregister it from the default
        // EventBus.
        texts.pause().stop().destroy();
        assertFalse("a closed list takes no more events", EventBus.getDefault().isRegistered(texts.get()));
    }

    @Test
    public void job11_aLessonLeftWithinThreeSecondsLoadsNothingLater() throws Exception {
        ActivityController<TrainCourseWebActivity> lesson = Robolectric.buildActivity(TrainCourseWebActivity.class,
                new Intent().putExtra("id", "3").putExtra("theme", "投诉处理")).setup();
        lesson.get().findViewById(R.id.back).performClick();
        lesson.pause().stop().destroy();
        // A late load would answer into the unbound views and throw on the main looper here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Sleeping lets any background load finish, and idling then runs whatever it posted to the
        // main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lesson.get().isDestroyed());
    }

    @Test
    public void job10_11_theOlderCourseScreensRowsOpenTheirLists() throws Exception {
        // CourseFragment is built as an activity here. Its fragment manager holds one page
        // fragment per course kind, each with its own grid.
        CourseFragment older = Robolectric.buildActivity(CourseFragment.class).setup().get();
        Class<?>[] lists = {ImageTextCourseListActivity.class, VideoCourseListActivity.class};
        for (int page = 0; page < 2; page++) {
            GridView grid = (GridView) older.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.grid_main);
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.courseLayout).performClick();
            // getNextStartedActivity removes the intent it returns, so each page checks only the
            // start caused by its own click.
            Intent opened = shadowOf(older).getNextStartedActivity();
            assertEquals(lists[page].getName(), opened.getComponent().getClassName());
            // The first category's id differs by kind: 1 for image-text, 3 for video.
            assertEquals(page == 0 ? "1" : "3", opened.getStringExtra("id"));
        }
    }
}
