/*
 * Declares no members of its own beyond those of listener.StateListener.
 */
package play.install;

public interface InstallStateListener extends listener.StateListener {}
