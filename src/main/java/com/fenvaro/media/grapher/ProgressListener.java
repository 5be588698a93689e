/*
 * Declares an empty abstract class, with no members, for subclasses to extend.
 */
package com.fenvaro.media.grapher;

public abstract class ProgressListener {}
