package com.fenvaro.photos.id.common.pb;

import builders.ChangeBgIDPhotoPbBuilder;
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

public final class IxreTroPb$ChangeBgIDPhotoPb extends GeneratedMessageLite<IxreTroPb$ChangeBgIDPhotoPb, ChangeBgIDPhotoPbBuilder> implements MessageLiteOrBuilder {
    public static final int BGCOLOR_FIELD_NUMBER = 1;
    public static final int BITMAP_FIELD_NUMBER = 5;
    public static final int BORDERCOLOR_FIELD_NUMBER = 3;
    public static final int BORDERSCALE_FIELD_NUMBER = 4;
    public static final int BORDER_FIELD_NUMBER = 2;
    public static final int CONTAINANNOTATION_FIELD_NUMBER = 7;
    private static final IxreTroPb$ChangeBgIDPhotoPb DEFAULT_INSTANCE;
    public static final int ISDEFAULT_FIELD_NUMBER = 9;
    private static volatile Parser<IxreTroPb$ChangeBgIDPhotoPb> PARSER = null;
    public static final int POSITIONMATRIXVALUES_FIELD_NUMBER = 13;
    public static final int POSITIONRECTF_FIELD_NUMBER = 12;
    public static final int TEXTELEMENTS_FIELD_NUMBER = 6;
    public static final int TEXTRECTHEIGHT_FIELD_NUMBER = 8;
    public static final int TEXTSIZE_FIELD_NUMBER = 10;
    public static final int TEXT_FIELD_NUMBER = 11;
    private IxreTroPb$BackgroundColorPb bgColor_;
    private IxreTroPb$BitmapPb bitmap_;
    private int borderColor_;
    private float borderScale_;
    private int border_;
    private boolean containAnnotation_;
    private boolean isDefault_;
    private int positionMatrixValuesMemoizedSerializedSize = -1;
    private Internal.FloatList positionMatrixValues_ = GeneratedMessageLite.emptyFloatList();
    private IxreTroPb$RectFPb positionRectF_;
    private String text_ = "";
    private Internal.ProtobufList<IxreTroPb$TextElementPb> textElements_ = GeneratedMessageLite.emptyProtobufList();
    private int textRectHeight_;
    private int textSize_;

    private IxreTroPb$ChangeBgIDPhotoPb() {
    }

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

    private void clearBgColor() {
        this.bgColor_ = null;
    }

    private void clearBitmap() {
        this.bitmap_ = null;
    }

    private void clearBorder() {
        this.border_ = 0;
    }

    private void clearBorderColor() {
        this.borderColor_ = 0;
    }

    private void clearBorderScale() {
        this.borderScale_ = 0.0f;
    }

    private void clearContainAnnotation() {
        this.containAnnotation_ = false;
    }

    private void clearIsDefault() {
        this.isDefault_ = false;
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

    private void ensurePositionMatrixValuesIsMutable() {
        Internal.FloatList floatList = this.positionMatrixValues_;
        if (!floatList.isModifiable()) {
            this.positionMatrixValues_ = GeneratedMessageLite.mutableCopy(floatList);
        }
    }

    private void ensureTextElementsIsMutable() {
        Internal.ProtobufList<IxreTroPb$TextElementPb> protobufList = this.textElements_;
        if (!protobufList.isModifiable()) {
            this.textElements_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static IxreTroPb$ChangeBgIDPhotoPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBgColor(IxreTroPb$BackgroundColorPb value) {
        value.getClass();
        IxreTroPb$BackgroundColorPb current = this.bgColor_;
        if (current == null || current == IxreTroPb$BackgroundColorPb.getDefaultInstance()) {
            this.bgColor_ = value;
            return;
        }
        GeneratedMessageLite.Builder newBuilder = IxreTroPb$BackgroundColorPb.newBuilder(this.bgColor_);
        newBuilder.mergeFrom(value);
        this.bgColor_ = (IxreTroPb$BackgroundColorPb) newBuilder.buildPartial();
    }

    private void mergeBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        IxreTroPb$BitmapPb current = this.bitmap_;
        if (current == null || current == IxreTroPb$BitmapPb.getDefaultInstance()) {
            this.bitmap_ = value;
            return;
        }
        GeneratedMessageLite.Builder newBuilder = IxreTroPb$BitmapPb.newBuilder(this.bitmap_);
        newBuilder.mergeFrom(value);
        this.bitmap_ = (IxreTroPb$BitmapPb) newBuilder.buildPartial();
    }

    private void mergePositionRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        IxreTroPb$RectFPb current = this.positionRectF_;
        if (current == null || current == IxreTroPb$RectFPb.getDefaultInstance()) {
            this.positionRectF_ = value;
            return;
        }
        GeneratedMessageLite.Builder newBuilder = IxreTroPb$RectFPb.newBuilder(this.positionRectF_);
        newBuilder.mergeFrom(value);
        this.positionRectF_ = (IxreTroPb$RectFPb) newBuilder.buildPartial();
    }

    public static ChangeBgIDPhotoPbBuilder newBuilder() {
        return (ChangeBgIDPhotoPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<IxreTroPb$ChangeBgIDPhotoPb> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeTextElements(int index) {
        ensureTextElementsIsMutable();
        this.textElements_.remove(index);
    }

    private void setBgColor(IxreTroPb$BackgroundColorPb value) {
        value.getClass();
        this.bgColor_ = value;
    }

    private void setBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        this.bitmap_ = value;
    }

    private void setBorder(int value) {
        this.border_ = value;
    }

    private void setBorderColor(int value) {
        this.borderColor_ = value;
    }

    private void setBorderScale(float value) {
        this.borderScale_ = value;
    }

    private void setContainAnnotation(boolean value) {
        this.containAnnotation_ = value;
    }

    private void setIsDefault(boolean value) {
        this.isDefault_ = value;
    }

    private void setPositionMatrixValues(int index, float value) {
        ensurePositionMatrixValuesIsMutable();
        this.positionMatrixValues_.setFloat(index, value);
    }

    private void setPositionRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        this.positionRectF_ = value;
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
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
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IxreTroPb$ChangeBgIDPhotoPb();
            case NEW_BUILDER:
                return new ChangeBgIDPhotoPbBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // Field names in schema order, followed by the encoded field layout for the runtime
                Object[] objects = {"bgColor_", "border_", "borderColor_", "borderScale_", "bitmap_", "textElements_", IxreTroPb$TextElementPb.class, "containAnnotation_", "textRectHeight_", "isDefault_", "textSize_", "text_", "positionRectF_", "positionMatrixValues_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0002\u0000\u0001\t\u0002\u0004\u0003\u0004\u0004\u0001\u0005\t\u0006\u001b\u0007\u0007\b\u0004\t\u0007\n\u0004\u000b\u0208\f\t\r$", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IxreTroPb$ChangeBgIDPhotoPb> parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$ChangeBgIDPhotoPb.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IxreTroPb$BackgroundColorPb getBgColor() {
        IxreTroPb$BackgroundColorPb bgColor = this.bgColor_;
        return bgColor == null ? IxreTroPb$BackgroundColorPb.getDefaultInstance() : bgColor;
    }

    public IxreTroPb$BitmapPb getBitmap() {
        IxreTroPb$BitmapPb bitmap = this.bitmap_;
        return bitmap == null ? IxreTroPb$BitmapPb.getDefaultInstance() : bitmap;
    }

    public int getBorder() {
        return this.border_;
    }

    public int getBorderColor() {
        return this.borderColor_;
    }

    public float getBorderScale() {
        return this.borderScale_;
    }

    public boolean getContainAnnotation() {
        return this.containAnnotation_;
    }

    public boolean getIsDefault() {
        return this.isDefault_;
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
        return this.textElements_.get(index);
    }

    public int getTextElementsCount() {
        return this.textElements_.size();
    }

    public List<IxreTroPb$TextElementPb> getTextElementsList() {
        return this.textElements_;
    }

    public TextElementPbOrBuilder getTextElementsOrBuilder(int index) {
        return this.textElements_.get(index);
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

    public boolean hasBgColor() {
        return this.bgColor_ != null;
    }

    public boolean hasBitmap() {
        return this.bitmap_ != null;
    }

    public boolean hasPositionRectF() {
        return this.positionRectF_ != null;
    }

    static {
        IxreTroPb$ChangeBgIDPhotoPb instance = new IxreTroPb$ChangeBgIDPhotoPb();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$ChangeBgIDPhotoPb.class, instance);
    }

    public static ChangeBgIDPhotoPbBuilder newBuilder(IxreTroPb$ChangeBgIDPhotoPb prototype) {
        return (ChangeBgIDPhotoPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addTextElements(int index, IxreTroPb$TextElementPb value) {
        value.getClass();
        ensureTextElementsIsMutable();
        this.textElements_.add(index, value);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IxreTroPb$ChangeBgIDPhotoPb parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (IxreTroPb$ChangeBgIDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
