/*
 * Holds one shared no-op task: an EmojiInitTask of kind 0, whose run returns at once.
 */
package emoji.init;

public abstract class EmptyTasks {
    public static final EmojiInitTask EMPTY = new EmojiInitTask(0);
}
