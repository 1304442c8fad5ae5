/*
 * Robolectric tests of the main screen. They cover the bottom navigation and the pager staying in
 * step, the history strip on 我的, and the delayed version check with its three outcomes: no newer
 * version followed by the ad hint, a newer version opening the update dialog, and a server error
 * shown as a toast. They also cover the double back press and AD.isDatePass. Tests change static
 * AD fields, which are restored after each test.
 */
package com.minelor.crame;

import static com.minelor.crame.TestSupport.count;
import static com.minelor.crame.TestSupport.lastDialog;
import static com.minelor.crame.TestSupport.lastToast;
import static com.minelor.crame.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.minelor.crame.ad.AD;
import com.minelor.crame.db.DbController;
import com.minelor.crame.ui.activity.MainActivity;
import com.minelor.crame.ui.dialog.AdHintDialog;
import com.minelor.crame.ui.dialog.ExitDialog;
import com.minelor.crame.ui.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TestSupport support = new TestSupport();

    /**
     * Static fields outlive a single test, so the values changed by these tests are put back here.
     */
    @After
    public void resetAd() {
        AD.YMD = "";
        AD.APP_UPDATE_ID = "com.minelor.crame";
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void versionCheck() {
        // Advances the main looper by three seconds of simulated time so the delayed version check
        // is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void tabsSwipesVersionCheckAndBackTwice() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.tab_vp);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        // Tapping a tab moves the pager, and moving the pager to page 3 selects the find item, so
        // each drives the other.
        activity.findViewById(R.id.navigation_movie).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.navigation_movie, navigation.getSelectedItemId());

        pager.setCurrentItem(3);
        assertEquals(R.id.navigation_find, navigation.getSelectedItemId());

        // a title saved without an event appears on 我的 once its tab is tapped
        DbController.getInstance().updateHistoryCurrentSetPosition(1001, 0);
        activity.findViewById(R.id.navigation_mine).performClick();
        assertEquals(4, pager.getCurrentItem());
        // Fragment index 4 is 我的. Its strip shows the row for 1001.
        assertEquals(1, count(activity.getSupportFragmentManager().getFragments().get(4).requireView().findViewById(R.id.recyclerView)));

        // no newer version, and the catalogue's ad date has passed
        versionCheck();
        waitUntil("the ad hint", () -> lastDialog() instanceof AdHintDialog);
        // Pressing yes closes the ad hint.
        lastDialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(lastDialog().isShowing());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back key-up shows a toast, and the second within the same test opens the exit
        // dialog.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", lastToast());
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(lastDialog() instanceof ExitDialog);
    }

    @Test
    public void newerVersionOpensTheUpdateDialogWithItsAddress() throws Exception {
        // The server is restarted with version 2.0 on a free port, and the system property points
        // the app's HTTP layer at the new address.
        support.server.stop();
        com.google.gson.JsonObject catalogue = StubServer.loadCatalogue();
        catalogue.getAsJsonObject("version").addProperty("version", 2.0);
        support.server = new StubServer(catalogue, 0);
        support.server.start();
        System.setProperty(com.minelor.crame.http.HttpServiceHelper.SERVER_PROPERTY, support.server.baseUrl());

        MainActivity activity = start();
        versionCheck();
        waitUntil("the update dialog", () -> lastDialog() instanceof UpdateDialog);
        lastDialog().findViewById(R.id.btn_yes).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Confirming the dialog starts a view intent for the apk under the server's download path
        // and closes the dialog.
        assertEquals(support.server.baseUrl() + "download/crame.apk", view.getDataString());
        assertFalse(lastDialog().isShowing());
    }

    @Test
    public void failedVersionCheckShowsTheServersMessage() {
        // An app id the server does not know makes the check fail, and the server's message is
        // shown.
        AD.APP_UPDATE_ID = "another.app";
        start();
        versionCheck();
        waitUntil("the failure", () -> "没有该应用的版本信息".equals(lastToast()));
    }

    @Test
    public void adDateRule() {
        // An empty value, a future date and unparseable text all count as not passed. Only a past
        // date passes.
        AD.YMD = "";
        assertFalse(AD.isDatePass());
        AD.YMD = "2999-01-01";
        assertFalse(AD.isDatePass());
        AD.YMD = "2020-01-01";
        assertTrue(AD.isDatePass());
        AD.YMD = "not a date";
        assertFalse(AD.isDatePass());
    }
}
