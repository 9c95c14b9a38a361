// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which no registry serves: only the members the app calls.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
