/*
 * Serves the card for today's date for each motivation type, backed by a local DAO that is filled
 * from a network source. The init block observes the network source's LiveData forever, so every
 * list it posts is inserted into the DAO on the IO dispatcher. getQuoteForToday first triggers a
 * network fetch when the link is not yet recorded in preferences, then returns DAO LiveData that
 * updates once those inserted rows arrive. Both lookups turn the day of the year into a per-type
 * index, and journal and sport days are folded into shorter cycles.
 */
package app.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.network.WallpaperLocalSource
import com.zalberio.wallpapers.data.MotivationDao
import com.zalberio.wallpapers.data.model.DashboardCard
import com.zalberio.wallpapers.data.model.MotivationContent
import com.zalberio.wallpapers.data.model.MotivationItem
import com.zalberio.wallpapers.util.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class MmcRepositoryImpl(
    context: Context,
    private val dashboardCardDao: MotivationDao,
    private val networkDataSource: WallpaperLocalSource
) : WallpaperRepository {

    private val appContext = context.applicationContext

    init {
        // No lifecycle owner is involved, so this observer stays registered for as long as the
        // source's LiveData is referenced.
        networkDataSource.observeWallpapers().observeForever { newMotivationList ->
            persistFetchedMotivation(newMotivationList)

        }
    }

    override suspend fun getQuoteForToday(link: String, type: MotivationContent.MotivationType): LiveData<out MotivationItem?> = withContext(Dispatchers.IO) {
        // The fetch posts its result asynchronously, so the LiveData returned below may emit empty
        // first and then update after the observer inserts the rows.
        initData(link)

        val calendar: Calendar = Calendar.getInstance()
        val calendarToInt: Int = when(type) {
            MotivationContent.MotivationType.WALLPAPER, MotivationContent.MotivationType.QUOTE -> calendar.get(
                Calendar.DAY_OF_YEAR)
            MotivationContent.MotivationType.JOURNALINGQUOTE -> cycleJournalIndex(calendar.get(
                Calendar.DAY_OF_YEAR))
            MotivationContent.MotivationType.SPORTQUOTE -> cycleSportIndex(calendar.get(
                Calendar.DAY_OF_YEAR))
        }

        return@withContext dashboardCardDao.observeCard(calendarToInt, type.value)
    }

    /**
     * This is not a suspend function and never fetches, so the DAO read runs on the calling thread
     * and returns null if nothing is stored yet.
     */
    override fun getContentForToday(url: String, type: MotivationContent.MotivationType): MotivationContent? {

        val calendar: Calendar = Calendar.getInstance()
        // Folded per type, as in getQuoteForToday.
        val calendarToInt: Int = when(type) {
            MotivationContent.MotivationType.WALLPAPER, MotivationContent.MotivationType.QUOTE -> calendar.get(Calendar.DAY_OF_YEAR)
            MotivationContent.MotivationType.JOURNALINGQUOTE -> cycleJournalIndex(calendar.get(Calendar.DAY_OF_YEAR))
            MotivationContent.MotivationType.SPORTQUOTE -> cycleSportIndex(calendar.get(Calendar.DAY_OF_YEAR))
        }

        return dashboardCardDao.getCard(calendarToInt, type.value)
    }

    /**
     * Database work to insert newly fetched data into database.
     * Using co-routines
     */
    private fun persistFetchedMotivation(motivations: List<DashboardCard>) {
        // GlobalScope is used so the insert is not tied to any caller and still completes if the
        // requesting screen goes away.
        GlobalScope.launch(Dispatchers.IO) {
            dashboardCardDao.insertAll(motivations)
        }
    }


    /**
     * Fetches fresh data from the network unless the link has already been fetched.
     */
    private suspend fun initData(link: String) {
        if(isDataMissing(link)) {
            fetchFromNetwork(link)
        }
    }

    private suspend fun fetchFromNetwork(link: String) {
        networkDataSource.fetchMotivationList(link)
    }

    private fun isDataMissing(link: String): Boolean {
        // The fetch is skipped whenever the stored last-fetched value contains this link, so any
        // link that is a substring of the stored value also counts as fetched.
        return !(AppPreferences.Companion as AppPreferences.Companion).getLastFetchedMotivationLink(appContext).contains(link)
    }

    /**
     * Folds days into the range 1..73, so day 100 becomes 100 - 73 = 27; day 366 of a leap year
     * falls to else and becomes 1.
     */
    private fun cycleJournalIndex(x:Int): Int{

        return when(x){
            in 1..73 -> x
            in 74..146 -> x - 73
            in 147..219 -> x - 146
            in 220..292 -> x - 219
            in 293..365 -> x - 292
            else -> 1
        }

    }

    /**
     * Folds days into the range 1..102, so day 250 becomes 250 - 204 = 46, and day 366 falls in
     * the last branch and becomes 60.
     */
    private fun cycleSportIndex(x:Int): Int{

        return when(x){
            in 1..102 -> x
            in 103..204 -> x - 102
            in 205..306 -> x - 204
            in 307..408 -> x - 306
            else -> 1
        }

    }
}
