package com.fenvaro.photos.id.common.pb;

import builders.BackgroundColorPbBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IxreTroPb$BackgroundColorPb extends GeneratedMessageLite<IxreTroPb$BackgroundColorPb, BackgroundColorPbBuilder> implements MessageLiteOrBuilder {
   public static final int COLOR_FIELD_NUMBER = 5;
   private static final IxreTroPb$BackgroundColorPb DEFAULT_INSTANCE;
   public static final int DRAWABLESOURCE_FIELD_NUMBER = 4;
   public static final int GRADIENTENDCOLOR_FIELD_NUMBER = 3;
   public static final int GRADIENTSTARTCOLOR_FIELD_NUMBER = 2;
   public static final int ISCUSTOM_FIELD_NUMBER = 6;
   public static final int ISGRADIENT_FIELD_NUMBER = 1;
   private static volatile Parser PARSER;
   private int color_;
   private int drawableSource_;
   private int gradientEndColor_;
   private int gradientStartColor_;
   private boolean isCustom_;
   private boolean isGradient_;

   static {
      IxreTroPb$BackgroundColorPb defaultInstance = new IxreTroPb$BackgroundColorPb();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IxreTroPb$BackgroundColorPb.class, defaultInstance);
   }

   private IxreTroPb$BackgroundColorPb() {
   }

   private void clearColor() {
      this.color_ = 0;
   }

   private void clearDrawableSource() {
      this.drawableSource_ = 0;
   }

   private void clearGradientEndColor() {
      this.gradientEndColor_ = 0;
   }

   private void clearGradientStartColor() {
      this.gradientStartColor_ = 0;
   }

   private void clearIsCustom() {
      this.isCustom_ = false;
   }

   private void clearIsGradient() {
      this.isGradient_ = false;
   }

   public static IxreTroPb$BackgroundColorPb getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static BackgroundColorPbBuilder newBuilder() {
      return (BackgroundColorPbBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static BackgroundColorPbBuilder newBuilder(IxreTroPb$BackgroundColorPb prototype) {
      return (BackgroundColorPbBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static IxreTroPb$BackgroundColorPb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$BackgroundColorPb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$BackgroundColorPb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (IxreTroPb$BackgroundColorPb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setColor(int value) {
      this.color_ = value;
   }

   private void setDrawableSource(int value) {
      this.drawableSource_ = value;
   }

   private void setGradientEndColor(int value) {
      this.gradientEndColor_ = value;
   }

   private void setGradientStartColor(int value) {
      this.gradientStartColor_ = value;
   }

   private void setIsCustom(boolean value) {
      this.isCustom_ = value;
   }

   private void setIsGradient(boolean value) {
      this.isGradient_ = value;
   }

   // Static accessors used by the builder to reach the private setters.
   public static void setColor2(IxreTroPb$BackgroundColorPb pb, int value) {
      pb.setColor(value);
   }

   public static void setGradientEndColor2(IxreTroPb$BackgroundColorPb pb, int value) {
      pb.setGradientEndColor(value);
   }

   public static void setGradientStartColor2(IxreTroPb$BackgroundColorPb pb, int value) {
      pb.setGradientStartColor(value);
   }

   public static void setIsCustom2(IxreTroPb$BackgroundColorPb pb, boolean value) {
      pb.setIsCustom(value);
   }

   public static void setIsGradient2(IxreTroPb$BackgroundColorPb pb, boolean value) {
      pb.setIsGradient(value);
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
                              synchronized (IxreTroPb$BackgroundColorPb.class) {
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
                     return new BackgroundColorPbBuilder(DEFAULT_INSTANCE);
                  }
               } else {
                  return new IxreTroPb$BackgroundColorPb();
               }
            } else {
               Object[] fields = new Object[]{"isGradient_", "gradientStartColor_", "gradientEndColor_", "drawableSource_", "color_", "isCustom_"};
               return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0007\u0002\u000f\u0003\u000f\u0004\u000f\u0005\u000f\u0006\u0007", fields);
            }
         } else {
            return null;
         }
      } else {
         return (byte)1;
      }
   }

   public int getColor() {
      return this.color_;
   }

   public int getDrawableSource() {
      return this.drawableSource_;
   }

   public int getGradientEndColor() {
      return this.gradientEndColor_;
   }

   public int getGradientStartColor() {
      return this.gradientStartColor_;
   }

   public boolean getIsCustom() {
      return this.isCustom_;
   }

   public boolean getIsGradient() {
      return this.isGradient_;
   }
}
