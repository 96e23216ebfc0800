/*
 * Dagger factory that builds an AppService by passing a Retrofit instance, fetched from its
 * provider on each get call, to ApiModule.provideAppService. A null from that module method is
 * rejected by checkNotNullFromProvides.
 */
package com.monitor.oascore.di.module;

import com.monitor.oascore.retrofit.AppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAppServiceFactory implements Factory<AppService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAppServiceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppService get() {
    return provideAppService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAppServiceFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAppServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry point that get delegates to; it throws instead of returning null when the module
   * method yields null.
   */
  public static AppService provideAppService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppService(retrofit));
  }
}
