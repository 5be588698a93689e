/*
 * Runs a one-time startup step for each controller: start passes the main dispatcher and a
 * DetailCallback built from the UI handler to w.r, then sets started, so later calls do nothing.
 */
package app.editor.resources;

import app.ui.handlers.UiHandler;

import gallery.util.MediaUtils;

import app.util.DispatcherSelector;

import coroutine.core.w;

public final class PreloadController {
	public static final MediaUtils lock = new MediaUtils(22);
	public static PreloadController instance;
	public boolean started;

	public static void start(PreloadController controller, UiHandler uiHandler) {
		if (true != controller.started) {
			w.r(DispatcherSelector.MAIN_DISPATCHER, null, null, new DetailCallback(uiHandler, null), 3);
			controller.started = true;
		}
	}
}
