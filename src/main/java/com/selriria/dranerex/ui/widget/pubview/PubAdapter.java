/*
 * Renders payloads in item_pub rows: call texts and user actions fill the text view, while user
 * chats fill the name view with the sender followed by an HTML-styled message.
 */
package com.selriria.dranerex.ui.widget.pubview;

import android.text.Html;

import androidx.annotation.NonNull;

import com.selriria.dranerex.im.payload.CallText;
import com.selriria.dranerex.im.payload.PayloadType;
import com.selriria.dranerex.im.payload.PayloadWrapper;
import com.selriria.dranerex.im.payload.UserAction;
import com.selriria.dranerex.im.payload.UserChat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class PubAdapter extends BaseQuickAdapter<PayloadWrapper, BaseViewHolder> {
    public PubAdapter() {
        super(R.layout.item_pub);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PayloadWrapper wrapper) {
        // Each typed branch blanks the view it does not use, because rows are recycled and would
        // otherwise keep text from an earlier payload.
        PayloadType type = wrapper.getPayloadType();
        if (type == PayloadType.CALL_TEXT) {
            CallText callText = (CallText) wrapper.getPayload();
            baseViewHolder.setText(R.id.item_pub_tv_text, callText.getText());
            baseViewHolder.setText(R.id.tv_name, "");
        } else if (type == PayloadType.USER_CHAT) {
            UserChat userChat = (UserChat) wrapper.getPayload();
            // The message is wrapped in white, enlarged font tags and prefixed by "name: ". For
            // sender "u1" and text "hi", Html.fromHtml yields "u1: hi" with "hi" large and white.
            String text = "<font color=\"#FFFFFF\"><big>" + userChat.getText()
                    + "</big></font>";
            baseViewHolder.setText(R.id.tv_name, Html.fromHtml(userChat.getUserName() + ": " + text));
            baseViewHolder.setText(R.id.item_pub_tv_text, "");
        } else if (type == PayloadType.USER_ACTION) {
            UserAction userAction = (UserAction) wrapper.getPayload();
            baseViewHolder.setText(R.id.item_pub_tv_text, userAction.getText());
            baseViewHolder.setText(R.id.tv_name, "");
        } else {
            baseViewHolder.setText(R.id.item_pub_tv_text, "");
        }
    }
}
