/*
 * Checks FreshDeskService's folder loading against a StandInServer's help-desk endpoints. setUp
 * points the service's static base URL there, and tearDown clears that URL and the static API key
 * before stopping the server. Folders keeps the list from onListSuccess or the error from onError,
 * and await pumps the main looper until one of them arrives or 10 000 ms pass.
 */
package com.bratedex.api.freshdesk;

import android.app.Application;
import android.os.Looper;

import com.bratedex.api.callback.BaseCallback;
import com.bratedex.model.freshdesk.FDFolderDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import retrofit2.HttpException;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help-desk client against the stand-in server's help-desk API.
 */
@RunWith(RobolectricTestRunner.class)
public class FreshDeskServiceTest {

    private StandInServer server;
    private Application app;

    static class Folders extends BaseCallback<FDFolderDTO> {
        /**
         * Stays null until onListSuccess, so an empty list counts as a real answer.
         */
        List<FDFolderDTO> list;
        Throwable error;

        Folders(Application app) {
            super(app);
        }

        @Override
        public void onListSuccess(List<FDFolderDTO> list) {
            this.list = list;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            super.onError(e);
        }

        void await() {
            long end = System.currentTimeMillis() + 10000;
            // Sleeps 10 ms after every looper pass, even when the answer has just arrived, before
            // the loop condition is checked again.
            while (list == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no answer within 10 s", list != null || error != null);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(0);
        FreshDeskService.setBaseUrl(server.getHelpDeskUrl());
    }

    @After
    public void tearDown() {
        // Both settings are static, so they are cleared for later tests.
        FreshDeskService.setBaseUrl(null);
        FreshDeskService.setApiKey(null);
        server.stop();
    }

    @Test
    public void faqFoldersArePaged() {
        // With the server's own key, page 1 holds three folders and page 2 is empty.
        FreshDeskService.setApiKey(server.getHelpDeskApiKey());
        Folders folders = new Folders(app);
        new FreshDeskService(app).loadFolders(1, folders);
        folders.await();
        assertEquals(3, folders.list.size());
        assertEquals("Getting started", folders.list.get(0).name);

        Folders second = new Folders(app);
        new FreshDeskService(app).loadFolders(2, second);
        second.await();
        assertTrue(second.list.isEmpty());
    }

    @Test
    public void wrongKeyIsRefused() {
        FreshDeskService.setApiKey("not-the-key");
        Folders folders = new Folders(app);
        new FreshDeskService(app).loadFolders(1, folders);
        folders.await();
        // The wrong key is refused with 401, delivered as an HttpException.
        assertEquals(401, ((HttpException) folders.error).code());
        // A refused help-desk key is not an expired session: the user stays where they are.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
