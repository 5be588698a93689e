/*
 * An immutable pair holding a progress Int and a textRes Int.
 */
package com.fenvaro.ai.images.data

data class FakeProgress(val progress: Int, val textRes: Int)
