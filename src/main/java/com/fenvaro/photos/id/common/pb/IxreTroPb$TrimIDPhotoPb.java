package com.fenvaro.photos.id.common.pb;

import builders.TrimIDPhotoPbBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IxreTroPb$TrimIDPhotoPb extends GeneratedMessageLite<IxreTroPb$TrimIDPhotoPb, TrimIDPhotoPbBuilder> implements MessageLiteOrBuilder {
    public static final int BITMAPMATRIX_FIELD_NUMBER = 3;
    public static final int BITMAP_FIELD_NUMBER = 4;
    public static final int EDITRECTF_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int SPECIFICIDPHOTO_FIELD_NUMBER = 2;
    private IxreTroPb$BitmapPb bitmap_;
    private IxreTroPb$RectFPb editRectF_;
    private IxreTroPb$SpecificIDPhotoPb specificIDPhoto_;
    private int bitmapMatrixMemoizedSerializedSize = -1;
    private Internal.FloatList bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    private static final IxreTroPb$TrimIDPhotoPb DEFAULT_INSTANCE = new IxreTroPb$TrimIDPhotoPb();

    static {
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$TrimIDPhotoPb.class, DEFAULT_INSTANCE);
    }

    private IxreTroPb$TrimIDPhotoPb() {
    }

    private void addAllBitmapMatrix(Iterable<? extends Float> values) {
        ensureBitmapMatrixIsMutable();
        AbstractMessageLite.addAll(values, this.bitmapMatrix_);
    }

    private void addBitmapMatrix(float value) {
        ensureBitmapMatrixIsMutable();
        this.bitmapMatrix_.addFloat(value);
    }

    private void clearBitmap() {
        this.bitmap_ = null;
    }

    private void clearBitmapMatrix() {
        this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    }

    private void clearEditRectF() {
        this.editRectF_ = null;
    }

    private void clearSpecificIDPhoto() {
        this.specificIDPhoto_ = null;
    }

    private void ensureBitmapMatrixIsMutable() {
        Internal.FloatList tmp = this.bitmapMatrix_;
        if (!tmp.isModifiable()) {
            this.bitmapMatrix_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static IxreTroPb$TrimIDPhotoPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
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

    private void mergeEditRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        IxreTroPb$RectFPb current = this.editRectF_;
        if (current != null && current != IxreTroPb$RectFPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IxreTroPb$RectFPb.newBuilder(this.editRectF_);
            newBuilder.mergeFrom(value);
            this.editRectF_ = (IxreTroPb$RectFPb) newBuilder.buildPartial();
            return;
        }
        this.editRectF_ = value;
    }

    private void mergeSpecificIDPhoto(IxreTroPb$SpecificIDPhotoPb value) {
        value.getClass();
        IxreTroPb$SpecificIDPhotoPb current = this.specificIDPhoto_;
        if (current != null && current != IxreTroPb$SpecificIDPhotoPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IxreTroPb$SpecificIDPhotoPb.newBuilder(this.specificIDPhoto_);
            newBuilder.mergeFrom(value);
            this.specificIDPhoto_ = (IxreTroPb$SpecificIDPhotoPb) newBuilder.buildPartial();
            return;
        }
        this.specificIDPhoto_ = value;
    }

    public static TrimIDPhotoPbBuilder newBuilder() {
        return (TrimIDPhotoPbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$TrimIDPhotoPb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBitmap(IxreTroPb$BitmapPb value) {
        value.getClass();
        this.bitmap_ = value;
    }

    private void setBitmapMatrix(int index, float value) {
        ensureBitmapMatrixIsMutable();
        this.bitmapMatrix_.setFloat(index, value);
    }

    private void setEditRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        this.editRectF_ = value;
    }

    private void setSpecificIDPhoto(IxreTroPb$SpecificIDPhotoPb value) {
        value.getClass();
        this.specificIDPhoto_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        Object[] objects;
        // Dispatches on the ordinal of the requested operation.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                objects = new Object[]{"editRectF_", "specificIDPhoto_", "bitmapMatrix_", "bitmap_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\t\u0002\t\u0003$\u0004\t", objects);
            case 3:
                return new IxreTroPb$TrimIDPhotoPb();
            case 4:
                return new TrimIDPhotoPbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser tmp = PARSER;
                if (tmp == null) {
                    synchronized (IxreTroPb$TrimIDPhotoPb.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            default:
                throw new UnsupportedOperationException();
        }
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

    public IxreTroPb$RectFPb getEditRectF() {
        IxreTroPb$RectFPb editRectF = this.editRectF_;
        return editRectF == null ? IxreTroPb$RectFPb.getDefaultInstance() : editRectF;
    }

    public IxreTroPb$SpecificIDPhotoPb getSpecificIDPhoto() {
        IxreTroPb$SpecificIDPhotoPb specificIDPhoto = this.specificIDPhoto_;
        return specificIDPhoto == null ? IxreTroPb$SpecificIDPhotoPb.getDefaultInstance() : specificIDPhoto;
    }

    public boolean hasBitmap() {
        return this.bitmap_ != null;
    }

    public boolean hasEditRectF() {
        return this.editRectF_ != null;
    }

    public boolean hasSpecificIDPhoto() {
        return this.specificIDPhoto_ != null;
    }

    public static TrimIDPhotoPbBuilder newBuilder(IxreTroPb$TrimIDPhotoPb prototype) {
        return (TrimIDPhotoPbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IxreTroPb$TrimIDPhotoPb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
