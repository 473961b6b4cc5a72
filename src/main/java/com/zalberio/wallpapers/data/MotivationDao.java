/*
 * Stores dashboard cards and reads one card back as a MotivationItem for a day and type, either
 * once or as updating LiveData.
 */
package com.zalberio.wallpapers.data;

import androidx.lifecycle.LiveData;

import com.zalberio.wallpapers.data.model.DashboardCard;
import com.zalberio.wallpapers.data.model.MotivationItem;

import java.util.List;

public interface MotivationDao {

    public void insertAll(List<DashboardCard> motivations);

    public MotivationItem getCard(int day, int type);

    public LiveData<MotivationItem> observeCard(int day, int type);
}
