package app.idphoto.data;

import M1.H_2;

import N1.v_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.j0_2;

import app.clothes.ClothType;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

import gallery.util.MediaUtils;

import i1.t_2;
import i1.u_2;
import i1.w;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// One callback class for several database queries and small lookups; selector picks the behaviour.
public final class IdPhotoQuery implements b9.b_2 {
    /**
     * Fixed at construction and never changed. Values 0 to 28 each pick one branch of l; any other
     * value, negative ones included, runs the default branch.
     */
    public final int selector;

    /**
     * The ClothDao argument is not stored or used; this constructor always selects branch 0, the
     * ClothItem query.
     */
    public IdPhotoQuery(ClothDao clothDao) {
        this.selector = 0;
    }

    public IdPhotoQuery(int i) {
        this.selector = i;
    }

    @Override
    public final Object l(Object obj) {
        // l declares no checked exceptions, but the query helpers declare throws Exception. This
        // try lets those exceptions through via sneakyThrow instead of wrapping them.
        try {
            switch (selector) {
                case 0:
                    z1.a_2 connection = (z1.a_2) obj;
                    c9.h_2.e(connection, "_connection");
                    // Ordering by clothId gives callers a stable sequence across calls.
                    String sql1 = "SELECT * FROM ClothItem ORDER BY clothId";
                    z1.c_2 statement1 = connection.V(sql1);
                    try {
                        // Column positions are looked up by name once, before the row loop, rather
                        // than for every row.
                        int index0 = v_2.n(statement1, "clothId");
                        int index1 = v_2.n(statement1, "clothType");
                        int index2 = v_2.n(statement1, "clothName");
                        int index3 = v_2.n(statement1, "clothIcon");
                        int index4 = v_2.n(statement1, "clothImage");
                        int index5 = v_2.n(statement1, "isAssetsIcon");
                        int index6 = v_2.n(statement1, "collar");
                        int index7 = v_2.n(statement1, "isVip");
                        int index8 = v_2.n(statement1, "dateAdded");
                        int index9 = v_2.n(statement1, "dateModified");
                        int index10 = v_2.n(statement1, "priorityRank");
                        int index11 = v_2.n(statement1, "storageStatus");
                        // A table with no rows gives an empty list, never null.
                        ArrayList list = new ArrayList();
                        while (statement1.O()) {
                            int clothId = (int) statement1.C(index0);
                            String clothTypeText = statement1.m(index1);
                            ClothType clothType = ClothDao.toClothType(clothTypeText);
                            String clothName = statement1.m(index2);
                            String clothIcon = statement1.m(index3);
                            String clothImage = statement1.m(index4);
                            // Boolean columns are stored as integers. Any nonzero value reads as
                            // true, so 2 or -1 behave like 1.
                            boolean isAssetsIcon = ((int) statement1.C(index5)) != 0;
                            // collar is the only column in this query checked for SQL NULL before
                            // it is read. A NULL collar, or text that MediaUtils.toRect turns into
                            // null, fails the whole query below.
                            String collarText = statement1.J(index6) ? null : statement1.m(index6);
                            Rect collar = MediaUtils.toRect(collarText);
                            // Throwing here discards every row already mapped, so the caller gets
                            // no partial list. The finally block still closes the statement.
                            if (collar == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.graphics.Rect', but it was NULL.");
                            }
                            boolean isVip = ((int) statement1.C(index7)) != 0;
                            long dateAdded = statement1.C(index8);
                            long dateModified = statement1.C(index9);
                            int priorityRank = (int) statement1.C(index10);
                            ClothItem item = new ClothItem(clothId, clothType, clothName, clothIcon, clothImage, isAssetsIcon, collar, isVip, dateAdded, dateModified, priorityRank);
                            // storageStatus is not a constructor parameter, so it is set after the
                            // item is built and before it is added.
                            item.setStorageStatus((int) statement1.C(index11));
                            list.add(item);
                        }
                        return list;
                    } finally {
                        // Closing in finally releases the statement even when mapping a row
                        // throws.
                        statement1.close();
                    }
                case 1:
                    z1.a_2 connection2 = (z1.a_2) obj;
                    c9.h_2.e(connection2, "_connection");
                    // Newest data_taken first. Branch 4 reads the same columns into the same
                    // IDPhotoItem fields with no ORDER BY, so its row order is not fixed by the
                    // SQL.
                    String sql2 = "SELECT * FROM MyIxreTro ORDER BY data_taken DESC";
                    z1.c_2 statement2 = connection2.V(sql2);
                    try {
                        int index0 = v_2.n(statement2, "_id");
                        int index1 = v_2.n(statement2, "_display_name");
                        int index2 = v_2.n(statement2, "title");
                        int index3 = v_2.n(statement2, "file_path");
                        int index4 = v_2.n(statement2, "data_taken");
                        int index5 = v_2.n(statement2, "specific_key");
                        int index6 = v_2.n(statement2, "dpi");
                        int index7 = v_2.n(statement2, "icon_id");
                        int index8 = v_2.n(statement2, "inch_width");
                        int index9 = v_2.n(statement2, "inch_height");
                        int index10 = v_2.n(statement2, "mm_width");
                        int index11 = v_2.n(statement2, "mm_height");
                        int index12 = v_2.n(statement2, "pixel_width");
                        int index13 = v_2.n(statement2, "pixel_height");
                        int index14 = v_2.n(statement2, "title_res");
                        int index15 = v_2.n(statement2, "proto_buffer_file_path");
                        int index16 = v_2.n(statement2, "proto_buffer_save_type");
                        int index17 = v_2.n(statement2, "result_save_path");
                        ArrayList list = new ArrayList();
                        while (statement2.O()) {
                            IDPhotoItem item = new IDPhotoItem();
                            item.id = statement2.C(index0);
                            // Nullable text columns are checked first, so SQL NULL becomes a Java
                            // null instead of being read as text.
                            item.displayName = statement2.J(index1) ? null : statement2.m(index1);
                            item.title = statement2.J(index2) ? null : statement2.m(index2);
                            item.filePath = statement2.J(index3) ? null : statement2.m(index3);
                            item.dateTaken = statement2.C(index4);
                            item.specificKey = statement2.J(index5) ? null : statement2.m(index5);
                            item.dpi = (int) statement2.C(index6);
                            item.iconId = (int) statement2.C(index7);
                            // Dimension columns are narrowed to float when stored on the item.
                            item.inchWidth = (float) statement2.y(index8);
                            item.inchHeight = (float) statement2.y(index9);
                            item.mmWidth = (float) statement2.y(index10);
                            item.mmHeight = (float) statement2.y(index11);
                            item.pixelWidth = (int) statement2.C(index12);
                            item.pixelHeight = (int) statement2.C(index13);
                            item.titleRes = (int) statement2.C(index14);
                            item.protoBufferFilePath = statement2.J(index15) ? null : statement2.m(index15);
                            item.protoBufferSaveType = (int) statement2.C(index16);
                            item.resultSavePath = statement2.J(index17) ? null : statement2.m(index17);
                            list.add(item);
                        }
                        return list;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    z1.a_2 connection3 = (z1.a_2) obj;
                    c9.h_2.e(connection3, "_connection");
                    // No WHERE clause, so every IDPhotoSpecific row loses its history flag and
                    // time. The rows themselves remain, so branch 8 still returns them.
                    String sql3 = "UPDATE IDPhotoSpecific set isHistory = 0, historyTime = 0";
                    z1.c_2 statement3 = connection3.V(sql3);
                    try {
                        statement3.O();
                        // Write branches return the shared N8.o_2.a value rather than a count of
                        // changed rows.
                        return N8.o_2.a;
                    } finally {
                        statement3.close();
                    }
                case 3:
                    z1.a_2 connection4 = (z1.a_2) obj;
                    c9.h_2.e(connection4, "_connection");
                    String sql4 = "SELECT * FROM PaperSpecific";
                    z1.c_2 statement4 = connection4.V(sql4);
                    try {
                        int index0 = v_2.n(statement4, "inchWidth");
                        int index1 = v_2.n(statement4, "inchHeight");
                        int index2 = v_2.n(statement4, "mmWidth");
                        int index3 = v_2.n(statement4, "mmHeight");
                        int index4 = v_2.n(statement4, "sizeType");
                        int index5 = v_2.n(statement4, "key");
                        int index6 = v_2.n(statement4, "title");
                        int index7 = v_2.n(statement4, "titleRes");
                        int index8 = v_2.n(statement4, "iconRes");
                        ArrayList list = new ArrayList();
                        while (statement4.O()) {
                            // key is read without a NULL check and goes straight into the
                            // SpecificPaper constructor; title is the only column here mapped to
                            // null.
                            String key = statement4.m(index5);
                            SpecificPaper paper = new SpecificPaper(key);
                            paper.inchWidth = (float) statement4.y(index0);
                            paper.inchHeight = (float) statement4.y(index1);
                            paper.mmWidth = (float) statement4.y(index2);
                            paper.mmHeight = (float) statement4.y(index3);
                            paper.sizeType = (int) statement4.C(index4);
                            paper.title = statement4.J(index6) ? null : statement4.m(index6);
                            paper.titleRes = (int) statement4.C(index7);
                            paper.iconRes = (int) statement4.C(index8);
                            list.add(paper);
                        }
                        return list;
                    } finally {
                        statement4.close();
                    }
                case 4:
                    z1.a_2 connection5 = (z1.a_2) obj;
                    c9.h_2.e(connection5, "_connection");
                    String sql5 = "SELECT * FROM MyIxreTro";
                    z1.c_2 statement5 = connection5.V(sql5);
                    try {
                        int index0 = v_2.n(statement5, "_id");
                        int index1 = v_2.n(statement5, "_display_name");
                        int index2 = v_2.n(statement5, "title");
                        int index3 = v_2.n(statement5, "file_path");
                        int index4 = v_2.n(statement5, "data_taken");
                        int index5 = v_2.n(statement5, "specific_key");
                        int index6 = v_2.n(statement5, "dpi");
                        int index7 = v_2.n(statement5, "icon_id");
                        int index8 = v_2.n(statement5, "inch_width");
                        int index9 = v_2.n(statement5, "inch_height");
                        int index10 = v_2.n(statement5, "mm_width");
                        int index11 = v_2.n(statement5, "mm_height");
                        int index12 = v_2.n(statement5, "pixel_width");
                        int index13 = v_2.n(statement5, "pixel_height");
                        int index14 = v_2.n(statement5, "title_res");
                        int index15 = v_2.n(statement5, "proto_buffer_file_path");
                        int index16 = v_2.n(statement5, "proto_buffer_save_type");
                        int index17 = v_2.n(statement5, "result_save_path");
                        ArrayList list = new ArrayList();
                        while (statement5.O()) {
                            IDPhotoItem item = new IDPhotoItem();
                            item.id = statement5.C(index0);
                            item.displayName = statement5.J(index1) ? null : statement5.m(index1);
                            item.title = statement5.J(index2) ? null : statement5.m(index2);
                            item.filePath = statement5.J(index3) ? null : statement5.m(index3);
                            item.dateTaken = statement5.C(index4);
                            item.specificKey = statement5.J(index5) ? null : statement5.m(index5);
                            item.dpi = (int) statement5.C(index6);
                            item.iconId = (int) statement5.C(index7);
                            item.inchWidth = (float) statement5.y(index8);
                            item.inchHeight = (float) statement5.y(index9);
                            item.mmWidth = (float) statement5.y(index10);
                            item.mmHeight = (float) statement5.y(index11);
                            item.pixelWidth = (int) statement5.C(index12);
                            item.pixelHeight = (int) statement5.C(index13);
                            item.titleRes = (int) statement5.C(index14);
                            item.protoBufferFilePath = statement5.J(index15) ? null : statement5.m(index15);
                            item.protoBufferSaveType = (int) statement5.C(index16);
                            item.resultSavePath = statement5.J(index17) ? null : statement5.m(index17);
                            list.add(item);
                        }
                        return list;
                    } finally {
                        statement5.close();
                    }
                case 5:
                    z1.a_2 connection6 = (z1.a_2) obj;
                    c9.h_2.e(connection6, "_connection");
                    // Resets icon_id and title_res to 0 on every saved photo. Rows read afterwards
                    // by branches 1 and 4 carry 0 in iconId and titleRes.
                    String sql6 = "UPDATE MyIxreTro set icon_id = 0, title_res = 0";
                    z1.c_2 statement6 = connection6.V(sql6);
                    try {
                        statement6.O();
                        return N8.o_2.a;
                    } finally {
                        statement6.close();
                    }
                case 6:
                    z1.a_2 connection7 = (z1.a_2) obj;
                    c9.h_2.e(connection7, "_connection");
                    // A bare column in WHERE keeps only rows where homeShow is nonzero; rows with
                    // 0 or NULL are skipped. Ascending homeShowPosition gives the display order.
                    String sql7 = "SELECT * FROM IDPhotoSpecific WHERE homeShow ORDER BY homeShowPosition";
                    z1.c_2 statement7 = connection7.V(sql7);
                    try {
                        int index0 = v_2.n(statement7, "categoryKey");
                        int index1 = v_2.n(statement7, "inchWidth");
                        int index2 = v_2.n(statement7, "inchHeight");
                        int index3 = v_2.n(statement7, "mmWidth");
                        int index4 = v_2.n(statement7, "mmHeight");
                        int index5 = v_2.n(statement7, "pixelWidth");
                        int index6 = v_2.n(statement7, "pixelHeight");
                        int index7 = v_2.n(statement7, "dpi");
                        int index8 = v_2.n(statement7, "backgroundColor");
                        int index9 = v_2.n(statement7, "requiredSizeType");
                        int index10 = v_2.n(statement7, "sizeType");
                        int index11 = v_2.n(statement7, "homeShow");
                        int index12 = v_2.n(statement7, "homeShowPosition");
                        int index13 = v_2.n(statement7, "categoryRes");
                        int index14 = v_2.n(statement7, "isHistory");
                        int index15 = v_2.n(statement7, "historyTime");
                        int index16 = v_2.n(statement7, "locale");
                        int index17 = v_2.n(statement7, "key");
                        int index18 = v_2.n(statement7, "title");
                        int index19 = v_2.n(statement7, "titleRes");
                        int index20 = v_2.n(statement7, "iconRes");
                        ArrayList list = new ArrayList();
                        while (statement7.O()) {
                            // requiredSizeType and key are read first because the SpecificIDPhoto
                            // constructor takes them. Every other column is assigned after
                            // construction.
                            int requiredSizeType = (int) statement7.C(index9);
                            // key is read without a NULL check, unlike title, locale and
                            // categoryKey.
                            String key = statement7.m(index17);
                            SpecificIDPhoto photo = new SpecificIDPhoto(key, requiredSizeType);
                            photo.categoryKey = statement7.J(index0) ? null : statement7.m(index0);
                            photo.inchWidth = (float) statement7.y(index1);
                            photo.inchHeight = (float) statement7.y(index2);
                            photo.mmWidth = (float) statement7.y(index3);
                            photo.mmHeight = (float) statement7.y(index4);
                            photo.pixelWidth = (int) statement7.C(index5);
                            photo.pixelHeight = (int) statement7.C(index6);
                            photo.dpi = (int) statement7.C(index7);
                            // The background colour goes through a setter rather than a field
                            // write.
                            photo.setBackgroundColor((int) statement7.C(index8));
                            photo.sizeType = (int) statement7.C(index10);
                            photo.homeShow = ((int) statement7.C(index11)) != 0;
                            photo.homeShowPosition = (int) statement7.C(index12);
                            photo.categoryRes = (int) statement7.C(index13);
                            photo.isHistory = ((int) statement7.C(index14)) != 0;
                            // historyTime keeps the full long value; the other integer columns
                            // here are narrowed with an int cast.
                            photo.historyTime = statement7.C(index15);
                            photo.locale = statement7.J(index16) ? null : statement7.m(index16);
                            photo.title = statement7.J(index18) ? null : statement7.m(index18);
                            photo.titleRes = (int) statement7.C(index19);
                            photo.iconRes = (int) statement7.C(index20);
                            list.add(photo);
                        }
                        return list;
                    } finally {
                        statement7.close();
                    }
                case 7:
                    return queryHistoryPhotos(obj);
                case 8:
                    return queryAllSpecificPhotos(obj);
                case 9:
                    z1.a_2 connection10 = (z1.a_2) obj;
                    c9.h_2.e(connection10, "_connection");
                    // Removes every IDPhotoSpecific row, including home and history entries.
                    // Branches 6, 7 and 8 return empty lists until the table is filled again.
                    String sql10 = "DELETE FROM IDPhotoSpecific";
                    z1.c_2 statement10 = connection10.V(sql10);
                    try {
                        statement10.O();
                        return N8.o_2.a;
                    } finally {
                        statement10.close();
                    }
                case 10:
                    z1.a_2 connection11 = (z1.a_2) obj;
                    c9.h_2.e(connection11, "_connection");
                    // Categories come back in ascending position order.
                    String sql11 = "SELECT * FROM SpecificCategory ORDER BY position";
                    z1.c_2 statement11 = connection11.V(sql11);
                    try {
                        int index0 = v_2.n(statement11, "position");
                        int index1 = v_2.n(statement11, "key");
                        int index2 = v_2.n(statement11, "title");
                        int index3 = v_2.n(statement11, "titleRes");
                        int index4 = v_2.n(statement11, "iconRes");
                        ArrayList list = new ArrayList();
                        while (statement11.O()) {
                            // key is read first because the SpecificCategory constructor takes it.
                            String key = statement11.m(index1);
                            SpecificCategory category = new SpecificCategory(key);
                            category.position = (int) statement11.C(index0);
                            category.title = statement11.J(index2) ? null : statement11.m(index2);
                            category.titleRes = (int) statement11.C(index3);
                            category.iconRes = (int) statement11.C(index4);
                            list.add(category);
                        }
                        return list;
                    } finally {
                        statement11.close();
                    }
                case 11:
                    // The argument is ignored; every call returns the same S.f_2.b.
                    return S.f_2.b;
                case 12: {
                    Context context = (Context) obj;
                    c9.h_2.e(context, "it");
                    // Unwraps one ContextWrapper layer. A Context that is not a wrapper gives
                    // null, which ends a walk down the wrapper chain. Branches 13 and 15 behave
                    // the same way.
                    return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                }
                case 13: {
                    Context context = (Context) obj;
                    c9.h_2.e(context, "it");
                    return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                }
                case 14:
                    // The receiver is only checked; every call builds a new i1.l_2.
                    c9.h_2.e((R0.c_2) obj, "$this$initializer");
                    return new i1.l_2();
                case 15: {
                    Context context = (Context) obj;
                    c9.h_2.e(context, "it");
                    return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
                }
                case 16: {
                    Context context = (Context) obj;
                    c9.h_2.e(context, "it");
                    // Yields the context itself only when it is an Activity; any other Context
                    // gives null.
                    return context instanceof Activity ? (Activity) context : null;
                }
                case 17: {
                    t_2 node = (t_2) obj;
                    c9.h_2.e(node, "it");
                    return node.Z;
                }
                case 18: {
                    t_2 node = (t_2) obj;
                    c9.h_2.e(node, "it");
                    // Only u_2 nodes yield a value; any other t_2 gives null.
                    return node instanceof u_2 ? ((u_2) node).r(((u_2) node).f0.Y) : null;
                }
                case 19: {
                    View view = (View) obj;
                    c9.h_2.e(view, "it");
                    ViewParent parent = view.getParent();
                    // A parent that is not a View, as at the top of a hierarchy, gives null and
                    // ends an upward walk.
                    return parent instanceof View ? (View) parent : null;
                }
                case 20:
                    return findNavController(obj);
                case 21: {
                    N8.g pair = (N8.g) obj;
                    c9.h_2.e(pair, "it");
                    // The first component must be a String; anything else throws
                    // ClassCastException, which is rethrown unchanged.
                    return (String) pair.X;
                }
                case 22:
                    c9.h_2.e((R0.c_2) obj, "$this$initializer");
                    return new k1.g.a_2();
                case 23:
                    c9.h_2.e((R0.c_2) obj, "$this$initializer");
                    // The same receiver is passed on to j0_2.c, and its result is wrapped in a new
                    // l1.b_2.
                    return new l1.b_2(j0_2.c((R0.c_2) obj));
                case 24:
                    return getDestinationController(obj);
                case 25:
                    return getMatchingController(obj);
                case 26:
                    return getDestinationId(obj);
                case 27:
                    return hasNextRow(obj);
                case 28:
                    return readIntColumn(obj);
                default: {
                    // Reached for any selector outside 0 to 28. obj must be an ra.j_2, or the cast
                    // throws ClassCastException.
                    ra.j_2 sequence = (ra.j_2) obj;
                    c9.h_2.e(sequence, "it");
                    return sequence.iterator();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies flow analysis.
            // Every failure in a branch, checked or not, reaches the caller with its own type and
            // stack trace.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Branches 7 and 8 map rows exactly as branch 6 does; only the WHERE and ORDER BY clauses
     * differ.
     */
    private final Object queryHistoryPhotos(Object obj) throws Exception {
        z1.a_2 connection = (z1.a_2) obj;
        c9.h_2.e(connection, "_connection");
        // Only rows with a nonzero isHistory are kept, newest historyTime first. Branch 2 zeroes
        // isHistory on every row, so after it runs this query returns an empty list until rows are
        // flagged again.
        String sql8 = "SELECT * FROM IDPhotoSpecific WHERE isHistory ORDER BY historyTime DESC";
        z1.c_2 statement8 = connection.V(sql8);
        try {
            int index0 = v_2.n(statement8, "categoryKey");
            int index1 = v_2.n(statement8, "inchWidth");
            int index2 = v_2.n(statement8, "inchHeight");
            int index3 = v_2.n(statement8, "mmWidth");
            int index4 = v_2.n(statement8, "mmHeight");
            int index5 = v_2.n(statement8, "pixelWidth");
            int index6 = v_2.n(statement8, "pixelHeight");
            int index7 = v_2.n(statement8, "dpi");
            int index8 = v_2.n(statement8, "backgroundColor");
            int index9 = v_2.n(statement8, "requiredSizeType");
            int index10 = v_2.n(statement8, "sizeType");
            int index11 = v_2.n(statement8, "homeShow");
            int index12 = v_2.n(statement8, "homeShowPosition");
            int index13 = v_2.n(statement8, "categoryRes");
            int index14 = v_2.n(statement8, "isHistory");
            int index15 = v_2.n(statement8, "historyTime");
            int index16 = v_2.n(statement8, "locale");
            int index17 = v_2.n(statement8, "key");
            int index18 = v_2.n(statement8, "title");
            int index19 = v_2.n(statement8, "titleRes");
            int index20 = v_2.n(statement8, "iconRes");
            ArrayList list = new ArrayList();
            while (statement8.O()) {
                int requiredSizeType = (int) statement8.C(index9);
                String key = statement8.m(index17);
                SpecificIDPhoto photo = new SpecificIDPhoto(key, requiredSizeType);
                photo.categoryKey = statement8.J(index0) ? null : statement8.m(index0);
                photo.inchWidth = (float) statement8.y(index1);
                photo.inchHeight = (float) statement8.y(index2);
                photo.mmWidth = (float) statement8.y(index3);
                photo.mmHeight = (float) statement8.y(index4);
                photo.pixelWidth = (int) statement8.C(index5);
                photo.pixelHeight = (int) statement8.C(index6);
                photo.dpi = (int) statement8.C(index7);
                photo.setBackgroundColor((int) statement8.C(index8));
                photo.sizeType = (int) statement8.C(index10);
                photo.homeShow = ((int) statement8.C(index11)) != 0;
                photo.homeShowPosition = (int) statement8.C(index12);
                photo.categoryRes = (int) statement8.C(index13);
                photo.isHistory = ((int) statement8.C(index14)) != 0;
                photo.historyTime = statement8.C(index15);
                photo.locale = statement8.J(index16) ? null : statement8.m(index16);
                photo.title = statement8.J(index18) ? null : statement8.m(index18);
                photo.titleRes = (int) statement8.C(index19);
                photo.iconRes = (int) statement8.C(index20);
                list.add(photo);
            }
            return list;
        } finally {
            statement8.close();
        }
    }

    private final Object queryAllSpecificPhotos(Object obj) throws Exception {
        z1.a_2 connection = (z1.a_2) obj;
        c9.h_2.e(connection, "_connection");
        // No WHERE and no ORDER BY, so every row is returned in the order the database yields.
        String sql9 = "SELECT * FROM IDPhotoSpecific";
        z1.c_2 statement9 = connection.V(sql9);
        try {
            int index0 = v_2.n(statement9, "categoryKey");
            int index1 = v_2.n(statement9, "inchWidth");
            int index2 = v_2.n(statement9, "inchHeight");
            int index3 = v_2.n(statement9, "mmWidth");
            int index4 = v_2.n(statement9, "mmHeight");
            int index5 = v_2.n(statement9, "pixelWidth");
            int index6 = v_2.n(statement9, "pixelHeight");
            int index7 = v_2.n(statement9, "dpi");
            int index8 = v_2.n(statement9, "backgroundColor");
            int index9 = v_2.n(statement9, "requiredSizeType");
            int index10 = v_2.n(statement9, "sizeType");
            int index11 = v_2.n(statement9, "homeShow");
            int index12 = v_2.n(statement9, "homeShowPosition");
            int index13 = v_2.n(statement9, "categoryRes");
            int index14 = v_2.n(statement9, "isHistory");
            int index15 = v_2.n(statement9, "historyTime");
            int index16 = v_2.n(statement9, "locale");
            int index17 = v_2.n(statement9, "key");
            int index18 = v_2.n(statement9, "title");
            int index19 = v_2.n(statement9, "titleRes");
            int index20 = v_2.n(statement9, "iconRes");
            ArrayList list = new ArrayList();
            while (statement9.O()) {
                int requiredSizeType = (int) statement9.C(index9);
                String key = statement9.m(index17);
                SpecificIDPhoto photo = new SpecificIDPhoto(key, requiredSizeType);
                photo.categoryKey = statement9.J(index0) ? null : statement9.m(index0);
                photo.inchWidth = (float) statement9.y(index1);
                photo.inchHeight = (float) statement9.y(index2);
                photo.mmWidth = (float) statement9.y(index3);
                photo.mmHeight = (float) statement9.y(index4);
                photo.pixelWidth = (int) statement9.C(index5);
                photo.pixelHeight = (int) statement9.C(index6);
                photo.dpi = (int) statement9.C(index7);
                photo.setBackgroundColor((int) statement9.C(index8));
                photo.sizeType = (int) statement9.C(index10);
                photo.homeShow = ((int) statement9.C(index11)) != 0;
                photo.homeShowPosition = (int) statement9.C(index12);
                photo.categoryRes = (int) statement9.C(index13);
                photo.isHistory = ((int) statement9.C(index14)) != 0;
                photo.historyTime = statement9.C(index15);
                photo.locale = statement9.J(index16) ? null : statement9.m(index16);
                photo.title = statement9.J(index18) ? null : statement9.m(index18);
                photo.titleRes = (int) statement9.C(index19);
                photo.iconRes = (int) statement9.C(index20);
                list.add(photo);
            }
            return list;
        } finally {
            statement9.close();
        }
    }

    // The view tag holds the controller either directly or through a WeakReference.
    private final Object findNavController(Object obj) {
        View view = (View) obj;
        c9.h_2.e(view, "it");
        // The tag may hold either a WeakReference or a w directly. A cleared reference gives null,
        // and so does any other tag type.
        Object tag = view.getTag(2131297194);
        if (tag instanceof WeakReference) {
            return (w) ((WeakReference) tag).get();
        } else if (tag instanceof w) {
            return (w) tag;
        } else {
            return null;
        }
    }

    private final Object getDestinationController(Object node) {
        t_2 destination = (t_2) node;
        c9.h_2.e(destination, "destination");
        u_2 navGraph = destination.Z;
        // A destination with no parent gives null. So does one whose parent's f0.Y differs from
        // the destination's Y.a.
        if (navGraph == null || navGraph.f0.Y != destination.Y.a) {
            navGraph = null;
        }
        return navGraph;
    }

    private final Object getMatchingController(Object node) {
        t_2 destination = (t_2) node;
        c9.h_2.e(destination, "destination");
        u_2 navGraph = destination.Z;
        // Same rule as getDestinationController: null when there is no parent or the id check
        // fails.
        if (navGraph == null || navGraph.f0.Y != destination.Y.a) {
            navGraph = null;
        }
        return navGraph;
    }

    private final Object getDestinationId(Object node) {
        t_2 destination = (t_2) node;
        c9.h_2.e(destination, "it");
        return destination.Y.a;
    }

    private final Object hasNextRow(Object statement) {
        z1.c_2 rows = (z1.c_2) statement;
        c9.h_2.e(rows, "it");
        return rows.O();
    }

    private final Object readIntColumn(Object statement) {
        z1.c_2 rows = (z1.c_2) statement;
        c9.h_2.e(rows, "statement");
        // Collects column 0 of each remaining row, narrowed with an int cast, in row order. Other
        // columns are ignored.
        P8.i_2 ids = new P8.i_2();
        while (rows.O()) {
            ids.add((int) rows.C(0));
        }
        // With no rows, the collection is still built and passed on empty.
        return H_2.b(ids);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so at run time the original throwable is thrown as is, with no
        // wrapping and no checked-exception declaration. The RuntimeException return type exists
        // only so callers can write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
