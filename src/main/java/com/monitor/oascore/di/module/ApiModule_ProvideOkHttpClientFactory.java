/*
 * Adapts ApiModule.provideOkHttpClient to Dagger's Factory interface. get() and the static
 * provideOkHttpClient share one path, and create is a static alternative to the constructor.
 */
package com.monitor.oascore.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Dagger factory that calls the module's provideOkHttpClient on every get().
 */
public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module) {
    return new ApiModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance) {
    // A null result from the module throws here rather than reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
