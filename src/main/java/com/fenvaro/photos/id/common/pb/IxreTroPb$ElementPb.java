package com.fenvaro.photos.id.common.pb;

import builder.ElementPbBuilder;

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

public final class IxreTroPb$ElementPb extends GeneratedMessageLite<IxreTroPb$ElementPb, ElementPbBuilder> implements MessageLiteOrBuilder {
   public static final int MATRIX_FIELD_NUMBER = 2;
   public static final int ORIGINBOUNDS_FIELD_NUMBER = 1;
   private static final IxreTroPb$ElementPb DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int VIEWPORT_FIELD_NUMBER = 3;
   private Internal.FloatList matrix_;
   private int matrixMemoizedSerializedSize;
   private IxreTroPb$RectFPb originBounds_;
   private IxreTroPb$RectFPb viewPort_;

   static {
      IxreTroPb$ElementPb defaultInstance = new IxreTroPb$ElementPb();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IxreTroPb$ElementPb.class, defaultInstance);
   }

   private IxreTroPb$ElementPb() {
      this.matrixMemoizedSerializedSize = -1;
      this.matrix_ = GeneratedMessageLite.emptyFloatList();
   }

   private void addAllMatrix(Iterable<? extends Float> values) {
      this.ensureMatrixIsMutable();
      AbstractMessageLite.addAll(values, this.matrix_);
   }

   private void addMatrix(float value) {
      this.ensureMatrixIsMutable();
      this.matrix_.addFloat(value);
   }

   private void clearMatrix() {
      this.matrix_ = GeneratedMessageLite.emptyFloatList();
   }

   private void clearOriginBounds() {
      this.originBounds_ = null;
   }

   private void clearViewPort() {
      this.viewPort_ = null;
   }

   private void ensureMatrixIsMutable() {
      Internal.FloatList matrix = this.matrix_;
      if (!matrix.isModifiable()) {
         this.matrix_ = GeneratedMessageLite.mutableCopy(matrix);
      }

   }

   public static void applyAllMatrix(IxreTroPb$ElementPb message, ArrayList values) {
      message.addAllMatrix(values);
   }

   public static void applyOriginBounds(IxreTroPb$ElementPb message, IxreTroPb$RectFPb value) {
      message.setOriginBounds(value);
   }

   public static IxreTroPb$ElementPb getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void applyViewPort(IxreTroPb$ElementPb message, IxreTroPb$RectFPb value) {
      message.setViewPort(value);
   }

   private void mergeOriginBounds(IxreTroPb$RectFPb value) {
      value.getClass();
      IxreTroPb$RectFPb current = this.originBounds_;
      if (current != null && current != IxreTroPb$RectFPb.getDefaultInstance()) {
         this.originBounds_ = (IxreTroPb$RectFPb)((GeneratedMessageLite.Builder)IxreTroPb$RectFPb.newBuilder(this.originBounds_).mergeFrom(value)).buildPartial();
      } else {
         this.originBounds_ = value;
      }
   }

   private void mergeViewPort(IxreTroPb$RectFPb value) {
      value.getClass();
      IxreTroPb$RectFPb current = this.viewPort_;
      if (current != null && current != IxreTroPb$RectFPb.getDefaultInstance()) {
         this.viewPort_ = (IxreTroPb$RectFPb)((GeneratedMessageLite.Builder)IxreTroPb$RectFPb.newBuilder(this.viewPort_).mergeFrom(value)).buildPartial();
      } else {
         this.viewPort_ = value;
      }
   }

   public static ElementPbBuilder newBuilder() {
      return (ElementPbBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ElementPbBuilder newBuilder(IxreTroPb$ElementPb prototype) {
      return (ElementPbBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static IxreTroPb$ElementPb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$ElementPb parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$ElementPb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$ElementPb parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$ElementPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$ElementPb parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static IxreTroPb$ElementPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$ElementPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$ElementPb parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$ElementPb parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static IxreTroPb$ElementPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$ElementPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setMatrix(int index, float value) {
      this.ensureMatrixIsMutable();
      this.matrix_.setFloat(index, value);
   }

   private void setOriginBounds(IxreTroPb$RectFPb value) {
      value.getClass();
      this.originBounds_ = value;
   }

   private void setViewPort(IxreTroPb$RectFPb value) {
      value.getClass();
      this.viewPort_ = value;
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
         Object[] objects = new Object[]{"originBounds_", "matrix_", "viewPort_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\t\u0002$\u0003\t", objects);
      case 3:
         return new IxreTroPb$ElementPb();
      case 4:
         return new ElementPbBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Lazily create the shared parser with double-checked locking
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(IxreTroPb$ElementPb.class) {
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

   public float getMatrix(int index) {
      return this.matrix_.getFloat(index);
   }

   public int getMatrixCount() {
      return this.matrix_.size();
   }

   public List<Float> getMatrixList() {
      return this.matrix_;
   }

   public IxreTroPb$RectFPb getOriginBounds() {
      IxreTroPb$RectFPb originBounds = this.originBounds_;
      if (originBounds == null) {
         originBounds = IxreTroPb$RectFPb.getDefaultInstance();
      }

      return originBounds;
   }

   public IxreTroPb$RectFPb getViewPort() {
      IxreTroPb$RectFPb viewPort = this.viewPort_;
      if (viewPort == null) {
         viewPort = IxreTroPb$RectFPb.getDefaultInstance();
      }

      return viewPort;
   }

   public boolean hasOriginBounds() {
      boolean result;
      if (this.originBounds_ != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean hasViewPort() {
      boolean result;
      if (this.viewPort_ != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
