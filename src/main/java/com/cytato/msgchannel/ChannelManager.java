/*
 * Keeps one ChannelService per original root URL in a static map, creating each lazily on first
 * request with a "control" path segment appended, and tears services down one at a time or all
 * together. It also holds the shared LogManager that other classes reach through logger(), which
 * initLog must set up first. A service removed from the map is built anew on the next request for
 * that URL.
 */
package com.cytato.msgchannel;

import android.content.Context;
import android.net.Uri;

import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.logger.log.LogManager;

import java.util.HashMap;
import java.util.Map;

public class ChannelManager {

    public static final String TAG = "ChannelManager";

    /**
     * Keyed by the URL exactly as the caller passed it, not the control form, so both
     * destroy(String) and destroy(ChannelService) look entries up by that same string.
     */
    private static Map<String, ChannelService> channelServiceMap = new HashMap<>();

    private static LogManager logManager ;


    /**
     * 获取ChannelService实例
     * @param url 根URL
     * @return ChannelService对象
     */
    public static ChannelService getChannelService(String url) {
        return getChannelService(url,null);
    }

    /**
     * 获取ChannelService实例
     * @param url 根URL
     * @param pingPong 配置，可为null
     * @return ChannelService对象
     */
    public static ChannelService getChannelService(String url, Config pingPong) {
        // 加上/control控制层路由
        Uri originalUri = Uri.parse(url);
        Uri.Builder builder = originalUri.buildUpon();
        builder.appendPath("control");
        Uri uri = builder.build();
        // For a URL already in the map the cached service is returned and the pingPong argument is
        // ignored.
        ChannelService channelService =  channelServiceMap.get(url);
        if (channelService == null) {
            channelService = new ChannelService(uri.toString(),pingPong);
            channelService.setOriginalURL(url);
            channelServiceMap.put(url, channelService);
        }
        return channelService;
    }

    /**
     * 初始化ChannelManager自己的LOG
     */
    public static void initLog(Context context){
        logManager = LogManager.getLogger();
        logManager.setFolder(StorageDirUtils.getAppFileDir(context)+"/futurecloud/");
    }

    public static LogManager logger(){
        // Stays null until initLog has run.
        return logManager;
    }


    /**
     * 结束指定原始URL对应的连接及相关所有资源
     * @param sessionID 原始URL
     */
    public static void destroy(String sessionID) {
        ChannelService channelService =  channelServiceMap.get(sessionID);
        if (channelService != null) {
            channelService.destroy();
            channelServiceMap.remove(sessionID);
        }
    }

    /**
     * 销毁所有ChannelService及LOG
     */
    public static void destroy() {
        if (channelServiceMap == null) {
            return;
        }
        for (String sessionID : channelServiceMap.keySet()) {
            ChannelService channelService =  channelServiceMap.get(sessionID);
            if (channelService !=null) {
                channelService.destroy();
            }
        }
        // Cleared only after the loop, because removing entries while iterating keySet would throw
        // ConcurrentModificationException.
        channelServiceMap.clear();
        LogManager.destroy();
    }

    public static void destroy(ChannelService channelService) {
        String sessionID = channelService.getOriginalURL();
        channelService.destroy();
        channelServiceMap.remove(sessionID);
    }
}
