package com.norveto.zhiwenxinagji;

import android.app.Application;

public class App extends Application {
    private static App context;
    /**
     * Folder in the app's own storage for images and downloads. MainActivity creates it.
     */
    public String imgPath;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        imgPath = getFilesDir().getPath() + "/img";
    }

    public static App getContext() {
        return context;
    }
}
