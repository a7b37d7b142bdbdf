/*
 * Shows one quote at a time from the static quotes list held by ListQuotesActivity, starting at
 * the position passed in the launching intent's extras. Swipes on the container and text, the
 * arrow buttons and a number-entry dialog all change index_position and then call setTexts, which
 * reads that list entry, fills the text views and hides any arrow that would step past either end.
 * The toolbar menu shares the quote, rates the app, opens favorites, saves the shown quote to the
 * favorites database or opens the store search page. Banner, native and interstitial ads are
 * requested in onCreate, and the interstitial is asked to show after back navigation.
 */
package com.eltavia.qoutes2016;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.eltavia.helperclasses.OnSwipeTouchListener;

import java.util.Timer;
import java.util.TimerTask;

public class DetailsPage extends AppCompatActivity {

    /**
     * Text and author of the quote on screen, refreshed by setTexts; the copy, share and favorite
     * actions read these fields rather than the list.
     */
    String desc, author;
    Bundle bundle;
    ImageButton nbutton, pbutton;
    TextView textView,authorTV;
    static String filename;
    /**
     * Store search page opened by the "Yes" button of moreAppsMethod's dialog.
     */
    public static final String storepathurl = "https://play.google.com/store/search?q=pub:ExamplePublisher";
    /**
     * index_position is the zero-based index into ListQuotesActivity.quotes for the quote on
     * screen; the counter shows it plus one.
     */
    int index_position, moveCount;
    ImageButton menuImageButton, moreImageButton;
    private String title;
    /**
     * Preferences file named "rated"; if the "rated" key is present, the one-time rate prompt has
     * already been shown.
     */
    SharedPreferences settings;
    /**
     * Request code sent with both store intents; onActivityResult checks it before showing its
     * thank-you toast.
     */
    int REQUESTCODE = 299;
    private RelativeLayout mainCont;
    private ScrollView scrollView;
    private NativeExpressAdView nativeExpressAdView;
    private AdView detailsAdView;
    private LinearLayout linearLayout;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_page);


        //Back Arrow Button
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationContentDescription("Go Back");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // Without extras index_position keeps its default of 0, so the first entry of the list is
        // shown.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            index_position = bundle.getInt("position");
        }

        // The title is the static field set by ListQuotesActivity from its own intent extras.
        setTitle(ListQuotesActivity.title);


        mainCont = findViewById(R.id.maincontainer);
        nbutton = findViewById(R.id.nextButton);
        pbutton = findViewById(R.id.previousButton);
        scrollView = findViewById(R.id.scrollView);

        // Swiping right steps back one quote and swiping left steps forward, matching the previous
        // and next buttons.
        mainCont.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                previousItem();
            }

            @Override
            public void onSwipeLeft() {
                nextItem();
            }
        });


        // moveCount starts at 1 and goes up by one on every next or previous move.
        moveCount = 1;

        menuImageButton = findViewById(R.id.menuImageButton);
        moreImageButton = findViewById(R.id.moreImageButton);


        pbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousItem();
            }
        });

        nbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                nextItem();
            }
        });

        menuImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyClick(v);
            }
        });

        moreImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipToNumber(v);
            }
        });



        textView = findViewById(R.id.textView);

        authorTV = findViewById(R.id.authorTV);

        TextView listSize = findViewById(R.id.textViewListSize);

        // Shows the total after the current number, e.g. "12" beside "/40"; the total counts every
        // entry of the shared list, including any ad views ListQuotesActivity inserted into it.
        listSize.setText("/" + ListQuotesActivity.quotes.size());

        // Both calls need textView and authorTV, so they must come after the lookups above.
        itemNumber();
        setTexts(index_position);

        // Lets a long quote scroll inside textView itself.
        textView.setMovementMethod(new ScrollingMovementMethod());

        //Swipe Function for textView
        textView.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                previousItem();
            }

            @Override
            public void onSwipeLeft() {
                nextItem();
            }
        });

        //rate my app stuff
        settings = getSharedPreferences("rated", Context.MODE_PRIVATE);


        //Loading native ads
        if (nativeExpressAdView != null) {
            nativeExpressAdView.clearAnimation();
        }

        linearLayout = findViewById(R.id.adLayout);
        // Empties the ad container so the native ad view added below is its only child.
        linearLayout.removeAllViews();
        nativeExpressAdView = new NativeExpressAdView(this);

        // Full container width and 250 dp tall.
        nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
        nativeExpressAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder()
                .build();
        nativeExpressAdView.loadAd(request);


        nativeExpressAdView.bringToFront();
        linearLayout.addView(nativeExpressAdView);

        detailsAdView = findViewById(R.id.detailsBan);

        AdRequest bannerRequest = new AdRequest.Builder()
                .build();
        detailsAdView.loadAd(bannerRequest);

        //interstitial ads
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


    //Next quote button. This is also used by swipe function

    public void nextItem() {
        // Moves only when a later entry exists; at the last index the text stays the same, but the
        // counter refresh, scroll reset and moveCount step below still run.
        if (index_position < ListQuotesActivity.quotes.size() - 1) {
            index_position++;
            setTexts(index_position);

            // The rate prompt fires once, on the first move past index 10, which is the 12th
            // quote. It does not fire again after rateRequestSavingPreferences stores the key.
            if (index_position > 10 && !settings.contains("rated")) {
                rateRequestSavingPreferences();
            }
        }

        itemNumber();

        // Scrolls the outer ScrollView back to the top after 600 ms so the new quote starts at its
        // first line; posting through the view runs the scroll on the UI thread.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 600);


        AdMethod();

    }

    /**
     * Sets arrow visibility for index i: both arrows in the middle, previous hidden at 0, next
     * hidden at the last index. With a one-entry list i is both 0 and last, so both checks run and
     * the later one wins, leaving next hidden and previous visible.
     */
    private void buttonShow(int i) {

        if ((i > 0 && i < ListQuotesActivity.quotes.size() - 1))

        {
            pbutton.setVisibility(View.VISIBLE);
            nbutton.setVisibility(View.VISIBLE);
        }
        if (i == 0) {
            pbutton.setVisibility(View.GONE);
            nbutton.setVisibility(View.VISIBLE);
        }

        if (i == ListQuotesActivity.quotes.size() - 1) {
            nbutton.setVisibility(View.GONE);
            pbutton.setVisibility(View.VISIBLE);

        }


    }


    private void setTexts(int i) {
        try {
            // An index that holds an ad view fails the cast and an index out of range fails the
            // get; either exception is swallowed below, so the text, author and buttons keep their
            // previous state.
            QuoteObject quoteObject = (QuoteObject) ListQuotesActivity.quotes.get(i);

            desc = quoteObject.getDescription();
            author = quoteObject.getTitle();

            textView.setText(desc);

            buttonShow(i);

            // When the title is null the author line keeps whatever text it showed before.
            if (quoteObject.getTitle() != null)
                authorTV.setText("~" + author);


        } catch (Exception e) {

        }

    }


    //Previous quote button. THis is also used by swipe function

    public void previousItem() {
        // At index 0 nothing changes, but the counter, scroll reset and moveCount step still run.
        if (index_position > 0) {
            index_position--;
            setTexts(index_position);
        }
        itemNumber();
        // Resets textView's own scroll at once, while nextItem scrolls the outer ScrollView after
        // a delay.
        textView.scrollTo(0, 0);
        AdMethod();

    }

    private void itemNumber() {
        // Converts the zero-based index to the one-based number shown, e.g. index 11 displays
        // "12".
        int itemnumber = index_position + 1;
        TextView itemNumber = findViewById(R.id.textViewItemNumber);

        itemNumber.setText("" + itemnumber);
    }

    private void skipToNumber(View view) {

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final EditText edittext = new EditText(this);
        // Restricts the keyboard to digits.
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);

        alert.setMessage("Please enter number to skip to ");
        alert.setTitle("To Skip Quotes");
        alert.setView(edittext);

        alert.setPositiveButton("Skip", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                try {

                    // Empty input or a value of 0 or less shows a toast and returns, and the
                    // dialog still closes; a number too large for int makes parseInt throw, which
                    // the catch below swallows silently.
                    if (edittext.getText().toString().isEmpty() || Integer.parseInt(edittext.getText().toString()) <= 0) {

                        Toast.makeText(DetailsPage.this, "You cannot enter a zero (0) or leave the space blank. TRY AGAIN", Toast.LENGTH_LONG).show();
                        return;

                    }

                    // Turns the one-based entry into an index, so typing 5 jumps to index 4.
                    int number = Integer.parseInt(edittext.getText().toString()) - 1;

                    // Only the upper bound needs checking because values below 1 returned above;
                    // with 40 entries, 40 maps to 39 and is accepted, while 41 maps to 40 and gets
                    // the toast.
                    if (number < ListQuotesActivity.quotes.size()) {
                        index_position = number;
                        setTexts(index_position);
                        itemNumber();
                    } else {
                        Toast.makeText(DetailsPage.this, "You have entered a number greater than number of quotes. TRY AGAIN", Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {

                }

            }

        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });


        alert.show();

    }

    //Copy to clip board alert

    private void copyClick(View view) {

        // Opens the custom dialog with the current quote text, replacing the window's default
        // background with a transparent one.
        CustomDialogClass cdd = new CustomDialogClass(DetailsPage.this, desc);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cdd.show();

    }

    private void AdMethod() {


        try {
            if (moveCount % 10 == 0) {
                moveCount++;
            } else {
                ++moveCount;
            }

        } catch (Exception eee) {
            eee.printStackTrace();
        }

    }


    //Override methods


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.detailspage, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for the five ids handled here and hands any other id to the superclass,
        // returning its result.
        boolean result = true;

        int id = item.getItemId();
        if (id == R.id.share) {
            shareMethod();
        } else if (id == R.id.rateme) {
            rate();
        } else if (id == R.id.favoritos) {

            startActivity(new Intent(this, Favorites.class));

        }else if(id == R.id.addtofav){
            favMethod();
        } else if(id == R.id.moreapps){
            moreAppsMethod();
        }
            else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void favMethod(){
        DatabaseClass dc = new DatabaseClass(this);

        // A true result from checkIfExists leads to storing desc and author; false only shows the
        // already-favorited message.
        boolean check = dc.checkIfExists(desc);

        if(check){
            dc.addQuote(desc, author);

            String message = "Quote added to Favorites list";

            showAlert(message);
        }
        else
        {
            String message = "Quote ALREADY favorited";
            showAlert(message);

        }
    }

    //ToggleFav AlertBox
    private void showAlert(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Info:");
        builder.setMessage(message);
        // Lets the user dismiss the dialog before the timer does.
        builder.setCancelable(true);

        final AlertDialog closedialog = builder.create();
        closedialog.show();

        // A one-shot Timer dismisses the dialog after 3000 ms, running on the Timer's own thread,
        // then cancels itself so that thread ends.
        final Timer timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                closedialog.dismiss();
                timer2.cancel(); //this will cancel the timer of the system
            }
        }, 3000);

    }





    private void moreAppsMethod(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("MORE APPS?");
        alert.setMessage("Check more of ExamplePublisher apps");

        alert.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });



        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Views the store search URL with ACTION_VIEW, so any app that handles that link
                // can open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storepathurl)));

            }
        });
        alert.create();
        alert.show();
    }

    /**
     * Same two-button layout as rate() but worded as a one-time prompt; in this class it is shown
     * only through rateRequestSavingPreferences.
     */
    private void humbleRequest() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("HUMBLE REQUEST to Rate App");
        alert.setMessage("We have interrupted your app usage to humbly request you to rate our application. This is a one-time request irrespective of option you take below. Click RATE APP now to rate application.");

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        alert.setPositiveButton("RATE APP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Tries the market: scheme first; if no app handles it, ActivityNotFoundException
                // switches to the web page for the same package, both with REQUESTCODE.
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

                // Same market-then-web fallback as humbleRequest, under the same request code.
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
    protected void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        // Only results for REQUESTCODE count, and the thank-you toast also needs RESULT_OK.
        if (requestcode == REQUESTCODE) {
            if (resultcode == RESULT_OK) {
                Toast.makeText(DetailsPage.this, "Thank you for rating this application", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void shareMethod() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Sends the quote text as plain text through the system chooser titled "Share".
        sendIntent.putExtra(Intent.EXTRA_TEXT, desc);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    private void rateRequestSavingPreferences() {
        // The prompt is shown and the "rated" key is stored at once, whatever the user chooses;
        // commit writes synchronously, so the key is in place before the next call to nextItem
        // checks it.
        humbleRequest();
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("rated", "rated");
        edit.commit();
    }

    //interstitial ads activate on back pressed

    @Override
    public void onBackPressed(){
        // super finishes the activity first, and the interstitial is then asked to show.
        super.onBackPressed();
        interstitialAd.show();
    }


}
