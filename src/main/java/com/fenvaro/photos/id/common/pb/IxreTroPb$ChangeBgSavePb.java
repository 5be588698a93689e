package com.fenvaro.photos.id.common.pb;

import pbsupport.InitCoroutine;
import builders.TextElementPbOrBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IxreTroPb$ChangeBgSavePb extends GeneratedMessageLite<IxreTroPb$ChangeBgSavePb, InitCoroutine>
    implements MessageLiteOrBuilder {

    private int bitmapMatrixMemoizedSerializedSize = -1;
    private int positionAdjustMatrixMemoizedSerializedSize = -1;
    private IxreTroPb$BitmapPb bitmap_;

    private IxreTroPb$EraserLayerPb eraserLayer_;
    private Internal.FloatList positionAdjustMatrix_;
    private IxreTroPb$RectFPb positionRectF_;
    private int borderColor_;
    private int borderSize_;
    private Internal.ProtobufList<IxreTroPb$TextElementPb> textElements_;
    private boolean containAnnotation_;
    private boolean annotationDefault_;

    private IxreTroPb$BitmapPb result_;
    private IxreTroPb$ClothElementPb cloth_;

    private IxreTroPb$ChangeBgSavePb() {
        bitmapMatrix_ = emptyFloatList();
        positionAdjustMatrix_ = emptyFloatList();
        textElements_ = emptyProtobufList();
        annotationText_ = "";
    }

    public static final int BITMAP_FIELD_NUMBER = 1;

    public IxreTroPb$BitmapPb getBitmap() {
        return bitmap_ == null ? IxreTroPb$BitmapPb.getDefaultInstance() : bitmap_;
    }

    public boolean hasBitmap() {
        return bitmap_ != null;
    }

    private void setBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        bitmap_ = value;
    }

    private void mergeBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        if (bitmap_ != null && bitmap_ != IxreTroPb$BitmapPb.getDefaultInstance()) {
            bitmap_ = IxreTroPb$BitmapPb.newBuilder(bitmap_).mergeFrom(value).build();
        } else {
            bitmap_ = value;
        }
    }

    private void clearBitmap() {
        bitmap_ = null;
    }

    public static final int BITMAPMATRIX_FIELD_NUMBER = 2;
    private Internal.FloatList bitmapMatrix_;

    public List<Float> getBitmapMatrixList() {
        return bitmapMatrix_;
    }

    public int getBitmapMatrixCount() {
        return bitmapMatrix_.size();
    }

    public float getBitmapMatrix(int index) {
        return bitmapMatrix_.getFloat(index);
    }

    private void ensureBitmapMatrixIsMutable() {
        Internal.FloatList tmp = bitmapMatrix_;
        if (!tmp.isModifiable()) {
            bitmapMatrix_ =
                    mutableCopy(tmp);
        }
    }

    private void setBitmapMatrix(
            int index, float value) {
        ensureBitmapMatrixIsMutable();
        bitmapMatrix_.setFloat(index, value);
    }

    private void addBitmapMatrix(float value) {
        ensureBitmapMatrixIsMutable();
        bitmapMatrix_.addFloat(value);
    }

    private void addAllBitmapMatrix(
            Iterable<? extends Float> values) {
        ensureBitmapMatrixIsMutable();
        addAll(values, bitmapMatrix_);
    }

    private void clearBitmapMatrix() {
        bitmapMatrix_ = emptyFloatList();
    }

    public static final int POSITIONADJUSTMATRIX_FIELD_NUMBER = 3;

    public List<Float> getPositionAdjustMatrixList() {
        return positionAdjustMatrix_;
    }

    public int getPositionAdjustMatrixCount() {
        return positionAdjustMatrix_.size();
    }

    public float getPositionAdjustMatrix(int index) {
        return positionAdjustMatrix_.getFloat(index);
    }

    private void ensurePositionAdjustMatrixIsMutable() {
        Internal.FloatList tmp = positionAdjustMatrix_;
        if (!tmp.isModifiable()) {
            positionAdjustMatrix_ =
                    mutableCopy(tmp);
        }
    }

    private void setPositionAdjustMatrix(
            int index, float value) {
        ensurePositionAdjustMatrixIsMutable();
        positionAdjustMatrix_.setFloat(index, value);
    }

    private void addPositionAdjustMatrix(float value) {
        ensurePositionAdjustMatrixIsMutable();
        positionAdjustMatrix_.addFloat(value);
    }

    private void addAllPositionAdjustMatrix(
            Iterable<? extends Float> values) {
        ensurePositionAdjustMatrixIsMutable();
        addAll(values, positionAdjustMatrix_);
    }

    private void clearPositionAdjustMatrix() {
        positionAdjustMatrix_ = emptyFloatList();
    }

    public static final int TEXTELEMENTS_FIELD_NUMBER = 7;

    public List<IxreTroPb$TextElementPb> getTextElementsList() {
        return textElements_;
    }

    public List<? extends TextElementPbOrBuilder>
            getTextElementsOrBuilderList() {
        return textElements_;
    }

    public int getTextElementsCount() {
        return textElements_.size();
    }

    public IxreTroPb$TextElementPb getTextElements(int index) {
        return textElements_.get(index);
    }

    private void ensureTextElementsIsMutable() {
        Internal.ProtobufList<IxreTroPb$TextElementPb> tmp = textElements_;
        if (!tmp.isModifiable()) {
            textElements_ =
                    mutableCopy(tmp);
        }
    }

    public TextElementPbOrBuilder getTextElementsOrBuilder(
            int index) {
        return textElements_.get(index);
    }

    private void setTextElements(
            int index, IxreTroPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        textElements_.set(index, value);
    }

    private void addTextElements(IxreTroPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        textElements_.add(value);
    }

    private void addTextElements(
            int index, IxreTroPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        textElements_.add(index, value);
    }

    private void addAllTextElements(
            Iterable<? extends IxreTroPb$TextElementPb> values) {
        ensureTextElementsIsMutable();
        addAll(values, textElements_);
    }

    private void removeTextElements(int index) {
        ensureTextElementsIsMutable();
        textElements_.remove(index);
    }

    public static final int POSITIONRECTF_FIELD_NUMBER = 4;

    public IxreTroPb$RectFPb getPositionRectF() {
        return positionRectF_ == null ? IxreTroPb$RectFPb.getDefaultInstance() : positionRectF_;
    }

    public boolean hasPositionRectF() {
        return positionRectF_ != null;
    }

    private void setPositionRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        positionRectF_ = value;
    }

    private void mergePositionRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        if (positionRectF_ != null && positionRectF_ != IxreTroPb$RectFPb.getDefaultInstance()) {
            positionRectF_ = IxreTroPb$RectFPb.newBuilder(positionRectF_).mergeFrom(value).build();
        } else {
            positionRectF_ = value;
        }
    }

    private void clearPositionRectF() {
        positionRectF_ = null;
    }

    public static final int BORDERCOLOR_FIELD_NUMBER = 5;

    public int getBorderColor() {
        return borderColor_;
    }

    private void setBorderColor(int value) {
        borderColor_ = value;
    }

    private void clearBorderColor() {
        borderColor_ = 0;
    }

    public static final int BORDERSIZE_FIELD_NUMBER = 6;

    public int getBorderSize() {
        return borderSize_;
    }

    private void setBorderSize(int value) {
        borderSize_ = value;
    }

    private void clearBorderSize() {
        borderSize_ = 0;
    }

    public static final int CONTAINANNOTATION_FIELD_NUMBER = 8;

    public boolean getContainAnnotation() {
        return containAnnotation_;
    }

    private void setContainAnnotation(boolean value) {
        containAnnotation_ = value;
    }

    private void clearContainAnnotation() {
        containAnnotation_ = false;
    }

    public static final int ANNOTATIONTEXT_FIELD_NUMBER = 9;
    private String annotationText_;

    public String getAnnotationText() {
        return annotationText_;
    }

    public ByteString
    getAnnotationTextBytes() {
        return ByteString.copyFromUtf8(annotationText_);
    }

    private void setAnnotationText(
            String value) {
        value.getClass();
        annotationText_ = value;
    }

    private void clearAnnotationText() {
        annotationText_ = getDefaultInstance().getAnnotationText();
    }

    private void setAnnotationTextBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        annotationText_ = value.toStringUtf8();
    }

    public static final int ANNOTATIONDEFAULT_FIELD_NUMBER = 10;

    public boolean getAnnotationDefault() {
        return annotationDefault_;
    }

    private void setAnnotationDefault(boolean value) {
        annotationDefault_ = value;
    }

    private void clearAnnotationDefault() {
        annotationDefault_ = false;
    }

    public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 11;
    private IxreTroPb$BackgroundColorPb backgroundColor_;

    public IxreTroPb$BackgroundColorPb getBackgroundColor() {
        return backgroundColor_ == null ? IxreTroPb$BackgroundColorPb.getDefaultInstance() : backgroundColor_;
    }

    public boolean hasBackgroundColor() {
        return backgroundColor_ != null;
    }

    private void setBackgroundColor(IxreTroPb$BackgroundColorPb value) {
        value.getClass();
        backgroundColor_ = value;
    }

    private void mergeBackgroundColor(IxreTroPb$BackgroundColorPb value) {
        value.getClass();
        if (backgroundColor_ != null && backgroundColor_ != IxreTroPb$BackgroundColorPb.getDefaultInstance()) {
            backgroundColor_ =
                    IxreTroPb$BackgroundColorPb.newBuilder(backgroundColor_).mergeFrom(value).build();
        } else {
            backgroundColor_ = value;
        }
    }

    private void clearBackgroundColor() {
        backgroundColor_ = null;
    }

    public static final int RESULT_FIELD_NUMBER = 12;
    public IxreTroPb$BitmapPb getResult() {
        return result_ == null ? IxreTroPb$BitmapPb.getDefaultInstance() : result_;
    }

    public boolean hasResult() {
        return result_ != null;
    }

    private void setResult(IxreTroPb$BitmapPb value) {
        value.getClass();
        result_ = value;
    }

    private void mergeResult(IxreTroPb$BitmapPb value) {
        value.getClass();
        if (result_ != null && result_ != IxreTroPb$BitmapPb.getDefaultInstance()) {
            result_ = IxreTroPb$BitmapPb.newBuilder(result_).mergeFrom(value).build();
        } else {
            result_ = value;
        }
    }

    private void clearResult() {
        result_ = null;
    }


    public static final int CLOTH_FIELD_NUMBER = 13;

    public IxreTroPb$ClothElementPb getCloth() {
        return cloth_ == null ? IxreTroPb$ClothElementPb.getDefaultInstance() : cloth_;
    }

    public boolean hasCloth() {
        return cloth_ != null;
    }

    private void setCloth(IxreTroPb$ClothElementPb value) {
        value.getClass();
        cloth_ = value;
    }

    private void mergeCloth(IxreTroPb$ClothElementPb value) {
        value.getClass();
        if (cloth_ != null && cloth_ != IxreTroPb$ClothElementPb.getDefaultInstance()) {
            cloth_ = IxreTroPb$ClothElementPb.newBuilder(cloth_).mergeFrom(value).build();
        } else {
            cloth_ = value;
        }
    }

    private void clearCloth() {
        cloth_ = null;
    }

    public static final int ERASERLAYER_FIELD_NUMBER = 14;

    public IxreTroPb$EraserLayerPb getEraserLayer() {
        return eraserLayer_ == null ? IxreTroPb$EraserLayerPb.getDefaultInstance() : eraserLayer_;
    }

    public boolean hasEraserLayer() {
        return eraserLayer_ != null;
    }

    private void setEraserLayer(IxreTroPb$EraserLayerPb value) {
        value.getClass();
        eraserLayer_ = value;
    }

    private void mergeEraserLayer(IxreTroPb$EraserLayerPb value) {
        value.getClass();
        if (eraserLayer_ != null && eraserLayer_ != IxreTroPb$EraserLayerPb.getDefaultInstance()) {
            eraserLayer_ = IxreTroPb$EraserLayerPb.newBuilder(eraserLayer_).mergeFrom(value).build();
        } else {
            eraserLayer_ = value;
        }
    }

    private void clearEraserLayer() {
        eraserLayer_ = null;
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IxreTroPb$ChangeBgSavePb parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$ChangeBgSavePb parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$ChangeBgSavePb parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InitCoroutine newBuilder() {
        return (InitCoroutine) DEFAULT_INSTANCE.createBuilder();
    }

    public static InitCoroutine newBuilder(IxreTroPb$ChangeBgSavePb prototype) {
        return (InitCoroutine) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<IxreTroPb$ChangeBgSavePb> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb();
            }
            case NEW_BUILDER: {
                return new InitCoroutine(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "bitmap_",
                        "bitmapMatrix_",
                        "positionAdjustMatrix_",
                        "positionRectF_",
                        "borderColor_",
                        "borderSize_",
                        "textElements_",
                        IxreTroPb$TextElementPb.class,
                        "containAnnotation_",
                        "annotationText_",
                        "annotationDefault_",
                        "backgroundColor_",
                        "result_",
                        "cloth_",
                        "eraserLayer_",
                };
                // Encoded field layout read by the protobuf runtime
                String info =
                        "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0003\u0000\u0001\t\u0002" +
                                "$\u0003$\u0004\t\u0005\u0004\u0006\u0004\u0007\u001b\b\u0007\t\u0208\n\u0007\u000b" +
                                "\t\f\t\r\t\u000e\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }

            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb> parser = PARSER;
                if (parser == null) {
                    synchronized (com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<IxreTroPb$ChangeBgSavePb>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb DEFAULT_INSTANCE;

    static {
        com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb defaultInstance =
                new com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb.class, defaultInstance);
    }

    public static com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb> PARSER;
}
