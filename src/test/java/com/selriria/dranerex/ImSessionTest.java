package com.selriria.dranerex;

import com.holo.R;
import com.selriria.dranerex.backend.ImProbe;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.IMSettingsRepo;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selriria.dranerex.MessagingKit.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The real-time messaging connection of a session, and its end by a kick. */
@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {

    private AppHost host;
    private MessagingKit im;

    @After
    public void tearDown() {
        host.close();
        im.close();
    }

    /**
     * IM: the app joins the user's topics with the login's IM settings; a kick naming an
     * older session leaves it be, a kick naming this session logs the app out to LoginActivity.
     */
    @Test
    public void kickOfThisSessionLogsOut() throws Exception {
        im = new MessagingKit();
        host = new AppHost();
        host.main();
        im.awaitJoined(host);
        long uid = UserSession.getInstance().getUser().getUid();

        ImProbe.kick(AppHost.backend(), uid, "c" + uid + "-older");
        host.run(2_000);
        assertTrue("an older session's kick is not ours", host.top() instanceof MainActivity);

        ImProbe.kick(AppHost.backend(), uid, new IMSettingsRepo().load().getClientId());
        LoginActivity login = host.waitFor(LoginActivity.class, 10_000);
        host.waitFor("the logout notice", 5_000, () -> host.dialog() != null
                && text(host.dialog().getWindow().getDecorView(), login.getString(R.string.account_kick)) != null);
        assertFalse("logged out", UserSession.getInstance().getUser().isLogin());
    }
}
