package org.pelvavo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
}
