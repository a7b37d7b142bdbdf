/*
 * Tests that NotificationActivity shows a notification's title and body from its extras. It also
 * checks that the notification is remembered, so a later start without those extras shows the same
 * text. With nothing to show, an alert appears whose OK button returns to FirstPage with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.eltavia.qoutes2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * The intent may be null, in which case Robolectric supplies a default one for the activity
     * class.
     */
    private NotificationActivity open(Intent intent) {
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGivenNotificationAndAfterwardsTheSavedOne() {
        Intent given = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("title", "News").putExtra("body", "New quotes are in.");
        open(given);
        Intent other = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class).putExtra("other", 1);
        // Both a null intent and one with only an unrelated extra fall back to the saved
        // notification, so each shows the News title and body.
        for (Intent intent : new Intent[] {null, other}) {
            NotificationActivity activity = open(intent);
            // The title is shown after a leading space and a ~.
            assertEquals(" ~News", ((TextView) activity.findViewById(R.id.author)).getText().toString());
            assertEquals("New quotes are in.", ((TextView) activity.findViewById(R.id.quote)).getText().toString());
        }
    }

    @Test
    public void emptyBodyAlertOkReturnsToFirstPage() {
        // No notification has been stored earlier in this test, so a null intent leaves nothing to
        // show and the alert appears.
        NotificationActivity activity = open(null);

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted button click so that the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstPage.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP is tested as a single bit, so other flags may be set as well.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
