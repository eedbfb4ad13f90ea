package com.bratedex;

import android.app.Application;

import com.bratedex.util.pref.Pref;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The app's start-up: the preferences, the local database and the image loader are ready before any screen runs.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Pref.init(this, 0);
        FlowManager.init(new FlowConfig.Builder(this).build());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
