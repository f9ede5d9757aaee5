/*
 * Shows a three-button screen whose labels, link prefixes and target package come from the
 * "prayer" shared preferences, and may start an ad through vaijnath when several daily and stored
 * conditions hold. onCreate loads those values, labels the buttons, copies one stored string into
 * the "pierced" key and runs the ad check; taking the ad branch sets currentState to initialState.
 * From the second resume on, onResume finishes the screen unless currentState still equals
 * initialState. Button clicks overwrite currentState, so a later resume can close the screen after
 * a click.
 */
package com.quavitra.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;

import java.util.List;

public class control extends Activity implements View.OnClickListener {
    Boolean ready;

    SharedPreferences prefs;
    /**
     * Null until the ad branch in onCreate or a button click assigns it; onResume compares it with
     * initialState.
     */
    String currentState;
    String initialState;
    String fallbackState;
    String emptyString;
    /**
     * Counts onResume calls since onCreate reset it to 0.
     */
    long resumeCount;
    String savedState;
    String uriPrefix;
    String webUrlPrefix;
    String loopValue;
    String lubbockValue;
    String targetPackage;
    String shareMimeType;
    String trackingId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;

        prefs = getSharedPreferences("prayer", MODE_PRIVATE);

        emptyString = "";
        // Each missing key yields an empty string rather than null.
        savedState = prefs.getString("sharadsarat", "");
        trackingId = prefs.getString("tyres", "");

        initialState = prefs.getString("curly", "");
        fallbackState = prefs.getString("rugged", "");

        uriPrefix = prefs.getString("samson", emptyString);
        webUrlPrefix = prefs.getString("alamgir", emptyString);
        loopValue = prefs.getString("loop", emptyString);
        lubbockValue = prefs.getString("lubbock", emptyString);
        targetPackage = prefs.getString("andy", emptyString);
        shareMimeType = prefs.getString("cotton", emptyString);

        setContentView(R.layout.kellogg);

        Button button = findViewById(R.id.little);
        button.setText(prefs.getString("wrongful", ""));
        button.setOnClickListener(this);

        Button button1 = findViewById(R.id.captured);
        button1.setText(prefs.getString("spend", ""));
        button1.setOnClickListener(this);

        Button button2 = findViewById(R.id.manga);
        button2.setText(prefs.getString("twelve", ""));
        button2.setOnClickListener(this);
        // Copies the "sharadsarat" value into "pierced" on every creation; onResume writes it
        // again just before finishing.
        prefs.edit().putString("pierced", savedState).apply();
        ready = true;
        findViewById(R.id.little).setOnClickListener(this);
        // A missing "sahara" entry parses as "{}", so fields absent from the JSON keep their
        // defaults; that is why percy11 is checked for null next.
        middot config = new Gson().fromJson(prefs.getString("sahara", "{}"), middot.class);

        if (config.percy11 == null)
            config.percy11 = "";

        vaijnath.initialize(this);

        seam configOpt = new seam(config.percy11);


        // && stops at the first failing test, so shouldShowAd runs only when today's views and
        // clicks are under their limits, "cart" is below 1 and "named" is true. Example: with
        // viewLimit 3 and three views already today, the first test fails and nothing else is
        // called.
        if (vaijnath.viewsToday(this, trackingId) < configOpt.viewLimit
                && vaijnath.clicksToday(this, trackingId) < configOpt.clickLimit
                && prefs.getLong("cart", 0L) < 1
                && prefs.getBoolean("named", false)
                && vaijnath.shouldShowAd(this, trackingId, configOpt.requiredClicks, configOpt.requiredOutings, configOpt.quantityLimit)) {
            // Marks that the ad branch ran, which keeps onResume from closing the screen until a
            // click changes currentState.
            currentState = initialState;
            vaijnath.setNetwork(configOpt.network);
            vaijnath.loadAndShow(configOpt.placementId, this, configOpt.graduation, trackingId);
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        prefs = getSharedPreferences("prayer", MODE_PRIVATE);

        ++resumeCount;

        // The first onResume follows onCreate and brings the count to 1, so only later returns
        // reach this check. A null currentState never equals initialState, so if neither the ad
        // branch nor a click ran, the first return closes the screen.
        if (resumeCount > 1) {

            if (!initialState.equals(currentState)) {

                prefs.edit().putString("pierced", savedState).apply();
                finish();

            }
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.little: {
                // All three cases set an empty currentState, so returning from the share sheet or
                // the store page closes the screen unless initialState is itself empty.
                currentState = "";
                this.finish();
                break;
            }


            case R.id.captured: {
                currentState = "";
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // A fixed store link and text/plain are used here, not the stored prefix and MIME
                // type.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            }

            case R.id.manga: {
                currentState = emptyString;
                openPackagePage(this, getPackageName());
                break;

            }

        }

    }

    // Opens the package page in the preferred app if installed, otherwise via the web URL.
    public void openPackagePage(Context context, String packageName) {

        Uri uri = Uri.parse(uriPrefix + packageName);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        PackageManager manager = context.getPackageManager();
        // Only an activity from targetPackage is launched directly; the first match wins and the
        // loop stops. The flags start it in a new task, reset that task if needed and clear
        // activities above it.
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);
        boolean opened = false;
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(name);
                context.startActivity(i);
                opened = true;
                break;


            }
        }
        // Runs when no resolving activity belongs to targetPackage, including an empty result
        // list.
        if (!opened)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + packageName)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to vaijnath, and super is not called.
        vaijnath.onActivityResult(requestCode, resultCode, data);
    }
}
