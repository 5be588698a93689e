package com.fenvaro.photos.id.common.pb;

import builders.BitmapPbBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IxreTroPb$BitmapPb extends GeneratedMessageLite<IxreTroPb$BitmapPb, BitmapPbBuilder> implements MessageLiteOrBuilder {
   public static final int HEIGHT_FIELD_NUMBER = 2;
   private static final IxreTroPb$BitmapPb DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int PIXELS_FIELD_NUMBER = 3;
   public static final int WIDTH_FIELD_NUMBER = 1;
   private int height_;
   private ByteString pixels_;
   private int width_;

   static {
      IxreTroPb$BitmapPb defaultInstance = new IxreTroPb$BitmapPb();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IxreTroPb$BitmapPb.class, defaultInstance);
   }

   private IxreTroPb$BitmapPb() {
      this.pixels_ = ByteString.EMPTY;
   }

   private void clearHeight() {
      this.height_ = 0;
   }

   private void clearPixels() {
      this.pixels_ = getDefaultInstance().getPixels();
   }

   private void clearWidth() {
      this.width_ = 0;
   }

   public static IxreTroPb$BitmapPb getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static BitmapPbBuilder newBuilder() {
      return (BitmapPbBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static BitmapPbBuilder newBuilder(IxreTroPb$BitmapPb prototype) {
      return (BitmapPbBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static IxreTroPb$BitmapPb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$BitmapPb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$BitmapPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$BitmapPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$BitmapPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$BitmapPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$BitmapPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$BitmapPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$BitmapPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$BitmapPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$BitmapPb parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$BitmapPb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BitmapPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setHeight(int value) {
      this.height_ = value;
   }

   private void setPixels(ByteString value) {
      value.getClass();
      this.pixels_ = value;
   }

   private void setWidth(int value) {
      this.width_ = value;
   }

   // Static accessors used by the builder to reach the private setters.
   public static void setHeight2(IxreTroPb$BitmapPb pb, int value) {
      pb.setHeight(value);
   }

   public static void setPixels2(IxreTroPb$BitmapPb pb, ByteString value) {
      pb.setPixels(value);
   }

   public static void setWidth2(IxreTroPb$BitmapPb pb, int value) {
      pb.setWidth(value);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      int ordinal = method.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  if (ordinal != 4) {
                     if (ordinal != 5) {
                        if (ordinal == 6) {
                           // Lazily create the parser with double-checked locking
                           Parser parser = PARSER;
                           if (parser == null) {
                              synchronized (IxreTroPb$BitmapPb.class) {
                                 parser = PARSER;
                                 if (parser == null) {
                                    parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                 }
                              }
                           }
                           return parser;
                        } else {
                           throw new UnsupportedOperationException();
                        }
                     } else {
                        return DEFAULT_INSTANCE;
                     }
                  } else {
                     return new BitmapPbBuilder(DEFAULT_INSTANCE);
                  }
               } else {
                  return new IxreTroPb$BitmapPb();
               }
            } else {
               Object[] fields = new Object[]{"width_", "height_", "pixels_"};
               return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\n", fields);
            }
         } else {
            return null;
         }
      } else {
         return (byte)1;
      }
   }

   public int getHeight() {
      return this.height_;
   }

   public ByteString getPixels() {
      return this.pixels_;
   }

   public int getWidth() {
      return this.width_;
   }
}
