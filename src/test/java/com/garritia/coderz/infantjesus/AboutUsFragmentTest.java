/*
 * Robolectric tests that open the About us screen from the drawer and check the intent each of its
 * buttons starts. The click helper opens the screen on its first call, reuses that activity and
 * view for later clicks in the same test, and returns the next intent the shadow activity recorded
 * as started. The first test goes through the share, link and feedback buttons in turn. The second
 * registers two mail apps with the shadow package manager before clicking feedback, so the intent
 * must name one of them.
 */
package com.garritia.coderz.infantjesus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {

    /**
     * Play Store page address that the shared text must end with.
     */
    private static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.garritia.coderz.infantjesus";

    /**
     * JUnit makes a new instance for each test, so activity and screen start null in every test
     * and are set together by the first click.
     */
    private MainActivity activity;
    private View screen;

    /**
     * Every click pops one intent from the shadow's queue of started activities, so each call sees
     * the intent its own click started, or null if the click started none.
     */
    private Intent click(int id) throws Exception {
        if (screen == null) {
            activity = Screens.start();
            screen = Screens.open(activity, R.id.about_us).getView();
        }
        screen.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachButtonStartsItsIntent() throws Exception {
        // Share goes through a chooser, so the real send intent is the one wrapped in
        // EXTRA_INTENT.
        Intent chooser = click(R.id.shareAppLink);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text opens with a newline and has a blank line between the sentence and the link.
        assertEquals("\nLet me recommend you this Infant Jesus App\n\n" + APP_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        // Each row pairs a button id with the exact data string its ACTION_VIEW intent must carry;
        // the Facebook row has no scheme and must come back exactly as written.
        Object[][] links = {
            {R.id.rate_us, "market://details?id=com.garritia.coderz.infantjesus"},
            {R.id.google_play_store, "market://search?q=pub:Example+Apps"},
            {R.id.facebook, "fb.me/exampleapps"},
            {R.id.twitter, "https://twitter.com/ExampleApps"},
            {R.id.googleplus, "https://plus.google.com/+ExampleApps"},
        };
        for (Object[] link : links) {
            // The ids sit in an Object[] row as boxed Integers, hence the cast before the lookup.
            Intent view = click((Integer) link[0]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }

        Intent mail = click(R.id.feedback);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // With no mail app registered, the feedback intent names no component and is left for the
        // system to resolve.
        assertNull(mail.getComponent());
        assertArrayEquals(new String[] {"feedback@exampleapps.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Infant Jesus App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello Sam Example,\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackPrefersAGmailApp() throws Exception {
        // Both apps are registered for a plain-text ACTION_SEND intent, with Gmail listed first
        // and a second mail app after it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (String[] app : new String[][] {{"com.google.android.gm", "ComposeActivity"}, {"com.example.mail", "Send"}}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app[0];
            // The activity name is fully qualified, for example com.google.android.gm plus
            // ComposeActivity, which is the class name checked at the end.
            info.activityInfo.name = app[0] + "." + app[1];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
        }
        Intent mail = click(R.id.feedback);
        // Another app also answers the intent, yet the component must be the Gmail package.
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertEquals("com.google.android.gm.ComposeActivity", mail.getComponent().getClassName());
    }
}
