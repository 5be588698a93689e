/*
 * Coroutine step that reacts to each received work info: k builds a fresh copy through q holding
 * that info, then s runs the body. Only when the info's b field equals M1.F_2.SUCCEEDED is the
 * cloth item given storage status 3 and passed to AutoClothViewModel.applyCloth; any other value
 * leaves the item untouched.
 */
package app.backgrounds.tasks;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

// 保存衣物的作业
public final class ClothSaveJob extends T8.j_2 implements b9.c_2 {
    public Object workInfo;
    public final ClothItem clothItem;
    public final AutoClothViewModel viewModel;

    public ClothSaveJob(R8.c_2 continuation, AutoClothViewModel autoClothViewModel, ClothItem clothItem) {
        super(2, continuation);
        this.clothItem = clothItem;
        this.viewModel = autoClothViewModel;
    }

    @Override
    public final Object k(Object info, Object continuation) {
        return ((ClothSaveJob) q((R8.c_2) continuation, (M1.G_2) info)).s(N8.o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object value) {
        ClothItem clothItem = this.clothItem;
        ClothSaveJob clothSaveJob = new ClothSaveJob(continuation, this.viewModel, clothItem);
        clothSaveJob.workInfo = value;
        return clothSaveJob;
    }

    @Override
    public final Object s(Object result) {
        N1.v_2.t(result);
        if (((M1.G_2) this.workInfo).b == M1.F_2.SUCCEEDED) {
            ClothItem cloth = this.clothItem;
            // The status is set before applyCloth so the applied item already carries it.
            cloth.setStorageStatus(3);
            this.viewModel.applyCloth(cloth);
        }
        return N8.o_2.a;
    }
}
