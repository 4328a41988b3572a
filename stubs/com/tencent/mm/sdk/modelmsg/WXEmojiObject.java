// Stand-in for the WeChat SDK: only what MainActivity calls.
package com.tencent.mm.sdk.modelmsg;

/**
 * Only the path form: the SDK's WXEmojiObject can also carry emojiData bytes.
 */
public class WXEmojiObject {
    public String emojiPath;

    public WXEmojiObject(String emojiPath) {
        this.emojiPath = emojiPath;
    }
}
