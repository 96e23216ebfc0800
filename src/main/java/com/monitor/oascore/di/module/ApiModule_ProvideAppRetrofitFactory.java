/*
 * Adapts ApiModule.provideAppRetrofit to Dagger's Factory interface. The constructor stores the
 * module and two providers, and create is a static alternative to that constructor. The static
 * provideAppRetrofit also lets a caller pass a builder and a client directly, without going
 * through providers.
 */
package com.monitor.oascore.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory for the app's Retrofit. Each get() resolves a builder and a client through their
 * providers and calls the module's provideAppRetrofit.
 */
public final class ApiModule_ProvideAppRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideAppRetrofitFactory(ApiModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are asked on every get(), so the builder and client follow their own bindings'
    // scoping; because both are @Singleton, the same instances come back each time.
    return provideAppRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static ApiModule_ProvideAppRetrofitFactory create(ApiModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideAppRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideAppRetrofit(ApiModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRetrofit(builder, client));
  }
}
