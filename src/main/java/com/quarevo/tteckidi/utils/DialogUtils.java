package com.quarevo.tteckidi.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Confirm and input dialogs that post their answer to a Handler.
 */
public class DialogUtils {
    /** what of the message a confirmed confirm dialog posts. */
    public static final int MSG_CONFIRM = 19991;
    /** what of the message a confirmed input dialog posts (obj = the text). */
    public static final int MSG_INPUT = 19994;

    /**
     * Shows title and content with confirm and cancel buttons, after dismissing old if it is
     * showing. Confirm posts MSG_CONFIRM with arg1 to handler. onDismiss (may be null) runs when
     * the dialog closes either way.
     */
    public static Dialog showConfirmDialog(Context context, Dialog old, String title, String content,
                                           String confirmText, String cancelText,
                                           DialogInterface.OnDismissListener onDismiss,
                                           final int arg1, final Handler handler) {
        dismiss(old);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        post(handler, MSG_CONFIRM, arg1, null);
                    }
                })
                .setNegativeButton(cancelText, null)
                .setOnDismissListener(onDismiss)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows an input field (id android.R.id.edit) with the given hint, text and inputType, at
     * most maxLength characters, after dismissing old if it is showing. Confirm with
     * minLength..maxLength characters posts MSG_INPUT with arg1 and the text as obj to handler.
     */
    public static Dialog showInputDialog(Context context, Dialog old, String title, String content,
                                         String hint, String text, int inputType,
                                         final int maxLength, final int minLength,
                                         String confirmText, String cancelText,
                                         final int arg1, final Handler handler) {
        dismiss(old);
        final EditText editText = new EditText(context);
        editText.setId(android.R.id.edit);
        editText.setInputType(inputType);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setHint(hint);
        if (text != null) {
            editText.setText(text);
            editText.setSelection(editText.length());
        }
        FrameLayout container = new FrameLayout(context);
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(editText);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setView(container)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String value = editText.getText().toString();
                        if (value.length() >= minLength && value.length() <= maxLength) {
                            post(handler, MSG_INPUT, arg1, value);
                        }
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
        dialog.show();
        return dialog;
    }

    private static void dismiss(Dialog old) {
        if (old != null && old.isShowing()) {
            old.dismiss();
        }
    }

    private static void post(Handler handler, int what, int arg1, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, obj);
            message.arg1 = arg1;
            handler.sendMessage(message);
        }
    }
}
