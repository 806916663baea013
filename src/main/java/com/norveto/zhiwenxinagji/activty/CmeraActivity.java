package com.norveto.zhiwenxinagji.activty;

// SKELETON: placeholder so the tree compiles; replace with the real screen.
public class CmeraActivity extends androidx.appcompat.app.AppCompatActivity {

}
