package app.network;

import i.u;

/**
 * Interceptor that {@link JsonBinService.ServiceFactory} adds to the HTTP client.
 */
public interface RemoteDataSource extends u {
}
