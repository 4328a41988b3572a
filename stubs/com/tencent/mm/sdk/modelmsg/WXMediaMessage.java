// Stand-in for the WeChat SDK: only what MainActivity calls.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public WXEmojiObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    /**
     * Takes only a WXEmojiObject, where the SDK's constructor accepts any IMediaObject.
     */
    public WXMediaMessage(WXEmojiObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
