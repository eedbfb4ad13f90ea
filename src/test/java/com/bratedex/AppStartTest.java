package com.bratedex;

import android.app.Dialog;

import com.bratedex.ui.login.LoginActivity;
import com.bratedex.ui.login.LoginOptionsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;

/**
 * The app's start: the README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void newUserSignsInAndReachesHome() {
        MainActivity first = AppRun.start(MainActivity.class, null);
        LoginActivity login = AppRun.follow(first, LoginActivity.class);
        Dialog dialog = AppRun.dialog(login, LoginOptionsDialog.TAG);
        assertNotNull(dialog);
        AppRun.screenshot(dialog.getWindow().getDecorView(), "01-sign-in");

        AppRun.typeCredentials(login, AppRun.USER, AppRun.PASSWORD);
        MainActivity home = AppRun.follow(login, MainActivity.class);
        Dialog noMember = AppRun.dialog(home, "NoMemberDialog");
        assertNotNull(noMember);
        AppRun.screenshot(noMember.getWindow().getDecorView(), "02-no-member");
        noMember.findViewById(R.id.btnOpen).performClick();
        AppRun.idle();
        AppRun.screenshot(home, "03-home");
    }
}
