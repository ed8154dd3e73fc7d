/*
 * Connects a live room to its chat channel and turns channel events into typed callbacks. After
 * setWcrContext, enterChatRoom looks up the channel service for the context's host and routes its
 * custom_event stream into handleChannelMsg. It then joins with a ChatUserInfo copied from the
 * join info and creates a ChatPresenter for picture uploads. handleChannelMsg parses each JSON
 * payload into a model and hands it to the single Listener. Picture sends are tracked in
 * mSendChatListenerMap, keyed by file name, from sendPictureMessage until the presenter reports
 * the upload done and the picture message is sent over the channel.
 */
package com.cytato.livecore.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cytato.chat.channel.ChatChannelManager;
import com.cytato.chat.channel.ChatChannelService;
import com.cytato.chat.channel.model.ChatListener;
import com.cytato.chat.channel.model.ChatUserInfo;
import com.cytato.chat.channel.model.HistoryMsg;
import com.cytato.chat.channel.model.StreamMessage;
import com.cytato.chat.presenter.ChatPresenter;
import com.cytato.commonutils.json.Json;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.ChatMessage;
import com.cytato.livecore.model.ChatNoticeCmd;
import com.cytato.livecore.model.ChatPermissionCmd;
import com.cytato.livecore.model.ChatUser;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.utils.ChatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatViewModel extends AbstractViewModel {

    /**
     * Must be set before enterChatRoom, which throws without it.
     */
    private WcrContext mWcrContext;
    private Listener mListener;
    private ChatChannelService mChannelService;
    private ChatPresenter mPicUploadPresenter;

    /**
     * Maps a picture's file name to its SendPicListener. A second send of a file with the same
     * name replaces the first listener, and an entry is removed when its upload finishes.
     */
    private Map<String, SendPicListener> mSendChatListenerMap = new HashMap<>();

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setWcrContext(WcrContext mWcrContext) {
        this.mWcrContext = mWcrContext;
    }

    /**
     * 进入教室的时候建立连接
     */
    public void enterChatRoom() {
        if (mWcrContext == null) {
            throw new RuntimeException("chat room not init");
        }
        // If no service is found for the host, the room is not joined and mChannelService stays
        // null, so the send and query methods throw and leaveRoom does nothing. The picture
        // presenter is still created.
        ChatChannelService channelService = ChatChannelManager.getChannelService(mWcrContext.getChannelHost());
        if (channelService != null) {
            mChannelService = channelService;
            // Every channel event arrives through this one custom_event registration, which is why
            // handleChannelMsg switches on the event name.
            mChannelService.registerEventListener("custom_event", this::handleChannelMsg);
            log("chat channel begin join");
            ChatUserInfo info = joinInfo2ChannelInfo(mWcrContext.getClassJoinInfo(), mWcrContext.isIs51plan());
            channelService.joinRoom(info);
        }
        mPicUploadPresenter = new ChatPresenter(new ChatPresenter.SendPicListner() {
            @Override
            public void startSendImage(String msgId, int width, int height, String imgPath) {
                super.startSendImage(msgId, width, height, imgPath);
                // The presenter's msgId is mapped back to the original file name, the key
                // sendPictureMessage stored the listener under.
                SendPicListener startSendPicListener = mSendChatListenerMap.get(mPicUploadPresenter.getOriginFileName(msgId));
                if (startSendPicListener != null)
                    startSendPicListener.startSendPic(msgId);
            }

            @Override
            public void updateSendImageProgress(String msgId, int progress) {
                super.updateSendImageProgress(msgId, progress);
                SendPicListener startSendPicListener = mSendChatListenerMap.get(mPicUploadPresenter.getOriginFileName(msgId));
                if (startSendPicListener != null)
                    startSendPicListener.updateSendProgress(msgId, progress);
            }

            @Override
            public void finishSendImage(String msgId, String picUrl, int width, int height) {
                // The upload result becomes a JSON body {name, url, width, height} sent as a
                // picture message. The listener is removed from the map first, so any later
                // callback for this file finds none.
                super.finishSendImage(msgId, picUrl, width, height);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("name", msgId);
                jsonObject.addProperty("url", picUrl);
                jsonObject.addProperty("width", width);
                jsonObject.addProperty("height", height);
                SendPicListener sendPicListener = mSendChatListenerMap.remove(mPicUploadPresenter.getOriginFileName(msgId));
                mChannelService.sendPictureMsg(jsonObject.toString(), result -> {
                    // Code 0 means the channel accepted the message; any other code passes the
                    // result's message to sendFaile.
                    if (result.getCode() == 0) {
                        if (sendPicListener != null)
                            sendPicListener.finishSendPic(msgId, picUrl);
                    } else {
                        if (sendPicListener != null)
                            sendPicListener.sendFaile(result.getMsg());
                    }
                });
            }
        }, ChatUtils.makeChatConfigData(mWcrContext));
    }

    /**
     * 消息的监听回调
     */
    private void handleChannelMsg(String event, String obj) {
        ChatNoticeCmd chatNoticeCmd;
        // Empty payloads are dropped for every event, including disconnected and reconnect, whose
        // payload is otherwise unused.
        if (TextUtils.isEmpty(obj)) {
            return;
        }
        switch (event) {
            case "message":
                ChatMessage chatMessage = Json.get().toObject(obj, ChatMessage.class);
                if (mListener != null) {
                    mListener.receiveMessage(chatMessage);
                }
                break;
            case "slef_join_room":
                ChatListener.Result result = Json.get().toObject(obj, ChatListener.Result.class);
                if (mListener != null) {
                    mListener.selfJoinRoom(result);
                }
                break;
            case "join_room":
                ChatUser chatUser = Json.get().toObject(obj, ChatUser.class);
                if (mListener != null) {
                    mListener.userJoinRoom(chatUser);
                }
                break;
            case "history_message":
                processHistoryMessage(obj);
                break;
            case "leave_room":
                ChatUser chatUser1 = Json.get().toObject(obj, ChatUser.class);
                if (mListener != null) {
                    mListener.userLeaveRoom(chatUser1);
                }
                break;
            case "notice":
                ChatNoticeCmd chatNoticeCmd1 = Json.get().toObject(obj, ChatNoticeCmd.class);
                if (mListener != null) {
                    mListener.receiveNotice(chatNoticeCmd1);
                }
                break;
            case "disconnected":
                if (mListener != null) {
                    mListener.disconnected();
                }
                break;
            case "offline":
                ChatUser user = Json.get().toObject(obj, ChatUser.class);
                if (mListener != null) {
                    mListener.userOffline(user);
                }
                break;
            case "reconnect":
                if (mListener != null) {
                    mListener.reconneted();
                }
                break;

            case "unspeak":
            // Both events parse into the same ChatPermissionCmd and reach setChatPermission.
            case "unspeak_list":
                ChatPermissionCmd chatPermissionCmd = Json.get().toObject(obj, ChatPermissionCmd.class);
                if (mListener != null) mListener.setChatPermission(chatPermissionCmd);
                break;

            case "get_notice":
                // Treated as a response envelope: only code 0 with a data object yields a notice,
                // which is stamped with the current local time in milliseconds before delivery.
                // Malformed JSON is printed and dropped.
                try {
                    JSONObject objectNt = new JSONObject(obj);
                    JSONObject dataNt = objectNt.optJSONObject("data");
                    if (objectNt.optInt("code") == 0 && dataNt != null) {
                        chatNoticeCmd = Json.get().toObject(dataNt.toString(), ChatNoticeCmd.class);
                        if (chatNoticeCmd != null) {
                            chatNoticeCmd.setUnixTime(System.currentTimeMillis());
                            if (mListener != null) {
                                mListener.receiveNotice(chatNoticeCmd);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Unknown events are ignored.
            default:
                break;
        }
    }

    private void processHistoryMessage(String object) {
        List<HistoryMsg> list = new ArrayList<>();
        try {
            // Reads data.history_list; a missing object or array leaves the list empty.
            JSONObject jsonObject = new JSONObject(object).optJSONObject("data");
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.optJSONArray("history_list");
                if (jsonArray != null) {
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        Object o = jsonArray.opt(i);
                        // Each element is turned back into text and parsed on its own; entries
                        // that parse to null are skipped.
                        HistoryMsg historyMsg = Json.get().toObject(o.toString(), HistoryMsg.class);
                        if (historyMsg != null) {
                            list.add(historyMsg);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener hears only about non-empty history. A malformed top-level payload throws
        // before any element is read and gives no callback.
        if (list.size() > 0 && mListener != null) {
            mListener.historyMessage(list);
        }
    }

    /**
     * Does nothing if no channel service was found.
     */
    public void leaveRoom() {
        if (mChannelService != null) {
            mChannelService.leaveRoom();
        }
    }


    /**
     * Hands the service back to ChatChannelManager; mChannelService itself is not cleared.
     */
    public void destroyChannel() {
        if (mChannelService != null) {
            ChatChannelManager.destroy(mChannelService);
        }
    }


    /**
     * Copies user identity and class fields from the join info into the channel's own model; the
     * class id comes from getRealClassID.
     */
    private ChatUserInfo joinInfo2ChannelInfo(WcrClassJoinInfo joinInfo, boolean is51plan) {
        ChatUserInfo userInfo = new ChatUserInfo();
        ChatUserInfo.ClassInfo classInfo = new ChatUserInfo.ClassInfo();

        userInfo.setUserToken(joinInfo.getUser().getUserToken());
        userInfo.setUserRole(joinInfo.getUser().getOriginalRole());
        userInfo.setUserId(joinInfo.getUser().getUserId());
        userInfo.setUserCode(joinInfo.getUser().getUserCode());
        userInfo.setUserName(joinInfo.getUser().getUserName());
        userInfo.setAvatar(joinInfo.getUser().getAvatar());
        userInfo.setIs51plan(is51plan);

        classInfo.setTeacherID(joinInfo.getClassInfo().getTeacherID());
        classInfo.setIsZhiboyun(joinInfo.getClassInfo().getIsZhiboyun());
        classInfo.setClassType(joinInfo.getClassInfo().getClasstype());
        classInfo.setClassID(joinInfo.getClassInfo().getRealClassID());
        classInfo.setClassTitle(joinInfo.getClassInfo().getClassTitle());
        classInfo.setCourseId(joinInfo.getClassInfo().getCourseId());
        classInfo.setTeacherName(joinInfo.getClassInfo().getTeacherName());
        classInfo.setInstitutionID(joinInfo.getClassInfo().getInstitutionID());

        userInfo.setClassInfo(classInfo);
        return userInfo;
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(String msg, StreamMessage.Callback callback) {
        // Requires an earlier enterChatRoom that found a channel service.
        if (mChannelService == null) {
            throw new RuntimeException("chat room not enter");
        }
        mChannelService.sendChatMessage(msg, callback);
    }

    /**
     * 发送图片消息
     */
    public void sendPictureMessage(Context context, String picPath, SendPicListener listener) {
        if (mChannelService == null) {
            throw new RuntimeException("chat room not enter");
        }
        // An empty path fails at once through the listener, and nothing is registered in the map.
        if (TextUtils.isEmpty(picPath)) {
            listener.sendFaile("picPath is null");
            return;
        }
        File picFile = new File(picPath);
        // Registered before the upload starts, so the presenter's first callback can find it by
        // file name.
        mSendChatListenerMap.put(picFile.getName(), listener);
        if (mPicUploadPresenter != null) {
            mPicUploadPresenter.sendPicture(context, picPath);
        }

    }

    public void getHistoryMessage() {
        // Has no null check: enterChatRoom must have set mChannelService, or this throws
        // NullPointerException.
        mChannelService.getHistoryMessages();
    }

    public void getNotice() {
        // Same precondition as getHistoryMessage.
        mChannelService.getNotice();
    }

    /**
     * Receives the models handleChannelMsg parses; receiveNotice serves both notice and
     * get_notice, and setChatPermission serves both unspeak events.
     */
    public interface Listener {

        void receiveMessage(ChatMessage chatMessage);

        void receiveNotice(ChatNoticeCmd notice);

        void selfJoinRoom(ChatListener.Result<String> data);

        void userJoinRoom(ChatUser user);

        void userLeaveRoom(ChatUser user);

        void disconnected();

        void userOffline(ChatUser user);

        void reconneted();

        void historyMessage(List<HistoryMsg> msgs);

        void setChatPermission(ChatPermissionCmd cmd);
    }

    /**
     * Every method is empty, so a subclass overrides only the callbacks it needs.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void receiveMessage(ChatMessage chatMessage) {

        }

        @Override
        public void receiveNotice(ChatNoticeCmd notice) {

        }

        @Override
        public void selfJoinRoom(ChatListener.Result<String> data) {

        }

        @Override
        public void userJoinRoom(ChatUser user) {

        }

        @Override
        public void userLeaveRoom(ChatUser user) {

        }

        @Override
        public void disconnected() {

        }

        @Override
        public void userOffline(ChatUser user) {

        }

        @Override
        public void reconneted() {

        }

        @Override
        public void historyMessage(List<HistoryMsg> msgs) {

        }

        @Override
        public void setChatPermission(ChatPermissionCmd cmd) {

        }
    }

    /**
     * Reports one picture send: start and progress arrive keyed by the presenter's msgId, then
     * either finishSendPic with the uploaded url or sendFaile with a reason.
     */
    public interface SendPicListener {

        void startSendPic(String msgId);

        void updateSendProgress(String msgId, int progress);

        void finishSendPic(String msgId, String url);

        void sendFaile(String msg);
    }
}
