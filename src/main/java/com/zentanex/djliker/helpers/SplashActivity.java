/*
 * Splash screen that records the first launch time and spins a loading view over a random
 * gradient. When the network is up, it downloads a JSON config on a background thread. Fetched
 * values go into public static fields of this class and of AppConfig, some on/off flags are also
 * saved in SharedPreferences, and a promotion icon is downloaded. Back on the main thread the task
 * sets up the Facebook, AdMob and OneSignal SDKs with the fetched IDs, and a posted runnable loads
 * an interstitial and opens the start activity.
 */
package com.zentanex.djliker.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.zentanex.djliker.Lisa_StartActivity;
import com.zentanex.djliker.R;
import com.onesignal.OneSignal;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	/**
	 * These defaults stay in effect when the fetch fails or is skipped; otherwise the fetch
	 * overwrites them.
	 */
	public static String version = "1.0";
	public static String updateAppUrl = "";
	public static String deviceModel;
	public static String playStoreUrlPrefix = "market://details?id=";
	// new app promotion details
	public static String newAppEnabled = "false";
	public static String newAppName, newAppIcon, newAppLink, newAppText;
	/**
	 * On/off flags are kept as the strings "true" and "false", the same strings stored in
	 * SharedPreferences and read from the JSON.
	 */
	public static String screen = "false";
	public static String screen1 = "false";
	public static String screen2 = "false";
	public static String instaScreen = "false";
	public static String showBox = "false";
	public static String tinyTunes = "false";
	public static String player = "false";
	public static String chat = "false";
	public static String proNum = "";
	public static int appUser;
	public static String img1, img2, img3, img4, img5;
	/**
	 * Decoded from the newAppIcon address during the fetch; it stays null if that download or
	 * decode does not succeed.
	 */
	public static Bitmap appIconBitmap;
    /**
     * Created in onCreate on the main thread, so runnables posted from onConfigLoaded run on that
     * thread.
     */
    Handler handler;
    public static String osAppId = "";

	// Alert Dialog to prompt no network
	void showNoNetworkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setMessage("Network Not Available! Please Check your Internet Connection!!");
		builder.setPositiveButton("OK", new OkClickListener());
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * OK opens the start activity without fetching the config or setting up an interstitial, so
	 * every default stays in place.
	 */
	class OkClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			startActivity(new Intent(SplashActivity.this,Lisa_StartActivity.class));
			finish();
		}
	}

    private AppConfig appConfig;


    /**
     * Uses the application context because this activity finishes right after. The interstitial
     * unit ID comes from the AppConfig values the fetch filled in.
     */
    class StartMainRunnable implements Runnable{

        @Override
        public void run() {

            AdMobHelper.initInterstitial(getApplicationContext());

            startActivity(new Intent(SplashActivity.this, Lisa_StartActivity.class));
            // finish removes the splash, so pressing Back in the start activity does not return
            // here.
            finish();
        }
    }


    /**
     * doInBackground runs fetchConfig on a worker thread, and onPostExecute runs onConfigLoaded on
     * the main thread. The network work therefore stays off the UI thread, and SDK setup always
     * comes after it.
     */
    public class ConfigFetchTask extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns null in every case; all results leave through static fields and
         * SharedPreferences. A missing key or a bad value stops the assignments at that point, and
         * later fields keep their earlier values.
         */
        protected Void fetchConfig(Void... arg0) {
            try {
                StringBuilder sb = new StringBuilder();
                try {
                    // The config.url system property, when set, replaces the built-in address.
                    URL url = new URL(System.getProperty("config.url", "https://config.example/app/main.json"));
                    HttpURLConnection urlConnection = (HttpURLConnection) url
                            .openConnection();
                    InputStream in = new BufferedInputStream(
                            urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(in));
                    String line;
                    // Lines are joined with no separator, which the JSON parser accepts because
                    // line breaks between tokens are only whitespace.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    if (null != sb.toString()) {
                        JSONObject jsonObject = new JSONObject(sb.toString());

                        SharedPreferences settingsShared= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = settingsShared.edit();

                        String storedScreen= settingsShared.getString("btn","false");
                        String storedScreen1= settingsShared.getString("btn1","false");
                        String storedScreen2= settingsShared.getString("btn2","false");
                        String storedInstaScreen= settingsShared.getString("btn_insta","false");
                        String storedShowBox= settingsShared.getString("btn_showbox","false");
                        String storedTinyTunes= settingsShared.getString("btn_tiny","false");
                        String storedPlayer= settingsShared.getString("btn_player","false");
                        String storedChat= settingsShared.getString("btn_chat","false");

                        // onCreate stores this before starting the task. A value that does not
                        // parse makes parse throw ParseException, which only the outer catch
                        // handles, so every assignment below is skipped.
                        String firstLaunch =settingsShared.getString("first","");

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date startDate = format.parse(firstLaunch);
                        Calendar cal = Calendar.getInstance();
                        System.out.println("Current time => " + cal.getTime());
                        // Formatting and reparsing the current time drops its milliseconds, so
                        // both dates have whole-second precision like the stored one.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String formattedDate = df.format(cal.getTime());
                        Date endDate = format.parse(formattedDate);
                        // Milliseconds since first launch. With a first launch at 10:00:00 and a
                        // current time of 10:20:00 this is 1,200,000, below the limit, so the
                        // flags are forced off. At 10:40:00 it is 2,400,000, and the stored and
                        // remote flags are used.
                        long different = endDate.getTime() - startDate.getTime();

                        System.out.println("startDate : " + startDate);
                        System.out.println("endDate : "+ endDate);
                        System.out.println("different : " + different);

                        // keep the screens off until about 33 minutes after the first launch
                        if (different < 2000000){
                            screen = "false";
                            screen1 = "false";
                            screen2 = "false";
                            instaScreen = "false";
                            showBox = "false";
                            tinyTunes = "false";
                            chat = "false";

                        }else{

                            // Each flag is sticky. While its stored value is exactly "false", it
                            // follows the JSON and stores that value. Once anything else is
                            // stored, it is rewritten as "true" and stays on. For example, stored
                            // "false" with JSON "true" turns it on, and a later JSON "false" no
                            // longer turns it off.
                            if (storedScreen.equals("false")){
                                // getString throws JSONException when the key is absent, which
                                // skips every remaining assignment and goes to the inner catch.
                                editor.putString("btn", jsonObject.getString("screen"));
                                editor.commit();
                                screen = jsonObject.getString("screen");
                            }else{
                                editor.putString("btn","true");
                                editor.commit();
                                screen = "true";
                            }

                            if (storedScreen1.equals("false")){
                                editor.putString("btn1", jsonObject.getString("screen1"));
                                editor.commit();
                                screen1 = jsonObject.getString("screen1");
                            }else{
                                editor.putString("btn1","true");
                                editor.commit();
                                screen1 = "true";
                            }

                            if (storedScreen2.equals("false")){
                                editor.putString("btn2", jsonObject.getString("screen2"));
                                editor.commit();
                                screen2 = jsonObject.getString("screen2");
                            }else{
                                editor.putString("btn2","true");
                                editor.commit();
                                screen2 = "true";
                            }

                            if (storedInstaScreen.equals("false")){
                                editor.putString("btn_insta", jsonObject.getString("instascreen"));
                                editor.commit();
                                instaScreen = jsonObject.getString("instascreen");
                            }else{
                                editor.putString("btn_insta","true");
                                editor.commit();
                                instaScreen = "true";
                            }

                            if (storedShowBox.equals("false")){
                                editor.putString("btn_showbox", jsonObject.getString("showbox"));
                                editor.commit();
                                showBox = jsonObject.getString("showbox");
                            }else{
                                editor.putString("btn_showbox","true");
                                editor.commit();
                                showBox = "true";
                            }

                            if (storedTinyTunes.equals("false")){
                                editor.putString("btn_tiny", jsonObject.getString("tinytunes"));
                                editor.commit();
                                tinyTunes = jsonObject.getString("tinytunes");
                            }else{
                                editor.putString("btn_tiny","true");
                                editor.commit();
                                tinyTunes = "true";
                            }

                            if (storedPlayer.equals("false")){
                                editor.putString("btn_player", jsonObject.getString("player"));
                                editor.commit();
                                player = jsonObject.getString("player");
                            }else{
                                editor.putString("btn_player","true");
                                editor.commit();
                                player = "true";
                            }

                            if (storedChat.equals("false")){
                                editor.putString("btn_chat", jsonObject.getString("chat"));
                                editor.commit();
                                chat = jsonObject.getString("chat");
                            }else{
                                editor.putString("btn_chat","true");
                                editor.commit();
                                chat = "true";
                            }
                        }

                        instaScreen = jsonObject.getString("instascreen");
                        // These ad unit and app IDs feed AdMobHelper, FacebookAds and the SDK
                        // setup in onConfigLoaded.
                        AppConfig.admobAppId = jsonObject.getString("admob_app_id");
                        AppConfig.admobBannerId = jsonObject.getString("admob_banner_id");
                        AppConfig.admobFullId = jsonObject.getString("admob_full_id");
                        AppConfig.admobNativeId = jsonObject.getString("admob_native_id");
                        AppConfig.admobSmallNativeId = jsonObject.getString("admob_smallnative_id");
                        AppConfig.fbAppId = jsonObject.getString("fb_app_id");
                        AppConfig.fbBannerId = jsonObject.getString("fb_banner_id");
                        AppConfig.fbFullId = jsonObject.getString("fb_full_id");
                        AppConfig.startAppAppId = jsonObject.getString("startApp_app_id");
                        AppConfig.startAppDevId = jsonObject.getString("startApp_dev_id");
                        // adsCount and adsVisaVersa drive the pacing and network alternation in
                        // AdScheduler.
                        AppConfig.adsCount = jsonObject.getInt("ads_count");
                        AppConfig.adsEnabled = jsonObject.getBoolean("ads_enable");
                        AppConfig.adsVisaVersa = jsonObject.getBoolean("ads_visaversa");

                        AppConfig.urlMain = jsonObject.getString("url_main");
                        AppConfig.urlConfrag = jsonObject.getString("url_confrag");
                        AppConfig.urlChatlist = jsonObject.getString("url_chatlist");

                        version = jsonObject.getString("version");

                        // Replaces the default store link prefix with the provplayer value.
                        playStoreUrlPrefix = jsonObject.getString("provplayer");
                        updateAppUrl = jsonObject.getString("update_app_url");
                        // new app promotion details
                        newAppEnabled = jsonObject.getString("newApp");
                        newAppName = jsonObject.getString("newAppname");
                        newAppIcon = jsonObject.getString("newAppicon");
                        newAppLink = jsonObject.getString("newApplink");
                        newAppText = jsonObject.getString("newApptext");
                        appUser = jsonObject.getInt("appuser");
                        img1 = jsonObject.getString("img1");
                        img2 = jsonObject.getString("img2");
                        img3 = jsonObject.getString("img3");
                        img4 = jsonObject.getString("img4");
                        img5 = jsonObject.getString("img5");
                        proNum = jsonObject.getString("pronum");
                        osAppId = jsonObject.getString("osappid");

                        } else {
                        Log.e("Update", "Couldn't get any data from the url");
                    }
                    // The promotion icon is fetched only after the config has parsed, because a
                    // JSONException jumps past this block.
                    URL newurl = null;
                    try {
                        newurl = new URL(newAppIcon);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    try {
                        InputStream iconIn = newurl.openConnection().getInputStream();
                        // decodeStream returns null for data it cannot decode, which leaves
                        // appIconBitmap null.
                        appIconBitmap = BitmapFactory.decodeStream(iconIn);
                        iconIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        /**
         * Runs on the main thread even when the fetch failed, so the SDKs are set up with whatever
         * IDs AppConfig holds at that point.
         */
        protected void onConfigLoaded(Void result) {
            super.onPostExecute(result);


            // The application ID is set before sdkInitialize so that the Facebook SDK starts with
            // the fetched ID.
            FacebookSdk.setApplicationId(AppConfig.fbAppId);
            FacebookSdk.sdkInitialize(getApplicationContext());

            MobileAds.initialize(getApplicationContext(), AppConfig.admobAppId);


            // A zero delay still queues the runnable behind this method. The OneSignal setup and
            // tags below therefore run before the interstitial setup and navigation.
            handler.postDelayed(new StartMainRunnable(),0);


            OneSignal.init(getApplicationContext(), proNum ,osAppId);
            // The tags map the app name to the package name, plus two fixed entries. Each put has
            // its own catch, so one failure does not drop the others.
            JSONObject jsonObject =new JSONObject();
            try {
                jsonObject.put(getResources().getString(R.string.app_name),getPackageName() );
            }catch (JSONException e){
                e.printStackTrace();
            }

            try {
                jsonObject.put("JSON","http://config.example/app/main.json");
            }catch (JSONException e){
                e.printStackTrace();
            }

            try {
                jsonObject.put("flurry","YOUR_FLURRY_API_KEY");
            }catch (JSONException e){
                e.printStackTrace();
            }
            OneSignal.sendTags(jsonObject);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return fetchConfig(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onConfigLoaded(aVoid);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On Lollipop and later, the layout extends under the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		setContentView(R.layout.activity_splash007);



		deviceModel = Build.MODEL;

		SharedPreferences settingsShared=  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = settingsShared.edit();
        // The first launch time is written only once and kept across launches. Its format must
        // match the one ConfigFetchTask parses.
        if(!settingsShared.contains("first"))
        {
            Calendar cal = Calendar.getInstance();
            System.out.println("Current time => "+cal.getTime());
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = df.format(cal.getTime());
            editor.putString("first", formattedDate);
            editor.commit();
        }
		try {
			// Spins the loading view about its centre, one turn every 3 seconds, without end. The
			// catch covers a missing view.
			RotateAnimation rotate = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setInterpolator(new LinearInterpolator());
			rotate.setRepeatCount(Animation.INFINITE);
			rotate.setDuration(3000);
			View iv_loading = findViewById(R.id.iv_loading);
			iv_loading.startAnimation(rotate);
		} catch (Exception e) {
			e.getStackTrace();
		}

		try {
			// Two opaque colours with random channels from 0 to 255 give a different bottom-to-top
			// gradient on each launch.
			Random rand = new Random();
			int p1 = Color.argb(255, rand.nextInt(256), rand.nextInt(256),
					rand.nextInt(256));
			int p2 = Color.argb(255, rand.nextInt(256), rand.nextInt(256),
					rand.nextInt(256));
			View rl = findViewById(R.id.rl_main);
			GradientDrawable gd = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, new int[] { p1, p2 });
			try {
				rl.setBackground(gd);
			} catch (Exception e) {
			}
		} catch (Exception e) {
			e.getStackTrace();
		}

		// Created before the task starts, since onConfigLoaded posts to it when the fetch ends.
		handler = new Handler();



        // The network check picks the path: fetch the config, or show the dialog that skips the
        // fetch.
        appConfig = new AppConfig(this);
		if (appConfig.isNetworkAvailable())
		{
			new ConfigFetchTask().execute();

		}
		else
		{
			showNoNetworkDialog();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
