/*
 * Shows a modal message from dialog_qt_style with an OK button and an optional cancel button. The
 * class extends Dialog, but the box the user sees is a separate AlertDialog that the constructor
 * creates and shows, so building an instance displays it at once. dismiss() is overridden to close
 * that inner dialog, and both buttons call it. showAlert() is the one-line form with only the OK
 * button.
 */
package org.pelvavo.driver.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelvavo.driver.R;

public class QTAlertView extends Dialog {

    ImageButton btnOk;
    ImageButton btnCancel;

    Dialog dialog;

    public static void showAlert(Context ctx,String msg){
        new QTAlertView(ctx,msg,false);
    }

    public QTAlertView(Context context,String msg,boolean showCancelButton) {
        super(context);
        dialog = new AlertDialog.Builder(context,R.style.Theme_Transparent).create();
        // Not cancelable, so the back key and outside taps leave it open; only the buttons or
        // dismiss() close it.
        dialog.setCancelable(false);
        dialog.show();
        // The views below are looked up in the dialog's window, so the content has to be set
        // before those findViewById calls.
        dialog.getWindow().setContentView(R.layout.dialog_qt_style);

        TextView lbMessage = (TextView)dialog.getWindow().findViewById(R.id.qt_msg);
        btnOk = (ImageButton)dialog.getWindow().findViewById(R.id.btn_ok);
        btnCancel = (ImageButton)dialog.getWindow().findViewById(R.id.btn_cancel);
        lbMessage.setText(msg);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QTAlertView.this.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QTAlertView.this.dismiss();
            }
        });
        if (!showCancelButton) {
            btnCancel.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnOk.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);// get rid of margins since shown alone
            btnOk.setLayoutParams(layoutParams);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ImageButton getBtnOk() {
        return btnOk;
    }

    public ImageButton getBtnCancel() {
        return btnCancel;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
