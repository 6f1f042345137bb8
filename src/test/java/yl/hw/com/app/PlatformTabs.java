package yl.hw.com.app;

import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the platform's own tabs run under Robolectric, whose default shadows hand TabActivity a
 * TabHost outside its layout and call the tab-change listener again when TabCourseActivity's
 * listener reselects the current tab; the platform does neither. A tab's activity is started the
 * way Robolectric starts activities, since the platform's way needs a device's ActivityThread.
 */
public class PlatformTabs {

    @Implements(TabActivity.class)
    public static class Activity extends ShadowActivity {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(LocalActivityManager.class)
    public static class Manager {
        private final java.util.Map<String, android.app.Activity> started = new java.util.HashMap<>();

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            if (!started.containsKey(id)) {
                Class<? extends android.app.Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(android.app.Activity.class);
                started.put(id, Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get());
            }
            return started.get(id).getWindow();
        }

        @Implementation
        protected android.app.Activity getActivity(String id) {
            return started.get(id);
        }
    }
}
