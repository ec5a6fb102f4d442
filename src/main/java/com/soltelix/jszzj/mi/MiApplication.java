/*
 * Application subclass that, at process start, builds a MiAppInfo with an app id and key and hands
 * it to MiCommplatform.Init.
 */
package com.soltelix.jszzj.mi;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiApplication extends Application {
    /**
     * Assigned in onCreate, so it stays null until the Application has started.
     */
    public static MiAppInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_APP_ID");
        appInfo.setAppKey("YOUR_APP_KEY");
        //初始化SDK
        MiCommplatform.Init(this, appInfo);
    }
}
