package com.quavitra.wallpaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs one of the app's screens in its host, Robolectric, and prints every visible
 * text of it, one a line. mvn -B test -Dtest=Start [-Dscreen=does|control] [-Dprayer=file.xml]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The made-up "prayer" sample that the start and the tests load. */
    static final String SAMPLE = "src/test/resources/prayer.xml";

    /**
     * Puts a "prayer" preferences file, in Android's shared_prefs XML format, where the app reads
     * its "prayer" preferences. Call it before anything reads them.
     */
    static void load(String path) throws IOException {
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/prayer.xml");
        prefs.getParentFile().mkdirs();
        Files.copy(new File(path).toPath(), prefs.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The visible texts under a view, in layout order. */
    static List<TextView> texts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void start() throws IOException {
        load(System.getProperty("prayer", SAMPLE));
        Class<? extends Activity> screen = "control".equals(System.getProperty("screen")) ? control.class : does.class;
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (TextView text : texts(activity.findViewById(android.R.id.content))) {
            System.out.println(text.getText());
        }
    }
}
