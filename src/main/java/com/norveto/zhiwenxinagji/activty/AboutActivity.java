package com.norveto.zhiwenxinagji.activty;

// SKELETON: placeholder so the tree compiles; replace with the real screen.
public class AboutActivity extends androidx.appcompat.app.AppCompatActivity {

}
