/*
 * Dagger factory that builds a RetrofitHelper by passing the AppService from its provider into
 * ApiModule.provideRetrofitHelper on each get call, and rejects a null result. Together with the
 * AppService factory, a Retrofit instance becomes an AppService and then a RetrofitHelper.
 */
package com.monitor.oascore.di.module;

import com.monitor.oascore.retrofit.AppService;
import com.monitor.oascore.retrofit.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final ApiModule module;

  private final Provider<AppService> appServiceProvider;

  public ApiModule_ProvideRetrofitHelperFactory(
      ApiModule module, Provider<AppService> appServiceProvider) {
    this.module = module;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public RetrofitHelper get() {
    // Each call asks the provider again, so whether the service instance is shared depends on how
    // that provider is scoped.
    return provideRetrofitHelper(module, appServiceProvider.get());
  }

  public static ApiModule_ProvideRetrofitHelperFactory create(
      ApiModule module, Provider<AppService> appServiceProvider) {
    return new ApiModule_ProvideRetrofitHelperFactory(module, appServiceProvider);
  }

  public static RetrofitHelper provideRetrofitHelper(ApiModule instance, AppService appService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitHelper(appService));
  }
}
