/*
 * Declares an empty abstract subclass of DataOutputBase that adds no members or overrides.
 */
package com.fenvaro.media.matrix.proc.output;

import app.output.DataOutputBase;

public abstract class TextureDataOutput extends DataOutputBase {
}
