package base;

/**
 * Common type of what an ID photo's view draws and saves: the photo models (AnnotationIDPhoto,
 * ChangeBgIDPhoto) and their elements (TextElement). The save tasks and layer drawers hold them by
 * this type and cast by their kind.
 */
public abstract class BaseElementView {
}
