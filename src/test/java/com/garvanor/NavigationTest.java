/*
 * Follows the app's screen chain under Robolectric. Each step clicks a view, pops the intent that
 * was started, checks which class it names, and builds that activity from the intent. The chain
 * runs from the launcher through About_Act to the menu and on to both features.
 */
package com.garvanor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks a view of the activity and follows the activity it starts. */
    private Activity clickAndFollow(Activity activity, int id, Class<?> expected) {
        activity.findViewById(id).performClick();
        // Removes the oldest started intent, so each call sees only what its own click started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The next screen is built with the recorded intent, so any extras it carries reach that
        // screen.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void launcherLeadsThroughAboutAndMenuToBothFeatures() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(Start_Act.class, launch).setup().get();

        Activity about = clickAndFollow(start, R.id.btn_next_id, About_Act.class);
        Activity menu = clickAndFollow(about, R.id.relative_layout_nxt_id, Select_Option_Act.class);
        // Both clicks go through the same menu instance, so each feature is reached straight from
        // the menu.
        clickAndFollow(menu, R.id.btn_clap_id, Main_Functionality_Act.class);
        clickAndFollow(menu, R.id.btn_game_id, AboutGame.class);
    }
}
