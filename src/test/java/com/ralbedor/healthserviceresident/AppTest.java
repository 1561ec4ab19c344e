package com.ralbedor.healthserviceresident;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.utils.CommonRequestUtil;
import com.ralbedor.healthserviceresident.utils.LoginManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the server stand-in runs once per JVM, and the helpers below sign in through the app's
 * own LoginManager, wait for the server's replies while idling the main looper, and read what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The server's seeded resident: identity confirmed, with a street, readings and follow-ups. */
    public static final String RESIDENT = "13800000001";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** No test straddles midnight, so the dates it computes are those the app and the server compute. */
    @Before
    public void clearOfMidnight() {
        awayFromEdges();
    }

    /** When midnight or one of the given hours is less than a minute away, waits until it has passed. */
    public static void awayFromEdges(int... hours) {
        for (int hour : Arrays.copyOf(hours, hours.length + 1)) {
            long left = Math.floorMod(hour * 3600 - LocalTime.now().toSecondOfDay(), 86400);
            try {
                Thread.sleep(left < 60 ? (left + 1) * 1000 : 0);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper until the condition holds (server replies arrive there), at most 30 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void signIn(String mobile) {
        signIn(mobile, "");
    }

    /** Signs in as the sign-in screen does, with the SMS code the server issues and a name (which a new account takes). */
    public static void signIn(String mobile, String name) {
        UserSession.getInstance().setToken(null);
        UserSession.getInstance().setUserInfo(null);
        String before = TestServer.lastCode(mobile);
        CommonRequestUtil.RequestCaptchaForLoginOrRegister(mobile);
        waitUntil(() -> TestServer.lastCode(mobile) != null && !TestServer.lastCode(mobile).equals(before));
        final int[] result = {Integer.MIN_VALUE};
        LoginManager.getInstance().login(name, mobile, TestServer.lastCode(mobile), (code, data) -> result[0] = code);
        waitUntil(() -> result[0] != Integer.MIN_VALUE);
        assertEquals("sign-in failed", 0, result[0]);
    }

    /** Data other screens or people make: posts as the signed-in user and returns RstData (fails with the server's message). */
    public static JsonElement post(String path, String reqData) throws Exception {
        Request request = new Request.Builder().url(TestServer.start() + path).header("Bear", String.valueOf(UserSession.getInstance().getToken()))
                .post(RequestBody.create(MediaType.parse("application/json"), "{ReqData:" + reqData + "}")).build();
        JsonObject o = JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        assertTrue(o.get("ErrorMsg").getAsString(), o.get("ErrorCode").getAsInt() == 0);
        return o.get("RstData");
    }

    /** Waits for the next toast and returns its text. */
    public static String awaitToast() {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another one and returns its intent. */
    public static Intent awaitStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The intent a start call builds when it is called from a plain host activity. */
    public static Intent startedBy(Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return awaitStarted(host);
    }

    /** Starts the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Lays the view out at a phone's size so that lists bind their rows. */
    public static void layout(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }

    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown texts of the view and its descendants, in order. */
    public static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return l;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            l.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return l;
    }

    /** The shown view under root whose text is the given one (null if none). */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the columns of the latest bottom picker and taps 确定. */
    public static void pick(int... values) {
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup columns = (ViewGroup) content.getChildAt(1);
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) columns.getChildAt(i)).setValue(values[i]);
        }
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR code the image view shows. */
    public static String qrText(ImageView view) throws Exception {
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }
}
