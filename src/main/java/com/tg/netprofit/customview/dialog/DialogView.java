/*
 * Two-button prompt dialog. The constructor inflates dialog_view, keeps the title and content
 * views, and routes both buttons to onClick. Callers set text with setTitle and setContext and may
 * register a DialogSureClick. Either button closes the dialog, and only the confirm button then
 * calls the listener.
 */
package com.tg.netprofit.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tg.netprofit.R;
import com.tg.netprofit.interfaces.DialogSureClick;

/**
 * 提示对话框: 标题, 内容, 取消和确定
 */
public class DialogView extends Dialog implements View.OnClickListener {
    protected Context mContext;
    private TextView tvTitle, tvContent;
    private DialogSureClick dialogSureClick;

    public DialogView(@NonNull Context context) {
        super(context);
        mContext = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_view, null);
        tvTitle = view.findViewById(R.id.tv_dialog_title);
        tvContent = view.findViewById(R.id.tv_dialog_content);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_sure).setOnClickListener(this);
        setContentView(view);
    }

    /**
     * This String overload writes the layout's own title view; a CharSequence argument instead
     * reaches Dialog's window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContext(String content) {
        tvContent.setText(content);
    }

    public void setContextColor(int colorRes) {
        // Takes a color resource id, not a color value, and resolves it through the context's
        // resources.
        tvContent.setTextColor(mContext.getResources().getColor(colorRes));
    }

    public void setDialogSureClick(DialogSureClick dialogSureClick) {
        this.dialogSureClick = dialogSureClick;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the listener runs after the dialog is closed; with no listener,
        // confirm only closes it.
        dismiss();
        if (v.getId() == R.id.tv_dialog_sure && dialogSureClick != null) {
            dialogSureClick.sureClick();
        }
    }
}
