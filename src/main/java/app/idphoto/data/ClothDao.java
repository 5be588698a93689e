/*
 * Stores and reads ClothItem rows through Room. Inserts and updates run as suspending, writable,
 * transactional calls, and lookups by cloth type come back as a Flow that re-runs whenever the
 * ClothItem table changes. The SQL work itself is handed to DatabaseTask objects chosen by an int
 * and to the write adapters built in the constructor. Two static helpers convert ClothType to and
 * from the text stored in the clothType column, and ClothUpdateAdapter uses the first one when
 * binding.
 */
package app.idphoto.data;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import java.util.List;

import app.clothes.ClothType;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class ClothDao {
    public final RoomDatabase database;
    public final EntityWriteAdapter deletionAdapter;
    public final ClothItemInsertAdapter insertionAdapter;
    public final ClothUpdateAdapter updateAdapter;

    /**
     * The insertion and update adapters get this DAO. The deletion adapter is EntityWriteAdapter
     * kind 0, which deletes a ClothItem row by clothId.
     */
    public ClothDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new ClothItemInsertAdapter(this);
        this.deletionAdapter = new EntityWriteAdapter(0);
        this.updateAdapter = new ClothUpdateAdapter(this);
    }

    public final Object insertClothes(List<ClothItem> list, Continuation<? super Unit> continuation) {
        // The arguments false and true mean not read-only and inside a transaction. The
        // COROUTINE_SUSPENDED marker must be returned unchanged so the caller suspends; any other
        // result becomes Unit.
        Object result = DBUtil.performSuspending(this.database, false, true, new DatabaseTask(this, 1, list), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object updateCloth(ClothItem clothItem, Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, new DatabaseTask(this, 2, clothItem), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Flow getClothesByType(ClothType clothType) {
        // The table array is what the Flow watches, so every change to ClothItem re-runs the task.
        // The false means the read is not wrapped in a transaction.
        return FlowUtil.createFlow(this.database, false, new String[]{"ClothItem"}, new DatabaseTask(this, 0, clothType));
    }

    /**
     * Each stored text equals the constant's name, so stringToClothType reverses it exactly. A
     * null type throws NullPointerException from the enum switch, and a constant not listed here
     * reaches the default and throws.
     */
    public static String clothTypeToString(ClothType type) {
        switch (type) {
            case NONE:
                return "NONE";
            case MEN:
                return "MEN";
            case WOMEN:
                return "WOMEN";
            case KIDS:
                return "KIDS";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Matching is exact and case-sensitive. For example, "men" falls through and throws
     * IllegalArgumentException with "men" appended to the message, and a null string throws
     * NullPointerException from the switch.
     */
    public static ClothType stringToClothType(String str) {
        switch (str) {
            case "NONE":
                return ClothType.NONE;
            case "MEN":
                return ClothType.MEN;
            case "WOMEN":
                return ClothType.WOMEN;
            case "KIDS":
                return ClothType.KIDS;
            default:
                break;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
    }
}
