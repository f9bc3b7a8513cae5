/*
 * Runs a start screen that shows buttons according to string flags read from SplashActivity and
 * the device model, and also fills a grid with other apps taken from a JSON catalog. Each button
 * asks AdScheduler for its next ad and then opens a different screen. The catalog is fetched on a
 * background AsyncTask only when a network is reported. fetchApps parses, sorts and filters the
 * entries into appList, and showResult attaches an adapter to the grid on the UI thread. Tapping a
 * grid item opens its store link, and Back opens ExitActivity instead of leaving.
 */
package com.zentanex.djliker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.zentanex.djliker.MovieShowBox.ui.FrmSplash;
import com.zentanex.djliker.chat.view.InitActivity;
import com.zentanex.djliker.helpers.AdMobHelper;
import com.zentanex.djliker.helpers.AdScheduler;
import com.zentanex.djliker.helpers.AppItem;
import com.zentanex.djliker.helpers.AppListAdapter;
import com.zentanex.djliker.helpers.BaseActivity;
import com.zentanex.djliker.helpers.ExitActivity;
import com.zentanex.djliker.helpers.SplashActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lisa_StartActivity extends BaseActivity {

    private Button startButton;
    private Button playerButton;
    private Button rateButton;
    private Button downloadButton;
    private Button down1Button;
    private Button instaButton;
    private Button showboxButton;
    private Button tinyButton;
    private Button chatButton;
    GridView gridView;
    ArrayList<AppItem> appList;
    AppListAdapter appAdapter;
    /**
     * The catalog address can be overridden through the apps.url system property; otherwise the
     * built-in default is used.
     */
    private String appsUrl = System.getProperty("apps.url", "https://appstudio.example/catalog/otherapps.json");
    /**
     * Each card groups up to two buttons. This code only ever makes cards visible, so a card whose
     * buttons are all off keeps the visibility set in the layout.
     */
    CardView cardView1, cardView2, cardView3, cardView4, cardView5;


    /**
     * True when the system reports any active network; it does not check that the catalog server
     * can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    @Override
    public void onBackPressed() {
        // Back does not call super, so this screen is not finished by it; CLEAR_TOP removes
        // activities stacked above an existing ExitActivity.
        Intent intent = new Intent(getApplicationContext(), ExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_activity_start_new007);
        // Base views and state are set up before the ad calls that use the inherited adHost.
        initBaseViews();
        initBaseState();
        AdMobHelper.showBanner(getApplicationContext(), adHost);
        AdMobHelper.showNativeAd(getApplicationContext(), adHost, R.id.native_adView);
        AdScheduler.showNextAd(getApplicationContext());

        gridView = findViewById(R.id.grid_view);
        appList = new ArrayList<AppItem>();
        // The listener reads appList by position, so taps only resolve once the fetch has filled
        // the list.
        gridView.setOnItemClickListener(new AppItemClickListener(this));

        // When no network is reported, no fetch runs and the grid never gets an adapter, so no
        // failure toast is shown either.
        if (isNetworkAvailable()) {
            new FetchAppsTask(this).execute(appsUrl);
        }

        startButton = findViewById(R.id.btn_start);
        playerButton = findViewById(R.id.btn_player);
        rateButton = findViewById(R.id.btn_rate);
        downloadButton = findViewById(R.id.btn_download);
        down1Button = findViewById(R.id.btn_down1);
        instaButton = findViewById(R.id.btn_insta);
        showboxButton = findViewById(R.id.btn_showbox);
        tinyButton = findViewById(R.id.btn_tiny);
        chatButton = findViewById(R.id.btn_chat);

        cardView1 = findViewById(R.id.card_view1);
        cardView2 = findViewById(R.id.card_view2);
        cardView3 = findViewById(R.id.card_view3);
        cardView4 = findViewById(R.id.card_view4);
        cardView5 = findViewById(R.id.card_view5);


        // Each flag turns a feature on only when it is exactly the string "true". A model name
        // containing "Nexus" then hides the button, and any other model shows it along with its
        // card.
        if (SplashActivity.screen2.equals("true")) {
            if (SplashActivity.deviceModel.contains("Nexus")) {
                // With this flag on, the rate button is labelled by model, and its click handler
                // below branches on the same two checks.
                rateButton.setText("Rate");
            } else {
                rateButton.setText("You Download");
            }

        }

        if (SplashActivity.player.equals("true")) {
            // The model check below runs after this SDK check and sets the final visibility, so on
            // any non-Nexus model the button ends up visible.
            if (Build.VERSION.SDK_INT < 21) {
                playerButton.setVisibility(View.GONE);
            } else {
                playerButton.setVisibility(View.VISIBLE);
            }

            if (SplashActivity.deviceModel.contains("Nexus")) {
                playerButton.setVisibility(View.GONE);
            } else {
                // cardView2 holds both the player and down1 buttons, so either flag can reveal it.
                cardView2.setVisibility(View.VISIBLE);
                playerButton.setVisibility(View.VISIBLE);
            }

        }

        if (SplashActivity.screen1.equals("true")) {
            if (SplashActivity.deviceModel.contains("Nexus")) {
                down1Button.setVisibility(View.GONE);
            } else {
                cardView2.setVisibility(View.VISIBLE);
                down1Button.setVisibility(View.VISIBLE);
            }
        }

        if (SplashActivity.instaScreen.equals("true")) {
            if (SplashActivity.deviceModel.contains("Nexus")) {
                instaButton.setVisibility(View.GONE);
            } else {
                // cardView3 is shared by the insta and showbox buttons.
                cardView3.setVisibility(View.VISIBLE);
                instaButton.setVisibility(View.VISIBLE);
            }
        }


        if (SplashActivity.showBox.equals("true")) {
            if (SplashActivity.deviceModel.contains("Nexus")) {
                showboxButton.setVisibility(View.GONE);
            } else {
                cardView3.setVisibility(View.VISIBLE);
                showboxButton.setVisibility(View.VISIBLE);
            }
        }

        if (SplashActivity.screen.equals("true")) {
            if (SplashActivity.deviceModel.contains("Nexus")) {
                downloadButton.setVisibility(View.GONE);
            } else {
                // cardView4 is shared by the download and tiny buttons.
                cardView4.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
            }
        }

        if (SplashActivity.tinyTunes.equals("true")) {
            if (SplashActivity.deviceModel.contains("Nexus")) {
                tinyButton.setVisibility(View.GONE);
            } else {
                cardView4.setVisibility(View.VISIBLE);
                tinyButton.setVisibility(View.VISIBLE);
            }
        }

        if (SplashActivity.chat.equals("true")) {
            if (SplashActivity.deviceModel.contains("Nexus")) {
                chatButton.setVisibility(View.GONE);
            } else {
                cardView5.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.VISIBLE);
            }
        }


        // Every launch button first asks AdScheduler for its next ad and then starts its own
        // target screen; the same pattern repeats for each button below.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdScheduler.showNextAd(getApplicationContext());
                Intent intent = new Intent(Lisa_StartActivity.this, com.zentanex.djliker.realinsta.MainActivity.class);
                startActivity(intent);
            }
        });

        playerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdScheduler.showNextAd(getApplicationContext());
                Intent intent = new Intent(Lisa_StartActivity.this, com.zentanex.djliker.main.MainActivity.class);
                startActivity(intent);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdScheduler.showNextAd(getApplicationContext());
                Intent intent = new Intent(Lisa_StartActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        down1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdScheduler.showNextAd(getApplicationContext());
                Intent intent = new Intent(Lisa_StartActivity.this, MainActivityNewDown.class);
                startActivity(intent);
            }
        });

        instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdScheduler.showNextAd(getApplicationContext());
                Intent intent = new Intent(Lisa_StartActivity.this, com.zentanex.djliker.MithaLiki.MainActivity.class);
                startActivity(intent);
            }
        });
        showboxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdScheduler.showNextAd(getApplicationContext());
                Intent intent = new Intent(Lisa_StartActivity.this, FrmSplash.class);
                startActivity(intent);
            }
        });
        tinyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdScheduler.showNextAd(getApplicationContext());
                Intent intent = new Intent(Lisa_StartActivity.this, com.zentanex.djliker.TinyMusic.MainActivity.class);
                startActivity(intent);
            }
        });

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdScheduler.showNextAd(getApplicationContext());
                Intent intent = new Intent(Lisa_StartActivity.this, InitActivity.class);
                startActivity(intent);
            }
        });



        // When screen2 is "true" and the model is no Nexus, this button opens an in-app screen.
        // Otherwise it opens this app's store page, and a missing store app is ignored.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SplashActivity.screen2.equals("true") && !SplashActivity.deviceModel.contains("Nexus")) {
                    AdScheduler.showNextAd(getApplicationContext());
                    Intent intent = new Intent(Lisa_StartActivity.this, MainActivity_you.class);
                    startActivity(intent);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName()));
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {

                    }
                }
            }
        });

    }


    /**
     * Loads the catalog off the main thread: doInBackground runs fetchApps with the URL passed to
     * execute, and onPostExecute hands the result to showResult on the UI thread. It adds to the
     * activity's appList from the background thread, and showResult reads the list only after the
     * fetch returns.
     */
    class FetchAppsTask extends AsyncTask<String, String, Boolean> {

        final Lisa_StartActivity activity;

        FetchAppsTask(Lisa_StartActivity activity) {
            this.activity = activity;
        }


        protected Boolean fetchApps(String... args) {

            // Stays false unless a 200 response is parsed all the way through.
            Boolean result = false;

            HttpClient httpClient = new DefaultHttpClient();
            try {

                HttpGet httpGet = new HttpGet(args[0]);

                HttpResponse httpResponse = httpClient.execute(httpGet);
                int statusCode = httpResponse.getStatusLine().getStatusCode();

                // Any other status skips parsing and returns false with appList unchanged.
                if (statusCode == 200) {

                    HttpEntity httpEntity = httpResponse.getEntity();
                    String response = EntityUtils.toString(httpEntity);

                    JSONObject object = new JSONObject(response);
                    // The catalog must be an object whose "attend" key holds an array of app
                    // entries; a missing key throws JSONException and ends the fetch.
                    JSONArray array = object.getJSONArray("attend");
                    List<JSONObject> objectList = new ArrayList<JSONObject>();

                    for (int i = 0; i < array.length(); i++) {
                        objectList.add(array.getJSONObject(i));
                    }

                    // Sorts the entries by integer at_arrange_id, ascending, before they are
                    // filtered.
                    ArrangeComparator comparator = new ArrangeComparator(activity);
                    Collections.sort(objectList, comparator);


                    // array.length() equals the size of objectList, since the list was filled from
                    // that same array.
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject appObject = objectList.get(i);
                        AppItem item = new AppItem();

                        item.setName(appObject.getString("at_app_name"));
                        item.setStoreLink(appObject.getString("at_store_link"));
                        item.setArrangeId(appObject.getString("at_arrange_id"));
                        item.setAccountNo(appObject.getString("at_account_no"));
                        item.setAttachment(appObject.getString("at_attachment"));

                        // Keeps only entries whose arrange id is exactly the string "1" and whose
                        // name is not the one excluded title; with ids "1", "2" and "1", only the
                        // two "1" entries reach the grid.
                        if (!item.getName().equals("Rangoli & Mehndi Designs")) {
                            if (item.getArrangeId().equals("1")) {
                                // If an exception is thrown partway through the loop, the entries
                                // added so far stay in appList, and showResult still shows them
                                // next to the failure toast.
                                activity.appList.add(item);
                            }
                        }
                    }

                    result = true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The connection manager is shut down on every path, including after exceptions.
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        protected void showResult(Boolean result) {

            // The adapter is built for every result, so a failed fetch still attaches an adapter,
            // possibly empty, before the toast.
            activity.appAdapter = new AppListAdapter(activity.getApplicationContext(), R.layout.start_griditem007, activity.appList);
            activity.gridView.setAdapter(activity.appAdapter);
            // The toast appears on a non-200 status or on any exception caught in fetchApps.
            if (result == false) {
                Toast.makeText(activity.getApplicationContext(), "Unable to fetch data from server", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return fetchApps(args);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Orders catalog entries by integer at_arrange_id, ascending. An entry whose id is missing or
     * not an integer compares as equal to anything.
     */
    public class ArrangeComparator implements Comparator<Object> {

        final Lisa_StartActivity activity;

        public ArrangeComparator(Lisa_StartActivity activity) {
            this.activity = activity;
        }

        public int compareArrangeId(JSONObject o1, JSONObject o2) {

            int retVal = 0;
            try {
                // For ids 3 and 1 this returns 1, so the entry with id 1 sorts first.
                if (o1.getInt("at_arrange_id") > o2.getInt("at_arrange_id")) {
                    retVal = 1;
                } else if (o1.getInt("at_arrange_id") < o2.getInt("at_arrange_id")) {
                    retVal = -1;
                } else {
                    retVal = 0;
                }
            } catch (JSONException e) {
                // On JSONException, retVal keeps its initial 0.
                e.printStackTrace();
            }
            return retVal;

        }

        public int compareJsonObjects(JSONObject o1, JSONObject o2) {
            return (compareArrangeId(o1, o2));
        }

        @Override
        public int compare(Object o1, Object o2) {
            // The cast expects every element to be a JSONObject, which holds for the list built in
            // fetchApps.
            return (compareJsonObjects((JSONObject) o1, (JSONObject) o2));
        }

    }

    /**
     * Opens the tapped catalog entry's store link through an ACTION_VIEW intent.
     */
    class AppItemClickListener implements AdapterView.OnItemClickListener {

        final Lisa_StartActivity activity;

        AppItemClickListener(Lisa_StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            try {
                // The position indexes appList directly, matching the adapter built on that same
                // list. Any error, such as no app that can handle the link, is swallowed, so a tap
                // can do nothing without notice.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appList.get(position).getStoreLink())));
            } catch (Exception e) {

            }
        }
    }
}
