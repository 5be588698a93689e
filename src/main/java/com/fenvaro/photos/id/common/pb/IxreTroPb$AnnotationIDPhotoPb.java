package com.fenvaro.photos.id.common.pb;

import builders.TextElementPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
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

public final class IxreTroPb$AnnotationIDPhotoPb extends GeneratedMessageLite<IxreTroPb$AnnotationIDPhotoPb, builders.AnnotationIDPhotoPbBuilder> implements MessageLiteOrBuilder {
    public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 10;
    public static final int BITMAP_FIELD_NUMBER = 5;
    public static final int BORDERCOLOR_FIELD_NUMBER = 6;
    public static final int BORDERSCALE_FIELD_NUMBER = 8;
    public static final int BORDERSIZE_FIELD_NUMBER = 7;
    private static final IxreTroPb$AnnotationIDPhotoPb DEFAULT_INSTANCE;
    public static final int ISDEFAULT_FIELD_NUMBER = 2;
    public static final int LOWERDPIRATIO_FIELD_NUMBER = 13;
    private static volatile Parser PARSER = null;
    public static final int POSITIONMATRIXVALUES_FIELD_NUMBER = 12;
    public static final int POSITIONRECTF_FIELD_NUMBER = 11;
    public static final int TEXTELEMENTS_FIELD_NUMBER = 9;
    public static final int TEXTRECTHEIGHT_FIELD_NUMBER = 1;
    public static final int TEXTSIZE_FIELD_NUMBER = 3;
    public static final int TEXT_FIELD_NUMBER = 4;
    private IxreTroPb$BackgroundColorPb backgroundColor_ = null;
    private IxreTroPb$BitmapPb bitmap_;
    private int borderColor_;
    private float borderScale_;
    private int borderSize_;
    private boolean isDefault_;
    private float lowerDpiRatio_;
    private Internal.FloatList positionMatrixValues_ = GeneratedMessageLite.emptyFloatList();
    private int positionMatrixValuesMemoizedSerializedSize = -1;
    private IxreTroPb$RectFPb positionRectF_;
    private String text_ = "";
    private Internal.ProtobufList textElements_ = GeneratedMessageLite.emptyProtobufList();
    private int textRectHeight_;
    private int textSize_;

    private void addAllPositionMatrixValues(Iterable<? extends Float> iterable) {
        ensurePositionMatrixValuesIsMutable();
        AbstractMessageLite.addAll(iterable, this.positionMatrixValues_);
    }

    private void addAllTextElements(Iterable<? extends IxreTroPb$TextElementPb> iterable) {
        ensureTextElementsIsMutable();
        AbstractMessageLite.addAll(iterable, this.textElements_);
    }

    private void addPositionMatrixValues(float value) {
        ensurePositionMatrixValuesIsMutable();
        this.positionMatrixValues_.addFloat(value);
    }

    private void addTextElements(IxreTroPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(value);
    }

    private void clearBackgroundColor() {
        this.backgroundColor_ = null;
    }

    private void clearBitmap() {
        this.bitmap_ = null;
    }

    private void clearBorderColor() {
        this.borderColor_ = 0;
    }

    private void clearBorderScale() {
        this.borderScale_ = 0.0F;
    }

    private void clearBorderSize() {
        this.borderSize_ = 0;
    }

    private void clearIsDefault() {
        this.isDefault_ = false;
    }

    private void clearLowerDpiRatio() {
        this.lowerDpiRatio_ = 0.0F;
    }

    private void clearPositionMatrixValues() {
        this.positionMatrixValues_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearPositionRectF() {
        this.positionRectF_ = null;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearTextElements() {
        this.textElements_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTextRectHeight() {
        this.textRectHeight_ = 0;
    }

    private void clearTextSize() {
        this.textSize_ = 0;
    }

    // Copies the list before writing if it is still immutable.
    private void ensurePositionMatrixValuesIsMutable() {
        Internal.FloatList positionMatrixValues = this.positionMatrixValues_;
        if (!positionMatrixValues.isModifiable()) {
            this.positionMatrixValues_ = GeneratedMessageLite.mutableCopy(positionMatrixValues);
        }
    }

    // Copies the list before writing if it is still immutable.
    private void ensureTextElementsIsMutable() {
        Internal.ProtobufList textElements = this.textElements_;
        if (!textElements.isModifiable()) {
            this.textElements_ = GeneratedMessageLite.mutableCopy(textElements);
        }
    }

    public static IxreTroPb$AnnotationIDPhotoPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBackgroundColor(IxreTroPb$BackgroundColorPb value) {
        value.getClass();
        IxreTroPb$BackgroundColorPb current = this.backgroundColor_;
        if (current == null || current == IxreTroPb$BackgroundColorPb.getDefaultInstance()) {
            this.backgroundColor_ = value;
        } else {
            GeneratedMessageLite.Builder builder = IxreTroPb$BackgroundColorPb.newBuilder(this.backgroundColor_);
            builder.mergeFrom(value);
            this.backgroundColor_ = (IxreTroPb$BackgroundColorPb) builder.buildPartial();
        }
    }

    private void mergeBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        IxreTroPb$BitmapPb current = this.bitmap_;
        if (current == null || current == IxreTroPb$BitmapPb.getDefaultInstance()) {
            this.bitmap_ = value;
        } else {
            GeneratedMessageLite.Builder builder = IxreTroPb$BitmapPb.newBuilder(this.bitmap_);
            builder.mergeFrom(value);
            this.bitmap_ = (IxreTroPb$BitmapPb) builder.buildPartial();
        }
    }

    private void mergePositionRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        IxreTroPb$RectFPb current = this.positionRectF_;
        if (current == null || current == IxreTroPb$RectFPb.getDefaultInstance()) {
            this.positionRectF_ = value;
        } else {
            GeneratedMessageLite.Builder builder = IxreTroPb$RectFPb.newBuilder(this.positionRectF_);
            builder.mergeFrom(value);
            this.positionRectF_ = (IxreTroPb$RectFPb) builder.buildPartial();
        }
    }

    public static builders.AnnotationIDPhotoPbBuilder newBuilder() {
        return (builders.AnnotationIDPhotoPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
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

    private void setBorderColor(int value) {
        this.borderColor_ = value;
    }

    private void setBorderScale(float value) {
        this.borderScale_ = value;
    }

    private void setBorderSize(int value) {
        this.borderSize_ = value;
    }

    private void setIsDefault(boolean value) {
        this.isDefault_ = value;
    }

    private void setLowerDpiRatio(float value) {
        this.lowerDpiRatio_ = value;
    }

    private void setPositionMatrixValues(int index, float value) {
        ensurePositionMatrixValuesIsMutable();
        this.positionMatrixValues_.setFloat(index, value);
    }

    private void setPositionRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        this.positionRectF_ = value;
    }

    private void setText(String str) {
        str.getClass();
        this.text_ = str;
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

    private void setTextRectHeight(int value) {
        this.textRectHeight_ = value;
    }

    private void setTextSize(int value) {
        this.textSize_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Class<IxreTroPb$TextElementPb> textElementClass = IxreTroPb$TextElementPb.class;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\r\0\0\u0001\r\r\0\u0002\0\u0001\u0004\u0002\u0007\u0003\u0004\u0004\u0208\u0005\t\u0006\u0004\u0007\u0004\b\u0001\t\u001b\n\t\u000b\t\f$\r\u0001", new Object[]{"textRectHeight_", "isDefault_", "textSize_", "text_", "bitmap_", "borderColor_", "borderSize_", "borderScale_", "textElements_", textElementClass, "backgroundColor_", "positionRectF_", "positionMatrixValues_", "lowerDpiRatio_"});
            case 3:
                return new IxreTroPb$AnnotationIDPhotoPb();
            case 4:
                return new builders.AnnotationIDPhotoPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$AnnotationIDPhotoPb.class) {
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

    public int getBorderColor() {
        return this.borderColor_;
    }

    public float getBorderScale() {
        return this.borderScale_;
    }

    public int getBorderSize() {
        return this.borderSize_;
    }

    public boolean getIsDefault() {
        return this.isDefault_;
    }

    public float getLowerDpiRatio() {
        return this.lowerDpiRatio_;
    }

    public float getPositionMatrixValues(int index) {
        return this.positionMatrixValues_.getFloat(index);
    }

    public int getPositionMatrixValuesCount() {
        return this.positionMatrixValues_.size();
    }

    public List<Float> getPositionMatrixValuesList() {
        return this.positionMatrixValues_;
    }

    public IxreTroPb$RectFPb getPositionRectF() {
        IxreTroPb$RectFPb positionRectF = this.positionRectF_;
        return positionRectF == null ? IxreTroPb$RectFPb.getDefaultInstance() : positionRectF;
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

    public int getTextRectHeight() {
        return this.textRectHeight_;
    }

    public int getTextSize() {
        return this.textSize_;
    }

    public boolean hasBackgroundColor() {
        return this.backgroundColor_ != null;
    }

    public boolean hasBitmap() {
        return this.bitmap_ != null;
    }

    public boolean hasPositionRectF() {
        return this.positionRectF_ != null;
    }

    private void addTextElements(int index, IxreTroPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(index, value);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static builders.AnnotationIDPhotoPbBuilder newBuilder(IxreTroPb$AnnotationIDPhotoPb prototype) {
        return (builders.AnnotationIDPhotoPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    private IxreTroPb$AnnotationIDPhotoPb() {
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IxreTroPb$AnnotationIDPhotoPb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    static {
        IxreTroPb$AnnotationIDPhotoPb defaultInstance = new IxreTroPb$AnnotationIDPhotoPb();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$AnnotationIDPhotoPb.class, defaultInstance);
    }
}
