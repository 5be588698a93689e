package events;

import android.graphics.Bitmap;

/**
 * Posted on the default EventBus once a picked image has been decoded and turned upright
 * (app.tasks.TaskRunnable kind 13); the ID-photo screens show bitmap when it arrives.
 */
public final class DecodeImageEvent {
    public Bitmap bitmap;
}
