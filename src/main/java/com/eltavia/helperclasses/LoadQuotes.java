/*
 * Loads a category's quotes in two steps. doInBackground reads the whole asset as one string and
 * turns each array element into a QuoteObject. onPostExecute then replaces the contents of the
 * static ListQuotesActivity.quotes and tells the listener to refresh. A read or parse error is
 * printed, and whatever was parsed before it is still delivered, so a bad file gives an empty or
 * partial list.
 */
package com.eltavia.helperclasses;

import android.content.Context;
import android.os.AsyncTask;

import com.eltavia.qoutes2016.ListQuotesActivity;
import com.eltavia.qoutes2016.QuoteObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads a quotes asset, a JSON array of objects with title and description, into
 * ListQuotesActivity.quotes and then calls updateAdapter.
 */
public class LoadQuotes extends AsyncTask<Void, Void, ArrayList<QuoteObject>> {

    public interface UpdateRecyclerViewListener {
        void updateAdapter();
    }

    private Context context;
    private UpdateRecyclerViewListener listener;
    private String filename;

    /**
     * filename is an asset path such as quotes/friendship.json, as FirstPage builds it.
     */
    public LoadQuotes(Context context, UpdateRecyclerViewListener listener, String filename) {
        this.context = context;
        this.listener = listener;
        this.filename = filename;
    }

    @Override
    protected ArrayList<QuoteObject> doInBackground(Void... params) {
        ArrayList<QuoteObject> loaded = new ArrayList<>();
        try (InputStream in = context.getAssets().open(filename)) {
            // The \A delimiter matches only at the start of input, so next() returns the entire
            // stream as a single token.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject quote = array.getJSONObject(i);
                // getString throws JSONException for a missing key, which ends the loop and keeps
                // the quotes read so far.
                loaded.add(new QuoteObject(quote.getString("title"), quote.getString("description")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return loaded;
    }

    // The list is shared with the adapter, so it is changed here on the main thread.
    @Override
    protected void onPostExecute(ArrayList<QuoteObject> loaded) {
        // clear then addAll keeps the same list object, so an adapter that already holds it sees
        // the new contents after updateAdapter.
        ListQuotesActivity.quotes.clear();
        ListQuotesActivity.quotes.addAll(loaded);
        listener.updateAdapter();
    }
}
