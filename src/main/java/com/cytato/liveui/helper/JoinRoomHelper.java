package com.cytato.liveui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cytato.commonutils.display.ToastUtils;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.room.LiveRoomActivity;

/**
 * The way into the live classroom: checks the join info and opens the room screen with it.
 */
public class JoinRoomHelper {

    public static final String EXTRA_JOIN_INFO = "join_info";

    /**
     * Opens the room for joinInfo. Without a class id or a user id it only shows a toast.
     */
    public static void joinRoom(Context context, WcrClassJoinInfo joinInfo) {
        if (joinInfo == null || joinInfo.getClassInfo() == null || joinInfo.getUser() == null
                || TextUtils.isEmpty(joinInfo.getClassInfo().getClassID())
                || TextUtils.isEmpty(joinInfo.getUser().getUserId())) {
            ToastUtils.show(context, "直播信息不完整，无法进入教室");
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_JOIN_INFO, joinInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
