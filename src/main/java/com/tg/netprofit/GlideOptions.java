package com.tg.netprofit;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, kept by GlideRequests.setRequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
