/*
 * Empty interface that HiltBackgroundSubFragment casts its generated component to before it
 * injects members.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs;

public interface BackgroundFragmentEntryPoint {
}
