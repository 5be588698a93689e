package callback;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import androidx.room.util.DBUtil;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.util.ArrayList;
import java.util.List;

import app.idphoto.data.DaoListWriteAction;
import app.idphoto.data.IdPhotoQuery;
import app.idphoto.data.SpecificPhotoDao;

/**
 * Kind 2: the HomeActivity's "update_dao" thread callback. Message 1 (sent on each resume and when
 * MediaStore images change) brings the saved ID photos in step with the gallery: a saved photo whose
 * image is no longer in MediaStore is dropped from the database, and the home list follows.
 */
public final class DaoUpdateCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public DaoUpdateCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (this.kind) {
            case 2:
                if (msg.what != 1) {
                    return false;
                }
                HomeActivity activity = (HomeActivity) this.owner;
                SpecificPhotoDao dao = activity.dao;
                // The DAO is set in onCreate; a message that comes before has nothing to refresh.
                if (dao == null) {
                    return true;
                }
                List items = (List) DBUtil.performBlocking(dao.database, true, false, new IdPhotoQuery(4));
                ContentResolver resolver = activity.getContentResolver();
                ArrayList gone = new ArrayList();
                for (Object element : items) {
                    IDPhotoItem item = (IDPhotoItem) element;
                    Cursor cursor = resolver.query(item.getContentUri(), new String[]{MediaStore.MediaColumns._ID}, null, null, null);
                    // No cursor means MediaStore can't tell: the item stays.
                    if (cursor == null) {
                        continue;
                    }
                    try {
                        if (cursor.getCount() == 0) {
                            gone.add(item);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                if (!gone.isEmpty()) {
                    // Kind 2 deletes MyIxreTro rows; the invalidation tracker then updates the home list.
                    DBUtil.performBlocking(dao.database, false, true, new DaoListWriteAction(dao, gone, 2));
                }
                return true;
            default:
                return false;
        }
    }
}
