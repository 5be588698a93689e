/*
 * Exposes database-backed flows of ID photo specifications and categories to the UI. The database
 * is fetched through the AndroidX startup initializer, and each query flow re-runs when its listed
 * tables change. categoryFlow combines three of these query flows (all specifics mapped, the
 * category listing, and specifics filtered by the device country) through a merge function;
 * specifics is a separate query over all specifications.
 */
package app.idphoto.flow;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.backgrounds.tasks.SpecificsLoaderJob;
import app.camera.FlowMapper;
import app.idphoto.data.IdPhotoQuery;
import app.idphoto.data.CategorySpecificsQuery;
import app.idphoto.data.SpecificPhotoDao;
import app.idphoto.data.SpecificQuery;
import androidx.startup.AppInitializer;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public final class PhotoCategoryViewModel extends AndroidViewModel {

    /**
     * Emits a merged value each time any source emits, once all three sources have emitted at
     * least once.
     */
    public final Flow categoryFlow;

    // Every specification, for the search screen.
    public final Flow<List> specifics;

    public final SpecificPhotoDao dao;

    public PhotoCategoryViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // initializeComponent returns the already created database when the initializer has run
        // before.
        dao = ((IDPhotoDatabase) AppInitializer.getInstance(application).initializeComponent(IDPhotoDatabaseInitializer.class)).getSpecificDao();

        SpecificPhotoDao dao = this.dao;
        // Only IDPhotoSpecific is watched, so changes to other tables do not re-run this query.
        Flow allSpecificFlow = androidx.room.coroutines.FlowUtil.createFlow(dao.database, false,
                new String[]{"IDPhotoSpecific"},
                new IdPhotoQuery(7));
        FlowMapper mappedAllFlow = new FlowMapper(allSpecificFlow, 2);

        SpecificPhotoDao dao2 = this.dao;
        // Watches both IDPhotoSpecific and SpecificCategory, so a change to either re-runs the
        // category query.
        Flow categoryListFlow = androidx.room.coroutines.FlowUtil.createFlow(dao2.database, true,
                new String[]{"IDPhotoSpecific", "SpecificCategory"},
                new CategorySpecificsQuery(dao2));

        // Read once at construction; a later change of the default locale does not alter this
        // filter.
        String country = Locale.getDefault().getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
        Flow countryFilteredFlow = androidx.room.coroutines.FlowUtil.createFlow(dao2.database, false,
                new String[]{"IDPhotoSpecific"},
                new SpecificQuery(country, 2));
        SpecificsLoaderJob mergeJob = new SpecificsLoaderJob(4, null, 1);

        Flow[] flows = new Flow[]{mappedAllFlow, categoryListFlow, countryFilteredFlow};

        // The merge function receives the latest value of each flow in array order.
        categoryFlow = FlowKt.combine(flows[0], flows[1], flows[2], mergeJob);

        // Not part of the combined flow, so it emits independently of categoryFlow.
        specifics = androidx.room.coroutines.FlowUtil.createFlow(dao.database, false,
                new String[]{"IDPhotoSpecific"},
                new IdPhotoQuery(8));
    }
}
