package listener

/** Told of the colour picker's colour (ColorPickerView reads the picker through it). */
interface ColorChangedListener

/** The colour square that the hue bar (ColorWheelView) drives. */
interface ColorPickerCallback
