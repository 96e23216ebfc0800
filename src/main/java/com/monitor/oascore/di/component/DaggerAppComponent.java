/*
 * Builds the app-wide network graph: a Retrofit builder and an OkHttpClient feed a Retrofit
 * instance, which yields the AppService, which in turn yields the RetrofitHelper that the activity
 * and fragment components ask for. Each step is wrapped in DoubleCheck, so the chain is created
 * lazily on first request and every getRetrofitHelper call on one component returns the same
 * helper. Context comes from AppModule, which must be supplied, while ApiModule falls back to a
 * fresh instance.
 */
package com.monitor.oascore.di.component;

import android.content.Context;

import com.monitor.oascore.di.module.ApiModule;
import com.monitor.oascore.di.module.ApiModule_ProvideAppRetrofitFactory;
import com.monitor.oascore.di.module.ApiModule_ProvideAppServiceFactory;
import com.monitor.oascore.di.module.ApiModule_ProvideOkHttpClientFactory;
import com.monitor.oascore.di.module.ApiModule_ProvideRetrofitBuilderFactory;
import com.monitor.oascore.di.module.ApiModule_ProvideRetrofitHelperFactory;
import com.monitor.oascore.di.module.AppModule;
import com.monitor.oascore.di.module.AppModule_ProvideContextFactory;
import com.monitor.oascore.retrofit.AppService;
import com.monitor.oascore.retrofit.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideAppRetrofitProvider;

  private Provider<AppService> provideAppServiceProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private final AppModule appModule;

  private DaggerAppComponent(AppModule appModuleParam, ApiModule apiModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam,apiModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam) {
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitBuilderFactory.create(apiModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(apiModuleParam));
    this.provideAppRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideAppRetrofitFactory.create(apiModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideAppServiceProvider = DoubleCheck.provider(ApiModule_ProvideAppServiceFactory.create(apiModuleParam, provideAppRetrofitProvider));
    this.provideRetrofitHelperProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitHelperFactory.create(apiModuleParam, provideAppServiceProvider));
  }

  @Override
  public Context getContext() {
    // Not cached: each call goes straight to the AppModule's provide method.
    return AppModule_ProvideContextFactory.provideContext(appModule);
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    // The first call builds the Retrofit builder, client, Retrofit, service and helper in turn;
    // later calls return the cached helper.
    return provideRetrofitHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // An omitted ApiModule is replaced by a default-constructed one, unlike AppModule, which has
      // no default.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(appModule, apiModule);
    }
  }
}
