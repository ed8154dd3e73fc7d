package com.cytato.msgchannel;

/**
 * One message channel connection of the live room, to url ("/control" under the room's root
 * URL). The room that opens and uses the connection is not part of this build, so a service only
 * keeps its addresses and settings.
 */
public class ChannelService {

    private final String url;
    private final Config config;
    private String originalURL;

    public ChannelService(String url, Config config) {
        this.url = url;
        this.config = config == null ? new Config() : config;
    }

    public String getOriginalURL() {
        return originalURL;
    }

    public void setOriginalURL(String originalURL) {
        this.originalURL = originalURL;
    }

    /** Nothing is open, so there is nothing to close. */
    public void destroy() {
    }
}
