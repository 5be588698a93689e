package app.idphoto.data;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.id.fragment.StartGuideFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The onboarding guide's back press (action 7 of the R8-merged SpecificHandler): it moves to the
 * next page, and on the last page finishes the guide. The argument is the back callback.
 */
public final class GuideNextPageTask implements Function1<Object, Unit> {
    public final Object target;

    public GuideNextPageTask(StartGuideFragment target) {
        this.target = target;
    }

    @Override
    public final Unit invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        Object receiver = this.target;
        StartGuideFragment startGuideFragment = (StartGuideFragment) receiver;
        int page = startGuideFragment.currentPage;
        // Page 3 is the last of four pages (0 to 3), so advancing from it finishes the
        // guide.
        if (page == 3) {
            startGuideFragment.finishGuide();
        } else {
            int nextPage = page + 1;
            startGuideFragment.currentPage = nextPage;
            // Any index outside 0 to 3 falls back to the last page, which keeps
            // setCurrentItem in range.
            if (nextPage < 0 || nextPage >= 4) {
                startGuideFragment.currentPage = 3;
            }
            ViewPager2 viewPager2 = startGuideFragment.viewPager;
            if (viewPager2 != null) {
                // true animates the page change.
                viewPager2.setCurrentItem(startGuideFragment.currentPage, true);
            }
        }
        return unit;
    }
}
