/*
 * Rebuilds an ARGB_8888 bitmap from a BitmapPb's width, height and pixel bytes. If the byte count
 * equals width × height × 4, the bytes are copied straight in. Any other length is read as a run
 * of varint-encoded ints, one per pixel, following protobuf's varint rules. Non-positive
 * dimensions return null. Empty pixel data gives a bitmap whose pixels are all zero.
 */
package media.util

import android.graphics.Bitmap
import com.fenvaro.photos.id.common.pb.`IxreTroPb$BitmapPb` as BitmapPb
import com.google.protobuf.Internal
import java.nio.ByteBuffer
import java.nio.IntBuffer

/**
 * Turns a saved BitmapPb back into a bitmap (moved out of MediaUtils, which is left out of the
 * build).
 */
object BitmapPbDecoder {
    @JvmStatic fun decodeBitmapFromPb(bitmapPb: BitmapPb): Bitmap? {
        var bitmap: Bitmap? = null
        val width: Int = bitmapPb.getWidth()
        val height: Int = bitmapPb.getHeight()
        // A zero or negative dimension returns null without allocating, since createBitmap rejects
        // such sizes.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            val pixels = bitmapPb.getPixels()
            if (pixels != null) {
                //最早存的是 a8r8g8b8，先检查数据长度对不对，若不对，则按 varint 编码的 int 逐个解析
                val bytes: ByteArray
                val size = pixels.size()
                bytes =
                    if (size == 0) { Internal.EMPTY_BYTE_ARRAY }
                else { ByteArray(size).also { pixels.copyTo(it, 0) } }

                if (bytes.size == width * height * 4) {
                    val byteBuffer = ByteBuffer.wrap(bytes)
                    byteBuffer.position(0)
                    bitmap.copyPixelsFromBuffer(byteBuffer)
                } else {
                    val array = IntArray(width * height)
                    var i = 0
                    var j = 0
                    while (j < array.size) {
                        val k: Int
                        val m: Int
                        // Once the bytes run out, each remaining pixel becomes 0 and i stays put,
                        // so short data fills the rest of the bitmap with zero pixels.
                        if (bytes.size == i) {
                            k = 0
                            m = i
                        } else {
                            val b1 = bytes[i]
                            // A non-negative byte has its high bit clear, so it is a whole
                            // one-byte varint: 0x05 gives 5.
                            if (b1 >= 0) {
                                k = b1.toInt()
                                m = i + 1
                            } else if (bytes.size - (i + 1) >= 9) {
                                // Each step XORs in the next byte shifted 7 bits further, and the
                                // sign of the running value shows whether that byte ended the
                                // varint. The constant then cancels the leftover continuation
                                // bits. Example: 0xAC 0x02 gives m2 = 0xFFFFFEAC, and XOR with
                                // -0x80 yields 300.
                                val m2 = (bytes[i + 1].toInt() shl 7) xor b1.toInt()
                                if (m2 < 0) {
                                    k = m2 xor -0x80
                                    m = i + 2
                                } else {
                                    val m3 = (bytes[i + 2].toInt() shl 14) xor m2
                                    if (m3 >= 0) {
                                        k = m3 xor 0x3F80
                                        m = i + 3
                                    } else {
                                        val m4 = m3 xor (bytes[i + 3].toInt() shl 21)
                                        if (m4 < 0) {
                                            k = -0x1FC080 xor m4
                                            m = i + 4
                                        } else {
                                            val b3 = bytes[i + 4]
                                            val value = m4 xor (b3.toInt() shl 28) xor 0xFE03F80
                                            // Skip the remaining continuation bytes of a long varint
                                            when {
                                                // Five bytes already hold all 32 bits. Up to five
                                                // more continuation bytes, as a sign-extended
                                                // negative value carries, are skipped without
                                                // changing k.
                                                b3 >= 0 -> { k = value; m = i + 5 }
                                                bytes[i + 5] >= 0 -> { k = value; m = i + 6 }
                                                bytes[i + 6] >= 0 -> { k = value; m = i + 7 }
                                                bytes[i + 7] >= 0 -> { k = value; m = i + 8 }
                                                bytes[i + 8] >= 0 -> { k = value; m = i + 9 }
                                                bytes[i + 9] >= 0 -> { k = value; m = i + 10 }
                                                else -> { k = 0; m = i }
                                            }
                                        }
                                    }
                                }
                            } else {
                                var result = 0
                                var shift = 0
                                var p = i
                                var done = false
                                // Same varint rule with bounds checks: at most ten bytes are read,
                                // and the value is ready at the first byte with its high bit
                                // clear. If the data ends before such a byte, the pixel is 0.
                                while (p < bytes.size && p - i < 10) {
                                    val b = bytes[p].toInt()
                                    p++
                                    if (shift < 32) result = result or ((b and 0x7F) shl shift)
                                    shift += 7
                                    if (b >= 0) { done = true; break }
                                }
                                if (done) {
                                    k = result
                                    m = p
                                } else {
                                    k = 0
                                    m = i
                                }
                            }
                        }
                        array[j] = k
                        j++
                        i = m
                    }
                    // An IntBuffer is passed so that each decoded int fills one whole pixel,
                    // rather than being split into four separate bytes.
                    val intBuffer = IntBuffer.allocate(array.size)
                    intBuffer.put(array)
                    intBuffer.position(0)
                    bitmap.copyPixelsFromBuffer(intBuffer)
                }
            }
        }
        return bitmap
    }
}
