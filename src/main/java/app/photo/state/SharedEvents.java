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
  // What a grid hands to the detail screen it opens: its items and the clicked position (in its
  // select mode, selectModeItems and selectModePosition), and its selected items.
  public static final MutableLiveData items = new MutableLiveData();
  public static final MutableLiveData position = new MutableLiveData();
  public static final MutableLiveData selectModeItems = new MutableLiveData();
  public static final MutableLiveData selectModePosition = new MutableLiveData();
  public static final MutableLiveData selectedItems = new MutableLiveData();
}
