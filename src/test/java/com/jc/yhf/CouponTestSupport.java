package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.jc.yhf.ui.home.HomeActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared by the coupon and marketing tests (C1-C10): the home tiles, the pickers' wheels, settings screens' results. */
final class CouponTestSupport {

    private CouponTestSupport() {
    }

    /** Taps a tile of the home tab and opens the screen it starts. */
    static <T extends Activity> T tapTile(HomeActivity home, int tile, Class<T> screen) {
        home.findViewById(tile).performClick();
        return open(home, screen);
    }

    /** Lets the main looper run the tasks posted for the next ms milliseconds (the screens' delayed loads). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String toast() {
        waitFor(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    /** In the picker dialog shown last: turns its wheels to the values given (in order), then taps confirm. */
    static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        List<View> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels, buttons);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(wheel, old, values[i]);
            }
        }
        buttons.get(buttons.size() - 1).performClick();
        waitFor(() -> true);
    }

    private static void collect(View view, List<View> wheels, List<View> buttons) {
        if (view instanceof NumberPicker) {
            wheels.add(view);
        } else if (view instanceof Button) {
            buttons.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, buttons);
            }
        }
    }

    /** The text of a page the stand-in server serves (what a web screen shows), fetched as the WebView would. */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(new URI(url).toASCIIString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page a share sheet the screen started links to (the shared text's last line), as the server serves it. */
    static String sharedPage(Activity screen) throws Exception {
        String text = nextStarted(screen).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        return page(text.substring(text.lastIndexOf('\n') + 1));
    }

    /** Hands the result a settings screen finished with back to the screen that started it. */
    static void returnResult(Activity host, Activity screen) {
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);
    }
}
