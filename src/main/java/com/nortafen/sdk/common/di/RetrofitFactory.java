/*
 * Supplies Retrofit to Dagger from a Moshi provider and a base URL provider, which get resolves
 * and passes to NetworkModule.provideRetrofit. A null result throws. No OkHttpClient is injected
 * here, so the Retrofit uses the client that provideRetrofit builds internally.
 */
package com.nortafen.sdk.common.di;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<String> baseUrlProvider;

  public RetrofitFactory(Provider<Moshi> moshiProvider, Provider<String> baseUrlProvider) {
    this.moshiProvider = moshiProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(moshiProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider) {
    // Moshi is resolved before the base URL. An invalid URL makes Retrofit's baseUrl throw only
    // after Moshi has already been obtained.
    return provideRetrofitChecked(moshiProvider.get(), baseUrlProvider.get());
  }

  public static Retrofit provideRetrofitChecked(Moshi moshi, String baseUrl) {
    return Preconditions.checkNotNull(NetworkModule.provideRetrofit(moshi, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider) {
    return new RetrofitFactory(moshiProvider, baseUrlProvider);
  }
}
