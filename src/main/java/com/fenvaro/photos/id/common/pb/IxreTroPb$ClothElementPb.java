package com.fenvaro.photos.id.common.pb;

import builder.ClothElementPbBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class IxreTroPb$ClothElementPb extends GeneratedMessageLite<IxreTroPb$ClothElementPb, ClothElementPbBuilder> implements MessageLiteOrBuilder {
   public static final int CLOTHBITMAP_FIELD_NUMBER = 2;
   public static final int COLLAR_FIELD_NUMBER = 3;
   public static final int ELEMENT_FIELD_NUMBER = 1;
   private static final IxreTroPb$ClothElementPb DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   private int bitField0_;
   private IxreTroPb$BitmapPb clothBitmap_;
   private IxreTroPb$RectPb collar_;
   private IxreTroPb$ElementPb element_;

   static {
      IxreTroPb$ClothElementPb defaultInstance = new IxreTroPb$ClothElementPb();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IxreTroPb$ClothElementPb.class, defaultInstance);
   }

   private IxreTroPb$ClothElementPb() {
   }

   private void clearClothBitmap() {
      this.clothBitmap_ = null;
   }

   private void clearCollar() {
      this.collar_ = null;
      this.bitField0_ &= -2;
   }

   private void clearElement() {
      this.element_ = null;
   }

   public static void applyClothBitmap(IxreTroPb$ClothElementPb message, IxreTroPb$BitmapPb value) {
      message.setClothBitmap(value);
   }

   public static void applyCollar(IxreTroPb$ClothElementPb message, IxreTroPb$RectPb value) {
      message.setCollar(value);
   }

   public static void applyElement(IxreTroPb$ClothElementPb message, IxreTroPb$ElementPb value) {
      message.setElement(value);
   }

   public static IxreTroPb$ClothElementPb getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeClothBitmap(IxreTroPb$BitmapPb value) {
      value.getClass();
      IxreTroPb$BitmapPb current = this.clothBitmap_;
      if (current != null && current != IxreTroPb$BitmapPb.getDefaultInstance()) {
         this.clothBitmap_ = (IxreTroPb$BitmapPb)((GeneratedMessageLite.Builder)IxreTroPb$BitmapPb.newBuilder(this.clothBitmap_).mergeFrom(value)).buildPartial();
      } else {
         this.clothBitmap_ = value;
      }
   }

   private void mergeCollar(IxreTroPb$RectPb value) {
      value.getClass();
      IxreTroPb$RectPb current = this.collar_;
      if (current != null && current != IxreTroPb$RectPb.getDefaultInstance()) {
         this.collar_ = (IxreTroPb$RectPb)((GeneratedMessageLite.Builder)IxreTroPb$RectPb.newBuilder(this.collar_).mergeFrom(value)).buildPartial();
      } else {
         this.collar_ = value;
      }

      this.bitField0_ |= 1;
   }

   private void mergeElement(IxreTroPb$ElementPb value) {
      value.getClass();
      IxreTroPb$ElementPb current = this.element_;
      if (current != null && current != IxreTroPb$ElementPb.getDefaultInstance()) {
         this.element_ = (IxreTroPb$ElementPb)((GeneratedMessageLite.Builder)IxreTroPb$ElementPb.newBuilder(this.element_).mergeFrom(value)).buildPartial();
      } else {
         this.element_ = value;
      }
   }

   public static ClothElementPbBuilder newBuilder() {
      return (ClothElementPbBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ClothElementPbBuilder newBuilder(IxreTroPb$ClothElementPb prototype) {
      return (ClothElementPbBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static IxreTroPb$ClothElementPb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$ClothElementPb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$ClothElementPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$ClothElementPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$ClothElementPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$ClothElementPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$ClothElementPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$ClothElementPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$ClothElementPb parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$ClothElementPb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$ClothElementPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$ClothElementPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setClothBitmap(IxreTroPb$BitmapPb value) {
      value.getClass();
      this.clothBitmap_ = value;
   }

   private void setCollar(IxreTroPb$RectPb value) {
      value.getClass();
      this.collar_ = value;
      this.bitField0_ |= 1;
   }

   private void setElement(IxreTroPb$ElementPb value) {
      value.getClass();
      this.element_ = value;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // Field names and encoded schema read by the protobuf runtime
         Object[] objects = new Object[]{"bitField0_", "element_", "clothBitmap_", "collar_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\u1009\u0000", objects);
      case 3:
         return new IxreTroPb$ClothElementPb();
      case 4:
         return new ClothElementPbBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Lazily create the shared parser with double-checked locking
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(IxreTroPb$ClothElementPb.class) {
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

   public IxreTroPb$BitmapPb getClothBitmap() {
      IxreTroPb$BitmapPb clothBitmap = this.clothBitmap_;
      if (clothBitmap == null) {
         clothBitmap = IxreTroPb$BitmapPb.getDefaultInstance();
      }

      return clothBitmap;
   }

   public IxreTroPb$RectPb getCollar() {
      IxreTroPb$RectPb collar = this.collar_;
      if (collar == null) {
         collar = IxreTroPb$RectPb.getDefaultInstance();
      }

      return collar;
   }

   public IxreTroPb$ElementPb getElement() {
      IxreTroPb$ElementPb element = this.element_;
      if (element == null) {
         element = IxreTroPb$ElementPb.getDefaultInstance();
      }

      return element;
   }

   public boolean hasClothBitmap() {
      boolean result;
      if (this.clothBitmap_ != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasCollar() {
      boolean result;
      if ((this.bitField0_ & 1) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasElement() {
      boolean result;
      if (this.element_ != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
