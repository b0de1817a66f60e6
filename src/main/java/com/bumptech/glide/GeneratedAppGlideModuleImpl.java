/*
 * Links Glide's startup to the app's module. Each configuration hook is passed unchanged to one
 * TvGlideModule, so options and components are defined there. No module class is excluded, and
 * every RequestManager that Glide builds is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import tv.fun.orange.common.imageloader.GlideRequests;
import tv.fun.orange.common.imageloader.TvGlideModule;

/**
 * Registers the app's Glide module (TvGlideModule) with Glide, which looks this class up by name;
 * Glide's annotation processor writes it in a normal build, which this one does not run. Request
 * managers are the app's GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once with this class; all three forwarded hooks share this one instance.
     */
    private final TvGlideModule appGlideModule = new TvGlideModule();

    /**
     * Glide creates this class by reflection, so it keeps a no-argument constructor.
     */
    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The app module decides whether modules declared in the manifest are also read.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so Glide skips no module class.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide asks this factory whenever it needs a request manager for a lifecycle, so each
        // manager it hands out is a GlideRequests.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
