package app.autocloth

import app.backgrounds.tasks.AutoClothViewModel

/**
 * The listener an add-on made for a view model reports its results to (AutoClothViewModel's
 * listenerHandle).
 */
class AutoClothListener(val kind: Int, val owner: AutoClothViewModel)
