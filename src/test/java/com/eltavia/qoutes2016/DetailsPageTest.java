/*
 * Robolectric tests of the quote details screen, reached as a user would reach it: a
 * ListQuotesActivity is opened for an asset, a row is tapped, and DetailsPage is built from the
 * intent that tap started. They cover moving by buttons, swipes and the skip dialog, and button
 * visibility at the first and last quote. They also cover copy, share, favourites, the store links
 * and the one-time rating prompt. The tests rely on friendship holding three quotes and motivation
 * at least twelve.
 */
package com.eltavia.qoutes2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsPageTest {

    @Before
    public void runTasksInline() {
        // Runs AsyncTask background work such as LoadQuotes and InternetConnectionCheck at once on
        // the calling thread, so the quotes are in place before a row is looked up.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Opens the file's list as the app does and taps the row at position. */
    private DetailsPage open(String filename, int position) {
        // Reuses ListQuotesActivityTest's helper, so the list is built with the same filename and
        // title extras as there.
        ListQuotesActivity list = ListQuotesActivityTest.open(filename, "title");
        RecyclerView rows = list.findViewById(R.id.quotes_recyclerview);
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the position must
        // be on screen; the click starts DetailsPage with that position.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity takes the intent recorded by the shadow, so DetailsPage gets
        // exactly the extras ListQuotesActivity passed.
        return Robolectric.buildActivity(DetailsPage.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Checks the 1-based number shown and the visibility constant, View.GONE or View.VISIBLE, of
     * each navigation button.
     */
    private static void assertShown(DetailsPage activity, String number, int previous, int next) {
        assertEquals(number, text(activity, R.id.textViewItemNumber));
        assertEquals(previous, activity.findViewById(R.id.previousButton).getVisibility());
        assertEquals(next, activity.findViewById(R.id.nextButton).getVisibility());
    }

    /**
     * Sends down, move and up events 50 ms apart at a fixed y of 100, so the gesture is purely
     * horizontal. From 300 to 50 is a 250-px left fling at about 2500 px/s, well above both
     * OnSwipeTouchListener limits.
     */
    private static void swipe(View view, float fromX, float toX) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static AlertDialog clickPositive() {
        // getLatestDialog returns the last dialog created, so this must follow the action that
        // showed the alert.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a posted message, so the main looper is idled
        // before the caller asserts the outcome.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Types into the first child of the dialog's custom container, which is taken to be the number
     * field.
     */
    private static void skipTo(DetailsPage activity, String number) {
        activity.findViewById(R.id.moreImageButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(number);
        clickPositive();
    }

    @Test
    public void movesByButtonsAndSwipesAndHidesTheButtonsAtTheEnds() {
        DetailsPage activity = open("quotes/friendship.json", 0);
        assertEquals("A good friend listens to what you leave unsaid.", text(activity, R.id.textView));
        assertEquals("~Ivy Chen", text(activity, R.id.authorTV));
        // The size label includes the slash, so three quotes show as /3.
        assertEquals("/3", text(activity, R.id.textViewListSize));
        assertShown(activity, "1", View.GONE, View.VISIBLE);

        activity.findViewById(R.id.nextButton).performClick();
        assertShown(activity, "2", View.VISIBLE, View.VISIBLE);
        // A left swipe on the quote text moves forward; later a right swipe on the container moves
        // back.
        swipe(activity.findViewById(R.id.textView), 300, 50);
        assertEquals("Friends are the family we keep choosing.", text(activity, R.id.textView));
        // At the last quote the next button is gone and the previous button is visible.
        assertShown(activity, "3", View.VISIBLE, View.GONE);
        swipe(activity.findViewById(R.id.maincontainer), 50, 300);
        assertShown(activity, "2", View.VISIBLE, View.VISIBLE);
        activity.findViewById(R.id.previousButton).performClick();
        assertEquals("~Ivy Chen", text(activity, R.id.authorTV));
        assertShown(activity, "1", View.GONE, View.VISIBLE);
    }

    @Test
    public void skipsToTheTypedNumberAndRefusesOthers() {
        DetailsPage activity = open("quotes/friendship.json", 2);
        assertShown(activity, "3", View.VISIBLE, View.GONE);

        // Skipping from 3 to 1 hides the previous button, just as reaching the start by buttons
        // does.
        skipTo(activity, "1");
        assertEquals("A good friend listens to what you leave unsaid.", text(activity, R.id.textView));
        assertShown(activity, "1", View.GONE, View.VISIBLE);

        // The valid skip showed no toast, so after the blank and the zero attempts exactly two
        // toasts have been shown, one per refusal.
        skipTo(activity, "");
        assertEquals("You cannot enter a zero (0) or leave the space blank. TRY AGAIN", ShadowToast.getTextOfLatestToast());
        skipTo(activity, "0");
        assertEquals(2, ShadowToast.shownToastCount());
        // 4 is past the three quotes and is also refused, leaving the screen at 1.
        skipTo(activity, "4");
        assertEquals("You have entered a number greater than number of quotes. TRY AGAIN", ShadowToast.getTextOfLatestToast());
        assertShown(activity, "1", View.GONE, View.VISIBLE);

        // Next after a skip continues from the new position and shows the second quote.
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("Shared laughter makes the long day shorter.", text(activity, R.id.textView));
        assertShown(activity, "2", View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() {
        DetailsPage activity = open("quotes/friendship.json", 1);
        // The menu button opens CustomDialogClass for the current quote, which is at position 1
        // here.
        activity.findViewById(R.id.menuImageButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the text of the first clip item is compared; the clip label is not checked.
        assertEquals("Shared laughter makes the long day shorter.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharesTheQuoteAsText() {
        DetailsPage activity = open("quotes/friendship.json", 1);
        shadowOf(activity).clickMenuItem(R.id.share);
        // The started intent wraps the send intent in EXTRA_INTENT, as Intent.createChooser does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Shared laughter makes the long day shorter.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addsAFavouriteOnceAndListsIt() {
        DetailsPage activity = open("quotes/friendship.json", 1);
        shadowOf(activity).clickMenuItem(R.id.addtofav);
        assertEquals("Quote added to Favorites list", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        // The second add reports the quote as already favorited, in line with the primary key on
        // quote in DatabaseClass.
        shadowOf(activity).clickMenuItem(R.id.addtofav);
        assertEquals("Quote ALREADY favorited", text(ShadowDialog.getLatestDialog(), android.R.id.message));

        shadowOf(activity).clickMenuItem(R.id.favoritos);
        Favorites favorites = Robolectric.buildActivity(Favorites.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = favorites.findViewById(R.id.favorites_recyclerview);
        // Exactly one row is expected, so the repeated add must not insert a second copy.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Shared laughter makes the long day shorter.", ((TextView) row.findViewById(R.id.quote)).getText().toString());
        // The adapter puts a ~ in front of the author.
        assertEquals("~Jon Price", ((TextView) row.findViewById(R.id.author)).getText().toString());
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        DetailsPage activity = open("quotes/friendship.json", 0);
        // Rating asks for confirmation first; the store is then opened for a result, and RESULT_OK
        // produces the thank-you toast.
        shadowOf(activity).clickMenuItem(R.id.rateme);
        clickPositive();
        ShadowActivity.IntentForResult rate = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, rate.intent.getAction());
        // The market URI carries the application id as its id parameter.
        assertEquals("market://details?id=com.eltavia.qoutes2016", rate.intent.getDataString());
        shadowOf(activity).receiveResult(rate.intent, Activity.RESULT_OK, null);
        assertEquals("Thank you for rating this application", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.moreapps);
        clickPositive();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // More apps uses DetailsPage's public static storepathurl as the data URI.
        assertEquals(DetailsPage.storepathurl, store.getDataString());
    }

    @Test
    public void asksOnceForARatingOnTheTwelfthQuote() {
        // Starting at quote 1, ten taps reach quote 11 with no dialog; the eleventh tap shows
        // quote 12 and exactly one prompt.
        DetailsPage activity = open("quotes/motivation.json", 0);
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.nextButton).performClick();
        }
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("12", text(activity, R.id.textViewItemNumber));
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A second DetailsPage from the same intent passes quote 12 again without a new dialog, so
        // the once-only state outlives the activity; getShownDialogs counts every dialog shown
        // since the test began.
        DetailsPage again = Robolectric.buildActivity(DetailsPage.class, activity.getIntent()).setup().get();
        for (int i = 0; i < 12; i++) {
            again.findViewById(R.id.nextButton).performClick();
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
