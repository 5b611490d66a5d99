package com.walletconnect;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the backend on the shared HTTP client: JSON through Gson, and
 * every method returning an ApiCall that sends its request when subscribed. The DexApi of each
 * base URL is built once and kept in ApiConfig's cache.
 */
public class ApiFactory {

    public static DexApi create(String baseUrl) {
        String url = QuanolioApiConfig.normalizeHttpsUrl(baseUrl);
        return (DexApi) ApiConfig.getInstance().getCache()
                .computeIfAbsent(url, key -> retrofit(key).create(DexApi.class));
    }

    public static DexApi getApi(String baseUrl) {
        return create(baseUrl);
    }

    public static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(QuanolioApiConfig.getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .build();
    }

    /**
     * Adapts ApiCall return types: each subscription runs a fresh copy of the request on the
     * subscribing thread and emits the body, or the HTTP error or I/O failure; unsubscribing
     * cancels the request.
     */
    public static class ApiCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException("ApiCall return type must be parameterized as ApiCall<Foo>");
            }
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return ApiCall.create(subscriber -> {
                        Call<Object> request = call.clone();
                        subscriber.add(new Subscription2() {
                            @Override
                            public void unsubscribe() {
                                request.cancel();
                            }

                            @Override
                            public boolean isUnsubscribed() {
                                return request.isCanceled();
                            }
                        });
                        Response<Object> response;
                        try {
                            response = request.execute();
                        } catch (IOException | RuntimeException e) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(e);
                            }
                            return;
                        }
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if (response.isSuccessful() && response.body() != null) {
                            subscriber.onNext(response.body());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new HttpException(response));
                        }
                    });
                }
            };
        }
    }
}
