package com.fenvaro.photos.id.common.pb;

import builders.ActionCallback;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IxreTroPb$RectPb extends GeneratedMessageLite<IxreTroPb$RectPb, ActionCallback> implements MessageLiteOrBuilder {
    public static final int BOTTOM_FIELD_NUMBER = 4;
    public static final int LEFT_FIELD_NUMBER = 1;
    private static volatile Parser<IxreTroPb$RectPb> PARSER = null;
    public static final int RIGHT_FIELD_NUMBER = 3;
    public static final int TOP_FIELD_NUMBER = 2;
    private static final IxreTroPb$RectPb DEFAULT_INSTANCE = new IxreTroPb$RectPb();
    private int bottom_;
    private int left_;
    private int right_;
    private int top_;

    private IxreTroPb$RectPb() {
    }

    private void clearBottom() {
        this.bottom_ = 0;
    }

    private void clearLeft() {
        this.left_ = 0;
    }

    private void clearRight() {
        this.right_ = 0;
    }

    private void clearTop() {
        this.top_ = 0;
    }

    public static void setBottom2(IxreTroPb$RectPb rectPb, int i) {
        rectPb.setBottom(i);
    }

    public static void setLeft2(IxreTroPb$RectPb rectPb, int i) {
        rectPb.setLeft(i);
    }

    public static IxreTroPb$RectPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setRight2(IxreTroPb$RectPb rectPb, int i) {
        rectPb.setRight(i);
    }

    public static void setTop2(IxreTroPb$RectPb rectPb, int i) {
        rectPb.setTop(i);
    }

    public static ActionCallback newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$RectPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$RectPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBottom(int i) {
        this.bottom_ = i;
    }

    private void setLeft(int i) {
        this.left_ = i;
    }

    private void setRight(int i) {
        this.right_ = i;
    }

    private void setTop(int i) {
        this.top_ = i;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArgument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = new Object[]{"left_", "top_", "right_", "bottom_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004", fields);
            case 3:
                return new IxreTroPb$RectPb();
            case 4:
                return new ActionCallback(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<IxreTroPb$RectPb> parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$RectPb.class) {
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

    public int getBottom() {
        return this.bottom_;
    }

    public int getLeft() {
        return this.left_;
    }

    public int getRight() {
        return this.right_;
    }

    public int getTop() {
        return this.top_;
    }

    public static ActionCallback newBuilder(IxreTroPb$RectPb rectPb) {
        return DEFAULT_INSTANCE.createBuilder(rectPb);
    }

    public static IxreTroPb$RectPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$RectPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IxreTroPb$RectPb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IxreTroPb$RectPb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IxreTroPb$RectPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$RectPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$RectPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$RectPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$RectPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$RectPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$RectPb.class, DEFAULT_INSTANCE);
    }
}
