package listeners;

/** The tune bar's listener (EditorTuneBar.setOnTuneBarListener): the panel that holds the bar. */
public interface TuneBarListener {
}
