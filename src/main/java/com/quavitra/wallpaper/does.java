/*
 * Shows eight entries whose titles, shared caption and linked package names come from the "prayer"
 * shared preferences, drawn over a bitmap background, and may start an ad through vaijnath.
 * Tapping an entry's image reads that entry's package-name key at tap time and passes it to
 * openPackagePage, which prefers an activity from targetPackage and otherwise opens a web URL.
 * onCreate also copies the "choose" value into "pierced" and applies the same ad gate as control,
 * driven by the config's percy41 string instead. An options menu shares a link built from stored
 * prefixes.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class does extends Activity {

    SharedPreferences.Editor editor;
    String uriPrefix;
    String webUrlPrefix;
    String loopValue;
    String lubbockValue;
    SharedPreferences prefs;
    String emptyString;
    String trackingId;
    String savedState;
    String targetPackage;
    String shareMimeType;
    String ironyValue;


    /**
     * Its public (View) signature fits an XML android:onClick handler; nothing in these two
     * classes calls it.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.membership);
        // This is the same "prayer" file that control reads.
        prefs = getSharedPreferences("prayer", MODE_PRIVATE);
        emptyString = "";
        savedState = prefs.getString("choose", emptyString);
        trackingId = prefs.getString("bhargyaraj", emptyString);
        uriPrefix = prefs.getString("samson", emptyString);
        webUrlPrefix = prefs.getString("alamgir", emptyString);
        loopValue = prefs.getString("loop", emptyString);
        lubbockValue = prefs.getString("lubbock", emptyString);
        targetPackage = prefs.getString("andy", emptyString);
        shareMimeType = prefs.getString("cotton", emptyString);
        ironyValue = prefs.getString("irony", emptyString);
        // Both this screen and control write "pierced", so the stored value is whichever screen
        // wrote last; here it comes from "choose", in control from "sharadsarat".
        getSharedPreferences("prayer", MODE_PRIVATE).edit().putString("pierced", savedState).apply();


//Line One
        TextView optext = findViewById(R.id.geophysics);
        // Each of the eight rows follows one pattern: a title from its own key, the caption from
        // the shared "toilet" key, and an image whose tap opens a package page.
        optext.setText(prefs.getString("walking", emptyString));

        TextView nametext = findViewById(R.id.saunders);
        nametext.setText(prefs.getString("duck", emptyString));

        ImageView imgv0 = findViewById(R.id.yashodhara);

        TextView datext = findViewById(R.id.debuginfo);
        datext.setText(prefs.getString("toilet", emptyString));


        imgv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is read on tap, not in onCreate, so a value stored after the
                // screen opened is used; a missing key passes an empty name to openPackagePage.
                openPackagePage(does.this, prefs.getString("alleviate", emptyString));
            }
        });
// Line 1

//Line Two
        TextView optext2 = findViewById(R.id.shivendra);
        // Same pattern as the first row; only the view ids and the title and link keys differ.
        optext2.setText(prefs.getString("relation", emptyString));


        ImageView imgv1 = findViewById(R.id.edible);

        TextView datext2 = findViewById(R.id.randolph);
        datext2.setText(prefs.getString("toilet", emptyString));


        imgv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackagePage(does.this, prefs.getString("respects", emptyString));
            }
        });
// Line 2

//Line Three


        TextView optext3 = findViewById(R.id.graphical);
        optext3.setText(prefs.getString("dyson", emptyString));

        ImageView imgv2 = findViewById(R.id.tahoma);

        TextView datext3 = findViewById(R.id.oxygen);
        datext3.setText(prefs.getString("toilet", emptyString));


        imgv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackagePage(does.this, prefs.getString("yoga", emptyString));
            }
        });
//Line 3.


//Line Four


        TextView optext4 = findViewById(R.id.vending);
        optext4.setText(prefs.getString("milk", emptyString));

        ImageView imgv3 = findViewById(R.id.keyur);

        TextView datext4 = findViewById(R.id.mastering);
        datext4.setText(prefs.getString("toilet", emptyString));


        imgv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackagePage(does.this, prefs.getString("difficult", emptyString));
            }
        });
//Line 4.


//Line Five

        TextView optext5 = findViewById(R.id.macros);
        optext5.setText(prefs.getString("squirting", emptyString));


        ImageView imgv4 = findViewById(R.id.folder);

        TextView datext5 = findViewById(R.id.jameson);
        datext5.setText(prefs.getString("toilet", emptyString));

        imgv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackagePage(does.this, prefs.getString("liquidity", emptyString));
            }
        });
//Line 5.

//Line Six


        TextView optext6 = findViewById(R.id.bench);
        // The caption is set before the image is found here; nothing runs until a tap, so the
        // order has no effect.
        optext6.setText(prefs.getString("physics", emptyString));


        TextView datext6 = findViewById(R.id.parks);
        datext6.setText(prefs.getString("toilet", emptyString));

        ImageView imgv5 = findViewById(R.id.correctly);
        imgv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackagePage(does.this, prefs.getString("allergies", emptyString));
            }
        });
//Line 6.

//Line Seven

        TextView optext7 = findViewById(R.id.popular);
        optext7.setText(prefs.getString("units", emptyString));


        ImageView imgv6 = findViewById(R.id.shikha);

        TextView datext7 = findViewById(R.id.memorandum);
        datext7.setText(prefs.getString("toilet", emptyString));

        imgv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackagePage(does.this, prefs.getString("mess", emptyString));
            }
        });
//Line 7

//Line Eight

        TextView optext8 = findViewById(R.id.deploy);
        optext8.setText(prefs.getString("kodak", emptyString));


        ImageView imgv7 = findViewById(R.id.helpful);

        TextView datext8 = findViewById(R.id.joyce);
        datext8.setText(prefs.getString("toilet", emptyString));

        imgv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row links through "shuddhashil"; all eight rows share the one caption
                // key.
                openPackagePage(does.this, prefs.getString("shuddhashil", emptyString));
            }
        });
// Line 8
        RelativeLayout rl = findViewById(R.id.mainLL);
        // setBackgroundDrawable below replaces this background, so the black does not stay once
        // the bitmap drawable is set.
        rl.setBackgroundColor(Color.BLACK);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.incidence);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        rl.setBackgroundDrawable(bitmapDrawable);



        // As in control, a missing "sahara" entry becomes "{}" and leaves percy41 null until the
        // check below replaces it with an empty string.
        middot config = new Gson().fromJson(prefs.getString("sahara", "{}"), middot.class);

        if (config.percy41 == null)
            config.percy41 = "";

        vaijnath.initialize(this);

        // Using percy41 rather than percy11 gives this screen its own limits, network and
        // placement from the same stored JSON.
        seam configOpt = new seam(config.percy41);


        // Same five-part gate as control, read from the same file. Example: with clickLimit 2 and
        // two clicks already today, the second test fails, and neither shouldShowAd nor the ad
        // load runs.
        if (vaijnath.viewsToday(this, trackingId) < configOpt.viewLimit
                && vaijnath.clicksToday(this, trackingId) < configOpt.clickLimit
                && prefs.getLong("cart", 0L) < 1
                && prefs.getBoolean("named", false)
                && vaijnath.shouldShowAd(this, trackingId, configOpt.requiredClicks, configOpt.requiredOutings, configOpt.quantityLimit)) {
            // Unlike control, this branch records no state, and onResume here never closes the
            // screen.
            vaijnath.setNetwork(configOpt.network);
            vaijnath.loadAndShow(configOpt.placementId, this, configOpt.graduation, trackingId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Unlike control, the shared text and MIME type come from stored keys; with an empty
            // webUrlPrefix the text is just the package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, webUrlPrefix + this.getPackageName());
            shareIntent.setType(shareMimeType);
            startActivity(shareIntent);
            return true;
        }

        // Items other than share go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Only calls super; this screen has no resume check, so it stays open when the user
        // returns from a store page or share sheet.
        super.onResume();
    }

    // Opens the package page in the preferred app if installed, otherwise via the web URL.
    public void openPackagePage(Context context, String packageName) {

        // Same logic as in control, with uriPrefix, webUrlPrefix and targetPackage read from the
        // same three keys.
        Uri uri = Uri.parse(uriPrefix + packageName);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);
        boolean opened = false;
        for (ResolveInfo info : infos) {
            // The first resolving activity that belongs to targetPackage is started explicitly,
            // and the loop stops there.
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
        // With no match, including when no activity resolves the URI, webUrlPrefix plus the
        // package name is opened with any app that can view it.
        if (!opened)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + packageName)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to vaijnath, without calling super.
        vaijnath.onActivityResult(requestCode, resultCode, data);
    }
}
