package app.network;

import androidx.lifecycle.LiveData;

import com.zalberio.wallpapers.data.model.DashboardCard;

import h.s;
import h.v.d_2;

import java.util.List;

public interface WallpaperLocalSource {
    LiveData<List<DashboardCard>> observeWallpapers();

    Object saveWallpaper(String binUrl, d_2<? super s> continuation);
}
