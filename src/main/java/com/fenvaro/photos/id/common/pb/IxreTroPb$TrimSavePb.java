package com.fenvaro.photos.id.common.pb;

import builders.TrimSavePbBuilder;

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
import java.util.ArrayList;
import java.util.List;

public final class IxreTroPb$TrimSavePb extends GeneratedMessageLite<IxreTroPb$TrimSavePb, TrimSavePbBuilder> implements MessageLiteOrBuilder {
    public static final int BITMAPMATRIX_FIELD_NUMBER = 2;
    public static final int BITMAP_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int RESULT_FIELD_NUMBER = 4;
    public static final int SPECIFIC_FIELD_NUMBER = 3;
    private IxreTroPb$BitmapPb bitmap_;
    private IxreTroPb$BitmapPb result_;
    private IxreTroPb$SpecificIDPhotoPb specific_;
    private int bitmapMatrixMemoizedSerializedSize = -1;
    private Internal.FloatList bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    private static final IxreTroPb$TrimSavePb DEFAULT_INSTANCE = new IxreTroPb$TrimSavePb();

    static {
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$TrimSavePb.class, DEFAULT_INSTANCE);
    }

    private IxreTroPb$TrimSavePb() {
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

    private void clearResult() {
        this.result_ = null;
    }

    private void clearSpecific() {
        this.specific_ = null;
    }

    private void ensureBitmapMatrixIsMutable() {
        Internal.FloatList tmp = this.bitmapMatrix_;
        if (!tmp.isModifiable()) {
            this.bitmapMatrix_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    // Static entry points to the private mutators.
    public static void accessAddAllBitmapMatrix(IxreTroPb$TrimSavePb pb, ArrayList values) {
        pb.addAllBitmapMatrix(values);
    }

    public static void accessSetBitmap(IxreTroPb$TrimSavePb pb, IxreTroPb$BitmapPb value) {
        pb.setBitmap(value);
    }

    public static IxreTroPb$TrimSavePb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void accessSetResult(IxreTroPb$TrimSavePb pb, IxreTroPb$BitmapPb value) {
        pb.setResult(value);
    }

    public static void accessSetSpecific(IxreTroPb$TrimSavePb pb, IxreTroPb$SpecificIDPhotoPb value) {
        pb.setSpecific(value);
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

    private void mergeSpecific(IxreTroPb$SpecificIDPhotoPb value) {
        value.getClass();
        IxreTroPb$SpecificIDPhotoPb current = this.specific_;
        if (current != null && current != IxreTroPb$SpecificIDPhotoPb.getDefaultInstance()) {
            GeneratedMessageLite.Builder newBuilder = IxreTroPb$SpecificIDPhotoPb.newBuilder(this.specific_);
            newBuilder.mergeFrom(value);
            this.specific_ = (IxreTroPb$SpecificIDPhotoPb) newBuilder.buildPartial();
            return;
        }
        this.specific_ = value;
    }

    public static TrimSavePbBuilder newBuilder() {
        return (TrimSavePbBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$TrimSavePb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$TrimSavePb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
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

    private void setResult(IxreTroPb$BitmapPb value) {
        value.getClass();
        this.result_ = value;
    }

    private void setSpecific(IxreTroPb$SpecificIDPhotoPb value) {
        value.getClass();
        this.specific_ = value;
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
                objects = new Object[]{"bitmap_", "bitmapMatrix_", "specific_", "result_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\t\u0002$\u0003\t\u0004\t", objects);
            case 3:
                return new IxreTroPb$TrimSavePb();
            case 4:
                return new TrimSavePbBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser tmp = PARSER;
                if (tmp == null) {
                    synchronized (IxreTroPb$TrimSavePb.class) {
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

    public IxreTroPb$BitmapPb getResult() {
        IxreTroPb$BitmapPb result = this.result_;
        return result == null ? IxreTroPb$BitmapPb.getDefaultInstance() : result;
    }

    public IxreTroPb$SpecificIDPhotoPb getSpecific() {
        IxreTroPb$SpecificIDPhotoPb specific = this.specific_;
        return specific == null ? IxreTroPb$SpecificIDPhotoPb.getDefaultInstance() : specific;
    }

    public boolean hasBitmap() {
        return this.bitmap_ != null;
    }

    public boolean hasResult() {
        return this.result_ != null;
    }

    public boolean hasSpecific() {
        return this.specific_ != null;
    }

    public static TrimSavePbBuilder newBuilder(IxreTroPb$TrimSavePb prototype) {
        return (TrimSavePbBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IxreTroPb$TrimSavePb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IxreTroPb$TrimSavePb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$TrimSavePb parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$TrimSavePb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$TrimSavePb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$TrimSavePb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$TrimSavePb parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$TrimSavePb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IxreTroPb$TrimSavePb parseFrom(CodedInputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$TrimSavePb parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
