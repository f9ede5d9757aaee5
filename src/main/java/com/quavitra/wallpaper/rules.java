package com.quavitra.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * Screen shown in front of an ad. It shows its "graduation" text and, after "satisfy"
 * milliseconds, returns RESULT_OK. Back before then returns RESULT_CANCELED.
 */
public class rules extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("graduation"));
        setContentView(text);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, getIntent().getLongExtra("satisfy", 0L));
    }
}
