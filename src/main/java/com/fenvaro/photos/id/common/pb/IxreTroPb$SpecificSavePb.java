package com.fenvaro.photos.id.common.pb;

import idphotospb.SpecificSaveBuilder;
import builders.TextElementPbOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal.FloatList;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class IxreTroPb$SpecificSavePb extends GeneratedMessageLite<IxreTroPb$SpecificSavePb, SpecificSaveBuilder> implements MessageLiteOrBuilder {
   private static final IxreTroPb$SpecificSavePb DEFAULT_INSTANCE;
   public static final int ANNOTATION_FIELD_NUMBER = 16;
   public static final int AUTOCLOTHESCHANGER_FIELD_NUMBER = 14;
   public static final int BGCOLOR_FIELD_NUMBER = 1;
   public static final int BITMAPMATRIX_FIELD_NUMBER = 3;
   public static final int BITMAP_FIELD_NUMBER = 2;
   public static final int BORDERCOLOR_FIELD_NUMBER = 8;
   public static final int BORDERSIZE_FIELD_NUMBER = 9;
   public static final int CLOTH_FIELD_NUMBER = 12;
   public static final int ERASERLAYER_FIELD_NUMBER = 13;
   private static volatile Parser PARSER;
   public static final int POSITIONADJUSTMATRIX_FIELD_NUMBER = 4;
   public static final int POSITIONRECTF_FIELD_NUMBER = 5;
   public static final int RESULT_FIELD_NUMBER = 10;
   public static final int SAVEHEIGHT_FIELD_NUMBER = 7;
   public static final int SAVEWIDTH_FIELD_NUMBER = 6;
   public static final int SPECIFIC_FIELD_NUMBER = 11;
   public static final int TEXTELEMENTS_FIELD_NUMBER = 15;
   private IxreTroPb$AnnotationPb annotation_;
   private IxreTroPb$AutoClothesChangerPb autoClothesChanger_;
   private IxreTroPb$BackgroundColorPb bgColor_;
   private IxreTroPb$BitmapPb bitmap_;
   private int bitmapMatrixMemoizedSerializedSize = -1;
   private FloatList bitmapMatrix_;
   private int borderColor_;
   private int borderSize_;
   private IxreTroPb$ClothElementPb cloth_;
   private IxreTroPb$EraserLayerPb eraserLayer_;
   private int positionAdjustMatrixMemoizedSerializedSize = -1;
   private FloatList positionAdjustMatrix_;
   private IxreTroPb$RectFPb positionRectF_;
   private IxreTroPb$BitmapPb result_;
   private int saveHeight_;
   private int saveWidth_;
   private IxreTroPb$SpecificIDPhotoPb specific_;
   private ProtobufList textElements_;

   static {
      IxreTroPb$SpecificSavePb defaultInstance = new IxreTroPb$SpecificSavePb();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IxreTroPb$SpecificSavePb.class, defaultInstance);
   }

   private IxreTroPb$SpecificSavePb() {
      this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
      this.positionAdjustMatrix_ = GeneratedMessageLite.emptyFloatList();
      this.textElements_ = GeneratedMessageLite.emptyProtobufList();
   }

   // Static accessors used by the builder to reach the private mutators.
   public static void addAllBitmapMatrix(IxreTroPb$SpecificSavePb message, ArrayList values) {
      message.addAllBitmapMatrix(values);
   }

   public static void addAllPositionAdjustMatrix(IxreTroPb$SpecificSavePb message, ArrayList values) {
      message.addAllPositionAdjustMatrix(values);
   }

   public static void addAllTextElements(IxreTroPb$SpecificSavePb message, ArrayList values) {
      message.addAllTextElements(values);
   }

   private void addAllBitmapMatrix(Iterable<? extends Float> values) {
      this.ensureBitmapMatrixIsMutable();
      AbstractMessageLite.addAll(values, this.bitmapMatrix_);
   }

   private void addAllPositionAdjustMatrix(Iterable<? extends Float> values) {
      this.ensurePositionAdjustMatrixIsMutable();
      AbstractMessageLite.addAll(values, this.positionAdjustMatrix_);
   }

   private void addAllTextElements(Iterable<? extends IxreTroPb$TextElementPb> values) {
      this.ensureTextElementsIsMutable();
      AbstractMessageLite.addAll(values, this.textElements_);
   }

   private void addBitmapMatrix(float value) {
      this.ensureBitmapMatrixIsMutable();
      this.bitmapMatrix_.addFloat(value);
   }

   private void addPositionAdjustMatrix(float value) {
      this.ensurePositionAdjustMatrixIsMutable();
      this.positionAdjustMatrix_.addFloat(value);
   }

   private void addTextElements(IxreTroPb$TextElementPb value) {
      value.getClass();
      this.ensureTextElementsIsMutable();
      this.textElements_.add(value);
   }

   private void addTextElements(int index, IxreTroPb$TextElementPb value) {
      value.getClass();
      this.ensureTextElementsIsMutable();
      this.textElements_.add(index, value);
   }

   private void clearAnnotation() {
      this.annotation_ = null;
   }

   private void clearAutoClothesChanger() {
      this.autoClothesChanger_ = null;
   }

   private void clearBgColor() {
      this.bgColor_ = null;
   }

   private void clearBitmap() {
      this.bitmap_ = null;
   }

   private void clearBitmapMatrix() {
      this.bitmapMatrix_ = GeneratedMessageLite.emptyFloatList();
   }

   private void clearBorderColor() {
      this.borderColor_ = 0;
   }

   private void clearBorderSize() {
      this.borderSize_ = 0;
   }

   private void clearCloth() {
      this.cloth_ = null;
   }

   private void clearEraserLayer() {
      this.eraserLayer_ = null;
   }

   private void clearPositionAdjustMatrix() {
      this.positionAdjustMatrix_ = GeneratedMessageLite.emptyFloatList();
   }

   private void clearPositionRectF() {
      this.positionRectF_ = null;
   }

   private void clearResult() {
      this.result_ = null;
   }

   private void clearSaveHeight() {
      this.saveHeight_ = 0;
   }

   private void clearSaveWidth() {
      this.saveWidth_ = 0;
   }

   private void clearSpecific() {
      this.specific_ = null;
   }

   private void clearTextElements() {
      this.textElements_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void ensureBitmapMatrixIsMutable() {
      FloatList list = this.bitmapMatrix_;
      if (!list.isModifiable()) {
         this.bitmapMatrix_ = GeneratedMessageLite.mutableCopy(list);
      }

   }

   private void ensurePositionAdjustMatrixIsMutable() {
      FloatList list = this.positionAdjustMatrix_;
      if (!list.isModifiable()) {
         this.positionAdjustMatrix_ = GeneratedMessageLite.mutableCopy(list);
      }

   }

   private void ensureTextElementsIsMutable() {
      ProtobufList list = this.textElements_;
      if (!list.isModifiable()) {
         this.textElements_ = GeneratedMessageLite.mutableCopy(list);
      }

   }

   public static IxreTroPb$SpecificSavePb getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeAnnotation(IxreTroPb$AnnotationPb value) {
      value.getClass();
      IxreTroPb$AnnotationPb current = this.annotation_;
      if (current != null && current != IxreTroPb$AnnotationPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$AnnotationPb.newBuilder(this.annotation_);
         builder.mergeFrom(value);
         this.annotation_ = (IxreTroPb$AnnotationPb)builder.buildPartial();
      } else {
         this.annotation_ = value;
      }
   }

   private void mergeAutoClothesChanger(IxreTroPb$AutoClothesChangerPb value) {
      value.getClass();
      IxreTroPb$AutoClothesChangerPb current = this.autoClothesChanger_;
      if (current != null && current != IxreTroPb$AutoClothesChangerPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$AutoClothesChangerPb.newBuilder(this.autoClothesChanger_);
         builder.mergeFrom(value);
         this.autoClothesChanger_ = (IxreTroPb$AutoClothesChangerPb)builder.buildPartial();
      } else {
         this.autoClothesChanger_ = value;
      }
   }

   private void mergeBgColor(IxreTroPb$BackgroundColorPb value) {
      value.getClass();
      IxreTroPb$BackgroundColorPb current = this.bgColor_;
      if (current != null && current != IxreTroPb$BackgroundColorPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$BackgroundColorPb.newBuilder(this.bgColor_);
         builder.mergeFrom(value);
         this.bgColor_ = (IxreTroPb$BackgroundColorPb)builder.buildPartial();
      } else {
         this.bgColor_ = value;
      }
   }

   private void mergeBitmap(IxreTroPb$BitmapPb value) {
      value.getClass();
      IxreTroPb$BitmapPb current = this.bitmap_;
      if (current != null && current != IxreTroPb$BitmapPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$BitmapPb.newBuilder(this.bitmap_);
         builder.mergeFrom(value);
         this.bitmap_ = (IxreTroPb$BitmapPb)builder.buildPartial();
      } else {
         this.bitmap_ = value;
      }
   }

   private void mergeCloth(IxreTroPb$ClothElementPb value) {
      value.getClass();
      IxreTroPb$ClothElementPb current = this.cloth_;
      if (current != null && current != IxreTroPb$ClothElementPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$ClothElementPb.newBuilder(this.cloth_);
         builder.mergeFrom(value);
         this.cloth_ = (IxreTroPb$ClothElementPb)builder.buildPartial();
      } else {
         this.cloth_ = value;
      }
   }

   private void mergeEraserLayer(IxreTroPb$EraserLayerPb value) {
      value.getClass();
      IxreTroPb$EraserLayerPb current = this.eraserLayer_;
      if (current != null && current != IxreTroPb$EraserLayerPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$EraserLayerPb.newBuilder(this.eraserLayer_);
         builder.mergeFrom(value);
         this.eraserLayer_ = (IxreTroPb$EraserLayerPb)builder.buildPartial();
      } else {
         this.eraserLayer_ = value;
      }
   }

   private void mergePositionRectF(IxreTroPb$RectFPb value) {
      value.getClass();
      IxreTroPb$RectFPb current = this.positionRectF_;
      if (current != null && current != IxreTroPb$RectFPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$RectFPb.newBuilder(this.positionRectF_);
         builder.mergeFrom(value);
         this.positionRectF_ = (IxreTroPb$RectFPb)builder.buildPartial();
      } else {
         this.positionRectF_ = value;
      }
   }

   private void mergeResult(IxreTroPb$BitmapPb value) {
      value.getClass();
      IxreTroPb$BitmapPb current = this.result_;
      if (current != null && current != IxreTroPb$BitmapPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$BitmapPb.newBuilder(this.result_);
         builder.mergeFrom(value);
         this.result_ = (IxreTroPb$BitmapPb)builder.buildPartial();
      } else {
         this.result_ = value;
      }
   }

   private void mergeSpecific(IxreTroPb$SpecificIDPhotoPb value) {
      value.getClass();
      IxreTroPb$SpecificIDPhotoPb current = this.specific_;
      if (current != null && current != IxreTroPb$SpecificIDPhotoPb.getDefaultInstance()) {
         GeneratedMessageLite.Builder builder = IxreTroPb$SpecificIDPhotoPb.newBuilder(this.specific_);
         builder.mergeFrom(value);
         this.specific_ = (IxreTroPb$SpecificIDPhotoPb)builder.buildPartial();
      } else {
         this.specific_ = value;
      }
   }

   public static SpecificSaveBuilder newBuilder() {
      return (SpecificSaveBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static SpecificSaveBuilder newBuilder(IxreTroPb$SpecificSavePb prototype) {
      return (SpecificSaveBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static IxreTroPb$SpecificSavePb parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$SpecificSavePb parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(ByteBuffer data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static IxreTroPb$SpecificSavePb parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (IxreTroPb$SpecificSavePb)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removeTextElements(int index) {
      this.ensureTextElementsIsMutable();
      this.textElements_.remove(index);
   }

   private void setAnnotation(IxreTroPb$AnnotationPb value) {
      value.getClass();
      this.annotation_ = value;
   }

   private void setAutoClothesChanger(IxreTroPb$AutoClothesChangerPb value) {
      value.getClass();
      this.autoClothesChanger_ = value;
   }

   private void setBgColor(IxreTroPb$BackgroundColorPb value) {
      value.getClass();
      this.bgColor_ = value;
   }

   private void setBitmap(IxreTroPb$BitmapPb value) {
      value.getClass();
      this.bitmap_ = value;
   }

   private void setBitmapMatrix(int index, float value) {
      this.ensureBitmapMatrixIsMutable();
      this.bitmapMatrix_.setFloat(index, value);
   }

   private void setBorderColor(int value) {
      this.borderColor_ = value;
   }

   private void setBorderSize(int value) {
      this.borderSize_ = value;
   }

   private void setCloth(IxreTroPb$ClothElementPb value) {
      value.getClass();
      this.cloth_ = value;
   }

   private void setEraserLayer(IxreTroPb$EraserLayerPb value) {
      value.getClass();
      this.eraserLayer_ = value;
   }

   private void setPositionAdjustMatrix(int index, float value) {
      this.ensurePositionAdjustMatrixIsMutable();
      this.positionAdjustMatrix_.setFloat(index, value);
   }

   private void setPositionRectF(IxreTroPb$RectFPb value) {
      value.getClass();
      this.positionRectF_ = value;
   }

   private void setResult(IxreTroPb$BitmapPb value) {
      value.getClass();
      this.result_ = value;
   }

   private void setSaveHeight(int value) {
      this.saveHeight_ = value;
   }

   private void setSaveWidth(int value) {
      this.saveWidth_ = value;
   }

   private void setSpecific(IxreTroPb$SpecificIDPhotoPb value) {
      value.getClass();
      this.specific_ = value;
   }

   private void setTextElements(int index, IxreTroPb$TextElementPb value) {
      value.getClass();
      this.ensureTextElementsIsMutable();
      this.textElements_.set(index, value);
   }

   public static void setAnnotationTo(IxreTroPb$SpecificSavePb message, IxreTroPb$AnnotationPb value) {
      message.setAnnotation(value);
   }

   public static void setAutoClothesChangerTo(IxreTroPb$SpecificSavePb message, IxreTroPb$AutoClothesChangerPb value) {
      message.setAutoClothesChanger(value);
   }

   public static void setBgColorTo(IxreTroPb$SpecificSavePb message, IxreTroPb$BackgroundColorPb value) {
      message.setBgColor(value);
   }

   public static void setBitmapTo(IxreTroPb$SpecificSavePb message, IxreTroPb$BitmapPb value) {
      message.setBitmap(value);
   }

   public static void setBorderColorTo(IxreTroPb$SpecificSavePb message, int value) {
      message.setBorderColor(value);
   }

   public static void setBorderSizeTo(IxreTroPb$SpecificSavePb message, int value) {
      message.setBorderSize(value);
   }

   public static void setClothTo(IxreTroPb$SpecificSavePb message, IxreTroPb$ClothElementPb value) {
      message.setCloth(value);
   }

   public static void setEraserLayerTo(IxreTroPb$SpecificSavePb message, IxreTroPb$EraserLayerPb value) {
      message.setEraserLayer(value);
   }

   public static void setPositionRectFTo(IxreTroPb$SpecificSavePb message, IxreTroPb$RectFPb value) {
      message.setPositionRectF(value);
   }

   public static void setResultTo(IxreTroPb$SpecificSavePb message, IxreTroPb$BitmapPb value) {
      message.setResult(value);
   }

   public static void setSaveHeightTo(IxreTroPb$SpecificSavePb message, int value) {
      message.setSaveHeight(value);
   }

   public static void setSaveWidthTo(IxreTroPb$SpecificSavePb message, int value) {
      message.setSaveWidth(value);
   }

   public static void setSpecificTo(IxreTroPb$SpecificSavePb message, IxreTroPb$SpecificIDPhotoPb value) {
      message.setSpecific(value);
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            Object[] objects = new Object[]{"bgColor_", "bitmap_", "bitmapMatrix_", "positionAdjustMatrix_", "positionRectF_", "saveWidth_", "saveHeight_", "borderColor_", "borderSize_", "result_", "specific_", "cloth_", "eraserLayer_", "autoClothesChanger_", "textElements_", IxreTroPb$TextElementPb.class, "annotation_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0003\u0000\u0001\t\u0002\t\u0003$\u0004$\u0005\t\u0006\u0004\u0007\u0004\b\u0004\t\u0004\n\t\u000b\t\f\t\r\t\u000e\t\u000f\u001b\u0010\t", objects);
         case 3:
            return new IxreTroPb$SpecificSavePb();
         case 4:
            return new SpecificSaveBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (IxreTroPb$SpecificSavePb.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

   public IxreTroPb$AnnotationPb getAnnotation() {
      IxreTroPb$AnnotationPb value = this.annotation_;
      if (value == null) {
         value = IxreTroPb$AnnotationPb.getDefaultInstance();
      }

      return value;
   }

   public IxreTroPb$AutoClothesChangerPb getAutoClothesChanger() {
      IxreTroPb$AutoClothesChangerPb value = this.autoClothesChanger_;
      if (value == null) {
         value = IxreTroPb$AutoClothesChangerPb.getDefaultInstance();
      }

      return value;
   }

   public IxreTroPb$BackgroundColorPb getBgColor() {
      IxreTroPb$BackgroundColorPb value = this.bgColor_;
      if (value == null) {
         value = IxreTroPb$BackgroundColorPb.getDefaultInstance();
      }

      return value;
   }

   public IxreTroPb$BitmapPb getBitmap() {
      IxreTroPb$BitmapPb value = this.bitmap_;
      if (value == null) {
         value = IxreTroPb$BitmapPb.getDefaultInstance();
      }

      return value;
   }

   public float getBitmapMatrix(int index) {
      return this.bitmapMatrix_.getFloat(index);
   }

   public int getBitmapMatrixCount() {
      return this.bitmapMatrix_.size();
   }

   public List<Float> getBitmapMatrixList() {
      return this.bitmapMatrix_;
   }

   public int getBorderColor() {
      return this.borderColor_;
   }

   public int getBorderSize() {
      return this.borderSize_;
   }

   public IxreTroPb$ClothElementPb getCloth() {
      IxreTroPb$ClothElementPb value = this.cloth_;
      if (value == null) {
         value = IxreTroPb$ClothElementPb.getDefaultInstance();
      }

      return value;
   }

   public IxreTroPb$EraserLayerPb getEraserLayer() {
      IxreTroPb$EraserLayerPb value = this.eraserLayer_;
      if (value == null) {
         value = IxreTroPb$EraserLayerPb.getDefaultInstance();
      }

      return value;
   }

   public float getPositionAdjustMatrix(int index) {
      return this.positionAdjustMatrix_.getFloat(index);
   }

   public int getPositionAdjustMatrixCount() {
      return this.positionAdjustMatrix_.size();
   }

   public List<Float> getPositionAdjustMatrixList() {
      return this.positionAdjustMatrix_;
   }

   public IxreTroPb$RectFPb getPositionRectF() {
      IxreTroPb$RectFPb value = this.positionRectF_;
      if (value == null) {
         value = IxreTroPb$RectFPb.getDefaultInstance();
      }

      return value;
   }

   public IxreTroPb$BitmapPb getResult() {
      IxreTroPb$BitmapPb value = this.result_;
      if (value == null) {
         value = IxreTroPb$BitmapPb.getDefaultInstance();
      }

      return value;
   }

   public int getSaveHeight() {
      return this.saveHeight_;
   }

   public int getSaveWidth() {
      return this.saveWidth_;
   }

   public IxreTroPb$SpecificIDPhotoPb getSpecific() {
      IxreTroPb$SpecificIDPhotoPb value = this.specific_;
      if (value == null) {
         value = IxreTroPb$SpecificIDPhotoPb.getDefaultInstance();
      }

      return value;
   }

   public IxreTroPb$TextElementPb getTextElements(int index) {
      return (IxreTroPb$TextElementPb)this.textElements_.get(index);
   }

   public int getTextElementsCount() {
      return this.textElements_.size();
   }

   public List<IxreTroPb$TextElementPb> getTextElementsList() {
      return this.textElements_;
   }

   public TextElementPbOrBuilder getTextElementsOrBuilder(int index) {
      return (TextElementPbOrBuilder)this.textElements_.get(index);
   }

   public List<? extends TextElementPbOrBuilder> getTextElementsOrBuilderList() {
      return this.textElements_;
   }

   public boolean hasAnnotation() {
      boolean present;
      if (this.annotation_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasAutoClothesChanger() {
      boolean present;
      if (this.autoClothesChanger_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasBgColor() {
      boolean present;
      if (this.bgColor_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasBitmap() {
      boolean present;
      if (this.bitmap_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasCloth() {
      boolean present;
      if (this.cloth_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasEraserLayer() {
      boolean present;
      if (this.eraserLayer_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasPositionRectF() {
      boolean present;
      if (this.positionRectF_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasResult() {
      boolean present;
      if (this.result_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasSpecific() {
      boolean present;
      if (this.specific_ != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }
}
