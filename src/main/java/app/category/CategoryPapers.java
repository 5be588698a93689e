package app.category;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;

import java.util.List;

/**
 * A specification category with the specifications filed under it, as the category query of the
 * specification DAO returns them (one entry per SpecificCategory row).
 */
public final class CategoryPapers {
    public final SpecificCategory category;
    public final List specifics;

    public CategoryPapers(SpecificCategory category, List specifics) {
        this.category = category;
        this.specifics = specifics;
    }

    public final SpecificCategory getCategory() {
        return category;
    }

    public final List getSpecifics() {
        return specifics;
    }
}
