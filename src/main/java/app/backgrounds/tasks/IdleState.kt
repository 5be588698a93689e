package app.backgrounds.tasks

/**
 * The editor's starting state: nothing has been asked for yet.
 */
object IdleState : EditorEvent
