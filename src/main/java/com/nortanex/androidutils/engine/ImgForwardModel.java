/*
 * Plain holder for the message id and chat id of one browsed image; both are null until their
 * setters are called.
 */
package com.nortanex.androidutils.engine;

/**
 * The message behind one image of the browser, for the forward action: message id and chat id.
 */
public class ImgForwardModel {
    private String id;
    private String chatLinkId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatLinkId() {
        return chatLinkId;
    }

    public void setChatLinkId(String chatLinkId) {
        this.chatLinkId = chatLinkId;
    }
}
