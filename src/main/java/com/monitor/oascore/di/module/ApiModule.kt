/*
 * Builds the networking chain shared across the app. A Retrofit builder and an OkHttp client feed
 * the @AppUrl Retrofit, which creates the AppService implementation, and RetrofitHelper wraps that
 * service. Every binding here is @Singleton, so the component builds each object once and hands
 * the same instance to every consumer.
 */
package com.monitor.oascore.di.module

import com.monitor.oascore.di.qualifier.AppUrl
import com.monitor.oascore.retrofit.AppService
import com.monitor.oascore.retrofit.RetrofitHelper

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

@Module
class ApiModule {

    @Singleton
    @Provides
    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        // Connecting may take up to 15 seconds, and reads and writes up to 20 seconds each; these
        // limits apply to every call made through AppService.
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The server's base URL comes from the system property oascore.api.base (it must end in "/").
     */
    @Singleton
    @Provides
    @AppUrl
    fun provideAppRetrofit(builder: Retrofit.Builder, client: OkHttpClient): Retrofit {
        // Gson converts request and response bodies, and the RxJava2 adapter lets service methods
        // return Rx types such as Flowable.
        return builder
            .baseUrl(System.getProperty("oascore.api.base", "https://www.oaserver.example/api/ktfagent/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Singleton
    @Provides
    fun provideAppService(@AppUrl retrofit: Retrofit): AppService {
        // Retrofit generates the AppService implementation at runtime from the annotated methods
        // of that interface.
        return retrofit.create(AppService::class.java)
    }

    @Singleton
    @Provides
    fun provideRetrofitHelper(appService: AppService): RetrofitHelper {
        return RetrofitHelper(appService)
    }
}
