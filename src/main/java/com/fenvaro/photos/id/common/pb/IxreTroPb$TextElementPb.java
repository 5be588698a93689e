package com.fenvaro.photos.id.common.pb;

import builders.TextElementPbBuilder;
import builders.TextElementPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class IxreTroPb$TextElementPb extends GeneratedMessageLite<IxreTroPb$TextElementPb, TextElementPbBuilder> implements TextElementPbOrBuilder {
   public static final int EDITRECT_FIELD_NUMBER = 3;
   public static final int MATRIX_FIELD_NUMBER = 4;
   private static final IxreTroPb$TextElementPb DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int TEXTCOLOR_FIELD_NUMBER = 2;
   public static final int TEXT_FIELD_NUMBER = 1;
   private IxreTroPb$RectFPb editRect_;
   private Internal.FloatList matrix_;
   private int matrixMemoizedSerializedSize;
   private String text_;
   private int textColor_;

   static {
      IxreTroPb$TextElementPb defaultInstance = new IxreTroPb$TextElementPb();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IxreTroPb$TextElementPb.class, defaultInstance);
   }

   private IxreTroPb$TextElementPb() {
      this.matrixMemoizedSerializedSize = -1;
      this.text_ = "";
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

   private void clearEditRect() {
      this.editRect_ = null;
   }

   private void clearMatrix() {
      this.matrix_ = GeneratedMessageLite.emptyFloatList();
   }

   private void clearText() {
      this.text_ = getDefaultInstance().getText();
   }

   private void clearTextColor() {
      this.textColor_ = 0;
   }

   private void ensureMatrixIsMutable() {
      Internal.FloatList current = this.matrix_;
      Internal.ProtobufList list = (Internal.ProtobufList) current;
      if (!list.isModifiable()) {
         this.matrix_ = GeneratedMessageLite.mutableCopy(current);
      }

   }

   public static void addAllMatrixOf(IxreTroPb$TextElementPb message, ArrayList values) {
      message.addAllMatrix(values);
   }

   public static void setEditRectOf(IxreTroPb$TextElementPb message, IxreTroPb$RectFPb value) {
      message.setEditRect(value);
   }

   public static IxreTroPb$TextElementPb getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void setTextOf(IxreTroPb$TextElementPb message, String value) {
      message.setText(value);
   }

   public static void setTextColorOf(int value, IxreTroPb$TextElementPb message) {
      message.setTextColor(value);
   }

   private void mergeEditRect(IxreTroPb$RectFPb value) {
      value.getClass();
      IxreTroPb$RectFPb current = this.editRect_;
      if (current != null && current != IxreTroPb$RectFPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$RectFPb.newBuilder(this.editRect_);
         builder.mergeFrom(value);
         this.editRect_ = (IxreTroPb$RectFPb)builder.buildPartial();
      } else {
         this.editRect_ = value;
      }

   }

   public static TextElementPbBuilder newBuilder() {
      return (TextElementPbBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static IxreTroPb$TextElementPb parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static IxreTroPb$TextElementPb parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setEditRect(IxreTroPb$RectFPb value) {
      value.getClass();
      this.editRect_ = value;
   }

   private void setMatrix(int index, float value) {
      this.ensureMatrixIsMutable();
      this.matrix_.setFloat(index, value);
   }

   private void setText(String value) {
      value.getClass();
      this.text_ = value;
   }

   private void setTextBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.text_ = value.toStringUtf8();
   }

   private void setTextColor(int value) {
      this.textColor_ = value;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         arg0 = new Object[]{"text_", "textColor_", "editRect_", "matrix_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001Ȉ\u0002\u0004\u0003\t\u0004$", (Object[])arg0);
      case 3:
         return new IxreTroPb$TextElementPb();
      case 4:
         return new TextElementPbBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         // Lazily creates the shared parser with double-checked locking.
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(IxreTroPb$TextElementPb.class) {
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

   public IxreTroPb$RectFPb getEditRect() {
      IxreTroPb$RectFPb rect = this.editRect_;
      if (rect == null) {
         rect = IxreTroPb$RectFPb.getDefaultInstance();
      }

      return rect;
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

   public String getText() {
      return this.text_;
   }

   public ByteString getTextBytes() {
      return ByteString.copyFromUtf8(this.text_);
   }

   public int getTextColor() {
      return this.textColor_;
   }

   public boolean hasEditRect() {
      boolean present;
      if (this.editRect_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public static TextElementPbBuilder newBuilder(IxreTroPb$TextElementPb prototype) {
      return (TextElementPbBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static IxreTroPb$TextElementPb parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static IxreTroPb$TextElementPb parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static IxreTroPb$TextElementPb parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$TextElementPb parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static IxreTroPb$TextElementPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$TextElementPb parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static IxreTroPb$TextElementPb parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static IxreTroPb$TextElementPb parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static IxreTroPb$TextElementPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$TextElementPb parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }
}
