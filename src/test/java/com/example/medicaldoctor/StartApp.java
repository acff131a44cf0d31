/*
 * Runs as a Robolectric JUnit test with native graphics, so drawing a view fills a real bitmap. It
 * reads the server's data from stubs/server/data.json and publishes the server's URL as a system
 * property before building any activity. The entry activity and home are resolved from the package
 * manager and from the intents the app starts, so the run follows the same path as the real app.
 * show is called once per screen and combines print's recursive dump of visible text with a PNG
 * capture.
 */
package com.example.medicaldoctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.medicaldoctor.config.ServerConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test; see README): starts the stand-in server, launches the app's
 * launcher activity as a phone would, taps through the intro to the home screen and prints what
 * each screen shows, saving a screenshot of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server's address is read back through url() instead of being fixed here.
        StandInServer server = StandInServer.start(0, new File("stubs/server/data.json"));
        // Set before any activity is built, so any code that reads this property gets the server's
        // address.
        System.setProperty(ServerConst.SERVER_PROPERTY, server.url());
        System.out.println("stand-in server at " + server.url());

        // The launch intent comes from the package manager, so the run starts from whatever
        // activity the manifest marks as the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show(launcher, "launcher");
        ViewPager pages = launcher.findViewById(R.id.launcher_viewpager);
        // Page 2 is the last of the three intro pages, where the start button lives.
        pages.setCurrentItem(2);
        pages.getChildAt(2).findViewById(R.id.first_start_textview).performClick();

        Intent home = shadowOf(launcher).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(home.getComponent().getClassName())
                .asSubclass(Activity.class), home).setup().get();
        // Fifty rounds of idling the main looper, each followed by 20 ms of real sleep (about one
        // second in total), give background network replies time to reach the screen before it is
        // captured.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        show(main, "home");
        server.stop();
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        // The decor view has to be laid out already, because createBitmap needs a non-zero width
        // and height.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates the screens directory on the first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }

    private static void print(View view, String indent) {
        // Hidden views are skipped with their whole subtree, so nothing inside a GONE container is
        // printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are replaced so each text stays on one output line. The indent is passed
            // unchanged, so the dump is flat, not nested.
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
