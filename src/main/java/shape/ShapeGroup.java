package shape;

import java.util.ArrayList;

/** A group of the AI cutout's shapes: its title and where its shapes start in the shape list. */
public final class ShapeGroup {
    public int name;
    public int firstIndex;
    public ArrayList<ShapePath> shapes;
}
