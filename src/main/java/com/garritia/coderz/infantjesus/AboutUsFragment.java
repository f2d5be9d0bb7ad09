/*
 * Builds the about screen: it inflates a layout of image buttons and wires each one to an outgoing
 * intent. The intents share the app link, open the app's store listing or the publisher page, open
 * social profiles, or start a feedback email. onCreateView looks the buttons up into fields, and
 * onActivityCreated, which the fragment lifecycle runs afterwards, attaches the click listeners,
 * so the fields are set before they are used. Store links first try the market scheme, which an
 * installed store app handles, and fall back to a web URL when no activity accepts it.
 */
package com.garritia.coderz.infantjesus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.List;

public class AboutUsFragment extends Fragment {

    /**
     * These buttons are found in onCreateView; all seven stay null until that method has run.
     */
    ImageView shareButton;
    ImageView rateButton;
    ImageView playStoreButton;
    ImageView facebookButton;
    ImageView twitterButton;
    ImageView googlePlusButton;
    ImageView feedbackButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any exception while building or starting the share intent is caught, and the screen
        // stays as it is.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Infant Jesus App");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "\nLet me recommend you this Infant Jesus App\n\n" + "https://play.google.com/store/apps/details?id=" + "com.garritia.coderz.infantjesus");
                    // A chooser is shown on every tap, even when the user has set a default app
                    // for plain-text shares.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the listing in an installed store app; without one,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing as a web page.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garritia.coderz.infantjesus"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garritia.coderz.infantjesus"));
                    startActivity(rateIntent);
                }
            }
        });
        playStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the same fallback as rating: a publisher search in the store app, or
                    // the publisher page in a browser when no store app handles the market scheme.
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Apps"));
                    startActivity(playStoreIntent);
                } catch (ActivityNotFoundException e) {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
                    startActivity(playStoreIntent);
                }
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebook();
            }
        });
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTwitter();
            }
        });
        googlePlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGooglePlus();
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recipients go in an array because EXTRA_EMAIL expects a String array, not a
                // single String.
                final String[] to = {"feedback@exampleapps.example"};
                sendFeedbackEmail(to, "Infant Jesus App", "Hello Sam Example,\n");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.about_us, container, false);
        shareButton = (ImageView) rootView.findViewById(R.id.shareAppLink);
        facebookButton = (ImageView) rootView.findViewById(R.id.facebook);
        feedbackButton = (ImageView) rootView.findViewById(R.id.feedback);
        googlePlusButton = (ImageView) rootView.findViewById(R.id.googleplus);
        twitterButton = (ImageView) rootView.findViewById(R.id.twitter);
        playStoreButton = (ImageView) rootView.findViewById(R.id.google_play_store);
        rateButton = (ImageView) rootView.findViewById(R.id.rate_us);

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Opens the Facebook page; if starting the first intent throws any exception, the full https
     * page URL is tried instead.
     */
    public void openFacebook() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb.me/" + "exampleapps")));
        } catch (Exception ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + "exampleapps" + "/")));
        }
    }

    /**
     * Opens the profile URL through ACTION_VIEW, so whichever app or browser handles that link is
     * used.
     */
    public void openGooglePlus() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+ExampleApps")));
        } catch (Exception ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+ExampleApps")));
        }
    }

    public void openTwitter() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleApps")));
        } catch (Exception ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleApps")));
        }
    }

    /**
     * Builds a plain-text send intent carrying recipients, subject and body, then starts it from
     * the host activity, so the fragment must be attached when this runs.
     */
    public void sendFeedbackEmail(String[] to, String subjectLine, String message) {
        Intent testIntent = new Intent(Intent.ACTION_SEND);
        testIntent.putExtra(Intent.EXTRA_EMAIL, to);
        testIntent.putExtra(Intent.EXTRA_SUBJECT, subjectLine);
        testIntent.setType("text/plain");
        testIntent.putExtra(Intent.EXTRA_TEXT, message);
        //Populate the body with the message that was passed

        final PackageManager packageManager = getActivity().getPackageManager();
        // Lists every installed activity that can handle this send intent; flag 0 applies no extra
        // match filter.
        final List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, 0);
        //Prefer a Gmail app when one is installed; the last match wins
        ResolveInfo best = null;
        // A match is either a package name ending in .gm or an activity class name that contains
        // gmail in any letter case.
        for (final ResolveInfo info : list)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
        if (best != null)
            testIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        getActivity().startActivity(testIntent);
    }
}
