package com.fenvaro.photos.id.common.pb;

import proto.EraserType;
import proto.ImageAdapter;
import proto.SpecificListAdapter;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IxreTroPb$EraserPb extends GeneratedMessageLite<IxreTroPb$EraserPb, ImageAdapter> implements SpecificListAdapter {
    private static final IxreTroPb$EraserPb DEFAULT_INSTANCE;
    public static final int PATH_FIELD_NUMBER = 1;
    private static volatile Parser<IxreTroPb$EraserPb> PARSER = null;
    public static final int STROKEWIDTH_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 3;
    private String path_ = "";
    private float strokeWidth_;
    private int type_;

    static {
        IxreTroPb$EraserPb eraserPb = new IxreTroPb$EraserPb();
        DEFAULT_INSTANCE = eraserPb;
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$EraserPb.class, eraserPb);
    }

    private IxreTroPb$EraserPb() {
    }

    private void clearPath() {
        this.path_ = getDefaultInstance().getPath();
    }

    private void clearStrokeWidth() {
        this.strokeWidth_ = 0.0f;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public static void setPath2(IxreTroPb$EraserPb eraserPb, String str) {
        eraserPb.setPath(str);
    }

    public static void setStrokeWidth2(IxreTroPb$EraserPb eraserPb, float f) {
        eraserPb.setStrokeWidth(f);
    }

    public static IxreTroPb$EraserPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setType2(IxreTroPb$EraserPb eraserPb, EraserType eraserType) {
        eraserPb.setType(eraserType);
    }

    public static ImageAdapter newBuilder() {
        return (ImageAdapter) DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$EraserPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$EraserPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<IxreTroPb$EraserPb> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPath(String str) {
        str.getClass();
        this.path_ = str;
    }

    private void setPathBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.path_ = byteString.toStringUtf8();
    }

    private void setStrokeWidth(float f) {
        this.strokeWidth_ = f;
    }

    private void setType(EraserType eraserType) {
        this.type_ = eraserType.getNumber();
    }

    private void setTypeValue(int i) {
        this.type_ = i;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0001\u0003\f", new Object[]{"path_", "strokeWidth_", "type_"});
            case 3:
                return new IxreTroPb$EraserPb();
            case 4:
                return new ImageAdapter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<IxreTroPb$EraserPb> parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$EraserPb.class) {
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

    public String getPath() {
        return this.path_;
    }

    public ByteString getPathBytes() {
        return ByteString.copyFromUtf8(this.path_);
    }

    public float getStrokeWidth() {
        return this.strokeWidth_;
    }

    public EraserType getType() {
        EraserType eraserType;
        int i = this.type_;
        if (i != 0) {
            eraserType = i != 1 ? null : EraserType.RESTORE;
        } else {
            eraserType = EraserType.ERASE;
        }
        return eraserType == null ? EraserType.UNRECOGNIZED : eraserType;
    }

    public int getTypeValue() {
        return this.type_;
    }

    public static ImageAdapter newBuilder(IxreTroPb$EraserPb eraserPb) {
        return (ImageAdapter) DEFAULT_INSTANCE.createBuilder(eraserPb);
    }

    public static IxreTroPb$EraserPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IxreTroPb$EraserPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static IxreTroPb$EraserPb parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static IxreTroPb$EraserPb parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static IxreTroPb$EraserPb parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static IxreTroPb$EraserPb parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static IxreTroPb$EraserPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$EraserPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IxreTroPb$EraserPb parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IxreTroPb$EraserPb parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
