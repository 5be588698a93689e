package install

/**
 * The state of the auto clothes add-on's install (AutoClothViewModel.categoryState), as the
 * install session reports it.
 */
interface InstallState

/** No install asked for, or the last one given up. */
object IdleState : InstallState

/** The install was asked for and failed (the session's error code). */
class FailureState(val errorCode: Int) : InstallState

/** The install was asked for; the session has not answered yet. */
object PendingClothState : InstallState
