package com.fenvaro.photos.id.common.pb;

import builders.RectFPbBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IxreTroPb$RectFPb extends
        GeneratedMessageLite<IxreTroPb$RectFPb, RectFPbBuilder> implements MessageLiteOrBuilder {
    private IxreTroPb$RectFPb() {
    }

    public static final int LEFT_FIELD_NUMBER = 1;
    private float left_;

    public float getLeft() {
        return left_;
    }

    private void setLeft(float value) {
        left_ = value;
    }

    private void clearLeft() {
        left_ = 0.0f;
    }

    public static final int TOP_FIELD_NUMBER = 2;
    private float top_;

    public float getTop() {
        return top_;
    }

    private void setTop(float value) {
        top_ = value;
    }

    private void clearTop() {
        top_ = 0.0f;
    }

    public static final int RIGHT_FIELD_NUMBER = 3;
    private float right_;

    public float getRight() {
        return right_;
    }

    private void setRight(float value) {
        right_ = value;
    }

    private void clearRight() {
        right_ = 0.0f;
    }

    public static final int BOTTOM_FIELD_NUMBER = 4;
    private float bottom_;

    public float getBottom() {
        return bottom_;
    }

    private void setBottom(float value) {
        bottom_ = value;
    }

    private void clearBottom() {
        bottom_ = 0.0f;
    }

    // Static accessors for the private setters.
    public static void setBottomOf(IxreTroPb$RectFPb pb, float value) {
        pb.setBottom(value);
    }

    public static void setLeftOf(IxreTroPb$RectFPb pb, float value) {
        pb.setLeft(value);
    }

    public static void setRightOf(IxreTroPb$RectFPb pb, float value) {
        pb.setRight(value);
    }

    public static void setTopOf(IxreTroPb$RectFPb pb, float value) {
        pb.setTop(value);
    }

    public static IxreTroPb$RectFPb parseFrom(
            ByteBuffer data) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$RectFPb parseFrom(
            byte[] data) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$RectFPb parseFrom(
            InputStream input) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RectFPbBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$RectFPb parseFrom(ByteString input)
            throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$RectFPb parseFrom(ByteString input,
            ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input,
                        options);
    }

    public static RectFPbBuilder newBuilder(IxreTroPb$RectFPb prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static IxreTroPb$RectFPb parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$RectFPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IxreTroPb$RectFPb parseFrom(
            ByteBuffer data, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
    }

    public static IxreTroPb$RectFPb parseFrom(
            byte[] data, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, options);
    }

    public static IxreTroPb$RectFPb parseFrom(
            InputStream input, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, options);
    }

    public static IxreTroPb$RectFPb parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb)
                GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input,
                        options);
    }

    public static IxreTroPb$RectFPb parseFrom(
            CodedInputStream input) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$RectFPb parseFrom(
            CodedInputStream input, ExtensionRegistryLite options) throws InvalidProtocolBufferException {
        return (IxreTroPb$RectFPb) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, options);
    }

    public static Parser<IxreTroPb$RectFPb> parser() {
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
                Object[] objects = {"left_", "top_", "right_", "bottom_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001",
                        objects);
            case NEW_MUTABLE_INSTANCE:
                return new IxreTroPb$RectFPb();
            case NEW_BUILDER:
                return new RectFPbBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IxreTroPb$RectFPb> parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$RectFPb.class) {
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

    private static final IxreTroPb$RectFPb DEFAULT_INSTANCE = new IxreTroPb$RectFPb();
    private static volatile Parser<IxreTroPb$RectFPb> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$RectFPb.class, DEFAULT_INSTANCE);
    }
}
