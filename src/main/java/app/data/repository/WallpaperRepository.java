package app.data.repository;

import androidx.lifecycle.LiveData;

import com.zalberio.wallpapers.data.model.MotivationContent;
import com.zalberio.wallpapers.data.model.MotivationItem;

import h.v.d_2;

public interface WallpaperRepository {
    Object loadContent(String key, MotivationContent.MotivationType motivationType, d_2<? super LiveData<? extends MotivationContent>> continuation);

    MotivationItem observeWallpapers(String key, MotivationContent.MotivationType motivationType);
}
