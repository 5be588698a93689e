package app.photo.state;

import androidx.lifecycle.MutableLiveData;

/**
 * Each field holds one instance, created when the class loads and shared by every caller.
 */
public abstract class SharedEvents {
  public static final MutableLiveData firstEvent = new MutableLiveData();
  public static final MutableLiveData secondEvent = new MutableLiveData();
  public static final MutableLiveData thirdEvent = new MutableLiveData();
  public static final MutableLiveData fourthEvent = new MutableLiveData();
  public static final MutableLiveData fifthEvent = new MutableLiveData();
  // What a grid hands to the detail screen it opens, as the detail screens read it: its items and
  // the clicked position (BaseDetailFragment: first, second; in its select mode, the picker's
  // preview MediaPreviewFragment: fifth, fourth), and its selected items (third).
  public static final MutableLiveData items = firstEvent;
  public static final MutableLiveData position = secondEvent;
  public static final MutableLiveData selectModeItems = fifthEvent;
  public static final MutableLiveData selectModePosition = fourthEvent;
  public static final MutableLiveData selectedItems = thirdEvent;
}
