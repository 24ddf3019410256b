/*
 * Runs the app once for inspection instead of asserting anything. start() brings up the content
 * server, resolves the launcher class from the package manager's launch intent, waits until the
 * sign-in button is enabled, then prints the visible view tree through print(); with native
 * graphics it also draws the root view to a PNG. The server is stopped in finally even when
 * launching throws.
 */
package com.rentalio.kitaboocloud.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalio.kitaboocloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;

import server.ContentServer;
import testsupport.StandIn;

/**
 * Starts the app (the README's start command, build-tools/start-app.sh): the content stand-in with
 * its data, then the manifest's launcher activity; prints what the screen shows and, where
 * Robolectric's native graphics load (-Drobolectric.graphicsMode=NATIVE), writes
 * target/screenshots/launcher.png. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = StandIn.start();
        // The service.host system property is only printed here, to show where the server listens.
        System.out.println("content stand-in (stubs/server/data.json) on " + System.getProperty("service.host"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws ClassCastException at once if the manifest's launcher class is not
            // an Activity.
            Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            // Waits for the endpoint lookup, so the printed screen shows the enabled sign-in
            // button.
            StandIn.idleUntil(launcher.findViewById(R.id.sign_in_button)::isEnabled);
            View root = launcher.getWindow().getDecorView().getRootView();
            System.out.println("--- " + launcher.getClass().getSimpleName() + " shows:");
            print(root);
            // The screenshot step runs only in NATIVE graphics mode and is skipped in any other
            // mode.
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File("target/screenshots/launcher.png");
                // Creates target/screenshots if missing; the return value of mkdirs, false when
                // the folder already exists, is ignored.
                png.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(png)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("--- screen drawn to " + png.getAbsolutePath());
            }
        } finally {
            server.stop();
        }
    }

    /** The visible texts, fields and buttons of a view tree, one a line. */
    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before Button and TextView because both subclass TextView; a field
        // prints as [hint: text].
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("[" + field.getHint() + ": " + field.getText() + "]");
        } else if (view instanceof Button) {
            // Buttons print in parentheses, with a disabled marker when not enabled.
            System.out.println("(" + ((Button) view).getText() + (view.isEnabled() ? "" : ", disabled") + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Recursing in child order gives a depth-first listing from top to bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
