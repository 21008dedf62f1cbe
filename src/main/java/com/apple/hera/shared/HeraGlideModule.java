package com.apple.hera.shared;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor generates GlideApp beside it.
 */
@GlideModule
public final class HeraGlideModule extends AppGlideModule {
}
