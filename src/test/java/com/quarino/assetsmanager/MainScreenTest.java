package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quarino.assetsmanager.snipeit.R;

import org.junit.Test;

public class MainScreenTest extends ServerTestBase {
    @Test
    public void showsConnectionLineAndOpensScreens() {
        MainActivity main = launchMain();
        assertTrue(((TextView) main.findViewById(R.id.data_connection)).getText().toString().contains(server.url()));
        main.findViewById(R.id.ui_action_check_out_user).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
