/*
 * Implements a one-argument callback whose action is chosen by classId, with target as its
 * captured object. Case 0 runs when a MediaLibrary finishes: it records a non-null failure in
 * errorState and frees the file path that DataStoreFactoryProvider case 0 registered. Case 1 turns
 * a WorkQuery into a parameterized SQL query over workspec, reads each row into a WorkInfoRecord
 * together with its tags and progress, and passes the list through WORK_INFO_MAPPER. The remaining
 * cases react to events in gallery screens: they delete or reload media items, refresh a detail
 * activity once, reset and fill adapters, and replace a pending item list.
 */
package app.coroutine;

import android.database.Cursor;

import androidx.lifecycle.j0_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.adapter3.MultiAdapter;

import app.album.CameraMediaFragment;
import app.album.MediaGridFragment;

import coroutine.core.CoroutineBuilders;

import util.collections.CollectionUtils;
import collections.ListCapacity;

import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraSimpleDetailActivity;

import core.CategoryItem;
import core.Unit;

import database.RoomDatabase;

import dbutil.DbUtil;

import app.adapter2.DetailVideoFragment;

import app.photo.state.SharedEvents;

import flow.MutableStateValue;

import functions.BooleanCallback;

import future.TaskFuture;

import media.MediaFragment;

import app.gallery.util.MediaUtils;

import app.util.MediaStorage;

import preview.DetailFragment;

import query.WorkQuery;

import result.ItemDiffResult;

import runtime.Intrinsics;
import runtime.LambdaBase;

import scope.LifecycleScope;

import support.CursorUtil;
import support.WorkInfoMapper;

import app.gallery.load.MediaViewModel;
import app.gallery.load.RefreshItemsJob;
import app.gallery.load.UriViewModel;

import work.NetworkRequest;
import work.SqlUtil;

import workmodel.Constraints;
import workmodel.WorkData;
import workmodel.WorkState;

import app.camera.DelegatingHolder;
import app.camera.TaskDispatcher;
import workspec.WorkInfoMappers;
import workspec.WorkInfoRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

public final class WorkQueryHandler extends LambdaBase implements BooleanCallback {
    /**
     * Fixed at construction. Values 0 to 7 have their own cases, and any other value runs the
     * default branch that fills a MediaGridFragment's pending list.
     */
    public final int classId;
    public final Object target;

    public WorkQueryHandler(int classId, Object target) {
        // The 1 matches invoke() taking one argument.
        super(1);
        this.classId = classId;
        this.target = target;
    }

    // Each classId selects one of the lambdas merged into this class.
    @Override
    public final Object invoke(Object input) {
        // Used only by case 4, as the position it posts when the item's value is negative.
        int fallbackPosition = 0;
        switch (classId) {
            case 0:
                {
                    Throwable cause = (Throwable) input;
                    // A null cause means the library ended without error. In that case only the
                    // path release below runs.
                    if (cause != null) {
                        MutableStateValue errorState = ((MediaLibrary) target).errorState;
                        InitCoroutine finalState = new InitCoroutine(cause);
                        // Calling getClass() on errorState throws NullPointerException if it is
                        // null, before setValue is reached.
                        errorState.getClass();
                        errorState.setValue(null, finalState);
                    }
                    Object pathLock = MediaLibrary.pathLock;
                    MediaLibrary library = (MediaLibrary) target;
                    // Freeing the path under pathLock lets a later store claim the same file.
                    // DataStoreFactoryProvider case 0 keeps rejecting the file while its path
                    // stays in the set.
                    synchronized (pathLock) {
                        MediaLibrary.activePaths.remove(library.getFile().getAbsolutePath());
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    WorkDatabase database = (WorkDatabase) input;
                    Intrinsics.checkNotNullParameter(database, "db");
                    WorkInfoMapper mapper = WorkInfoMappers.WORK_INFO_MAPPER;
                    TaskDispatcher dao = database.z();
                    WorkQuery query = (WorkQuery) target;
                    Intrinsics.checkNotNullParameter(query, "<this>");
                    // Bind values are added in the same order their clauses are written (states,
                    // ids, tags, names), so each placeholder lines up with its value.
                    ArrayList arguments = new ArrayList<>();
                    StringBuilder builder = new StringBuilder("SELECT * FROM workspec");
                    ArrayList states = query.states;
                    // conjunction holds the keyword for the next clause: " WHERE" until a clause
                    // has been written, then " AND".
                    boolean noStates = states.isEmpty();
                    String and = " AND";
                    String conjunction;
                    if (!noStates) {
                        // The list is presized from states, and each state becomes one integer.
                        // stateValues.size() therefore equals states.size(), which is the
                        // placeholder count passed below.
                        int capacity = ListCapacity.capacity(states, 10);
                        ArrayList stateValues = new ArrayList<>(capacity);
                        for (WorkState state : (ArrayList<WorkState>) states) {
                            stateValues.add(Integer.valueOf(com.bumptech.glide.f_2.Y(state)));
                        }
                        builder.append(" WHERE state IN (");
                        SqlUtil.appendPlaceholders(stateValues.size(), builder);
                        builder.append(")");
                        arguments.addAll(stateValues);
                        conjunction = " AND";
                    } else {
                        conjunction = " WHERE";
                    }
                    ArrayList ids = query.ids;
                    if (!ids.isEmpty()) {
                        int capacity = ListCapacity.capacity(ids, 10);
                        ArrayList idValues = new ArrayList<>(capacity);
                        for (UUID uuid : (ArrayList<UUID>) ids) {
                            idValues.add(uuid.toString());
                        }
                        // Example: with no states and ids [u1, u2], this writes " WHERE id IN ("
                        // followed by two placeholders. If a states clause came first, it starts
                        // with " AND" instead.
                        builder.append(conjunction.concat(" id IN ("));
                        SqlUtil.appendPlaceholders(ids.size(), builder);
                        builder.append(")");
                        arguments.addAll(idValues);
                        conjunction = " AND";
                    }
                    ArrayList tags = query.tags;
                    if (!tags.isEmpty()) {
                        // Tags filter through a subquery on worktag, so a spec matches when any of
                        // its tags is in the list.
                        builder.append(conjunction.concat(" id IN (SELECT work_spec_id FROM worktag WHERE tag IN ("));
                        SqlUtil.appendPlaceholders(tags.size(), builder);
                        builder.append("))");
                        arguments.addAll(tags);
                    } else {
                        // With no tags clause, the names clause takes the pending conjunction.
                        // With only names given, the SQL reads "SELECT * FROM workspec WHERE id IN
                        // (SELECT work_spec_id FROM workname WHERE name IN (...));". After a tags
                        // clause it uses " AND".
                        and = conjunction;
                    }
                    ArrayList names = query.names;
                    if (!names.isEmpty()) {
                        // Names filter through a subquery on workname, in the same way tags do
                        // through worktag.
                        builder.append(and.concat(" id IN (SELECT work_spec_id FROM workname WHERE name IN ("));
                        SqlUtil.appendPlaceholders(names.size(), builder);
                        builder.append("))");
                        arguments.addAll(names);
                    }
                    // With every list empty, the result is "SELECT * FROM workspec;" with no bind
                    // values, so every row is read.
                    String sql = builder.append(";").toString();
                    Intrinsics.checkNotNullExpressionValue(sql, "builder.toString()");
                    // The array holds the values in clause order and is passed with the SQL text
                    // to the raw query holder.
                    Object[] bindArgs = arguments.toArray(new Object[0]);
                    DelegatingHolder rawQuery = new DelegatingHolder(sql, 1, bindArgs);
                    // The DAO's target is cast to WorkDatabase_Impl to run the query; any other
                    // database type throws ClassCastException.
                    RoomDatabase roomDatabase = (WorkDatabase_Impl) dao.target;
                    roomDatabase.assertNotSuspendingTransaction();
                    Cursor cursor = DbUtil.query(roomDatabase, rawQuery, true);
                    ArrayList records;
                    // The finally block closes the cursor even when a column lookup or a row
                    // conversion throws.
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int stateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                        int outputColumn = CursorUtil.getColumnIndexOrThrow(cursor, "output");
                        int initialDelayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "initial_delay");
                        int intervalDurationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interval_duration");
                        int flexDurationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "flex_duration");
                        int runAttemptCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "run_attempt_count");
                        int backoffPolicyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backoff_policy");
                        int backoffDelayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backoff_delay_duration");
                        int lastEnqueueTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_enqueue_time");
                        int periodCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "period_count");
                        int generationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "generation");
                        int scheduleOverrideColumn = CursorUtil.getColumnIndexOrThrow(cursor, "next_schedule_time_override");
                        int stopReasonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stop_reason");
                        int networkTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "required_network_type");
                        int networkRequestColumn = CursorUtil.getColumnIndexOrThrow(cursor, "required_network_request");
                        int chargingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "requires_charging");
                        int deviceIdleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "requires_device_idle");
                        int batteryNotLowColumn = CursorUtil.getColumnIndexOrThrow(cursor, "requires_battery_not_low");
                        int storageNotLowColumn = CursorUtil.getColumnIndexOrThrow(cursor, "requires_storage_not_low");
                        int contentUpdateDelayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trigger_content_update_delay");
                        int maxContentDelayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trigger_max_content_delay");
                        int contentUriTriggersColumn = CursorUtil.getColumnIndexOrThrow(cursor, "content_uri_triggers");
                        // Both maps are keyed by spec id and filled with empty lists first, then
                        // handed to the DAO loaders before any record is built.
                        HashMap tagsById = new HashMap<>();
                        HashMap progressById = new HashMap<>();
                        // First pass: adds one empty list per distinct id to each map. A repeated
                        // id keeps its existing entry.
                        while (cursor.moveToNext()) {
                            String tagKey = cursor.getString(idColumn);
                            if (!tagsById.containsKey(tagKey)) {
                                tagsById.put(tagKey, new ArrayList<>());
                            }
                            String progressKey = cursor.getString(idColumn);
                            if (!progressById.containsKey(progressKey)) {
                                progressById.put(progressKey, new ArrayList<>());
                            }
                        }
                        // Moves back before the first row, so the second loop reads every row
                        // again from the start.
                        cursor.moveToPosition(-1);
                        // The two loaders receive the maps after every id has a list, so each id
                        // in the result set has an entry to look up below.
                        dao.loadWorkTags(tagsById);
                        dao.loadWorkProgress(progressById);
                        int count = cursor.getCount();
                        // Presized to the row count, since each row adds exactly one record.
                        records = new ArrayList<>(count);
                        while (cursor.moveToNext()) {
                            // Any column whose index is -1 gives null, 0 or false instead of a
                            // cursor read, and the record is still built.
                            String id = idColumn == -1 ? null : cursor.getString(idColumn);
                            WorkState state = stateColumn == -1 ? null : com.bumptech.glide.f_2.A(cursor.getInt(stateColumn));
                            WorkData output;
                            if (outputColumn == -1) {
                                output = null;
                            } else {
                                byte[] blob = cursor.getBlob(outputColumn);
                                WorkData empty = WorkData.EMPTY;
                                output = com.bumptech.glide.f_2.h(blob);
                            }
                            // Starts at 0 and is replaced only when the max content delay column
                            // exists.
                            long maxContentDelay = 0L;
                            long initialDelay = initialDelayColumn == -1 ? 0L : cursor.getLong(initialDelayColumn);
                            long intervalDuration = intervalDurationColumn == -1 ? 0L : cursor.getLong(intervalDurationColumn);
                            long flexDuration = flexDurationColumn == -1 ? 0L : cursor.getLong(flexDurationColumn);
                            int runAttemptCount = runAttemptCountColumn == -1 ? 0 : cursor.getInt(runAttemptCountColumn);
                            int backoffPolicy = backoffPolicyColumn == -1 ? 0 : com.bumptech.glide.f_2.x(cursor.getInt(backoffPolicyColumn));
                            long backoffDelay = backoffDelayColumn == -1 ? 0L : cursor.getLong(backoffDelayColumn);
                            long lastEnqueueTime = lastEnqueueTimeColumn == -1 ? 0L : cursor.getLong(lastEnqueueTimeColumn);
                            int periodCount = periodCountColumn == -1 ? 0 : cursor.getInt(periodCountColumn);
                            int generation = generationColumn == -1 ? 0 : cursor.getInt(generationColumn);
                            long scheduleOverride = scheduleOverrideColumn == -1 ? 0L : cursor.getLong(scheduleOverrideColumn);
                            int stopReason = stopReasonColumn == -1 ? 0 : cursor.getInt(stopReasonColumn);
                            int networkType = networkTypeColumn == -1 ? 0 : com.bumptech.glide.f_2.y(cursor.getInt(networkTypeColumn));
                            NetworkRequest networkRequest = networkRequestColumn == -1 ? null : com.bumptech.glide.f_2.b0(cursor.getBlob(networkRequestColumn));
                            // Boolean flags are stored as integers, so any non-zero value counts
                            // as true.
                            boolean requiresCharging = chargingColumn == -1 ? false : cursor.getInt(chargingColumn) != 0;
                            boolean requiresDeviceIdle = deviceIdleColumn == -1 ? false : cursor.getInt(deviceIdleColumn) != 0;
                            boolean requiresBatteryNotLow = batteryNotLowColumn == -1 ? false : cursor.getInt(batteryNotLowColumn) != 0;
                            boolean requiresStorageNotLow = storageNotLowColumn == -1 ? false : cursor.getInt(storageNotLowColumn) != 0;
                            long contentUpdateDelay = contentUpdateDelayColumn == -1 ? 0L : cursor.getLong(contentUpdateDelayColumn);
                            if (maxContentDelayColumn != -1) {
                                maxContentDelay = cursor.getLong(maxContentDelayColumn);
                            }
                            LinkedHashSet contentUriTriggers = contentUriTriggersColumn == -1 ? null : com.bumptech.glide.f_2.c(cursor.getBlob(contentUriTriggersColumn));
                            // The constraint columns are grouped into one Constraints object
                            // before the record is built.
                            Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle,
                                    requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentUriTriggers);
                            // Lists are looked up by the row's id, so rows sharing an id share the
                            // same list objects.
                            ArrayList workTags = (ArrayList) tagsById.get(cursor.getString(idColumn));
                            ArrayList workProgress = (ArrayList) progressById.get(cursor.getString(idColumn));
                            records.add(new WorkInfoRecord(id, state, output, initialDelay, intervalDuration, flexDuration,
                                    constraints, runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, periodCount,
                                    generation, scheduleOverride, stopReason, workTags, workProgress));
                        }
                    } finally {
                        cursor.close();
                    }
                    // WORK_INFO_MAPPER converts the WorkInfoRecord list into the List this case
                    // returns.
                    Object mapped = mapper.apply(records);
                    Intrinsics.checkNotNullExpressionValue(mapped, "WORK_INFO_MAPPER.apply(d\u2026(querySpec.toRawQuery()))");
                    return (List) mapped;
                }
            case 2:
                {
                    ((Boolean) input).getClass();
                    MediaFragment fragment = (MediaFragment) target;
                    // writeAccessState together with the version check below decides between
                    // direct deletion and a refresh job.
                    int writeAccessState = fragment.writeAccessState;
                    ArrayList updatedItems = fragment.updatedMediaItems;
                    // Deletes directly only when writeAccessState is 0 and
                    // MediaStorage.isAndroid11OrLater() returns true. Otherwise the updated items
                    // go to a refresh job.
                    if (writeAccessState == 0 && MediaStorage.isAndroid11OrLater()) {
                        MediaUtils.deleteMedia(fragment, updatedItems);
                    } else {
                        MediaViewModel viewModel = (MediaViewModel) fragment.viewModel$delegate.getValue();
                        Intrinsics.checkNotNullParameter(updatedItems, "mUpdatedMediaItems");
                        LifecycleScope scope = j0_2.h(viewModel);
                        MultiAdapter adapter = fragment.adapter;
                        // The job runs in the view model's LifecycleScope and receives the updated
                        // items and the fragment's adapter.
                        CoroutineBuilders.launch(scope, null, null, new RefreshItemsJob(viewModel, updatedItems, adapter, null), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // The target future is cancelled with false on every call, whatever the
                    // throwable is, null included.
                    Throwable cause = (Throwable) input;
                    ((TaskFuture) target).cancel(false);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    CategoryItem item = (CategoryItem) input;
                    // The id is posted on every event. The refresh below runs only while
                    // pendingRefresh is false, and this case sets it to true.
                    SharedEvents.secondEvent.post(item.id);
                    CameraSimpleDetailActivity activity = (CameraSimpleDetailActivity) target;
                    if (!activity.pendingRefresh) {
                        activity.pendingRefresh = true;
                        activity.loadMedia();
                        // item.value must be a Number, or the cast throws ClassCastException.
                        Number number = (Number) item.value;
                        // A negative value is replaced with 0: value -1 posts 0, and value 5 posts
                        // 5.
                        int position = number.intValue() >= 0 ? number.intValue() : fallbackPosition;
                        SharedEvents.firstEvent.post(position);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ((Boolean) input).getClass();
                    DetailVideoFragment fragment = (DetailVideoFragment) target;
                    MediaItem item = fragment.getCurrentItem();
                    // With no current item, nothing is deleted or reloaded.
                    if (item != null) {
                        ArrayList items = CollectionUtils.toArrayList(new MediaItem[]{item});
                        // When MediaStorage.isAndroid11OrLater() returns true, the one-item list
                        // goes to MediaUtils.deleteMedia. Otherwise it goes to the view model's
                        // loadItems.
                        if (MediaStorage.isAndroid11OrLater()) {
                            MediaUtils.deleteMedia(fragment, items);
                        } else {
                            ((UriViewModel) fragment.viewModel$delegate.getValue()).loadItems(items);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ((Boolean) input).getClass();
                    DetailFragment fragment = (DetailFragment) target;
                    MediaItem item = fragment.getCurrentItem();
                    if (item != null) {
                        ArrayList items = CollectionUtils.toArrayList(new MediaItem[]{item});
                        // Unlike case 5, direct deletion also requires fileSourceType to be 0. Any
                        // other source type uses loadItems even when the version check passes.
                        if (MediaStorage.isAndroid11OrLater() && fragment.fileSourceType == 0) {
                            MediaUtils.deleteMedia(fragment, items);
                        } else {
                            ((UriViewModel) fragment.viewModel$delegate.getValue()).loadItems(items);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ItemDiffResult diffResult = (ItemDiffResult) input;
                    // A null diff result leaves the fragment unchanged.
                    if (diffResult != null) {
                        List list = diffResult.list;
                        boolean empty = list.isEmpty();
                        CameraMediaFragment fragment = (CameraMediaFragment) target;
                        // The empty state follows the new list: an empty list passes true.
                        fragment.updateEmptyState(empty);
                        fragment.items = diffResult.items;
                        // The adapter is cleared only when the media type or the selected album
                        // changed. Albums are compared by id, and two null albums count as equal.
                        // For example, same type with selected id 3 and previous id 4 clears the
                        // adapter and records album 3 as previous.
                        if (fragment.previousMediaType == fragment.mediaType) {
                            AlbumItem selected = fragment.selectedAlbum;
                            Integer selectedId = selected != null ? Integer.valueOf(selected.id) : null;
                            AlbumItem previous = fragment.previousAlbum;
                            if (!Intrinsics.areEqual(selectedId, previous != null ? Integer.valueOf(previous.id) : null)) {
                                fragment.getAdapter().setItems(null);
                                fragment.previousMediaType = fragment.mediaType;
                                fragment.previousAlbum = fragment.selectedAlbum;
                            }
                        } else {
                            // A changed media type always clears the adapter and records the
                            // current type and album as the previous ones.
                            fragment.getAdapter().setItems(null);
                            fragment.previousMediaType = fragment.mediaType;
                            fragment.previousAlbum = fragment.selectedAlbum;
                        }
                        // The new list is always set last. After a reset, the adapter goes from
                        // null to the new list in two steps.
                        fragment.getAdapter().setItems(list);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    List list = (List) input;
                    MediaGridFragment fragment = (MediaGridFragment) target;
                    // Clearing and then adding keeps the same pendingItems instance, so holders of
                    // that list see the new contents. For example, old [a, b] with input [c]
                    // leaves [c].
                    fragment.pendingItems.clear();
                    ArrayList pendingItems = fragment.pendingItems;
                    Intrinsics.checkNotNull(list);
                    pendingItems.addAll(list);
                    return Unit.INSTANCE;
                }
        }
    }
}
