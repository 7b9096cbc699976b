/*
 * Checks start-up and the main screen's lifecycle: the application is MyApp, a fresh MainVC shows
 * the idle bottom bar, back moves the app behind the home screen without finishing it, and
 * destroying the screen unregisters it from EventBus.
 */
package org.pelvavo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.pelvavo.driver.activity.MainVC;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void startsMyAppThenMainScreenWithIdleBottomBar() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MainVC main = startApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivChuChe).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lbStatus).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivShouChe).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivStart).getVisibility());
    }

    @Test
    public void backSendsTheMainScreenToTheBackgroundWithoutClosingIt() {
        MainVC main = startApp();
        // A full key press needs both the down and the up event.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back launches a home-category intent instead of finishing, so the main screen stays
        // alive in the background.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDestroyedScreenLeavesTheEventBus() {
        MainVC main = startApp();
        assertTrue(EventBus.getDefault().isRegistered(main));
        // The rest of the lifecycle is run in order; the screen must have left the bus by the end
        // of destroy.
        launched.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(main));
    }
}
