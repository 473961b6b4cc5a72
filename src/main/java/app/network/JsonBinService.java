package app.network;

import com.zalberio.wallpapers.data.model.DashboardCard;

import h.y.d.j_2;

import i.x;

import java.util.List;

import kotlinx.coroutines.o0;

import l.n;
import l.r.t;

public interface JsonBinService {
    ServiceFactory FACTORY = ServiceFactory.INSTANCE;

    @l.r.d_2
    o0<List<DashboardCard>> getWallpapers(@t String secretKey);

    final class ServiceFactory {
        static final ServiceFactory INSTANCE = new ServiceFactory();

        private ServiceFactory() {
        }

        public final JsonBinService create(RemoteDataSource connectivityInterceptor) {
            j_2.c(connectivityInterceptor, "connectivityInterceptor");
            x.b_2 clientBuilder = new x.b_2();
            clientBuilder.a(connectivityInterceptor);
            x client = clientBuilder.b();
            n.b_2 retrofitBuilder = new n.b_2();
            retrofitBuilder.g(client);
            retrofitBuilder.c("https://api.jsonbin.io/b/");
            retrofitBuilder.a(d.c.a.a.a.a.a.a_4.a());
            retrofitBuilder.b(l.q.a.a.d());
            Object service = retrofitBuilder.e().d(JsonBinService.class);
            j_2.b(service, "Retrofit.Builder()\n     …onApiService::class.java)");
            return (JsonBinService) service;
        }
    }
}
