package com.lanbevo.khoms.message;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the message dialog's views. The fields stay null until Act_Message.onCreate fills them
 * after setting the dialog content.
 */
class DialogViewHolder {

    final Act_Message owner;
    /** The Text view's of dialog. */
    TextView captionText , tvDialogTitle, tvDescription, tvDialogLinkToText;

    /** The Image view's of dialog. */
    ImageView imgDialogFirst, imgDialogSecond, imgDialogThird;

    /** The Image button of dialog. */
    ImageButton btnClose, btnMore;

    DialogViewHolder(final Act_Message own){
        owner = own;
    }

}
