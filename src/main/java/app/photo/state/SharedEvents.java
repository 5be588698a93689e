package app.photo.state;

import androidx.lifecycle.P_2;

/**
 * Each field holds one instance, created when the class loads and shared by every caller.
 */
public abstract class SharedEvents {
  public static final P_2 firstEvent = new P_2();
  public static final P_2 secondEvent = new P_2();
  public static final P_2 thirdEvent = new P_2();
  public static final P_2 fourthEvent = new P_2();
  public static final P_2 fifthEvent = new P_2();
}
