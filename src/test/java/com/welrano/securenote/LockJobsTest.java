/*
 * Lock-flow job tests that drive the real screens and check the next screen started, the toasts
 * shown, and what lands in the "cps" preferences file. A password is set through SetPassword. The
 * tests then read back the stored pin, the masked hint and the "cps" flag that decides whether
 * MainActivity opens LockProtection or LockScreen.
 */
package com.welrano.securenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welrano.securenote.lock.LockProtection;
import com.welrano.securenote.lock.LockScreen;
import com.welrano.securenote.lock.SetPassword;
import com.welrano.securenote.more.MoreItems;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LockJobsTest extends JobTest {

    /**
     * Sets a password as a user would, by typing and pressing go; callers check what was stored
     * and started.
     */
    private static SetPassword setPassword(String password) {
        SetPassword screen = open(SetPassword.class);
        type(screen, R.id.password, password);
        click(screen, R.id.go);
        return screen;
    }

    /**
     * Enters the fixed pass code on Forget_pwd and returns the hint text, failing unless the hint
     * view became visible.
     */
    private static String hintShown() {
        Forget_pwd screen = open(Forget_pwd.class);
        type(screen, R.id.pass_code, "Quillmark");
        click(screen, R.id.get_hint);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hint).getVisibility());
        return text(screen.findViewById(R.id.hint));
    }

    /**
     * Checks the start screen's delay. After 900 ms nothing has started; after another 200 ms
     * (1100 ms in all) the given screen has started and MainActivity is finishing.
     */
    private static void opensAfterOneSecond(Class<?> screen) {
        MainActivity main = open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        started(main, screen);
        assertTrue(main.isFinishing());
        System.out.println("MainActivity opened " + screen.getSimpleName());
    }

    @Test
    public void startOpensLockProtectionWithoutPasswordAndLockScreenWithOne() {
        opensAfterOneSecond(LockProtection.class);
        // A "cps" value of 1 marks a lock as set up, which switches the start target to
        // LockScreen.
        prefs().edit().putInt("cps", 1).commit();
        opensAfterOneSecond(LockScreen.class);
    }

    @Test
    public void setUpLockStoresPasswordAndHintThenOpensNoteLists() {
        LockProtection protection = open(LockProtection.class);
        click(protection, R.id.startLock);
        started(protection, SetPassword.class);

        SetPassword screen = setPassword("secret7");
        started(screen, NoteLists.class);
        assertTrue(screen.isFinishing());
        // The pin is stored in a form other than the typed text. The hint keeps the first two and
        // the last character of "secret7" and stars the four between.
        assertNotEquals("secret7", prefs().getString("pin", null));
        assertEquals("se****7", prefs().getString("hint", null));
        assertEquals(1, prefs().getInt("cps", 0));
        click(screen, R.id.prev);
        started(screen, Help.class);

        // Cleared so the keyboard path runs as a fresh setup rather than over the password just
        // stored.
        prefs().edit().clear().commit();
        SetPassword byKeyboard = open(SetPassword.class);
        EditText password = byKeyboard.findViewById(R.id.password);
        password.setText("kb12");
        // The keyboard's go action submits just like the go button.
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        started(byKeyboard, NoteLists.class);
        assertNotEquals("kb12", prefs().getString("pin", null));
    }

    @Test
    public void hintMasksShortPasswordsByTheirLength() {
        // Expected hints by length: two characters give "long 2", three keep one and star two,
        // four keep two and star two.
        String[][] cases = {{"ab", "long 2"}, {"abc", "a**"}, {"abcd", "ab**"}};
        for (String[] c : cases) {
            // Each case starts from empty preferences, so no earlier password or hint carries
            // over.
            prefs().edit().clear().commit();
            setPassword(c[0]);
            assertEquals("Password Hint : " + c[1], hintShown());
        }
    }

    @Test
    public void unlockOpensNoteListsOnlyWithTheRightPassword() {
        setPassword("secret7");
        LockScreen lock = open(LockScreen.class);
        type(lock, R.id.pwd, "wrong");
        click(lock, R.id.next);
        assertEquals("incorrect password !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());

        type(lock, R.id.pwd, "secret7");
        click(lock, R.id.next);
        started(lock, NoteLists.class);
        assertTrue(lock.isFinishing());

        LockScreen byKeyboard = open(LockScreen.class);
        type(byKeyboard, R.id.pwd, "secret7");
        ((EditText) byKeyboard.findViewById(R.id.pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        started(byKeyboard, NoteLists.class);

        // A pin saved as plain text in preferences still unlocks when typed.
        prefs().edit().clear().putInt("cps", 1).putString("pin", "plain8").commit();
        LockScreen stored = open(LockScreen.class);
        type(stored, R.id.pwd, "plain8");
        click(stored, R.id.next);
        started(stored, NoteLists.class);

        // These buttons are checked on the first lock screen, which is already finishing but still
        // answers clicks.
        click(lock, R.id.help);
        started(lock, Help.class);
        click(lock, R.id.fg_pwd);
        started(lock, Forget_pwd.class);
    }

    @Test
    public void forgotPasswordShowsHintOnlyForThePassCode() {
        setPassword("secret7");
        assertEquals("Password Hint : se****7", hintShown());

        Forget_pwd screen = open(Forget_pwd.class);
        type(screen, R.id.pass_code, "guess");
        click(screen, R.id.get_hint);
        assertEquals("Incorrect pass code !", ShadowToast.getTextOfLatestToast());
        // Besides the toast, a wrong pass code leaves the hint hidden as GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.hint).getVisibility());
        click(screen, R.id.fg_hp);
        started(screen, Help.class);
    }

    @Test
    public void changeLockAsksForOldPasswordThenStoresNewOne() {
        setPassword("old1");
        MoreItems more = open(MoreItems.class);
        click(more, R.id.ch_lock);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        started(more, LockScreen.class);

        LockScreen lock = open(LockScreen.class);
        type(lock, R.id.pwd, "old1");
        click(lock, R.id.next);
        started(lock, SetPassword.class);
        // In change mode, unlocking opens SetPassword instead of NoteLists and leaves "ch" at 0;
        // the -1 default would mean it was never written.
        assertEquals(0, prefs().getInt("ch", -1));

        SetPassword screen = setPassword("new22");
        assertTrue(screen.isFinishing());
        // In change mode, saving only finishes the screen and starts nothing new.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // "new22" has five characters, so it keeps the first two and the last one with two stars
        // between.
        assertEquals("ne**2", prefs().getString("hint", null));
        LockScreen again = open(LockScreen.class);
        type(again, R.id.pwd, "new22");
        click(again, R.id.next);
        started(again, NoteLists.class);
    }
}
