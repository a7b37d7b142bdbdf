/*
 * Tests ListQuotesActivity with AsyncTasks run inline. The activity takes its title from the
 * extras and fills the static quotes list from the asset. Rows bind and respond to taps, and ads
 * are added only when InternetConnectionCheck finds a connection. open is shared with
 * DetailsPageTest so both build the activity the same way.
 */
package com.eltavia.qoutes2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ListQuotesActivityTest {

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Package-private and static so DetailsPageTest can call it; setup drives the activity through
     * create, start and resume to visible.
     */
    static ListQuotesActivity open(String filename, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListQuotesActivity.class)
                .putExtra("filename", filename).putExtra("title", title);
        return Robolectric.buildActivity(ListQuotesActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFileTitledAndOpensTheTappedQuote() {
        // Loading motivation first shows that the static list is replaced, not appended to: after
        // friendship it holds 3 entries.
        open("quotes/motivation.json", "motivation");
        ListQuotesActivity activity = open("quotes/friendship.json", "friendship");

        assertEquals("friendship", activity.getTitle().toString());
        assertEquals(3, ListQuotesActivity.quotes.size());
        RecyclerView rows = activity.findViewById(R.id.quotes_recyclerview);
        assertEquals(3, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder third = rows.findViewHolderForAdapterPosition(2);
        assertEquals("Friends are the family we keep choosing.",
                ((TextView) third.itemView.findViewById(R.id.quote)).getText().toString());
        assertEquals("~Ivy Chen", ((TextView) third.itemView.findViewById(R.id.author)).getText().toString());

        third.itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsPage.class.getName(), details.getComponent().getClassName());
        // The tapped row's adapter position becomes the position extra; with no ads it equals the
        // quote's index.
        assertEquals(2, details.getIntExtra("position", -1));
    }

    @Test
    public void putsAnAdAtEvery8thPlaceOnlyWithAConnection() throws Exception {
        // With connection.port as the test run sets it, the check fails and the list holds only
        // the 13 quotes.
        open("quotes/motivation.json", "motivation");
        assertEquals(13, ListQuotesActivity.quotes.size());

        String closedPort = System.getProperty("connection.port");
        // Port 0 picks a free port; while the server listens, InternetConnectionCheck's connect to
        // that port succeeds.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("connection.port", String.valueOf(server.getLocalPort()));
            open("quotes/motivation.json", "motivation");
        } finally {
            // Restores the earlier port so that later tests again see no connection.
            System.setProperty("connection.port", closedPort);
        }
        // 13 quotes plus 2 ads gives 15: the ads sit at index 0 and 8, with seven quotes between
        // them and six after the second.
        assertEquals(15, ListQuotesActivity.quotes.size());
        assertTrue(ListQuotesActivity.quotes.get(0) instanceof NativeExpressAdView);
        assertTrue(ListQuotesActivity.quotes.get(8) instanceof NativeExpressAdView);
        assertTrue(ListQuotesActivity.quotes.get(1) instanceof QuoteObject);
    }
}
