// Stand-in for the WeChat SDK: only what MainActivity calls.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
    /**
     * Unlike the SDK's Req, this one has no scene field for choosing the target.
     */
    public static class Req {
        public String transaction;
        public WXMediaMessage message;
    }
}
