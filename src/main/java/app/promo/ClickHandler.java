/*
 * Runs one of four click actions chosen by the type fixed at construction, casting target and
 * payload to the types that action needs. Type 0 reloads a privacy screen's web view with the
 * payload string and shows its loading view. Type 1 forwards the click to an item listener along
 * with the holder's adapter position. Type 2 toggles a video fragment's mute state, saves it,
 * applies it to the player and adjusts audio focus. Any other type passes the activity and a
 * string built from a gift's package name to c_2.C. A target or payload of the wrong type makes
 * onClick throw ClassCastException.
 */
package app.promo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.DetailVideoFragment;
import app.player.MediaPlayerWrapper;
import app.security.SecurePrefs;
import holders.ItemViewHolder;
import listeners.OnItemClickListener;
import net.fenvaro.android.xmlparser.PrivacyActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * The argument order is target, type, payload, which differs from the field order, so callers
     * must pass the target first.
     */
    public ClickHandler(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PrivacyActivity activity = (PrivacyActivity) this.target;
                activity.webView.loadUrl((String) this.payload);
                // The error view is hidden before the new load result arrives, which clears any
                // error left from an earlier attempt.
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.errorView.setVisibility(View.GONE);
                return;
            case 1:
                OnItemClickListener onItemClickListener = (OnItemClickListener) this.target;
                RecyclerView.ViewHolder holder = (ItemViewHolder) this.payload;
                // The position is read when the click happens, not when the holder was bound, so
                // it reflects any moves in between.
                onItemClickListener.onItemClick(view, holder.getAbsoluteAdapterPosition());
                return;
            case 2:
                DetailVideoFragment videoFragment = (DetailVideoFragment) this.target;
                MediaPlayerWrapper controller = (MediaPlayerWrapper) this.payload;
                // The flag is flipped first, and every later step reads the new value; the button
                // is selected when sound is on.
                videoFragment.mIsMute = !videoFragment.mIsMute;
                View muteButton = videoFragment.mMuteBtn;
                muteButton.setSelected(!videoFragment.mIsMute);
                SecurePrefs securePrefs = videoFragment.mSharePreferenceManager;
                boolean mute = videoFragment.mIsMute;
                // The new state is stored under key-video-play-mute; apply writes it
                // asynchronously and does not block the click.
                SharedPreferences.Editor edit = securePrefs.prefs.edit();
                edit.putBoolean("key-video-play-mute", mute);
                edit.apply();
                controller.setMuted(videoFragment.mIsMute);
                // Focus is released when muted or when nothing is playing, and requested only when
                // unmuted during playback; with a null audio manager neither happens.
                if (videoFragment.mIsMute || !controller.isPlaying()) {
                    AudioManager audioManager = videoFragment.mAudioManager;
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(null);
                        return;
                    }
                    return;
                }
                AudioManager audioManager2 = videoFragment.mAudioManager;
                if (audioManager2 != null) {
                    // 3 is AudioManager.STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN.
                    audioManager2.requestAudioFocus(null, 3, 1);
                    return;
                }
                return;
            default:
                GiftItem item = (GiftItem) this.payload;
                // %3D encodes '=' and %26 encodes '&', so for package p and a value v from f_2.n()
                // the string decodes to
                // p&referrer=utm_source=sample_exit_rate_ad_v&utm_medium=click_download.
                String str = item.packageName + "&referrer=utm_source%3Dsample_exit_rate_ad_" + com.bumptech.glide.f_2.n() + "%26utm_medium%3Dclick_download";
                com.google.android.play.core.appupdate.c_2.C((Activity) this.target, str);
                return;
        }
    }
}
