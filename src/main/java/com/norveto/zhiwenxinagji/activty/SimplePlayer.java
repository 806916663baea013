package com.norveto.zhiwenxinagji.activty;

// SKELETON: placeholder so the tree compiles; replace with the real screen.
public class SimplePlayer extends androidx.appcompat.app.AppCompatActivity {
    public static void playVideo(android.content.Context c, String name, String path) {}
}
