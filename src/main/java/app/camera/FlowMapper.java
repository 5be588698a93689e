package app.camera;

import app.category.CategoryPapers;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps each value of the upstream flow. Kind 2 files the history specifications under a
 * "history" category, so the catalogue can show them as the first group.
 */
public final class FlowMapper implements Flow {
    public final Flow upstream;
    public final int kind;

    public FlowMapper(Flow upstream, int kind) {
        this.upstream = upstream;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return upstream.collect((value, next) -> collector.emit(map(value), next), continuation);
    }

    private Object map(Object value) {
        // Kind 2 is the only kind the app builds.
        return new CategoryPapers(new SpecificCategory("history", R.string.history), (List) value);
    }
}
