/*
 * Gathers the twelve parts of a ShapeAppearanceModel, a corner treatment, a corner size and an
 * edge treatment for each of the four corners, and copies them into a fresh model in build(). The
 * constructor presets every part; callers then replace fields directly, in any order, before
 * calling build(), which may be called more than once.
 */
package app.shape;

import app.gallery.util.ShapeTreatment;

import shapes.AlternateCornerTreatment;
import shapes.CornerSize;
import shapes.CornerTreatment;
import shapes.EdgeTreatment;
import shapes.FixedCornerSize;
import shapes.ShapeAppearanceModel;

/**
 * Material's ShapeAppearanceModel.Builder role of ShapeModelBuilder, moved out of it (the real
 * Material library serves it). Fields are typed Object, so a value of the wrong type fails only
 * at build() with a ClassCastException.
 */
public final class ShapeAppearanceBuilder {
  /**
   * Corner fields must hold a ShapeTreatment, size fields a CornerSize and edge fields an
   * EdgeTreatment; a null passes the casts in build() and reaches the model as null.
   */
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
   * Each part gets its own new instance, so no two corners share a treatment, size or edge object;
   * every size starts at 0 and every edge is built with 0.
   */
  public ShapeAppearanceBuilder() {
    CornerTreatment createCornerTreatment = new CornerTreatment();
    this.topLeftCorner = createCornerTreatment;
    CornerTreatment createCornerTreatment2 = new CornerTreatment();
    this.topRightCorner = createCornerTreatment2;
    CornerTreatment createCornerTreatment3 = new CornerTreatment();
    this.bottomRightCorner = createCornerTreatment3;
    CornerTreatment createCornerTreatment4 = new CornerTreatment();
    this.bottomLeftCorner = createCornerTreatment4;
    FixedCornerSize zero = new FixedCornerSize(0.0F);
    this.topLeftSize = zero;
    FixedCornerSize zero2 = new FixedCornerSize(0.0F);
    this.topRightSize = zero2;
    FixedCornerSize zero3 = new FixedCornerSize(0.0F);
    this.bottomRightSize = zero3;
    FixedCornerSize zero4 = new FixedCornerSize(0.0F);
    this.bottomLeftSize = zero4;
    EdgeTreatment edgeTreatment = new EdgeTreatment(0);
    this.topLeftEdge = edgeTreatment;
    EdgeTreatment edgeTreatment2 = new EdgeTreatment(0);
    this.topRightEdge = edgeTreatment2;
    EdgeTreatment edgeTreatment3 = new EdgeTreatment(0);
    this.bottomRightEdge = edgeTreatment3;
    EdgeTreatment edgeTreatment4 = new EdgeTreatment(0);
    this.bottomLeftEdge = edgeTreatment4;
  }

  // Only null-checks the known corner treatment types.
  public static void checkTreatment(ShapeTreatment shapeTreatment) {
    // A null or any other ShapeTreatment type matches neither branch, and the method returns
    // without effect.
    if (shapeTreatment instanceof CornerTreatment) {
      ((CornerTreatment) shapeTreatment).getClass();
    } else if (shapeTreatment instanceof AlternateCornerTreatment) {
      ((AlternateCornerTreatment) shapeTreatment).getClass();
    }
  }

  public ShapeAppearanceModel build() {
    // Whatever the model's constructor sets is replaced, since all twelve parts are assigned
    // below.
    ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel(0);
    // The model holds the builder's own objects: two builds without changes between them share
    // every part, so mutating one part affects both models.
    shapeAppearanceModel.topLeftCorner = (ShapeTreatment) this.topLeftCorner;
    shapeAppearanceModel.topRightCorner = (ShapeTreatment) this.topRightCorner;
    shapeAppearanceModel.bottomRightCorner = (ShapeTreatment) this.bottomRightCorner;
    shapeAppearanceModel.bottomLeftCorner = (ShapeTreatment) this.bottomLeftCorner;
    shapeAppearanceModel.topLeftSize = (CornerSize) this.topLeftSize;
    shapeAppearanceModel.topRightSize = (CornerSize) this.topRightSize;
    shapeAppearanceModel.bottomRightSize = (CornerSize) this.bottomRightSize;
    shapeAppearanceModel.bottomLeftSize = (CornerSize) this.bottomLeftSize;
    shapeAppearanceModel.topLeftEdge = (EdgeTreatment) this.topLeftEdge;
    shapeAppearanceModel.topRightEdge = (EdgeTreatment) this.topRightEdge;
    shapeAppearanceModel.bottomRightEdge = (EdgeTreatment) this.bottomRightEdge;
    shapeAppearanceModel.bottomLeftEdge = (EdgeTreatment) this.bottomLeftEdge;
    return shapeAppearanceModel;
  }

}
