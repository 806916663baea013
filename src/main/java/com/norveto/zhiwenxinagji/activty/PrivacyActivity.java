package com.norveto.zhiwenxinagji.activty;

// SKELETON: placeholder so the tree compiles; replace with the real screen.
public class PrivacyActivity extends androidx.appcompat.app.AppCompatActivity {
    public static void showRule(android.content.Context c, int type) {}
}
