package com.fenvaro.photos.id.common.pb;

import protos.AnnotationSavePbBuilder;
import builders.TextElementPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IxreTroPb$AnnotationSavePb extends GeneratedMessageLite<IxreTroPb$AnnotationSavePb, AnnotationSavePbBuilder> implements MessageLiteOrBuilder {
    public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 8;
    public static final int BITMAPMATRIX_FIELD_NUMBER = 9;
    public static final int BITMAP_FIELD_NUMBER = 3;
    public static final int BORDERCOLOR_FIELD_NUMBER = 5;
    public static final int BORDERSIZE_FIELD_NUMBER = 6;
    public static final int CLOTH_FIELD_NUMBER = 12;
    public static final int ERASERLAYER_FIELD_NUMBER = 13;
    public static final int ISDEFAULT_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int POSITIONADJUSTMATRIX_FIELD_NUMBER = 10;
    public static final int POSITIONRECTF_FIELD_NUMBER = 11;
    public static final int RESULT_FIELD_NUMBER = 4;
    public static final int TEXTELEMENTS_FIELD_NUMBER = 7;
    public static final int TEXT_FIELD_NUMBER = 1;
    private static final IxreTroPb$AnnotationSavePb DEFAULT_INSTANCE;
    private IxreTroPb$BackgroundColorPb backgroundColor_;
    private IxreTroPb$BitmapPb bitmap_;
    private int borderColor_;
    private int borderSize_;
    private IxreTroPb$ClothElementPb cloth_;
    private IxreTroPb$EraserLayerPb eraserLayer_;
    private boolean isDefault_;
    private IxreTroPb$RectFPb positionRectF_;
    private IxreTroPb$BitmapPb result_;
    private int bitmapMatrixMemoizedSerializedSize = -1;
    private int positionAdjustMatrixMemoizedSerializedSize = -1;
    private String text_ = "";
    private Internal.ProtobufList textElements_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.FloatList bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    private Internal.FloatList positionAdjustMatrix_ = GeneratedMessageLite.emptyFloatList();

    static {
        IxreTroPb$AnnotationSavePb defaultInstance = new IxreTroPb$AnnotationSavePb();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$AnnotationSavePb.class, defaultInstance);
    }

    private IxreTroPb$AnnotationSavePb() {
    }

    private void addAllBitmapMatrix(Iterable<? extends Float> iterable) {
        ensureBitmapMatrixIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, (List) this.bitmapMatrix_);
    }

    private void addAllPositionAdjustMatrix(Iterable<? extends Float> iterable) {
        ensurePositionAdjustMatrixIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, (List) this.positionAdjustMatrix_);
    }

    private void addAllTextElements(Iterable<? extends IxreTroPb$TextElementPb> iterable) {
        ensureTextElementsIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, (List) this.textElements_);
    }

    private void addBitmapMatrix(float value) {
        ensureBitmapMatrixIsMutable();
        this.bitmapMatrix_.addFloat(value);
    }

    private void addPositionAdjustMatrix(float value) {
        ensurePositionAdjustMatrixIsMutable();
        this.positionAdjustMatrix_.addFloat(value);
    }

    private void addTextElements(IxreTroPb$TextElementPb textElement) {
        textElement.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(textElement);
    }

    private void clearBackgroundColor() {
        this.backgroundColor_ = null;
    }

    private void clearBitmap() {
        this.bitmap_ = null;
    }

    private void clearBitmapMatrix() {
        this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearBorderColor() {
        this.borderColor_ = 0;
    }

    private void clearBorderSize() {
        this.borderSize_ = 0;
    }

    private void clearCloth() {
        this.cloth_ = null;
    }

    private void clearEraserLayer() {
        this.eraserLayer_ = null;
    }

    private void clearIsDefault() {
        this.isDefault_ = false;
    }

    private void clearPositionAdjustMatrix() {
        this.positionAdjustMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearPositionRectF() {
        this.positionRectF_ = null;
    }

    private void clearResult() {
        this.result_ = null;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearTextElements() {
        this.textElements_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureBitmapMatrixIsMutable() {
        Internal.FloatList list = this.bitmapMatrix_;
        if (!list.isModifiable()) {
            this.bitmapMatrix_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensurePositionAdjustMatrixIsMutable() {
        Internal.FloatList list = this.positionAdjustMatrix_;
        if (!list.isModifiable()) {
            this.positionAdjustMatrix_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureTextElementsIsMutable() {
        Internal.ProtobufList list = this.textElements_;
        if (!list.isModifiable()) {
            this.textElements_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static IxreTroPb$AnnotationSavePb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBackgroundColor(IxreTroPb$BackgroundColorPb value) {
        value.getClass();
        IxreTroPb$BackgroundColorPb current = this.backgroundColor_;
        if (current != null && current != IxreTroPb$BackgroundColorPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IxreTroPb$BackgroundColorPb.newBuilder(this.backgroundColor_);
            newBuilder.mergeFrom(value);
            this.backgroundColor_ = (IxreTroPb$BackgroundColorPb) newBuilder.buildPartial();
            return;
        }
        this.backgroundColor_ = value;
    }

    private void mergeBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        IxreTroPb$BitmapPb current = this.bitmap_;
        if (current != null && current != IxreTroPb$BitmapPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IxreTroPb$BitmapPb.newBuilder(this.bitmap_);
            newBuilder.mergeFrom(value);
            this.bitmap_ = (IxreTroPb$BitmapPb) newBuilder.buildPartial();
            return;
        }
        this.bitmap_ = value;
    }

    private void mergeCloth(IxreTroPb$ClothElementPb value) {
        value.getClass();
        IxreTroPb$ClothElementPb current = this.cloth_;
        if (current != null && current != IxreTroPb$ClothElementPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IxreTroPb$ClothElementPb.newBuilder(this.cloth_);
            newBuilder.mergeFrom(value);
            this.cloth_ = (IxreTroPb$ClothElementPb) newBuilder.buildPartial();
            return;
        }
        this.cloth_ = value;
    }

    private void mergeEraserLayer(IxreTroPb$EraserLayerPb value) {
        value.getClass();
        IxreTroPb$EraserLayerPb current = this.eraserLayer_;
        if (current != null && current != IxreTroPb$EraserLayerPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IxreTroPb$EraserLayerPb.newBuilder(this.eraserLayer_);
            newBuilder.mergeFrom(value);
            this.eraserLayer_ = (IxreTroPb$EraserLayerPb) newBuilder.buildPartial();
            return;
        }
        this.eraserLayer_ = value;
    }

    private void mergePositionRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        IxreTroPb$RectFPb current = this.positionRectF_;
        if (current != null && current != IxreTroPb$RectFPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IxreTroPb$RectFPb.newBuilder(this.positionRectF_);
            newBuilder.mergeFrom(value);
            this.positionRectF_ = (IxreTroPb$RectFPb) newBuilder.buildPartial();
            return;
        }
        this.positionRectF_ = value;
    }

    private void mergeResult(IxreTroPb$BitmapPb value) {
        value.getClass();
        IxreTroPb$BitmapPb current = this.result_;
        if (current != null && current != IxreTroPb$BitmapPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IxreTroPb$BitmapPb.newBuilder(this.result_);
            newBuilder.mergeFrom(value);
            this.result_ = (IxreTroPb$BitmapPb) newBuilder.buildPartial();
            return;
        }
        this.result_ = value;
    }

    public static AnnotationSavePbBuilder newBuilder() {
        return (AnnotationSavePbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$AnnotationSavePb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeTextElements(int index) {
        ensureTextElementsIsMutable();
        this.textElements_.remove(index);
    }

    private void setBackgroundColor(IxreTroPb$BackgroundColorPb value) {
        value.getClass();
        this.backgroundColor_ = value;
    }

    private void setBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        this.bitmap_ = value;
    }

    private void setBitmapMatrix(int index, float value) {
        ensureBitmapMatrixIsMutable();
        this.bitmapMatrix_.setFloat(index, value);
    }

    private void setBorderColor(int value) {
        this.borderColor_ = value;
    }

    private void setBorderSize(int value) {
        this.borderSize_ = value;
    }

    private void setCloth(IxreTroPb$ClothElementPb value) {
        value.getClass();
        this.cloth_ = value;
    }

    private void setEraserLayer(IxreTroPb$EraserLayerPb value) {
        value.getClass();
        this.eraserLayer_ = value;
    }

    private void setIsDefault(boolean value) {
        this.isDefault_ = value;
    }

    private void setPositionAdjustMatrix(int index, float value) {
        ensurePositionAdjustMatrixIsMutable();
        this.positionAdjustMatrix_.setFloat(index, value);
    }

    private void setPositionRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        this.positionRectF_ = value;
    }

    private void setResult(IxreTroPb$BitmapPb value) {
        value.getClass();
        this.result_ = value;
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void setTextBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.text_ = bytes.toStringUtf8();
    }

    private void setTextElements(int index, IxreTroPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.set(index, value);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\r\0\0\u0001\r\r\0\u0003\0\u0001\u0208\u0002\u0007\u0003\t\u0004\t\u0005\u0004\u0006\u0004\u0007\u001b\b\t\t$\n$\u000b\t\f\t\r\t", new Object[]{"text_", "isDefault_", "bitmap_", "result_", "borderColor_", "borderSize_", "textElements_", IxreTroPb$TextElementPb.class, "backgroundColor_", "bitmapMatrix_", "positionAdjustMatrix_", "positionRectF_", "cloth_", "eraserLayer_"});
            case 3:
                return new IxreTroPb$AnnotationSavePb();
            case 4:
                return new AnnotationSavePbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$AnnotationSavePb.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IxreTroPb$BackgroundColorPb getBackgroundColor() {
        IxreTroPb$BackgroundColorPb backgroundColor = this.backgroundColor_;
        return backgroundColor == null ? IxreTroPb$BackgroundColorPb.getDefaultInstance() : backgroundColor;
    }

    public IxreTroPb$BitmapPb getBitmap() {
        IxreTroPb$BitmapPb bitmap = this.bitmap_;
        return bitmap == null ? IxreTroPb$BitmapPb.getDefaultInstance() : bitmap;
    }

    public float getBitmapMatrix(int index) {
        return this.bitmapMatrix_.getFloat(index);
    }

    public int getBitmapMatrixCount() {
        return this.bitmapMatrix_.size();
    }

    public List<Float> getBitmapMatrixList() {
        return this.bitmapMatrix_;
    }

    public int getBorderColor() {
        return this.borderColor_;
    }

    public int getBorderSize() {
        return this.borderSize_;
    }

    public IxreTroPb$ClothElementPb getCloth() {
        IxreTroPb$ClothElementPb cloth = this.cloth_;
        return cloth == null ? IxreTroPb$ClothElementPb.getDefaultInstance() : cloth;
    }

    public IxreTroPb$EraserLayerPb getEraserLayer() {
        IxreTroPb$EraserLayerPb eraserLayer = this.eraserLayer_;
        return eraserLayer == null ? IxreTroPb$EraserLayerPb.getDefaultInstance() : eraserLayer;
    }

    public boolean getIsDefault() {
        return this.isDefault_;
    }

    public float getPositionAdjustMatrix(int index) {
        return this.positionAdjustMatrix_.getFloat(index);
    }

    public int getPositionAdjustMatrixCount() {
        return this.positionAdjustMatrix_.size();
    }

    public List<Float> getPositionAdjustMatrixList() {
        return this.positionAdjustMatrix_;
    }

    public IxreTroPb$RectFPb getPositionRectF() {
        IxreTroPb$RectFPb positionRectF = this.positionRectF_;
        return positionRectF == null ? IxreTroPb$RectFPb.getDefaultInstance() : positionRectF;
    }

    public IxreTroPb$BitmapPb getResult() {
        IxreTroPb$BitmapPb result = this.result_;
        return result == null ? IxreTroPb$BitmapPb.getDefaultInstance() : result;
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public IxreTroPb$TextElementPb getTextElements(int index) {
        return (IxreTroPb$TextElementPb) this.textElements_.get(index);
    }

    public int getTextElementsCount() {
        return this.textElements_.size();
    }

    public List<IxreTroPb$TextElementPb> getTextElementsList() {
        return this.textElements_;
    }

    public TextElementPbOrBuilder getTextElementsOrBuilder(int index) {
        return (TextElementPbOrBuilder) this.textElements_.get(index);
    }

    public List<? extends TextElementPbOrBuilder> getTextElementsOrBuilderList() {
        return this.textElements_;
    }

    public boolean hasBackgroundColor() {
        return this.backgroundColor_ != null;
    }

    public boolean hasBitmap() {
        return this.bitmap_ != null;
    }

    public boolean hasCloth() {
        return this.cloth_ != null;
    }

    public boolean hasEraserLayer() {
        return this.eraserLayer_ != null;
    }

    public boolean hasPositionRectF() {
        return this.positionRectF_ != null;
    }

    public boolean hasResult() {
        return this.result_ != null;
    }

    public static AnnotationSavePbBuilder newBuilder(IxreTroPb$AnnotationSavePb prototype) {
        return (AnnotationSavePbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IxreTroPb$AnnotationSavePb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    private void addTextElements(int index, IxreTroPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(index, value);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$AnnotationSavePb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

}
