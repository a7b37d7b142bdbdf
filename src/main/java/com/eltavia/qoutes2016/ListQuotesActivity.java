/*
 * Lists the quotes of one file, named by the "filename" extra, in a RecyclerView and opens
 * DetailsPage for a tapped item with its adapter position. Entries live in the public static
 * quotes list, which DetailsPage reads directly; updateAdapter, the
 * LoadQuotes.UpdateRecyclerViewListener callback, refreshes the list and, when the static
 * isConnected flag is true, inserts a native ad view every eighth slot. The "title" extra goes
 * into the static title that DetailsPage also shows. Menu items rate the app, open favorites or
 * open the store search page, and banner and interstitial ads are loaded in onCreate.
 */
package com.eltavia.qoutes2016;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.eltavia.helperclasses.InternetConnectionCheck;
import com.eltavia.helperclasses.ListQuotesAdapter;
import com.eltavia.helperclasses.LoadQuotes;

import java.util.ArrayList;

public class ListQuotesActivity extends AppCompatActivity implements LoadQuotes.UpdateRecyclerViewListener {

    private RecyclerView quotesRecyclerView;
    private ListQuotesAdapter listQuotesAdapter;
    /**
     * Raw list shared with DetailsPage; it holds QuoteObject entries and, after loadAds,
     * NativeExpressAdView entries too, so its entries are not all of one type.
     */
    public static ArrayList quotes = new ArrayList<>();
    private LinearLayoutManager mylayoutManager;
    private String filename;
    /**
     * Static so DetailsPage can set the same screen title.
     */
    public static String title;
    private int REQUESTCODE = 437;
    private static final String storepathurl = "https://play.google.com/store/search?q=pub:ExamplePublisher";
    private AdView listAdView;
    /**
     * Static flag that gates ad insertion in loadAds; false until something sets it.
     */
    public static boolean isConnected;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_quotes);

        //internet connection check
        InternetConnectionCheck internetConnectionCheck =  new InternetConnectionCheck();
        internetConnectionCheck.execute();

        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationContentDescription("Go Back");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onBackPressed finishes the activity, then the interstitial is asked to show.
                onBackPressed();
                interstitialAd.show();

            }
        });


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filename = bundle.getString("filename");
            title = bundle.getString("title");
        }
        setTitle(title);

        quotesRecyclerView = findViewById(R.id.quotes_recyclerview);

        // The position passed on is the adapter position, which DetailsPage uses as an index into
        // the same quotes list, so ad slots count toward it.
        listQuotesAdapter = new ListQuotesAdapter(this, quotes, new ListQuotesAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(QuoteObject quoteObject, int position) {

                startActivity(new Intent(ListQuotesActivity.this, DetailsPage.class)
                        .putExtra("position", position));
            }
        });

        mylayoutManager = new LinearLayoutManager(this);

        //added line below as custom divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this, mylayoutManager.getOrientation());

        quotesRecyclerView.addItemDecoration(dividerItemDecoration);


        quotesRecyclerView.setLayoutManager(mylayoutManager);
        quotesRecyclerView.setAdapter(listQuotesAdapter);

        // Runs after the adapter is attached; the task's callback is updateAdapter below.
        new LoadQuotes(this, this, filename).execute();


        listAdView = findViewById(R.id.listBan);
        AdRequest bannerRequest = new AdRequest.Builder()
                .build();

        listAdView.loadAd(bannerRequest);

        //interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest interstitialRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){

            }
        });


    }

    private void loadAds() {
        if (isConnected) {

            // Inserts an ad view at indexes 0, 8, 16 and so on while the list grows, checking the
            // bound against the new size each time. Example: 10 quotes become 11 after x = 0, x =
            // 8 inserts to make 12, and x = 16 stops, leaving ads at 0 and 8 with seven quotes
            // after each.
            for (int x = 0; x < quotes.size(); x += 8)  {
            NativeExpressAdView nativeExpressAdView = new NativeExpressAdView(ListQuotesActivity.this);
            nativeExpressAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            quotes.add(x,nativeExpressAdView);
        }

        // Posting defers ad sizing until after the pending layout pass, so getWidth returns the
        // real pixel width.
        quotesRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Set the ad size for each NativeExpressAdView in the list and load it.
                float scale = getResources().getDisplayMetrics().density;
               // Converts the width from pixels to dp: a 1080 px wide view at density 3.0 gives
               // 360 dp, with a height of 100 dp.
               AdSize adSize = new AdSize((int) (quotesRecyclerView.getWidth() / scale),100);
                // Uses the same stride of 8 as the insertion loop, so each cast lands on an
                // inserted ad view while the list is unchanged.
                for (int y = 0; y < quotes.size(); y += 8) {
                    NativeExpressAdView adView = (NativeExpressAdView) quotes.get(y);
                    adView.setAdSize(adSize);
                    adView.loadAd(new AdRequest.Builder().build());
                }
            }
        });

        // Tells the adapter about the inserted ad rows.
        listQuotesAdapter.notifyDataSetChanged();
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for the three ids handled here and the superclass result for any other.
        boolean result = true;

        int id = item.getItemId();
        if (id == R.id.rateme) {
            rate();
        } else if (id == R.id.favoritos) {
            Intent in = new Intent(this, Favorites.class);
            startActivity(in);

        } else if(id==R.id.moreapps){
            moreAppsMethod();
        }
            else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void moreAppsMethod(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("MORE APPS?");
        alert.setMessage("Check more of SampleStudio apps");

        alert.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });



        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storepathurl)));

            }
        });
        alert.create();
        alert.show();
    }

    private void rate() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Rate App");
        alert.setMessage("Thank you deciding to take your time to rate our application!");

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        alert.setPositiveButton("RATE APP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tries the market: scheme first and falls back to the web page for the same
                // package, both under REQUESTCODE.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivityForResult(goToMarket, REQUESTCODE);
                } catch (ActivityNotFoundException e) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())), REQUESTCODE);
                }
            }
        });
        alert.create();
        alert.show();
    }

    @Override
    public void updateAdapter() {
        // Refreshes the rows for the loaded quotes first; loadAds may then insert ad views and
        // notify again.
        listQuotesAdapter.notifyDataSetChanged();
        loadAds();
    }
}
