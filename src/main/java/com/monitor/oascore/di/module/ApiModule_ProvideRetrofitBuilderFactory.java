/*
 * Adapts ApiModule.provideRetrofitBuilder to Dagger's Factory interface. get() and the static
 * method share one path, and create is a static alternative to the constructor.
 */
package com.monitor.oascore.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Dagger factory that calls the module's provideRetrofitBuilder on every get().
 */
public final class ApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  public ApiModule_ProvideRetrofitBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module);
  }

  public static ApiModule_ProvideRetrofitBuilderFactory create(ApiModule module) {
    return new ApiModule_ProvideRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(ApiModule instance) {
    // The module makes a new Retrofit.Builder on each call; the instance is shared only because
    // the component caches this @Singleton binding.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder());
  }
}
