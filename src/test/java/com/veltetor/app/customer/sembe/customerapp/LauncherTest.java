/*
 * Checks that the launcher entry resolves to MainActivity and that, after a database reset with
 * nobody signed in, MainActivity starts LoginActivity.
 */
package com.veltetor.app.customer.sembe.customerapp;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.veltetor.app.customer.sembe.customerapp.Authentication.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void freshDatabase() {
        // The reset leaves no stored user, which is the state the sign-in redirect depends on.
        AppTestSupport.resetDatabase();
    }

    @Test
    public void launcherOpensLoginWhenNobodyIsSignedIn() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(MainActivity.class.getName(), launchers.get(0).activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The redirect happens asynchronously, so the test polls for a started activity.
        assertTrue(AppTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
