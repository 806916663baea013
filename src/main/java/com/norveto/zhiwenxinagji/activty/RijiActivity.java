/*
 * Prepares one diary entry before the save button is wired. Without an id it builds a new one with
 * a random id and the current date and time. With an id it loads that entry from the database and
 * fills the fields. Saving copies the title and content into that same bean and hands it to the
 * database.
 */
package com.norveto.zhiwenxinagji.activty;

import android.text.TextUtils;
import android.widget.EditText;

import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.norveto.zhiwenxinagji.entity.RijBean;
import com.norveto.zhiwenxinagji.manager.RecordDbManager;
import com.norveto.zhiwenxinagji.util.TToast;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * The diary editor: edits the entry whose "id" it is given, otherwise writes a new one dated now.
 */
public class RijiActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_riji;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("日记");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText etTitle = findViewById(R.id.et_title);
        EditText etContent = findViewById(R.id.et_content);
        String id = getIntent().getStringExtra("id");
        RijBean bean;
        // New entries get their id and timestamps here, once, so saving repeatedly in this screen
        // keeps the same id.
        if (id == null) {
            bean = new RijBean();
            Date now = new Date();
            bean.setId(UUID.randomUUID().toString());
            // The pattern keeps a trailing space after the date, and ny stores it.
            bean.setNy(new SimpleDateFormat("yyyy-MM-dd ").format(now));
            bean.setTime(new SimpleDateFormat("HH:mm").format(now));
        } else {
            // Existing entries keep their stored id and timestamps; only the title and content
            // change on save.
            bean = RecordDbManager.getInstance().queryriji(id);
            etTitle.setText(bean.getName());
            etContent.setText(bean.getContent());
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String content = etContent.getText().toString();
            // Trimmed only for this check; content that is not blank is saved untrimmed, and the
            // title may be empty.
            if (TextUtils.isEmpty(content.trim())) {
                TToast.show(this, "内容不能为空");
                return;
            }
            bean.setName(etTitle.getText().toString());
            bean.setContent(content);
            RecordDbManager.getInstance().saveOrUpdaterj(bean);
            finish();
        });
    }
}
