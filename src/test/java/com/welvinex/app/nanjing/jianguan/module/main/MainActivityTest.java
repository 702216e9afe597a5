/*
 * Runs MainActivity under Robolectric and checks how it behaves at the activity level. It starts
 * on the JCZX overview, including after a recreate and for a second instance. Each tab tap creates
 * a new fragment of that tab's group, and only the tapped button is selected. With AppUtil's
 * status bar height forced to 0, every tab still loads its ranking. Two back presses within two
 * seconds exit, with System.exit caught by a temporary SecurityManager. A denied
 * storage-permission request (request code 3) shows a toast and finishes. The helpers shown and
 * assertSelected read the fragment in frm_container and the selection state of all four TABS.
 */
package com.welvinex.app.nanjing.jianguan.module.main;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.welvinex.app.nanjing.jianguan.AppTestBase;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.module.main.fragment.fxjc.FXJCMainFragment;
import com.welvinex.app.nanjing.jianguan.module.main.fragment.jczx.JCZXMainFragment;
import com.welvinex.app.nanjing.jianguan.module.main.fragment.kjs.KJSMainFragment;
import com.welvinex.app.nanjing.jianguan.module.main.fragment.szsp.SZSPMainFragment;
import com.welvinex.app.nanjing.jianguan.utils.AppUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * The four tab buttons. assertSelected and the ranking test walk this whole array, so a new
     * tab needs its id added here or it goes unchecked.
     */
    private static final int[] TABS = {R.id.ibtn_jczx, R.id.ibtn_fxjc, R.id.ibtn_kjs, R.id.ibtn_szsp};

    @Test
    public void startsOnTheJczxTab() {
        MainActivity activity = launch();

        assertTrue(shown(activity) instanceof JCZXMainFragment);
        assertSelected(activity, R.id.ibtn_jczx);

        // Recreated (as after a configuration change), it starts over on one fresh overview.
        controller.recreate();
        // After recreate the controller holds a new activity, so the test reads it again instead
        // of using the destroyed one.
        MainActivity again = controller.get();
        assertTrue(shown(again) instanceof JCZXMainFragment);
        // A count of exactly one shows the recreated activity does not keep a restored fragment
        // next to the new overview.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());

        // So does a second instance started while this one lives.
        MainActivity second = launch();
        assertTrue(shown(second) instanceof JCZXMainFragment);
        assertEquals(1, second.getSupportFragmentManager().getFragments().size());
        // Starting a second instance must leave the first instance's fragment visible.
        assertFalse(shown(again).isHidden());
    }

    @Test
    public void eachTabShowsANewFragmentOfItsGroup() {
        MainActivity activity = launch();
        // groups and order are parallel arrays: tapping order[i] must show a fragment of
        // groups[i]. The walk ends on the JCZX tab, so the last step returns to the starting tab.
        Class<?>[] groups = {FXJCMainFragment.class, KJSMainFragment.class, SZSPMainFragment.class, JCZXMainFragment.class};
        int[] order = {R.id.ibtn_fxjc, R.id.ibtn_kjs, R.id.ibtn_szsp, R.id.ibtn_jczx};
        Fragment first = shown(activity);
        for (int i = 0; i < order.length; i++) {
            tap(activity.findViewById(order[i]));
            // The fragment is looked up by a tag equal to its class's full name, so the activity
            // must tag each tab fragment that way.
            assertTrue(groups[i].isInstance(activity.getSupportFragmentManager().findFragmentByTag(groups[i].getName())));
            assertSelected(activity, order[i]);
        }
        // The JCZX fragment found after coming back differs from the one shown at launch, which
        // proves a tap creates a new fragment instead of reusing the old one.
        assertTrue(first != activity.getSupportFragmentManager().findFragmentByTag(JCZXMainFragment.class.getName()));
    }

    /** A device that reports no status bar height (full screen, say). */
    @Implements(AppUtil.class)
    public static class NoStatusBar {
        /**
         * Replaces AppUtil.getStatusBarHeight so that every caller gets 0. It only takes effect
         * because the test's Config lists the app's utils package under instrumentedPackages.
         */
        @Implementation
        protected static int getStatusBarHeight(Context context) {
            return 0;
        }
    }

    @Test
    @Config(shadows = NoStatusBar.class, instrumentedPackages = "com.welvinex.app.nanjing.jianguan.utils")
    public void eachTabLoadsItsRankingWithNoStatusBarHeight() throws Exception {
        MainActivity activity = launch();
        for (int tab : TABS) {
            tap(activity.findViewById(tab));
            // Waits for each tab in turn until its area ranking has an adapter with at least one
            // row; a status bar height of 0 must not stop loading or layout.
            waitFor(() -> {
                RecyclerView rows = (RecyclerView) view(R.id.recyc_arearank);
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
            });
        }
    }

    @Test
    public void backKeyToastsThenExitsWithinTwoSeconds() throws Exception {
        MainActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed (true), shows the press-again toast and leaves the activity
        // running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出App", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Too late (the activity reads the wall clock): the press only toasts again.
        Thread.sleep(2100);
        // Clearing the toasts makes the next assertion prove that a new toast appeared; without
        // the reset, the first press's toast would satisfy it.
        ShadowToast.reset();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出App", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A press within the window calls System.exit. This manager turns exit into a
        // SecurityException so the test JVM survives, while its empty checkPermission allows
        // everything else, including putting the previous manager back.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second press should exit");
        } catch (SecurityException expected) {
            // The exit status must be 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // finish must run before System.exit, because the throwing exit stops anything after it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStoragePermissionToastsAndFinishes() {
        MainActivity activity = launch();
        // Launching requests the storage permissions with request code 3, which is the code the
        // result below answers to.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both permissions are denied, so the activity must show the settings toast and finish.
        activity.onRequestPermissionsResult(3, perms,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals("你没有获取App读写相关权限，将无法正常使用分享功能,请在设置中手动获取", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment currently placed in the frm_container layout, or null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frm_container);
    }

    private static void assertSelected(MainActivity activity, int selected) {
        for (int tab : TABS) {
            // Each tab button must be selected exactly when its id equals the given one, so a
            // second selected button also fails.
            assertEquals(tab == selected, activity.findViewById(tab).isSelected());
        }
    }
}
