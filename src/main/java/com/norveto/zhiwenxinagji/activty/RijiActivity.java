package com.norveto.zhiwenxinagji.activty;

// SKELETON: placeholder so the tree compiles; replace with the real screen.
public class RijiActivity extends androidx.appcompat.app.AppCompatActivity {

}
