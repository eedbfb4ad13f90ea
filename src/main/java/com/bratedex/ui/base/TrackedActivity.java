/*
 * Base activity that logs each activity view to analytics right after the framework's onCreate
 * runs.
 */
package com.bratedex.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bratedex.util.AnalyticsLogger;

public class TrackedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsLogger.logActivityView(this);
    }
}
