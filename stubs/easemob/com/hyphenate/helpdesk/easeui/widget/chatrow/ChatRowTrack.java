/*
 * Stand-in for the Easemob customer-service UI's visitor-track row (com.hyphenate.helpdesk.easeui,
 * not served: its chat cloud cannot be reached from here): the goods card of a message that
 * carries a VisitorTrack, as text.
 */
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.VisitorTrack;

public class ChatRowTrack extends ChatRow {
    public ChatRowTrack(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected CharSequence bubbleText() {
        if (!(message.getContent() instanceof VisitorTrack)) return super.bubbleText();
        VisitorTrack track = (VisitorTrack) message.getContent();
        return message.body().getMessage() + "\n" + track.getTitle() + "\n" + track.getPrice() + "\n" + track.getDesc();
    }
}
