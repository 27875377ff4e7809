/*
 * Initializes the settings and then the shared data manager once, when the app process starts.
 */
package com.obvizo.rentalsoutering;

import android.app.Application;

import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

public class GBApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.init(this);
        DataManager.instance().init(this);
    }
}
