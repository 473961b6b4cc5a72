/*
 * Declares a Retrofit HTTP API with one GET call whose address is given per call and whose JSON
 * reply Gson turns into a list of DashboardCard, returned as a coroutine Deferred. The nested
 * factory singleton builds the implementation from an OkHttp client carrying the given
 * interceptor, a fixed base URL, the coroutine call adapter and the Gson converter.
 */
package app.network;

import com.zalberio.wallpapers.data.model.DashboardCard;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import java.util.List;

import kotlinx.coroutines.Deferred;

import retrofit2.Retrofit;
import retrofit2.http.Url;

public interface JsonBinService {
    ServiceFactory FACTORY = ServiceFactory.INSTANCE;

    @retrofit2.http.GET
    Deferred<List<DashboardCard>> getWallpapers(@Url String secretKey);

    final class ServiceFactory {
        static final ServiceFactory INSTANCE = new ServiceFactory();

        private ServiceFactory() {
        }

        /**
         * Every request made through the returned service passes through the interceptor, and a
         * null interceptor throws before anything is built.
         */
        public final JsonBinService create(RemoteDataSource connectivityInterceptor) {
            Intrinsics.checkParameterIsNotNull(connectivityInterceptor, "connectivityInterceptor");
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(connectivityInterceptor);
            OkHttpClient client = clientBuilder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(client);
            retrofitBuilder.baseUrl("https://api.jsonbin.io/b/");
            // Without this adapter Retrofit could not return Deferred from getWallpapers.
            retrofitBuilder.addCallAdapterFactory(com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory.create());
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            JsonBinService service = retrofitBuilder.build().create(JsonBinService.class);
            Intrinsics.checkExpressionValueIsNotNull(service, "Retrofit.Builder()\n     …onApiService::class.java)");
            return service;
        }
    }
}
