/* Stand-in for the Umeng share SDK (not served by Maven Central): builds a WeChat share request from the media and sends it through the WeChat SDK. */
package com.umeng.socialize;

import android.app.Activity;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static volatile SendMessageToWX.Req lastRequest;

    private final Activity activity;
    private BaseMediaObject media;
    private String text;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        this.media = video;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /**
     * Sends the share to WeChat (chat for WEIXIN, Moments for WEIXIN_CIRCLE) and reports onStart,
     * then onResult if WeChat took the request or onError if it did not.
     */
    public void share() {
        if (platform == null) {
            if (callback != null) {
                callback.onError(null, new IllegalStateException("No share platform was set"));
            }
            return;
        }
        if (media == null && (text == null || text.isEmpty())) {
            if (callback != null) {
                callback.onError(platform, new IllegalStateException("Nothing to share"));
            }
            return;
        }
        if (callback != null) {
            callback.onStart(platform);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transactionFor(media) + System.currentTimeMillis();
        req.message = buildMessage();
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        lastRequest = req;
        boolean sent;
        Throwable failure = null;
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, PlatformConfig.getWeixinAppId(), false);
            sent = api.sendReq(req);
        } catch (RuntimeException e) {
            sent = false;
            failure = e;
        }
        // The library reports onResult only after WeChat answers back to the app; here onResult
        // follows as soon as sendReq returns true, and onCancel is never called.
        if (callback != null) {
            if (sent) {
                callback.onResult(platform);
            } else {
                callback.onError(platform, new IllegalStateException("WeChat could not take the share", failure));
            }
        }
    }

    /** The last request handed to WeChat (for tests). */
    public static SendMessageToWX.Req getLastRequest() {
        return lastRequest;
    }

    /**
     * The media's thumbnail is never read here, so no thumbnail reaches WeChat, unlike the
     * library, which sends it with the message.
     */
    private WXMediaMessage buildMessage() {
        WXMediaMessage message = new WXMediaMessage();
        if (media instanceof UMWeb) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = media.toUrl();
            message.mediaObject = page;
        } else if (media instanceof UMVideo) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = media.toUrl();
            message.mediaObject = video;
        } else if (media instanceof UMImage) {
            WXImageObject image = new WXImageObject();
            // A web image address is handed to WeChat as if it were a file path, whereas the
            // library fetches such an image itself.
            image.setImagePath(localPath(media.toUrl()));
            message.mediaObject = image;
        } else {
            message.mediaObject = new WXTextObject(text);
        }
        if (media != null) {
            message.title = limit(media.getTitle(), WXMediaMessage.TITLE_LENGTH_LIMIT);
            String description = media.getDescription();
            if (description == null || description.isEmpty()) {
                description = text;
            }
            message.description = limit(description, WXMediaMessage.DESCRIPTION_LENGTH_LIMIT);
        } else {
            message.description = limit(text, WXMediaMessage.DESCRIPTION_LENGTH_LIMIT);
        }
        return message;
    }

    private static String transactionFor(BaseMediaObject media) {
        if (media instanceof UMWeb) {
            return "webpage";
        }
        if (media instanceof UMVideo) {
            return "video";
        }
        if (media instanceof UMImage) {
            return "img";
        }
        return "text";
    }

    /** A file:// address becomes its path; anything else is passed on as given. */
    private static String localPath(String url) {
        if (url != null && url.startsWith("file://")) {
            String path = Uri.parse(url).getPath();
            if (path != null) {
                return path;
            }
        }
        return url;
    }

    private static String limit(String value, int max) {
        if (value == null || value.length() <= max) {
            return value;
        }
        return value.substring(0, max);
    }
}
