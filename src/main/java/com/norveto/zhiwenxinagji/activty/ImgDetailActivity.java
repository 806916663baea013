package com.norveto.zhiwenxinagji.activty;

// SKELETON: placeholder so the tree compiles; replace with the real screen.
public class ImgDetailActivity extends androidx.appcompat.app.AppCompatActivity {
    public static void start(android.content.Context c, int position, java.util.ArrayList<String> list) {}
}
