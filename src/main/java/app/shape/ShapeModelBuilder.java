package app.shape;

/**
 * The editor's view binding (IDPhotoEditorFragment): its views in fields typed Object, each cast
 * where it is read. Material's shape-model builder role of this merged class moved to
 * ShapeAppearanceBuilder.
 */
public final class ShapeModelBuilder {
  public Object topLeftCorner;
  public Object topRightCorner;
  public Object bottomRightCorner;
  public Object bottomLeftCorner;
  public Object topLeftSize;
  public Object topRightSize;
  public Object bottomRightSize;
  public Object bottomLeftSize;
  public Object topLeftEdge;
  public Object topRightEdge;
  public Object bottomRightEdge;
  public Object bottomLeftEdge;

  /**
   * Leaves every field null; onCreateView sets each view.
   */
  public ShapeModelBuilder(int i) {}
}
