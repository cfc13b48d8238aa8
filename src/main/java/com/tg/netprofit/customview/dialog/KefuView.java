/*
 * Dialog that shows the support QQ number and copies it to the clipboard on request.
 */
package com.tg.netprofit.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tg.netprofit.R;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.StringUtils;

/**
 * 客服QQ, 可复制
 */
public class KefuView extends Dialog {
    private TextView tvQQ;

    public KefuView(@NonNull final Context context) {
        super(context);
        setContentView(R.layout.dialog_kefu);
        tvQQ = findViewById(R.id.tv_kefu_qq);
        findViewById(R.id.tv_kefu_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently shown, which is the value loaded at the last show.
                StringUtils.copy(tvQQ.getText().toString(), context);
                Toast.makeText(context, "QQ号已复制", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The number is read from AppSpUtils under the key QQ on every show, so a value saved
        // after construction appears next time.
        tvQQ.setText(AppSpUtils.getValue("QQ"));
        super.show();
    }
}
