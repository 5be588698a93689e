package com.fenvaro.photos.id.common.pb;

import builders.SpecificIDPhotoBuilder;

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

public final class IxreTroPb$SpecificIDPhotoPb extends GeneratedMessageLite<IxreTroPb$SpecificIDPhotoPb, SpecificIDPhotoBuilder> implements MessageLiteOrBuilder {
    public static final int BACKGROUNDCOLOR_FIELD_NUMBER = 11;
    public static final int CATEGORYKEY_FIELD_NUMBER = 17;
    public static final int CATEGORYRES_FIELD_NUMBER = 16;
    public static final int DPI_FIELD_NUMBER = 10;
    public static final int HISTORYTIME_FIELD_NUMBER = 15;
    public static final int HISTORY_FIELD_NUMBER = 14;
    public static final int HOMESHOWPOSITION_FIELD_NUMBER = 13;
    public static final int HOMESHOW_FIELD_NUMBER = 12;
    public static final int INCHHEIGHT_FIELD_NUMBER = 7;
    public static final int INCHWIDTH_FIELD_NUMBER = 6;
    public static final int LOCALE_FIELD_NUMBER = 18;
    public static final int MMHEIGHT_FIELD_NUMBER = 5;
    public static final int MMWIDTH_FIELD_NUMBER = 4;
    private static volatile Parser<IxreTroPb$SpecificIDPhotoPb> PARSER = null;
    public static final int PIXELHEIGHT_FIELD_NUMBER = 9;
    public static final int PIXELWIDTH_FIELD_NUMBER = 8;
    public static final int REQUIREDSIZETYPE_FIELD_NUMBER = 2;
    public static final int SIZETYE_FIELD_NUMBER = 3;
    public static final int SPECIFIC_FIELD_NUMBER = 1;
    private static final IxreTroPb$SpecificIDPhotoPb DEFAULT_INSTANCE = new IxreTroPb$SpecificIDPhotoPb();
    private int backgroundColor_;
    private int categoryRes_;
    private int dpi_;
    private long historyTime_;
    private boolean history_;
    private int homeShowPosition_;
    private boolean homeShow_;
    private float inchHeight_;
    private float inchWidth_;
    private float mmHeight_;
    private float mmWidth_;
    private int pixelHeight_;
    private int pixelWidth_;
    private int requiredSizeType_;
    private int sizeTye_;
    private IxreTroPb$SpecificPb specific_;
    private String categoryKey_ = "";
    private String locale_ = "";

    private IxreTroPb$SpecificIDPhotoPb() {
    }

    private void clearBackgroundColor() {
        this.backgroundColor_ = 0;
    }

    private void clearCategoryKey() {
        this.categoryKey_ = getDefaultInstance().getCategoryKey();
    }

    private void clearCategoryRes() {
        this.categoryRes_ = 0;
    }

    private void clearDpi() {
        this.dpi_ = 0;
    }

    private void clearHistory() {
        this.history_ = false;
    }

    private void clearHistoryTime() {
        this.historyTime_ = 0;
    }

    private void clearHomeShow() {
        this.homeShow_ = false;
    }

    private void clearHomeShowPosition() {
        this.homeShowPosition_ = 0;
    }

    private void clearInchHeight() {
        this.inchHeight_ = 0.0f;
    }

    private void clearInchWidth() {
        this.inchWidth_ = 0.0f;
    }

    private void clearLocale() {
        this.locale_ = getDefaultInstance().getLocale();
    }

    private void clearMmHeight() {
        this.mmHeight_ = 0.0f;
    }

    private void clearMmWidth() {
        this.mmWidth_ = 0.0f;
    }

    private void clearPixelHeight() {
        this.pixelHeight_ = 0;
    }

    private void clearPixelWidth() {
        this.pixelWidth_ = 0;
    }

    private void clearRequiredSizeType() {
        this.requiredSizeType_ = 0;
    }

    private void clearSizeTye() {
        this.sizeTye_ = 0;
    }

    private void clearSpecific() {
        this.specific_ = null;
    }

    public static void setBackgroundColor2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, int i) {
        specificIDPhotoPb.setBackgroundColor(i);
    }

    public static void setCategoryKey2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, String str) {
        specificIDPhotoPb.setCategoryKey(str);
    }

    public static IxreTroPb$SpecificIDPhotoPb getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setCategoryRes2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, int i) {
        specificIDPhotoPb.setCategoryRes(i);
    }

    public static void setDpi2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, int i) {
        specificIDPhotoPb.setDpi(i);
    }

    public static void setHistory2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, boolean history) {
        specificIDPhotoPb.setHistory(history);
    }

    public static void setHistoryTime2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, long time) {
        specificIDPhotoPb.setHistoryTime(time);
    }

    public static void setHomeShow2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, boolean homeShow) {
        specificIDPhotoPb.setHomeShow(homeShow);
    }

    private void mergeSpecific(IxreTroPb$SpecificPb specific) {
        specific.getClass();
        IxreTroPb$SpecificPb current = this.specific_;
        if (current != null && current != IxreTroPb$SpecificPb.getDefaultInstance()) {
            builders.SpecificPbBuilder builder = IxreTroPb$SpecificPb.newBuilder(this.specific_);
            builder.mergeFrom(specific);
            this.specific_ = builder.buildPartial();
        } else {
            this.specific_ = specific;
        }
    }

    public static void setHomeShowPosition2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, int i) {
        specificIDPhotoPb.setHomeShowPosition(i);
    }

    public static void setInchHeight2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, float f) {
        specificIDPhotoPb.setInchHeight(f);
    }

    public static void setInchWidth2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, float f) {
        specificIDPhotoPb.setInchWidth(f);
    }

    public static void setLocale2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, String str) {
        specificIDPhotoPb.setLocale(str);
    }

    public static void setMmHeight2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, float f) {
        specificIDPhotoPb.setMmHeight(f);
    }

    public static SpecificIDPhotoBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static IxreTroPb$SpecificIDPhotoPb parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBackgroundColor(int i) {
        this.backgroundColor_ = i;
    }

    private void setCategoryKey(String str) {
        str.getClass();
        this.categoryKey_ = str;
    }

    private void setCategoryKeyBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.categoryKey_ = bytes.toStringUtf8();
    }

    private void setCategoryRes(int i) {
        this.categoryRes_ = i;
    }

    private void setDpi(int i) {
        this.dpi_ = i;
    }

    private void setHistory(boolean history) {
        this.history_ = history;
    }

    private void setHistoryTime(long time) {
        this.historyTime_ = time;
    }

    private void setHomeShow(boolean homeShow) {
        this.homeShow_ = homeShow;
    }

    private void setHomeShowPosition(int i) {
        this.homeShowPosition_ = i;
    }

    private void setInchHeight(float f) {
        this.inchHeight_ = f;
    }

    private void setInchWidth(float f) {
        this.inchWidth_ = f;
    }

    private void setLocale(String str) {
        str.getClass();
        this.locale_ = str;
    }

    private void setLocaleBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.locale_ = bytes.toStringUtf8();
    }

    private void setMmHeight(float f) {
        this.mmHeight_ = f;
    }

    private void setMmWidth(float f) {
        this.mmWidth_ = f;
    }

    private void setPixelHeight(int i) {
        this.pixelHeight_ = i;
    }

    private void setPixelWidth(int i) {
        this.pixelWidth_ = i;
    }

    private void setRequiredSizeType(int i) {
        this.requiredSizeType_ = i;
    }

    private void setSizeTye(int i) {
        this.sizeTye_ = i;
    }

    private void setSpecific(IxreTroPb$SpecificPb specific) {
        specific.getClass();
        this.specific_ = specific;
    }

    public static void setMmWidth2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, float f) {
        specificIDPhotoPb.setMmWidth(f);
    }

    public static void setPixelHeight2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, int i) {
        specificIDPhotoPb.setPixelHeight(i);
    }

    public static void setPixelWidth2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, int i) {
        specificIDPhotoPb.setPixelWidth(i);
    }

    public static void setRequiredSizeType2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, int i) {
        specificIDPhotoPb.setRequiredSizeType(i);
    }

    public static void setSizeTye2(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb, int i) {
        specificIDPhotoPb.setSizeTye(i);
    }

    public static void setSpecific2(IxreTroPb$SpecificPb specific, IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb) {
        specificIDPhotoPb.setSpecific(specific);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArgument, Object secondArgument) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = new Object[]{"specific_", "requiredSizeType_", "sizeTye_", "mmWidth_", "mmHeight_", "inchWidth_", "inchHeight_", "pixelWidth_", "pixelHeight_", "dpi_", "backgroundColor_", "homeShow_", "homeShowPosition_", "history_", "historyTime_", "categoryRes_", "categoryKey_", "locale_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0000\u0000\u0000\u0001\t\u0002\u0004\u0003\u0004\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0004\t\u0004\n\u0004\u000b\u0004\f\u0007\r\u0004\u000e\u0007\u000f\u0002\u0010\u0004\u0011\u0208\u0012\u0208", fields);
            case 3:
                return new IxreTroPb$SpecificIDPhotoPb();
            case 4:
                return new SpecificIDPhotoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<IxreTroPb$SpecificIDPhotoPb> parser = PARSER;
                if (parser == null) {
                    synchronized (IxreTroPb$SpecificIDPhotoPb.class) {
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

    public int getBackgroundColor() {
        return this.backgroundColor_;
    }

    public String getCategoryKey() {
        return this.categoryKey_;
    }

    public ByteString getCategoryKeyBytes() {
        return ByteString.copyFromUtf8(this.categoryKey_);
    }

    public int getCategoryRes() {
        return this.categoryRes_;
    }

    public int getDpi() {
        return this.dpi_;
    }

    public boolean getHistory() {
        return this.history_;
    }

    public long getHistoryTime() {
        return this.historyTime_;
    }

    public boolean getHomeShow() {
        return this.homeShow_;
    }

    public int getHomeShowPosition() {
        return this.homeShowPosition_;
    }

    public float getInchHeight() {
        return this.inchHeight_;
    }

    public float getInchWidth() {
        return this.inchWidth_;
    }

    public String getLocale() {
        return this.locale_;
    }

    public ByteString getLocaleBytes() {
        return ByteString.copyFromUtf8(this.locale_);
    }

    public float getMmHeight() {
        return this.mmHeight_;
    }

    public float getMmWidth() {
        return this.mmWidth_;
    }

    public int getPixelHeight() {
        return this.pixelHeight_;
    }

    public int getPixelWidth() {
        return this.pixelWidth_;
    }

    public int getRequiredSizeType() {
        return this.requiredSizeType_;
    }

    public int getSizeTye() {
        return this.sizeTye_;
    }

    public IxreTroPb$SpecificPb getSpecific() {
        IxreTroPb$SpecificPb specific = this.specific_;
        return specific == null ? IxreTroPb$SpecificPb.getDefaultInstance() : specific;
    }

    public boolean hasSpecific() {
        return this.specific_ != null;
    }

    public static SpecificIDPhotoBuilder newBuilder(IxreTroPb$SpecificIDPhotoPb specificIDPhotoPb) {
        return DEFAULT_INSTANCE.createBuilder(specificIDPhotoPb);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IxreTroPb$SpecificIDPhotoPb parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(IxreTroPb$SpecificIDPhotoPb.class, DEFAULT_INSTANCE);
    }
}
