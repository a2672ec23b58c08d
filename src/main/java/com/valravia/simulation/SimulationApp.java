/*
 * Application entry that runs NetworkInitializer.init with the app context before any activity is
 * created.
 */
package com.valravia.simulation;

import android.app.Application;

import com.valravia.simulation.util.NetworkInitializer;

public class SimulationApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkInitializer.init(this);
    }
}
