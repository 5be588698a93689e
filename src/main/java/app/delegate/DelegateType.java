/*
 * Declares five constants; their declaration order fixes each ordinal value.
 */
package app.delegate;

public enum DelegateType {
    XNNPACK,
    GPU,
    TFLITE,
    NNAPI,
    DELEGATE_NOT_SET;

    DelegateType() {
    }
}
