/*
 * Holds one lazily created shared configuration object. Its init method copies the context's
 * package name and resources into static fields of AppUtils2 and builds the default service
 * configuration.
 */
package app.chat.ui;

import android.content.Context;

import analytics.agent.AppUtils2;

import service.config.DefaultServiceConfig;
import service.config.ServiceConfig;

public class AppConfig {

    public ServiceConfig serviceConfig;

    public static AppConfig instance;
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Must run before serviceConfig is read, because until then that field stays null.
     */
    public void init(Context app){
        AppUtils2.packageName = app.getPackageName();
        AppUtils2.resources = app.getResources();
        app.getApplicationContext();
        serviceConfig = new DefaultServiceConfig();
    }

}
