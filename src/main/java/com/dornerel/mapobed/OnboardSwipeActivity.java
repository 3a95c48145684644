/*
 * Shows a three-page intro on first launch and sends the user to NormalActivity once it is skipped
 * or finished. It records this in the isIntroOpened preference so later launches go there
 * directly. The next button, a repeating timer and the tab dots all move the pager, and the next
 * button and the timer share currentPage. The tab listener swaps skip and next for the sign-in
 * button on the last page, and Firebase Analytics events mark the start, skip and completion.
 */
package com.dornerel.mapobed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.onboard.pager.OnboardPage;
import app.onboard.pager.OnboardPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import snap.messenger.snapchat.R;

public class OnboardSwipeActivity extends AppCompatActivity {

    public OnboardPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public Button skipButton,nextButton;
    public TabLayout dotLayout;
    public int currentPage=0;
    public SharedPreferences prefs;
    public Button signInButton;
    public Timer timer;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the whole process after the normal back handling, not just this screen.
        System.exit(0);
    }

    /**
     * Sends an event with the given name and a single "eventType" parameter; every call in this
     * class passes "onClick".
     */
    public void logAnalyticsEvent(String name,String eventType){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        params.putString("eventType", eventType);

        mFirebaseAnalytics.logEvent(name, params);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard_swipe);

        prefs=getApplicationContext().getSharedPreferences("com.dornerel.mapobed.user",MODE_PRIVATE);

        // Once the intro has been completed or skipped, go straight to NormalActivity.
        if(prefs.getBoolean("isIntroOpened",false)){
           startActivity(new Intent(OnboardSwipeActivity.this,NormalActivity.class));
           finish();
           // Returning here leaves the views, listeners and timer unset, which is why onDestroy
           // checks timer for null.
           return;
            }

        signInButton=findViewById(R.id.signIn);
        viewPager=findViewById(R.id.viewPager);
        nextButton=findViewById(R.id.next);
        skipButton=findViewById(R.id.skip);
        dotLayout=findViewById(R.id.dotLayout);
        final List<OnboardPage> pages = new ArrayList<>();
        pages.add(new OnboardPage("Stay connected to all your friends with Messenger apps",R.drawable.one));
        pages.add(new OnboardPage("Manage all your social media profiles in one place",R.drawable.two));
        pages.add(new OnboardPage("Now never miss out on what’s happening in the world",R.drawable.three));
        pagerAdapter=new OnboardPagerAdapter(pages,this);
        viewPager.setAdapter(pagerAdapter);
        dotLayout.setupWithViewPager(viewPager);
        logAnalyticsEvent("onboarding_started","onClick");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the pager's page (0 to 2) and steps one forward. From page 2, currentPage
                // reaches 3, equal to the page count. The pager stays on its last page and the
                // block below swaps the buttons.
                currentPage=viewPager.getCurrentItem();
                if(currentPage<pages.size()){
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);

                }
                if(currentPage==pages.size()){
                    skipButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                }

            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logAnalyticsEvent("onboarding_skipped","onClick");
                startActivity(new Intent(OnboardSwipeActivity.this,NormalActivity.class));
                finish();
                // finish only schedules the close, so the handler carries on and writes the
                // preference. commit writes it synchronously before the handler returns.
                SharedPreferences.Editor editor=prefs.edit();
                editor.putBoolean("isIntroOpened",true);
                editor.commit();            }
        });
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logAnalyticsEvent("onboarding_completed","onClick");
                startActivity(new Intent(OnboardSwipeActivity.this, NormalActivity.class));
                finish();
                SharedPreferences.Editor editor=prefs.edit();
                editor.putBoolean("isIntroOpened",true);
                editor.commit();
            }
        });
        // Fires first after 6 s and then every 6 s. Work is posted to the UI thread because the
        // pager may only be touched there. Cancelled when the screen is destroyed.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setCurrentItem receives the value before the increment. Starting from 0,
                        // ticks show pages 0, 1 and 2 while currentPage climbs to 3, and the next
                        // tick resets to page 0. After that reset, the following tick shows page 0
                        // again and sets currentPage to 1. The 3 equals the number of pages added
                        // above.
                        if(currentPage < 3){
                            viewPager.setCurrentItem(currentPage++);
                        } else {
                            currentPage = 0;
                            viewPager.setCurrentItem(0);
                        }
                    }
                });
            }
        }, 6000, 6000);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab){

            }
            @Override
            public void onTabSelected(TabLayout.Tab tab){
                // Runs on page changes from swipes, the timer or the next button. It shows only
                // the sign-in button on the last page, and skip and next on any other page.
                if(tab.getPosition()==pages.size()-1){
                    skipButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    signInButton.setVisibility(View.VISIBLE);
                }
                else{
                    skipButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    signInButton.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab){

            }
        };
        // Register the tab listener only once
        dotLayout.addOnTabSelectedListener(tabListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null when onCreate returned early for a returning user, because the timer is
        // created only after that check.
        if (timer != null) {
            timer.cancel();
        }
    }
}
