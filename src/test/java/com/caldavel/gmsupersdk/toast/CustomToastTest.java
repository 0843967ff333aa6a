/*
 * Tests CustomToast's repeat scheduling on the main looper by counting the toasts ShadowToast
 * records as shown.
 */
package com.caldavel.gmsupersdk.toast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.caldavel.gmsupersdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheTextAndReshowsItEveryTwoSecondsUntilTheDurationPasses() {
        // With a 5000 ms duration the toast shows at 0, 2 and 4 s, three times in all. Idling 20 s
        // confirms that it stops once the duration has passed.
        new CustomToast(app).show(app, "hello", 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("hello", text.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void cancelStopsAnEndlessToastShownTwiceAndAnEmptyTextShowsNone() {
        CustomToast toast = new CustomToast(app);
        // The empty text shows nothing, while a duration of 0 repeats without end. Over 3 s,
        // "forever" shows at 0 and 2 s, which gives the count of 2.
        toast.show(app, "", 0);
        toast.show(app, "forever", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, ShadowToast.shownToastCount());
        // A further show on the same instance shows immediately. After cancel, 20 s of looper time
        // adds no more toasts.
        toast.show(app, "again", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ShadowToast.shownToastCount());

        toast.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
