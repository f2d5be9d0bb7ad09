/*
 * Hosts the main screen: a toolbar whose home button opens a navigation drawer, and a content area
 * whose fragment is swapped when a drawer item is picked. onCreate sets up the toolbar, the drawer
 * listener and a Back handler that closes an open drawer before any other Back handling. On a
 * fresh start it then shows the Konkani prayer fragment. Each drawer choice sets the toolbar
 * title, closes the drawer and replaces whatever fragment occupies main_content, so only one
 * content fragment is shown at a time. Leaving by Back or destruction clears the shared typeface
 * in FontUtils.
 */
package com.garritia.coderz.infantjesus;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity{

    /**
     * Set in onCreate and read by the drawer listener, the Back callback and the menu methods, all
     * of which run after it is set.
     */
    private DrawerLayout drawerLayout;
    /**
     * Set by setupToolbar; the drawer listener writes a new title to it for each item picked.
     */
    Toolbar toolbar;


    /**
     * Makes the layout's toolbar the action bar and puts the menu icon in the home slot; a tap on
     * that icon reaches onOptionsItemSelected as android.R.id.home.
     */
    private void setupToolbar() {
        toolbar=(Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar ab = this.getSupportActionBar();
        // getSupportActionBar can return null, and the check keeps the icon calls from running in
        // that case.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_menu);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Installs the drawer item listener; the anonymous listener captures navigationView, so the
     * parameter must stay effectively final.
     */
    private void setupNavigationView(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Marks the chosen item as checked, so the drawer highlights it the next
                        // time it opens.
                        item.setChecked(true);
                        drawerLayout.closeDrawer(navigationView);
                        Thread thread;
                        // Every case follows one pattern: it sets the title, then starts a new
                        // thread that builds the fragment and commits a transaction replacing
                        // main_content; an exception inside that thread is caught and ignored.
                        switch (item.getItemId()) {
                            // The English prayer item shows EnglishPrayerFragment.
                            case R.id.english_prayer:
                                toolbar.setTitle("English Prayer");
                                thread=new Thread(new Runnable() {
                                    public void run() {

                                        try {
                                            EnglishPrayerFragment englishPrayerFragment = new EnglishPrayerFragment();
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            // replace removes any fragment already in main_content
                                            // before adding this one, and no back-stack entry is
                                            // added, so Back does not bring the previous fragment
                                            // back.
                                            transaction.replace(R.id.main_content, englishPrayerFragment);
                                            transaction.commit();
                                        } catch (Exception err) {
                                        }
                                    }
                                });
                                thread.start();
                                break;
                            // The second English item shows EnglishV2PrayerFragment in the same
                            // way.
                            case R.id.english_v2:
                                toolbar.setTitle("English v2 Prayer");
                                thread=new Thread(new Runnable() {
                                    public void run() {

                                        try {
                                            EnglishV2PrayerFragment englishV2PrayerFragment = new EnglishV2PrayerFragment();
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.replace(R.id.main_content, englishV2PrayerFragment);
                                            transaction.commit();
                                        } catch (Exception err) {
                                        }
                                    }
                                });
                                thread.start();
                                break;
                            // The Konkani prayer item shows the same fragment type that onCreate
                            // shows on a fresh start.
                            case R.id.konkani_prayer:
                                toolbar.setTitle("Konkani Prayer");
                                thread=new Thread(new Runnable() {
                                    public void run() {

                                        try {
                                            KonkaniPrayerFragment konkaniPrayerFragment = new KonkaniPrayerFragment();
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.replace(R.id.main_content, konkaniPrayerFragment);
                                            transaction.commit();
                                        } catch (Exception err) {
                                        }
                                    }
                                });
                                thread.start();

                                break;
                            case R.id.konkani_v2:
                                toolbar.setTitle("Konkani v2 Prayer");
                                thread=new Thread(new Runnable() {
                                    public void run() {

                                        try {
                                            KonkaniV2PrayerFragment konkaniV2PrayerFragment = new KonkaniV2PrayerFragment();
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.replace(R.id.main_content, konkaniV2PrayerFragment);
                                            transaction.commit();
                                        } catch (Exception err) {
                                        }
                                    }
                                });
                                thread.start();
                                break;
                            case R.id.kannda_prayer:
                                toolbar.setTitle("Kannada Prayer");
                                thread=new Thread(new Runnable() {
                                    public void run() {

                                        try {
                                            KannadaPrayerFragment kannadaPrayerFragment = new KannadaPrayerFragment();
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.replace(R.id.main_content, kannadaPrayerFragment);
                                            transaction.commit();
                                        } catch (Exception err) {
                                        }
                                    }
                                });
                                thread.start();
                                break;
                            // The two audio items show their music fragments in the same content
                            // area.
                            case R.id.english_audio:
                                toolbar.setTitle("English Novena Audio");
                                thread=new Thread(new Runnable() {
                                    public void run() {

                                        try {
                                            EnglishMusicFragment englishAudioFragment = new EnglishMusicFragment();
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.replace(R.id.main_content, englishAudioFragment);
                                            transaction.commit();
                                        } catch (Exception err) {
                                        }
                                    }
                                });
                                thread.start();
                                break;
                            case R.id.konkani_audio:
                                toolbar.setTitle("Konkani Novena Audio");
                                thread=new Thread(new Runnable() {
                                    public void run() {

                                        try {
                                            KonkaniMusicFragment konkaniAudioFragment = new KonkaniMusicFragment();
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.replace(R.id.main_content, konkaniAudioFragment);
                                            transaction.commit();
                                        } catch (Exception err) {
                                        }
                                    }
                                });
                                thread.start();
                                break;
                            // The setting item opens FontSettingsFragment.
                            case R.id.setting:
                                toolbar.setTitle("Setting");
                                thread=new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            FontSettingsFragment fontSettingsFragment = new FontSettingsFragment();
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.replace(R.id.main_content, fontSettingsFragment);
                                            transaction.commit();
                                        } catch (Exception err) {
                                        }
                                    }
                                });
                                thread.start();
                                break;
                            // The about item opens AboutUsFragment, whose buttons start intents
                            // that leave the app.
                            case R.id.about_us:
                                toolbar.setTitle("About us");
                                thread=new Thread(new Runnable() {
                                    public void run() {

                                        try {
                                            AboutUsFragment aboutUsFragment = new AboutUsFragment();
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.replace(R.id.main_content, aboutUsFragment);
                                            transaction.commit();
                                        } catch (Exception err) {
                                        }
                                    }
                                });
                                thread.start();
                                break;
                            // Ids with no case only close the drawer, and the item stays checked.
                            default:
                                break;
                        }
                        // Returning true tells NavigationView to display the item as the selected
                        // one.
                        return true;
                    }
                });
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Clears the typeface in the static FontUtils field once the default Back handling
        // returns; onDestroy repeats this step.
        FontUtils.currentTypeface = null;
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Setup Toolbar
        setupToolbar();

        // Setup drawer view
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer listener and the Back callback are both set up only when the layout provides
        // this view.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            // The first child of NavigationView is taken as its menu list, and its vertical scroll
            // bar is hidden.
            NavigationMenuView navMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (navMenuView != null) {
                navMenuView.setVerticalScrollBarEnabled(false);
            }
            setupNavigationView(navigationView);
            // Registered with this activity as owner, so the dispatcher removes the callback when
            // the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // An open drawer absorbs the Back press by closing, and nothing else happens.
                    if (drawerLayout.isDrawerOpen(navigationView)) {
                        drawerLayout.closeDrawer(navigationView);
                    } else {
                        // Disabling first stops the dispatcher from calling this same callback
                        // again, which would loop. The press then goes to the next enabled
                        // callback or to the default Back handling, and re-enabling keeps the
                        // drawer check for the next press.
                        setEnabled(false);
                        getOnBackPressedDispatcher().onBackPressed();
                        setEnabled(true);
                    }
                }
            });
        }

        // savedInstanceState is null only on a fresh start; after recreation the fragment manager
        // restores the previous fragment, which this transaction would otherwise replace.
        if (savedInstanceState == null) {
            KonkaniPrayerFragment konkaniPrayerFragment = new KonkaniPrayerFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_content, konkaniPrayerFragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the same cleanup as onBackPressed whenever the activity is destroyed.
        FontUtils.currentTypeface = null;
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button, given the menu icon in setupToolbar, opens the drawer from the
                // start edge.
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
