/*
 * Boots the app once under Robolectric the way a phone launcher would, and saves a PNG picture of
 * what it first draws. The single test starts the server first, so the host setting exists before
 * app code reads it. It then resolves the manifest's launcher activity and creates it through its
 * full lifecycle. Next it drains the main looper and renders the decor view at 720 by 1280 into a
 * bitmap, which it writes under target/screenshots.
 */
package com.ralbedor.healthserviceresident;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: starts the server stand-in, then the manifest's launcher activity under Robolectric,
 * and writes a screenshot of its first screen to target/screenshots/. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + TestServer.start());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match. If the package declares no launcher activity, the list is
        // empty and this call throws instead of failing an assertion.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // Runs the work the activity posted to the main looper during setup, before the view is
        // measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Exact measure specs fix the tree at 720x1280, the same size as the bitmap, so the whole
        // layout lands on it.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + cls.getSimpleName() + ".png");
        // Creates target/screenshots when it is absent. The boolean result is ignored, so a
        // failure here surfaces as an exception when the stream below opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
