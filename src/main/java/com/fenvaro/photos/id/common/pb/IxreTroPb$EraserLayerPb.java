package com.fenvaro.photos.id.common.pb;

import proto.MediaPagerAdapter;
import proto.SpecificListAdapter;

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
import java.util.ArrayList;
import java.util.List;

public final class IxreTroPb$EraserLayerPb extends GeneratedMessageLite<IxreTroPb$EraserLayerPb, MediaPagerAdapter> implements MessageLiteOrBuilder {
    private static final IxreTroPb$EraserLayerPb DEFAULT_INSTANCE;
    public static final int ERASERS_FIELD_NUMBER = 2;
    private static volatile Parser<IxreTroPb$EraserLayerPb> PARSER = null;
    public static final int VIEWPORT_FIELD_NUMBER = 1;
    private Internal.ProtobufList<IxreTroPb$EraserPb> erasers_ = GeneratedMessageLite.emptyProtobufList();
    private IxreTroPb$RectFPb viewPort_;

    static {
        IxreTroPb$EraserLayerPb eraserLayerPb = new IxreTroPb$EraserLayerPb();
        DEFAULT_INSTANCE = eraserLayerPb;
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$EraserLayerPb.class, eraserLayerPb);
    }

    private IxreTroPb$EraserLayerPb() {
    }

    private void addAllErasers(Iterable<? extends IxreTroPb$EraserPb> iterable) {
        ensureErasersIsMutable();
        AbstractMessageLite.addAll(iterable, this.erasers_);
    }

    private void addErasers(IxreTroPb$EraserPb eraserPb) {
        eraserPb.getClass();
        ensureErasersIsMutable();
        this.erasers_.add(eraserPb);
    }

    private void clearErasers() {
        this.erasers_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearViewPort() {
        this.viewPort_ = null;
    }

    private void ensureErasersIsMutable() {
        Internal.ProtobufList<IxreTroPb$EraserPb> protobufList = this.erasers_;
        if (!protobufList.isModifiable()) {
            this.erasers_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static void addAllErasers2(IxreTroPb$EraserLayerPb eraserLayerPb, ArrayList arrayList) {
        eraserLayerPb.addAllErasers(arrayList);
    }

    public static void setViewPort2(IxreTroPb$EraserLayerPb eraserLayerPb, IxreTroPb$RectFPb rectFPb) {
        eraserLayerPb.setViewPort(rectFPb);
    }

    public static IxreTroPb$EraserLayerPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeViewPort(IxreTroPb$RectFPb rectFPb) {
        rectFPb.getClass();
        IxreTroPb$RectFPb rectFPb2 = this.viewPort_;
        if (rectFPb2 == null || rectFPb2 == IxreTroPb$RectFPb.getDefaultInstance()) {
            this.viewPort_ = rectFPb;
        } else {
            this.viewPort_ = (IxreTroPb$RectFPb) IxreTroPb$RectFPb.newBuilder(this.viewPort_).mergeFrom(rectFPb).buildPartial();
        }
    }

    public static MediaPagerAdapter newBuilder() {
        return (MediaPagerAdapter) DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$EraserLayerPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<IxreTroPb$EraserLayerPb> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeErasers(int i) {
        ensureErasersIsMutable();
        this.erasers_.remove(i);
    }

    private void setErasers(int i, IxreTroPb$EraserPb eraserPb) {
        eraserPb.getClass();
        ensureErasersIsMutable();
        this.erasers_.set(i, eraserPb);
    }

    private void setViewPort(IxreTroPb$RectFPb rectFPb) {
        rectFPb.getClass();
        this.viewPort_ = rectFPb;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\t\u0002\u001b", new Object[]{"viewPort_", "erasers_", IxreTroPb$EraserPb.class});
            case 3:
                return new IxreTroPb$EraserLayerPb();
            case 4:
                return new MediaPagerAdapter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<IxreTroPb$EraserLayerPb> parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$EraserLayerPb.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public IxreTroPb$EraserPb getErasers(int i) {
        return this.erasers_.get(i);
    }

    public int getErasersCount() {
        return this.erasers_.size();
    }

    public List<IxreTroPb$EraserPb> getErasersList() {
        return this.erasers_;
    }

    public SpecificListAdapter getErasersOrBuilder(int i) {
        return this.erasers_.get(i);
    }

    public List<? extends SpecificListAdapter> getErasersOrBuilderList() {
        return this.erasers_;
    }

    public IxreTroPb$RectFPb getViewPort() {
        IxreTroPb$RectFPb rectFPb = this.viewPort_;
        return rectFPb == null ? IxreTroPb$RectFPb.getDefaultInstance() : rectFPb;
    }

    public boolean hasViewPort() {
        return this.viewPort_ != null;
    }

    public static MediaPagerAdapter newBuilder(IxreTroPb$EraserLayerPb eraserLayerPb) {
        return (MediaPagerAdapter) DEFAULT_INSTANCE.createBuilder(eraserLayerPb);
    }

    public static IxreTroPb$EraserLayerPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addErasers(int i, IxreTroPb$EraserPb eraserPb) {
        eraserPb.getClass();
        ensureErasersIsMutable();
        this.erasers_.add(i, eraserPb);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IxreTroPb$EraserLayerPb parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
