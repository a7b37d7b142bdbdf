/*
 * Opens a TCP socket off the main thread with a 1.5-second connect timeout, then on the main
 * thread writes the boolean result into the static ListQuotesActivity.isConnected flag. Readers
 * see the new value only after onPostExecute has run.
 */
package com.eltavia.helperclasses;

import android.os.AsyncTask;

import com.eltavia.qoutes2016.ListQuotesActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Tries a TCP connection and stores the answer in ListQuotesActivity.isConnected. The host and
 * port are the system properties connection.host and connection.port.
 */
public class InternetConnectionCheck extends AsyncTask<Void, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Void... params) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(System.getProperty("connection.host", "www.google.com"),
                    Integer.getInteger("connection.port", 80)), 1500);
            return true;
        } catch (IOException e) {
            // Any IOException counts as offline, including a timeout (SocketTimeoutException) or a
            // host that cannot be resolved (UnknownHostException).
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        ListQuotesActivity.isConnected = connected;
    }
}
