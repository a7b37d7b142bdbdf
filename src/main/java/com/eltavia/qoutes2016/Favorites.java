/*
 * Sets the toolbar as the action bar, with a back arrow that behaves like the system Back key, and
 * shows every saved favourite through ListQuotesAdapter. The database is read once in onCreate, so
 * favourites added elsewhere appear only when this screen is created again.
 */
package com.eltavia.qoutes2016;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.eltavia.helperclasses.ListQuotesAdapter;

/**
 * Lists the quotes saved by DatabaseClass.
 */
public class Favorites extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        // Called after setSupportActionBar so that the title shows on the custom toolbar.
        setTitle("Favorites");

        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationContentDescription("Go Back");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView favoritesRecyclerView = findViewById(R.id.favorites_recyclerview);
        favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A null listener leaves rows without click handlers, and the database list holds only
        // QuoteObjects, so no ad rows appear here.
        favoritesRecyclerView.setAdapter(new ListQuotesAdapter(this, new DatabaseClass(this).getQuotes(), null));
    }
}
