package com.norveto.zhiwenxinagji.activty;

// SKELETON: placeholder so the tree compiles; replace with the real screen.
public class Zhiwenctivity extends androidx.appcompat.app.AppCompatActivity {
    public android.widget.Button bt1, bt2;
    public void onClick(android.view.View v) {}
}
