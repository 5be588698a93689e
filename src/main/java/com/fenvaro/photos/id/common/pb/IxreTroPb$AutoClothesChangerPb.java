package com.fenvaro.photos.id.common.pb;

import builder.AutoClothesChangerPbBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IxreTroPb$AutoClothesChangerPb extends GeneratedMessageLite<IxreTroPb$AutoClothesChangerPb, AutoClothesChangerPbBuilder> implements MessageLiteOrBuilder {
    public static final int FACEINMASK_FIELD_NUMBER = 2;
    public static final int FAKENECKDRAWABLEMATRIX_FIELD_NUMBER = 8;
    public static final int FAKENECKTOPBOUNDS_FIELD_NUMBER = 5;
    public static final int FAKENECK_FIELD_NUMBER = 4;
    public static final int HAIROUTMASK_FIELD_NUMBER = 1;
    public static final int LANDMARK_FIELD_NUMBER = 3;
    public static final int MASKDRAWMATRIX_FIELD_NUMBER = 7;
    private static final IxreTroPb$AutoClothesChangerPb DEFAULT_INSTANCE = new IxreTroPb$AutoClothesChangerPb();
    private static volatile Parser PARSER = null;
    public static final int VIEWPORT_FIELD_NUMBER = 6;
    private IxreTroPb$BitmapPb faceInMask_;
    private Internal.FloatList fakeNeckDrawableMatrix_ = GeneratedMessageLite.emptyFloatList();
    private int fakeNeckDrawableMatrixMemoizedSerializedSize = -1;
    private IxreTroPb$RectPb fakeNeckTopBounds_;
    private IxreTroPb$BitmapPb fakeNeck_;
    private IxreTroPb$BitmapPb hairOutMask_;
    private Internal.FloatList landmark_ = GeneratedMessageLite.emptyFloatList();
    private int landmarkMemoizedSerializedSize = -1;
    private Internal.FloatList maskDrawMatrix_ = GeneratedMessageLite.emptyFloatList();
    private int maskDrawMatrixMemoizedSerializedSize = -1;
    private IxreTroPb$RectFPb viewPort_;

    static {
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$AutoClothesChangerPb.class, DEFAULT_INSTANCE);
    }

    private IxreTroPb$AutoClothesChangerPb() {
    }

    private void addAllFakeNeckDrawableMatrix(Iterable<? extends Float> iterable) {
        ensureFakeNeckDrawableMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.fakeNeckDrawableMatrix_);
    }

    private void addAllLandmark(Iterable<? extends Float> iterable) {
        ensureLandmarkIsMutable();
        AbstractMessageLite.addAll(iterable, this.landmark_);
    }

    private void addAllMaskDrawMatrix(Iterable<? extends Float> iterable) {
        ensureMaskDrawMatrixIsMutable();
        AbstractMessageLite.addAll(iterable, this.maskDrawMatrix_);
    }

    private void addFakeNeckDrawableMatrix(float value) {
        ensureFakeNeckDrawableMatrixIsMutable();
        this.fakeNeckDrawableMatrix_.addFloat(value);
    }

    private void addLandmark(float value) {
        ensureLandmarkIsMutable();
        this.landmark_.addFloat(value);
    }

    private void addMaskDrawMatrix(float value) {
        ensureMaskDrawMatrixIsMutable();
        this.maskDrawMatrix_.addFloat(value);
    }

    private void clearFaceInMask() {
        this.faceInMask_ = null;
    }

    private void clearFakeNeck() {
        this.fakeNeck_ = null;
    }

    private void clearFakeNeckDrawableMatrix() {
        this.fakeNeckDrawableMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearFakeNeckTopBounds() {
        this.fakeNeckTopBounds_ = null;
    }

    private void clearHairOutMask() {
        this.hairOutMask_ = null;
    }

    private void clearLandmark() {
        this.landmark_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearMaskDrawMatrix() {
        this.maskDrawMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearViewPort() {
        this.viewPort_ = null;
    }

    // Replaces a frozen list with a mutable copy before it is written to.
    private void ensureFakeNeckDrawableMatrixIsMutable() {
        Internal.FloatList list = this.fakeNeckDrawableMatrix_;
        if (!list.isModifiable()) {
            this.fakeNeckDrawableMatrix_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureLandmarkIsMutable() {
        Internal.FloatList list = this.landmark_;
        if (!list.isModifiable()) {
            this.landmark_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void ensureMaskDrawMatrixIsMutable() {
        Internal.FloatList list = this.maskDrawMatrix_;
        if (!list.isModifiable()) {
            this.maskDrawMatrix_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static IxreTroPb$AutoClothesChangerPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeFaceInMask(IxreTroPb$BitmapPb value) {
        value.getClass();
        IxreTroPb$BitmapPb current = this.faceInMask_;
        if (current != null && current != IxreTroPb$BitmapPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IxreTroPb$BitmapPb.newBuilder(this.faceInMask_);
            builder.mergeFrom(value);
            this.faceInMask_ = (IxreTroPb$BitmapPb) builder.buildPartial();
            return;
        }
        this.faceInMask_ = value;
    }

    private void mergeFakeNeck(IxreTroPb$BitmapPb value) {
        value.getClass();
        IxreTroPb$BitmapPb current = this.fakeNeck_;
        if (current != null && current != IxreTroPb$BitmapPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IxreTroPb$BitmapPb.newBuilder(this.fakeNeck_);
            builder.mergeFrom(value);
            this.fakeNeck_ = (IxreTroPb$BitmapPb) builder.buildPartial();
            return;
        }
        this.fakeNeck_ = value;
    }

    private void mergeFakeNeckTopBounds(IxreTroPb$RectPb value) {
        value.getClass();
        IxreTroPb$RectPb current = this.fakeNeckTopBounds_;
        if (current != null && current != IxreTroPb$RectPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IxreTroPb$RectPb.newBuilder(this.fakeNeckTopBounds_);
            builder.mergeFrom(value);
            this.fakeNeckTopBounds_ = (IxreTroPb$RectPb) builder.buildPartial();
            return;
        }
        this.fakeNeckTopBounds_ = value;
    }

    private void mergeHairOutMask(IxreTroPb$BitmapPb value) {
        value.getClass();
        IxreTroPb$BitmapPb current = this.hairOutMask_;
        if (current != null && current != IxreTroPb$BitmapPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IxreTroPb$BitmapPb.newBuilder(this.hairOutMask_);
            builder.mergeFrom(value);
            this.hairOutMask_ = (IxreTroPb$BitmapPb) builder.buildPartial();
            return;
        }
        this.hairOutMask_ = value;
    }

    private void mergeViewPort(IxreTroPb$RectFPb value) {
        value.getClass();
        IxreTroPb$RectFPb current = this.viewPort_;
        if (current != null && current != IxreTroPb$RectFPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder builder = IxreTroPb$RectFPb.newBuilder(this.viewPort_);
            builder.mergeFrom(value);
            this.viewPort_ = (IxreTroPb$RectFPb) builder.buildPartial();
            return;
        }
        this.viewPort_ = value;
    }

    public static AutoClothesChangerPbBuilder newBuilder() {
        return (AutoClothesChangerPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setFaceInMask(IxreTroPb$BitmapPb value) {
        value.getClass();
        this.faceInMask_ = value;
    }

    private void setFakeNeck(IxreTroPb$BitmapPb value) {
        value.getClass();
        this.fakeNeck_ = value;
    }

    private void setFakeNeckDrawableMatrix(int index, float value) {
        ensureFakeNeckDrawableMatrixIsMutable();
        this.fakeNeckDrawableMatrix_.setFloat(index, value);
    }

    private void setFakeNeckTopBounds(IxreTroPb$RectPb value) {
        value.getClass();
        this.fakeNeckTopBounds_ = value;
    }

    private void setHairOutMask(IxreTroPb$BitmapPb value) {
        value.getClass();
        this.hairOutMask_ = value;
    }

    private void setLandmark(int index, float value) {
        ensureLandmarkIsMutable();
        this.landmark_.setFloat(index, value);
    }

    private void setMaskDrawMatrix(int index, float value) {
        ensureMaskDrawMatrixIsMutable();
        this.maskDrawMatrix_.setFloat(index, value);
    }

    private void setViewPort(IxreTroPb$RectFPb value) {
        value.getClass();
        this.viewPort_ = value;
    }

    public static void setViewPortTo(IxreTroPb$AutoClothesChangerPb message, IxreTroPb$RectFPb value) {
        message.setViewPort(value);
    }

    public static IxreTroPb$AutoClothesChangerPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = new Object[]{"hairOutMask_", "faceInMask_", "landmark_", "fakeNeck_", "fakeNeckTopBounds_", "viewPort_", "maskDrawMatrix_", "fakeNeckDrawableMatrix_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0003\u0000\u0001\t\u0002\t\u0003$\u0004\t\u0005\t\u0006\t\u0007$\b$", objects);
            }
            case 3:
                return new IxreTroPb$AutoClothesChangerPb();
            case 4:
                return new AutoClothesChangerPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$AutoClothesChangerPb.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IxreTroPb$BitmapPb getFaceInMask() {
        IxreTroPb$BitmapPb faceInMask = this.faceInMask_;
        if (faceInMask == null) {
            faceInMask = IxreTroPb$BitmapPb.getDefaultInstance();
        }
        return faceInMask;
    }

    public IxreTroPb$BitmapPb getFakeNeck() {
        IxreTroPb$BitmapPb fakeNeck = this.fakeNeck_;
        if (fakeNeck == null) {
            fakeNeck = IxreTroPb$BitmapPb.getDefaultInstance();
        }
        return fakeNeck;
    }

    public float getFakeNeckDrawableMatrix(int index) {
        return this.fakeNeckDrawableMatrix_.getFloat(index);
    }

    public int getFakeNeckDrawableMatrixCount() {
        return this.fakeNeckDrawableMatrix_.size();
    }

    public List<Float> getFakeNeckDrawableMatrixList() {
        return this.fakeNeckDrawableMatrix_;
    }

    public IxreTroPb$RectPb getFakeNeckTopBounds() {
        IxreTroPb$RectPb fakeNeckTopBounds = this.fakeNeckTopBounds_;
        if (fakeNeckTopBounds == null) {
            fakeNeckTopBounds = IxreTroPb$RectPb.getDefaultInstance();
        }
        return fakeNeckTopBounds;
    }

    public IxreTroPb$BitmapPb getHairOutMask() {
        IxreTroPb$BitmapPb hairOutMask = this.hairOutMask_;
        if (hairOutMask == null) {
            hairOutMask = IxreTroPb$BitmapPb.getDefaultInstance();
        }
        return hairOutMask;
    }

    public float getLandmark(int index) {
        return this.landmark_.getFloat(index);
    }

    public int getLandmarkCount() {
        return this.landmark_.size();
    }

    public List<Float> getLandmarkList() {
        return this.landmark_;
    }

    public float getMaskDrawMatrix(int index) {
        return this.maskDrawMatrix_.getFloat(index);
    }

    public int getMaskDrawMatrixCount() {
        return this.maskDrawMatrix_.size();
    }

    public List<Float> getMaskDrawMatrixList() {
        return this.maskDrawMatrix_;
    }

    public IxreTroPb$RectFPb getViewPort() {
        IxreTroPb$RectFPb viewPort = this.viewPort_;
        if (viewPort == null) {
            viewPort = IxreTroPb$RectFPb.getDefaultInstance();
        }
        return viewPort;
    }

    public boolean hasFaceInMask() {
        boolean has;
        IxreTroPb$BitmapPb faceInMask = this.faceInMask_;
        if (faceInMask != null) {
            has = true;
        } else {
            has = false;
        }
        return has;
    }

    public boolean hasFakeNeck() {
        boolean has;
        IxreTroPb$BitmapPb fakeNeck = this.fakeNeck_;
        if (fakeNeck != null) {
            has = true;
        } else {
            has = false;
        }
        return has;
    }

    public boolean hasFakeNeckTopBounds() {
        boolean has;
        IxreTroPb$RectPb fakeNeckTopBounds = this.fakeNeckTopBounds_;
        if (fakeNeckTopBounds != null) {
            has = true;
        } else {
            has = false;
        }
        return has;
    }

    public boolean hasHairOutMask() {
        boolean has;
        IxreTroPb$BitmapPb hairOutMask = this.hairOutMask_;
        if (hairOutMask != null) {
            has = true;
        } else {
            has = false;
        }
        return has;
    }

    public boolean hasViewPort() {
        boolean has;
        IxreTroPb$RectFPb viewPort = this.viewPort_;
        if (viewPort != null) {
            has = true;
        } else {
            has = false;
        }
        return has;
    }

    public static AutoClothesChangerPbBuilder newBuilder(IxreTroPb$AutoClothesChangerPb message) {
        return (AutoClothesChangerPbBuilder) DEFAULT_INSTANCE.createBuilder(message);
    }

    public static void addAllFakeNeckDrawableMatrixTo(IxreTroPb$AutoClothesChangerPb message, List list) {
        message.addAllFakeNeckDrawableMatrix(list);
    }

    public static void addAllLandmarkTo(IxreTroPb$AutoClothesChangerPb message, Iterable iterable) {
        message.addAllLandmark(iterable);
    }

    public static void addAllMaskDrawMatrixTo(IxreTroPb$AutoClothesChangerPb message, List list) {
        message.addAllMaskDrawMatrix(list);
    }

    public static void setFaceInMaskTo(IxreTroPb$AutoClothesChangerPb message, IxreTroPb$BitmapPb value) {
        message.setFaceInMask(value);
    }

    public static void setFakeNeckTo(IxreTroPb$AutoClothesChangerPb message, IxreTroPb$BitmapPb value) {
        message.setFakeNeck(value);
    }

    public static void setFakeNeckTopBoundsTo(IxreTroPb$AutoClothesChangerPb message, IxreTroPb$RectPb value) {
        message.setFakeNeckTopBounds(value);
    }

    public static void setHairOutMaskTo(IxreTroPb$AutoClothesChangerPb message, IxreTroPb$BitmapPb value) {
        message.setHairOutMask(value);
    }

    public static IxreTroPb$AutoClothesChangerPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$AutoClothesChangerPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

}
