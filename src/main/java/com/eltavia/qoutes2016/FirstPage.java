/*
 * Lists the file names under the quotes asset folder with .json removed and, on a tap, starts
 * ListQuotesActivity with the asset path as filename and the shown name as title. A separate
 * button opens NotificationActivity with no extras. files and names are parallel arrays, so one
 * position indexes both.
 */
package com.eltavia.qoutes2016;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;

/**
 * The launcher screen: lists the quote files under assets/quotes, one a category, and opens the
 * picked one in ListQuotesActivity.
 */
public class FirstPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);

        final String[] files;
        try {
            // AssetManager.list returns bare names rather than paths, so the quotes/ prefix is
            // added back when the intent is built; a listing failure ends onCreate with a
            // RuntimeException.
            files = getAssets().list("quotes");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        final String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // replace removes every occurrence of .json, not only a trailing one; friendship.json
            // becomes friendship.
            names[i] = files[i].replace(".json", "");
        }

        ListView categories = findViewById(R.id.categories);
        categories.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        categories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping position 1 with friendship.json and motivation.json sends filename
                // quotes/motivation.json and title motivation, as FirstPageTest checks.
                startActivity(new Intent(FirstPage.this, ListQuotesActivity.class)
                        .putExtra("filename", "quotes/" + files[position])
                        .putExtra("title", names[position]));
            }
        });

        findViewById(R.id.notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstPage.this, NotificationActivity.class));
            }
        });
    }
}
