/*
 * Checks that the manifest makes FirstPage the launcher activity and that it lists the two quote
 * assets by name without .json. It also checks that tapping a category or the notifications button
 * starts the right activity with the expected extras.
 */
package com.eltavia.qoutes2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

    @Test
    public void launcherListsCategoriesAndOpensThem() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest, so this
        // assertion fails if another activity takes that role.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FirstPage.class.getName(), launch.getComponent().getClassName());
        FirstPage activity = Robolectric.buildActivity(FirstPage.class, launch).setup().get();

        ListView categories = activity.findViewById(R.id.categories);
        // Two categories are expected, with friendship first, so the asset listing must put
        // friendship.json before motivation.json.
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("friendship", categories.getAdapter().getItem(0));
        // performItemClick calls the list's item listener just as a tap would.
        shadowOf(categories).performItemClick(1);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListQuotesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("quotes/motivation.json", list.getStringExtra("filename"));
        assertEquals("motivation", list.getStringExtra("title"));

        activity.findViewById(R.id.notifications).performClick();
        Intent notification = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), notification.getComponent().getClassName());
        // getExtras is null because that intent is built with no extras at all.
        assertNull(notification.getExtras());
    }
}
