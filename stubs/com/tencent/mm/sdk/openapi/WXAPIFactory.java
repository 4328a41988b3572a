// Stand-in for the WeChat SDK: hands each request to WeChat's package, com.tencent.mm, as an Intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    /**
     * checkSignature is ignored here, while the SDK uses it to decide whether to verify the WeChat
     * app's signature.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // True only when the id matches the appId given at creation, whereas the SDK
                // registers with the installed WeChat app.
                return appId.equals(id);
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                // Sends the request as an ACTION_SEND Intent to com.tencent.mm, skipping the SDK's
                // argument checks, and always returns true.
                context.startActivity(new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mm")
                        .putExtra("transaction", req.transaction)
                        .putExtra("title", req.message.title)
                        .putExtra("description", req.message.description)
                        .putExtra("emojiPath", req.message.mediaObject.emojiPath)
                        .putExtra("thumbData", req.message.thumbData));
                return true;
            }
        };
    }
}
