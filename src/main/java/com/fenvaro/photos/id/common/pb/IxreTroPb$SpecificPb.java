package com.fenvaro.photos.id.common.pb;

import builders.SpecificPbBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IxreTroPb$SpecificPb extends GeneratedMessageLite<IxreTroPb$SpecificPb, SpecificPbBuilder> implements MessageLiteOrBuilder {
   public static final int ICONRES_FIELD_NUMBER = 3;
   public static final int KEY_FIELD_NUMBER = 1;
   private static final IxreTroPb$SpecificPb DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int TITLERES_FIELD_NUMBER = 2;
   private int iconRes_;
   private String key_ = "";
   private int titleRes_;

   static {
      IxreTroPb$SpecificPb defaultInstance = new IxreTroPb$SpecificPb();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IxreTroPb$SpecificPb.class, defaultInstance);
   }

   private IxreTroPb$SpecificPb() {
   }

   private void clearIconRes() {
      this.iconRes_ = 0;
   }

   private void clearKey() {
      this.key_ = getDefaultInstance().getKey();
   }

   private void clearTitleRes() {
      this.titleRes_ = 0;
   }

   public static void setIconResOf(IxreTroPb$SpecificPb message, int value) {
      message.setIconRes(value);
   }

   public static void setKeyOf(IxreTroPb$SpecificPb message, String value) {
      message.setKey(value);
   }

   public static IxreTroPb$SpecificPb getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void setTitleResOf(IxreTroPb$SpecificPb message, int value) {
      message.setTitleRes(value);
   }

   public static SpecificPbBuilder newBuilder() {
      return (SpecificPbBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static IxreTroPb$SpecificPb parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static IxreTroPb$SpecificPb parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setIconRes(int value) {
      this.iconRes_ = value;
   }

   private void setKey(String value) {
      value.getClass();
      this.key_ = value;
   }

   private void setKeyBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.key_ = value.toStringUtf8();
   }

   private void setTitleRes(int value) {
      this.titleRes_ = value;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         arg0 = new Object[]{"key_", "titleRes_", "iconRes_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002\u0004\u0003\u0004", (Object[])arg0);
      case 3:
         return new IxreTroPb$SpecificPb();
      case 4:
         return new SpecificPbBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         // Lazily creates the shared parser with double-checked locking.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(IxreTroPb$SpecificPb.class) {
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

   public int getIconRes() {
      return this.iconRes_;
   }

   public String getKey() {
      return this.key_;
   }

   public ByteString getKeyBytes() {
      return ByteString.copyFromUtf8(this.key_);
   }

   public int getTitleRes() {
      return this.titleRes_;
   }

   public static SpecificPbBuilder newBuilder(IxreTroPb$SpecificPb prototype) {
      return (SpecificPbBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static IxreTroPb$SpecificPb parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static IxreTroPb$SpecificPb parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static IxreTroPb$SpecificPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$SpecificPb parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static IxreTroPb$SpecificPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$SpecificPb parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static IxreTroPb$SpecificPb parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static IxreTroPb$SpecificPb parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static IxreTroPb$SpecificPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$SpecificPb parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }
}
