package listeners

/** Who the print tips overlay (PagerPrintTips) reports to when the user dismisses it. */
interface PrintTipsListener
