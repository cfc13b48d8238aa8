/* Stand-in for the Umeng share SDK (not served by Maven Central): a web link to share. */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
