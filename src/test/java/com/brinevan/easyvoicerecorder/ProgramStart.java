/*
 * Reads every run option from system properties, with each one optional, and drives the app
 * through HostDevice from launch to process end, printing what it finds on the way. The microphone
 * is installed before HostDevice is created and before anything launches, so the first activity
 * already records from it. The launch intent is the package's launcher intent, with only the
 * options that are set and non-empty changing its action, data and extras. After the wait and the
 * taps, the screen, the sent intents, the system sounds, the PNG and the folder listing are all
 * taken from the same running process, and endProcess closes it last.
 */
package com.brinevan.easyvoicerecorder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GoogleApplication;

/**
 * The program's start in its host: Robolectric creates the manifest's Application, then this launches the
 * launcher activity (optionally with -Dstart.action, -Dstart.data and -Dstart.extras=key=value,...), with the
 * microphone hearing -Dstart.mic (a WAV file), runs the main looper for -Dstart.seconds (3), does the user's
 * -Dstart.taps (comma-separated steps, see HostDevice.tap), prints the screen, writes a PNG of the window to
 * -Dstart.png (target/start.png) and lists the recordings folder. Not a test: surefire runs it only when
 * asked, with -Dtest=ProgramStart.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + app.getClass().getName());
        String mic = System.getProperty("start.mic", "");
        // An absent or empty start.mic passes null rather than a File.
        HostMicrophone.install(mic.isEmpty() ? null : new File(mic));
        HostDevice device = new HostDevice(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String action = System.getProperty("start.action");
        if (action != null && !action.isEmpty()) {
            // A leading dot is short for the app's own package: with package p, ".RECORD" becomes
            // "p.RECORD"; any other action is used as given.
            intent.setAction(action.startsWith(".") ? app.getPackageName() + action : action);
        }
        String data = System.getProperty("start.data");
        if (data != null && !data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        String extras = System.getProperty("start.extras");
        if (extras != null && !extras.isEmpty()) {
            // Each pair splits at its first '=' only, so "name=a=b" sets name to "a=b", and a pair
            // with no '=' sets its key to an empty string; a value can't hold a comma.
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        System.out.println("Launching: " + intent);
        device.launch(intent);
        // Parsed as a double, so fractions such as 0.5 work; the default is 3 seconds.
        device.waitSeconds(Double.parseDouble(System.getProperty("start.seconds", "3")));
        String taps = System.getProperty("start.taps", "");
        // An empty property gives no steps, and each step is trimmed, so "a, b" taps "a" then "b".
        for (String step : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("Step: " + step);
            device.tap(step.trim());
        }
        System.out.print(device.screen());
        System.out.print(device.sent());
        // Only the types that have a default sound set are printed; a null URI is skipped.
        for (int type : new int[] {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM}) {
            Uri sound = RingtoneManager.getActualDefaultRingtoneUri(app, type);
            if (sound != null) {
                System.out.println("System sound " + type + " (1 ringtone, 2 notification, 4 alarm): " + sound);
            }
        }
        writePng(device.top(), new File(System.getProperty("start.png", "target/start.png")));
        // The recordings folder is read back from the app's preferences as a Uri, and its path is
        // turned into a File for the listing.
        Uri folder = ((GoogleApplication) app).serviceLocator.preferences.getSavedRecordingsFolder();
        System.out.print(device.listing(new File(folder.getPath())));
        // Ends the process that the launch started.
        device.endProcess();
    }

    private static void writePng(Activity activity, File file) {
        View root = activity.getWindow().getDecorView();
        // Before layout the window can be 0 by 0, and Bitmap.createBitmap rejects a zero size, so
        // each side is at least 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a relative path such as target/start.png a parent, so the folder
        // can be created.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked, which fails the run.
            throw new RuntimeException(e);
        }
        System.out.println("PNG: " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }
}
