/*
 * Shows a title-less dialog built from custom_dialog. onCreate fills in the quote text and makes
 * the dialog itself the click listener for both buttons. onClick copies only when the copy button
 * was the source, and dismisses in every case.
 */
package com.eltavia.qoutes2016;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a quote with a Copy button, which puts it on the clipboard, and a Cancel button.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    private String quote;

    public CustomDialogClass(Activity activity, String quote) {
        super(activity);
        this.quote = quote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);

        ((TextView) findViewById(R.id.quote)).setText(quote);
        findViewById(R.id.copy).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Stores the whole quote as the clip's first item, which
            // copyPutsTheQuoteOnTheClipboard reads back at index 0.
            clipboard.setPrimaryClip(ClipData.newPlainText("quote", quote));
            Toast.makeText(getContext(), "Quote copied to clipboard", Toast.LENGTH_SHORT).show();
        }
        // Reached by both buttons, so Cancel only closes and Copy closes after copying.
        dismiss();
    }
}
