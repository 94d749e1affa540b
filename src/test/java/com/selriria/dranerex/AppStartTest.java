/*
 * Checks the first launch end to end: SplashActivity must be the launcher activity, the app must
 * reach MainActivity, and the logged-in user must be stored both in the local database and in
 * UserSession. It then accepts the two dialogs on the main screen, waits until MessagingKit
 * reports the app joined, and has the backend send a chat from host 200001. The test passes once
 * that message shows up as a row in the chat user table.
 */
package com.selriria.dranerex;


import com.selriria.dranerex.backend.BackendProbe;
import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.UserRepo;
import com.selriria.dranerex.repository.VisitorRepo;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: from the launcher activity to the main screen, a visitor logged in and IM connected. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private AppHost host;

    @After
    public void tearDown() {
        // Closing the host after each test keeps one test's app state from leaking into the next.
        host.close();
    }

    @Test
    public void firstRunLogsVisitorInAndConnectsIm() throws Exception {
        host = new AppHost();
        MessagingKit im = new MessagingKit();
        assertTrue(host.launch() instanceof SplashActivity);
        host.waitFor(MainActivity.class, 20_000);

        // A fresh UserRepo reads the stored user back from the database, not from memory, and the
        // uid is then compared with the one in UserSession.
        User user = new UserRepo().load();
        assertNotNull("user saved in the local database", user);
        assertTrue(user.isLogin());
        assertEquals(user.getUid(), UserSession.getInstance().getUser().getUid());
        assertTrue("session remembered", new VisitorRepo().hadLogin());

        // IM: a host's message reaches the app over the broker and lands in the chat list
        host.run(1_000);
        // Taps tv_agree, then tv_ok, in the dialog on top, before the IM check.
        host.clickInDialog(com.holo.R.id.tv_agree);
        host.clickInDialog(com.holo.R.id.tv_ok);
        // The test waits for the join before sending, so the chat arrives while the app is
        // connected, and only then closes MessagingKit.
        im.awaitJoined(host);
        im.close();
        // 200001 is the sender's uid; CallTest names the same id ARIA.
        BackendProbe.chat(AppHost.backend(), 200001, user.getUid(), "hello from the host");
        // Polls the first page, ten rows, of the chat user table until it holds at least one
        // entry.
        host.waitFor("the host's message in the chat list", 10_000,
                () -> !DatabaseProvider.getDatabase().chatUserDao().getPage(0, 10).isEmpty());
    }
}
