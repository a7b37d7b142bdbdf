package com.eltavia.qoutes2016;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class NotificationActivity extends AppCompatActivity {

    /**
     * These static fields are overwritten on every onCreate and hold the values last shown.
     */
    public static String title = "";
    public static String body = "";

    private LinearLayout linearLayout;

    private NativeExpressAdView nativeExpressAdView;
    private InterstitialAd interstitialAd;

    TextView  authorTextView;
    TextView quoteTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        //initialize toolbar with back button
        Toolbar toolbar = findViewById(R.id.custom_toolbar);

        //set support actionbar for the toolbar
        setSupportActionBar(toolbar);
        setTitle("Notification");

        //show back button on activity
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationContentDescription("Back from notification");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the toolbar arrow through onBackPressed gives it the same ad and return
                // path as the system back key.
                onBackPressed();
            }
        });


        //take data from shared preference
        //we save last notification inside shared preference so that all last notification body and title reading from there
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this);
        // Loading the last saved notification first means a launch without extras still shows it.
        title = pre.getString("title","");
        body = pre.getString("body","");

        //Now take data from the intent extras, if there are any

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A key missing from the extras keeps its saved value, so body is never null.
            title = bundle.getString("title", title);
            body = bundle.getString("body", body);
        }

        //initialize two textview
        authorTextView = findViewById(R.id.author);
        quoteTextView = findViewById(R.id.quote);



        //set title and body here in textViews
        authorTextView.setText(" ~"+title);
        quoteTextView.setText(body);


        //if body is empty show a AlertDialog that says there is no notification
        if (body.isEmpty()){
            // The dialog's Ok button leaves through onBackPressed, so an empty notification never
            // stays on screen.
            alertDialog();
        }


        //again save the fulltext of notification to shared preference so that it is not lost when user terminate
        //the quotes app and again run it in seperate time

        // Saving after the extras are read makes the next launch without extras show this
        // notification.
        SharedPreferences.Editor pre_edit = pre.edit();
        pre_edit.putString("title",title); //here we save the title of notification
        pre_edit.putString("body",body);  //here we save the body of notification

        //apply the edit of shared preference
        pre_edit.apply();

        //ad section

        if (nativeExpressAdView!=null){
            nativeExpressAdView.clearAnimation();
        }


        //initialize linearLayout that holds the native ad view
        linearLayout = findViewById(R.id.adPanel);

        //remove all  existing views
        linearLayout.removeAllViews();


        //dynamic creation of ad
        nativeExpressAdView = new NativeExpressAdView(this);
        // FULL_WIDTH fills the panel's width; the height is 250 dp.
        nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250)); //set ad size 250dp
        nativeExpressAdView.setAdUnitId("YOUR_NATIVE_AD_UNIT_ID"); //set ad unit id
        AdRequest adRequest = new AdRequest.Builder().build(); //make ad request
        nativeExpressAdView.loadAd(adRequest); //load the ad on nativeExpressAdview
        nativeExpressAdView.bringToFront(); //bring the add on front of view

        // The panel is emptied above, so it only ever holds this one ad view.
        linearLayout.addView(nativeExpressAdView); //add the view on linearLayout


       //interstitial ad 
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID"); //set unitId for interstitialAd
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }




    //method for showing AlertDialog
    private void alertDialog(){

        //initialize AlertDialog.Builder
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Notifications Alert"); //set title of Alerts
        alertDialog.setMessage("No notification at the moment. We will show notification at this panel when we send one.");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() { //add an Ok button
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); //dismiss Alert warning
                onBackPressed();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The interstitial appears only if it finished loading; FirstPage is started either way.
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        // super.onBackPressed is not called, so this screen only goes away when
        // FLAG_ACTIVITY_CLEAR_TOP finds FirstPage below it in the task.
        Intent intent = new Intent(this,FirstPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


}
