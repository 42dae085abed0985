/*
 * Test helpers that run every screen under Robolectric. A test opens an activity fully set up,
 * drives its views, and flushes the main looper so posted work runs. It then checks which screen
 * was started next. The preferences and database helpers reach stored state directly, so a test
 * can preset it or inspect it.
 */
package com.welrano.securenote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a user does and sees on a screen, for the job tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** Opens a screen; what earlier screens started is forgotten. */
    static <T extends Activity> T open(Class<T> screen) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Takes the oldest unchecked started intent and fails unless it targets the given class; when
     * nothing was started the null intent ends in a NullPointerException rather than an assertion
     * message.
     */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    static void click(Activity on, int id) {
        on.findViewById(id).performClick();
        // Idling after the click lets handlers and dialogs posted by the listener run before the
        // test checks results.
        idle();
    }

    static String text(View shown) {
        return ((TextView) shown).getText().toString();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cps", Context.MODE_PRIVATE);
    }

    static MyDatabase database() {
        return new MyDatabase(RuntimeEnvironment.getApplication());
    }
}
