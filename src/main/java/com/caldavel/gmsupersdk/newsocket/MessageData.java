package com.caldavel.gmsupersdk.newsocket;

/**
 * One socket request. The push socket (NewWebSocketService) sends it as JSON through gson, so the
 * field names are the wire names and unset fields are left out; the chat socket
 * (WebChatSocketService) keeps its user id, game id and token in it.
 */
public class MessageData {
    /**
     * uid, superUserId and userId are separate wire keys. Only gameId, userId and token have
     * getters, the fields the chat socket reads back.
     */
    private String uid;
    private String serviceId;
    private String gameId;
    private String superUserId;
    /**
     * An int, so it is always sent, as 0 if never set, while unset strings are left out.
     */
    private int commandId;
    private String devicesInfo;
    private String userId;
    private String token;

    public void setUid(String uid) { this.uid = uid; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public void setSuperUserId(String superUserId) { this.superUserId = superUserId; }
    public void setCommandId(int commandId) { this.commandId = commandId; }
    public void setDevicesInfo(String devicesInfo) { this.devicesInfo = devicesInfo; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setToken(String token) { this.token = token; }

    public String getGameId() { return gameId; }
    public String getUserId() { return userId; }
    public String getToken() { return token; }
}
