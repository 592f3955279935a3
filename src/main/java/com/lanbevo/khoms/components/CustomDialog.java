/*
 * Builds a title-less dialog from a fixed layout with an icon, a message, and OK and cancel
 * buttons. The two-argument constructor hides cancel and stretches OK across the row; the
 * three-argument one keeps both buttons. Where a fallback applies (OK in the first constructor,
 * cancel in the second), a null listener is replaced by DialogDismissListener, which closes the
 * dialog. Callers then set the message, icon and OK label through the setters.
 */
package com.lanbevo.khoms.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;

public class CustomDialog extends Dialog {

    /**
     * Points at this dialog itself, so DialogDismissListener can dismiss it.
     */
    public Dialog dialog;
    Button okButton,cancelButton;
    TextView messageView;
    ImageView iconView;
    /**
     * This field is initialized before each constructor body runs, so it is ready when a null
     * listener needs replacing.
     */
    View.OnClickListener dismissListener = new DialogDismissListener(this);
    int iconType;

    public CustomDialog(Context context, View.OnClickListener listener) {
        super(context);

        // The window feature must be requested before setContentView; otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.comp_dialog_custom);

        dialog = this;

        okButton = (Button) findViewById(R.id.btn_dialog_ok);
        cancelButton = (Button) findViewById(R.id.btn_dialog_cancel);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        iconView = (ImageView) findViewById(R.id.img_dialog_icon);

        cancelButton.setVisibility(View.GONE);

        // Weight 1 lets OK take the space left by the hidden cancel button. The cast assumes the
        // button's parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) okButton.getLayoutParams();
        params.weight = 1.0f;
        okButton.setLayoutParams(params);

        // Sets the text to what the layout already holds, so the default message stays until
        // setMessage is called.
        messageView.setText(getMessage());
        if(listener == null)
            okButton.setOnClickListener(dismissListener);
        else okButton.setOnClickListener(listener);

        cancelButton.setTypeface(Global.byekanFont);
        okButton.setTypeface(Global.byekanFont);
        messageView.setTypeface(Global.byekanFont);

    }

    public CustomDialog(Context context, View.OnClickListener listener, View.OnClickListener cancelListener) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.comp_dialog_custom);

        dialog = this;

        okButton = (Button) findViewById(R.id.btn_dialog_ok);
        cancelButton = (Button) findViewById(R.id.btn_dialog_cancel);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        iconView = (ImageView) findViewById(R.id.img_dialog_icon);

        messageView.setText(getMessage());
        // Unlike the cancel button, OK has no fallback here, so the given listener is used as is.
        okButton.setOnClickListener(listener);

        if(cancelListener == null)
            cancelButton.setOnClickListener(dismissListener);
        else cancelButton.setOnClickListener(cancelListener);

        cancelButton.setTypeface(Global.byekanFont);
        okButton.setTypeface(Global.byekanFont);
        messageView.setTypeface(Global.byekanFont);

    }

    public String getMessage(){
        return messageView.getText().toString();
    }

    public void setIconType(int iconType){

        this.iconType = iconType;

        // Codes are 1 warning, 2 red warning, 3 question and 4 info; any other value leaves the
        // current icon.
        if(this.iconType ==4){
            iconView.setImageResource(R.drawable.ic_toast_info);
        }
        else if(this.iconType ==1){
            iconView.setImageResource(R.drawable.ic_toast_warning);
        }
        else if(this.iconType ==2){
            iconView.setImageResource(R.drawable.ic_toast_warning_red);
        }
        else if(this.iconType ==3){
            iconView.setImageResource(R.drawable.ic_toast_question);
        }

    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    public void setOkText(String text){
        okButton.setText(text);
    }
}
