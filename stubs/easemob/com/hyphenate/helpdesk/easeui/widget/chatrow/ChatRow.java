/*
 * Stand-in for the Easemob customer-service UI's message row (com.hyphenate.helpdesk.easeui, not
 * served: its chat cloud cannot be reached from here): a text bubble, on the right for a sent
 * message and on the left for a received one. Java, so that callers may pass nullable values.
 */
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hyphenate.chat.Message;

public class ChatRow extends LinearLayout {
    protected final Message message;
    protected final int position;
    protected final BaseAdapter adapter;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        boolean sent = message.direct() == Message.Direct.SEND;
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setGravity(sent ? Gravity.END : Gravity.START);
        setPadding(pad, pad / 2, pad, pad / 2);
        TextView bubble = new TextView(context);
        bubble.setText(bubbleText());
        bubble.setTextColor(Color.BLACK);
        bubble.setPadding(pad, pad, pad, pad);
        bubble.setBackgroundColor(sent ? 0xFFA0E75A : Color.WHITE);
        addView(bubble);
    }

    /** What the bubble shows. */
    protected CharSequence bubbleText() {
        return message.body().getMessage();
    }
}
