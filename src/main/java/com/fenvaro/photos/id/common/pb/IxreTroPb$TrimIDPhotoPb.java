package com.fenvaro.photos.id.common.pb;

import builders.TrimIDPhotoPbBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.I0_2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Q_2;
import com.google.protobuf.U_2;
import com.google.protobuf.V_2;
import com.google.protobuf.a0_2;
import com.google.protobuf.a_2;
import com.google.protobuf.b_2;
import com.google.protobuf.k0_2;
import com.google.protobuf.n_2;
import com.google.protobuf.s_2;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class IxreTroPb$TrimIDPhotoPb extends GeneratedMessageLite implements I0_2 {
    public static final int BITMAPMATRIX_FIELD_NUMBER = 3;
    public static final int BITMAP_FIELD_NUMBER = 4;
    public static final int EDITRECTF_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    public static final int SPECIFICIDPHOTO_FIELD_NUMBER = 2;
    private IxreTroPb$BitmapPb bitmap_;
    private IxreTroPb$RectFPb editRectF_;
    private IxreTroPb$SpecificIDPhotoPb specificIDPhoto_;
    private int bitmapMatrixMemoizedSerializedSize = -1;
    private k0_2 bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
    private static final IxreTroPb$TrimIDPhotoPb DEFAULT_INSTANCE = new IxreTroPb$TrimIDPhotoPb();

    static {
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$TrimIDPhotoPb.class, DEFAULT_INSTANCE);
    }

    private IxreTroPb$TrimIDPhotoPb() {
    }

    private void addAllBitmapMatrix(Iterable<? extends Float> values) {
        ensureBitmapMatrixIsMutable();
        a_2.addAll(values, this.bitmapMatrix_);
    }

    private void addBitmapMatrix(float value) {
        ensureBitmapMatrixIsMutable();
        ((Q_2) this.bitmapMatrix_).j(value);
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
        k0_2 tmp = this.bitmapMatrix_;
        if (!((b_2) tmp).X) {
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
            U_2 newBuilder = IxreTroPb$BitmapPb.newBuilder(this.bitmap_);
            newBuilder.j(value);
            this.bitmap_ = (IxreTroPb$BitmapPb) newBuilder.v();
            return;
        }
        this.bitmap_ = value;
    }

    private void mergeEditRectF(IxreTroPb$RectFPb value) {
        value.getClass();
        IxreTroPb$RectFPb current = this.editRectF_;
        if (current != null && current != IxreTroPb$RectFPb.getDefaultInstance()) {
            U_2 newBuilder = IxreTroPb$RectFPb.newBuilder(this.editRectF_);
            newBuilder.j(value);
            this.editRectF_ = (IxreTroPb$RectFPb) newBuilder.v();
            return;
        }
        this.editRectF_ = value;
    }

    private void mergeSpecificIDPhoto(IxreTroPb$SpecificIDPhotoPb value) {
        value.getClass();
        IxreTroPb$SpecificIDPhotoPb current = this.specificIDPhoto_;
        if (current != null && current != IxreTroPb$SpecificIDPhotoPb.getDefaultInstance()) {
            U_2 newBuilder = IxreTroPb$SpecificIDPhotoPb.newBuilder(this.specificIDPhoto_);
            newBuilder.j(value);
            this.specificIDPhoto_ = (IxreTroPb$SpecificIDPhotoPb) newBuilder.v();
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
        ((Q_2) this.bitmapMatrix_).n(index, value);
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
    public final Object dynamicMethod(a0_2 method, Object arg1, Object arg2) {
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
                            tmp = new V_2(DEFAULT_INSTANCE);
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
        return ((Q_2) this.bitmapMatrix_).m(index);
    }

    public int getBitmapMatrixCount() {
        return ((Q_2) this.bitmapMatrix_).size();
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

    public static IxreTroPb$TrimIDPhotoPb parseFrom(n_2 data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(n_2 data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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

    public static IxreTroPb$TrimIDPhotoPb parseFrom(s_2 data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$TrimIDPhotoPb parseFrom(s_2 data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
