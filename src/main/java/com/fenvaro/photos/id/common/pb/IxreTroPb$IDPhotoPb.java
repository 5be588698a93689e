package com.fenvaro.photos.id.common.pb;

import builders.IDPhotoPbBuilder;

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

public final class IxreTroPb$IDPhotoPb extends
        GeneratedMessageLite<IxreTroPb$IDPhotoPb, IDPhotoPbBuilder> implements
        MessageLiteOrBuilder {
    private IxreTroPb$IDPhotoPb() {
        matrixValues_ = emptyFloatList();
    }

    public static final int BGCOLOR_FIELD_NUMBER = 1;
    private IxreTroPb$BackgroundColorPb bgColor_;

    public boolean hasBgColor() {
        return bgColor_ != null;
    }

    public IxreTroPb$BackgroundColorPb getBgColor() {
        return bgColor_ == null ? IxreTroPb$BackgroundColorPb.getDefaultInstance()
                : bgColor_;
    }

    private void setBgColor(
            IxreTroPb$BackgroundColorPb value) {
        value.getClass();
        bgColor_ = value;
    }

    private void clearBgColor() {
        bgColor_ = null;
    }

    private void mergeBgColor(
            IxreTroPb$BackgroundColorPb value) {
        value.getClass();
        if (bgColor_ != null
                && bgColor_ != IxreTroPb$BackgroundColorPb.getDefaultInstance()) {
            bgColor_ = (IxreTroPb$BackgroundColorPb)
                    IxreTroPb$BackgroundColorPb.newBuilder(bgColor_).mergeFrom(value)
                    .build();
        } else {
            bgColor_ = value;
        }
    }

    public static final int BORDER_FIELD_NUMBER = 2;
    private int border_;

    public int getBorder() {
        return border_;
    }

    private void setBorder(int value) {
        border_ = value;
    }

    private void clearBorder() {
        border_ = 0;
    }

    public static final int BORDERCOLOR_FIELD_NUMBER = 3;
    private int borderColor_;

    public int getBorderColor() {
        return borderColor_;
    }

    private void setBorderColor(int value) {
        borderColor_ = value;
    }

    private void clearBorderColor() {
        borderColor_ = 0;
    }

    public static final int BORDERSCALE_FIELD_NUMBER = 4;
    private float borderScale_;

    public float getBorderScale() {
        return borderScale_;
    }

    private void setBorderScale(float value) {
        borderScale_ = value;
    }

    private void clearBorderScale() {
        borderScale_ = 0.0f;
    }

    public static final int SPECIFIC_FIELD_NUMBER = 5;
    private IxreTroPb$SpecificIDPhotoPb specific_;

    public boolean hasSpecific() {
        return specific_ != null;
    }

    public IxreTroPb$SpecificIDPhotoPb getSpecific() {
        return specific_ == null ? IxreTroPb$SpecificIDPhotoPb.getDefaultInstance()
                : specific_;
    }

    private void setSpecific(
            IxreTroPb$SpecificIDPhotoPb value) {
        value.getClass();
        specific_ = value;
    }

    private void clearSpecific() {
        specific_ = null;
    }

    private void mergeSpecific(
            IxreTroPb$SpecificIDPhotoPb value) {
        value.getClass();
        if (specific_ != null
                && specific_ != IxreTroPb$SpecificIDPhotoPb.getDefaultInstance()) {
            specific_ = (IxreTroPb$SpecificIDPhotoPb)
                    IxreTroPb$SpecificIDPhotoPb.newBuilder(specific_)
                            .mergeFrom(value).build();
        } else {
            specific_ = value;
        }
    }

    public static final int BITMAP_FIELD_NUMBER = 6;
    private IxreTroPb$BitmapPb bitmap_;

    public boolean hasBitmap() {
        return bitmap_ != null;
    }

    public IxreTroPb$BitmapPb getBitmap() {
        return bitmap_ == null ? IxreTroPb$BitmapPb.getDefaultInstance() : bitmap_;
    }

    private void setBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        bitmap_ = value;
    }

    private void clearBitmap() {
        bitmap_ = null;
    }

    private void mergeBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        if (bitmap_ != null
                && bitmap_ != IxreTroPb$BitmapPb.getDefaultInstance()) {
            bitmap_ = (IxreTroPb$BitmapPb) IxreTroPb$BitmapPb
                    .newBuilder(bitmap_).mergeFrom(value).build();
        } else {
            bitmap_ = value;
        }
    }

    public static final int FACEBOUNDS_FIELD_NUMBER = 7;
    private IxreTroPb$RectFPb faceBounds_;

    public boolean hasFaceBounds() {
        return faceBounds_ != null;
    }

    public IxreTroPb$RectFPb getFaceBounds() {
        return faceBounds_ == null ? IxreTroPb$RectFPb.getDefaultInstance()
                : faceBounds_;
    }

    private void setFaceBounds(
            IxreTroPb$RectFPb value) {
        value.getClass();
        faceBounds_ = value;
    }

    private void clearFaceBounds() {
        faceBounds_ = null;
    }

    private void mergeFaceBounds(
            IxreTroPb$RectFPb value) {
        value.getClass();
        if (faceBounds_ != null
                && faceBounds_ != IxreTroPb$RectFPb.getDefaultInstance()) {
            faceBounds_ = (IxreTroPb$RectFPb) IxreTroPb$RectFPb
                    .newBuilder(faceBounds_).mergeFrom(value).build();
        } else {
            faceBounds_ = value;
        }
    }

    public static final int ROTATEDEGREES_FIELD_NUMBER = 8;
    private int rotateDegrees_;

    public int getRotateDegrees() {
        return rotateDegrees_;
    }

    private void setRotateDegrees(int value) {
        rotateDegrees_ = value;
    }

    private void clearRotateDegrees() {
        rotateDegrees_ = 0;
    }

    public static final int MATRIXVALUES_FIELD_NUMBER = 9;
    private Internal.FloatList matrixValues_;
    private int matrixValuesMemoizedSerializedSize = -1;

    public List<Float> getMatrixValuesList() {
        return matrixValues_;
    }

    public int getMatrixValuesCount() {
        return matrixValues_.size();
    }

    public float getMatrixValues(int index) {
        return matrixValues_.getFloat(index);
    }

    private void setMatrixValues(int index, float value) {
        ensureMatrixValuesIsMutable();
        matrixValues_.setFloat(index, value);
    }

    private void ensureMatrixValuesIsMutable() {
        Internal.FloatList tmp = matrixValues_;
        if (!tmp.isModifiable()) {
            matrixValues_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void addAllMatrixValues(
            Iterable<? extends Float> values) {
        ensureMatrixValuesIsMutable();
        AbstractMessageLite.addAll(values, matrixValues_);
    }

    private void addMatrixValues(float value) {
        ensureMatrixValuesIsMutable();
        matrixValues_.addFloat(value);
    }

    private void clearMatrixValues() {
        matrixValues_ = GeneratedMessageLite.emptyFloatList();
    }

    public static final int POSITIONRECTF_FIELD_NUMBER = 10;
    private IxreTroPb$RectFPb positionRectF_;

    public boolean hasPositionRectF() {
        return positionRectF_ != null;
    }

    public IxreTroPb$RectFPb getPositionRectF() {
        return positionRectF_ == null ? IxreTroPb$RectFPb.getDefaultInstance()
                : positionRectF_;
    }

    private void setPositionRectF(
            IxreTroPb$RectFPb value) {
        value.getClass();
        positionRectF_ = value;
    }

    private void clearPositionRectF() {
        positionRectF_ = null;
    }

    private void mergePositionRectF(
            IxreTroPb$RectFPb value) {
        value.getClass();
        if (positionRectF_ != null
                && positionRectF_ != IxreTroPb$RectFPb.getDefaultInstance()) {
            positionRectF_ = (IxreTroPb$RectFPb)
                    IxreTroPb$RectFPb.newBuilder(positionRectF_).mergeFrom(value)
                    .build();
        } else {
            positionRectF_ = value;
        }
    }

    public static IxreTroPb$IDPhotoPb parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$IDPhotoPb parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$IDPhotoPb parseFrom(
            InputStream input) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IDPhotoPbBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$IDPhotoPb parseFrom(ByteString input)
            throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$IDPhotoPb parseFrom(ByteString input,
            ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input,
                        options);
    }

    public static IDPhotoPbBuilder newBuilder(IxreTroPb$IDPhotoPb prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IxreTroPb$IDPhotoPb parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$IDPhotoPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IxreTroPb$IDPhotoPb parseFrom(
            ByteBuffer data, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
    }

    public static IxreTroPb$IDPhotoPb parseFrom(
            byte[] data, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
    }

    public static IxreTroPb$IDPhotoPb parseFrom(
            InputStream input, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, options);
    }

    public static IxreTroPb$IDPhotoPb parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb)
                GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
                        options);
    }

    public static IxreTroPb$IDPhotoPb parseFrom(
            CodedInputStream input) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$IDPhotoPb parseFrom(
            CodedInputStream input, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$IDPhotoPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, options);
    }

    public static Parser<IxreTroPb$IDPhotoPb> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bgColor_", "border_", "borderColor_",
                        "borderScale_", "specific_", "bitmap_", "faceBounds_",
                        "rotateDegrees_", "matrixValues_", "positionRectF_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0001\u0000\u0001\t\u0002\u0004\u0003\u0004\u0004\u0001\u0005\t\u0006\t\u0007\t\b\u0004\t$\n\t",
                        objects);
            case NEW_MUTABLE_INSTANCE:
                return new IxreTroPb$IDPhotoPb();
            case NEW_BUILDER:
                return new IDPhotoPbBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IxreTroPb$IDPhotoPb> parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$IDPhotoPb.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }

    private static final IxreTroPb$IDPhotoPb DEFAULT_INSTANCE = new IxreTroPb$IDPhotoPb();
    private static volatile Parser<IxreTroPb$IDPhotoPb> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$IDPhotoPb.class, DEFAULT_INSTANCE);
    }
}
