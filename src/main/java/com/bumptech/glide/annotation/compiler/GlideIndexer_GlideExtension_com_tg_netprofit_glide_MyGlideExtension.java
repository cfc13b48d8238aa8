/*
 * Index marker that names a Glide extension class for Glide's annotation processor to find.
 */
package com.bumptech.glide.annotation.compiler;

@com.bumptech.glide.annotation.compiler.Index(
    extensions = "com.tg.netprofit.glide.MyGlideExtension")
public class GlideIndexer_GlideExtension_com_tg_netprofit_glide_MyGlideExtension {}
