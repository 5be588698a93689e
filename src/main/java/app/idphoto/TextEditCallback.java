package app.idphoto;

/** The style a text element was edited with (TextElement.style); kept with its copies. */
public interface TextEditCallback {
}
