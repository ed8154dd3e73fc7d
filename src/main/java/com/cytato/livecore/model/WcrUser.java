package com.cytato.livecore.model;

/**
 * A user in the live room with the ids of the streams they publish.
 */
public class WcrUser {

    private String userId;
    private String streamId;
    private String screenShareStreamUrl;

    public String getUserId() {
        return userId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getScreenShareStreamUrl() {
        return screenShareStreamUrl;
    }
}
