package listener

import listeners.PrintTipsListener

/**
 * The print tips overlay's listener on the saved screen (SavedFragment gives kind 20 and itself):
 * the overlay records there that the tips were seen (PagerPrintTips.onTouchEvent).
 */
class PrintTipsHandler(val kind: Int, val target: Any) : PrintTipsListener
