package app.network;

import okhttp3.Interceptor;

/**
 * Interceptor that {@link JsonBinService.ServiceFactory} adds to the HTTP client.
 */
public interface RemoteDataSource extends Interceptor {
}
