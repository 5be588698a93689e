/*
 * Runnable that carries an opcode and three untyped arguments, and casts them according to the
 * opcode when run. Opcode 14 forwards decoded save data to a background-change view's listener,
 * then requests a relayout when both the view's bitmap and the passed bitmap are set. Opcodes 15
 * and 16 dismiss a holder's dialogs and show a short toast, and 16 also clears the trim fragment's
 * saving flag. Any other opcode does nothing.
 */
package app.events;

import app.camera.DelegatingHolder;
import app.idphoto.callbacks.PhotoResultPoster;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;


public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run(); values other than 14, 15 and 16 make run() return without
     * effect.
     */
    public final int opcode;
    public final Object first;
    public final Object second;
    public final Object third;
    @Override
    public void run() {
        switch(opcode) {
            case 14: {
                IDPhotoChangeBgView iDPhotoChangeBgView = (IDPhotoChangeBgView) this.first;
                if (iDPhotoChangeBgView.decodeListener != null) {
                    iDPhotoChangeBgView.decodeListener.onDecoded((IxreTroPb$SpecificSavePb) this.second);
                }
                if (iDPhotoChangeBgView.photoBitmap != null) {
                    Bitmap bitmap = (Bitmap) this.third;
                    if (bitmap != null) {
                        iDPhotoChangeBgView.requestLayout();
                        return;
                    }
                    return;
                }
                return;
            }
            case 15: {
                ((AnnotationFragment)((PhotoResultPoster) this.first).owner).getClass();

                ((DelegatingHolder) this.second).dismissDialogs();

                Context ctx = (Context) this.third;
                Toast.makeText(ctx, 2131952511, Toast.LENGTH_SHORT).show();
                return;
            }
            case 16: {
                ((PhotoTrimFragment)((PhotoResultPoster) this.first).owner).isSaving = false;

                ((DelegatingHolder) this.second).dismissDialogs();

                Context ctx2 = (Context) this.third;
                Toast.makeText(ctx2, 2131952511, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
    /**
     * Arguments are stored in order as first, second and third; their expected types depend on
     * opcode, and a mismatch fails with ClassCastException only when run() executes.
     */
    public DispatchTask(Object context,Object receiver, Object filter,int opcode) {
        this.opcode = opcode;
        this.first = context;
        this.second = receiver;
        this.third = filter;
    }
}
