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
}
