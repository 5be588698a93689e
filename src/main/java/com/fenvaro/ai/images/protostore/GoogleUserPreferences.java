package com.fenvaro.ai.images.protostore;

import proto.GoogleUserPreferencesBuilder;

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

public final class GoogleUserPreferences extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int AVATAR_FIELD_NUMBER = 4;
    public static final int EMAIL_FIELD_NUMBER = 5;
    public static final int FROZEN_POINTS_FIELD_NUMBER = 7;
    private static final GoogleUserPreferences DEFAULT_INSTANCE;
    public static final int GOOGLE_ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int PLATFORM_FIELD_NUMBER = 8;
    public static final int POINTS_FIELD_NUMBER = 6;
    public static final int TOKEN_FIELD_NUMBER = 9;
    public static final int USER_ID_FIELD_NUMBER = 2;
    private String avatar_;
    private String email_;
    private int frozenPoints_;
    private String googleId_;
    private String name_;
    private int points_;
    private String platform_;
    private String token_;
    private String userId_;

    private GoogleUserPreferences() {
        String emptyValue = "";
        this.googleId_ = emptyValue;
        this.userId_ = emptyValue;
        this.name_ = emptyValue;
        this.avatar_ = emptyValue;
        this.email_ = emptyValue;
        this.platform_ = emptyValue;
        this.token_ = emptyValue;
    }

    private void clearAvatar() {
        this.avatar_ = getDefaultInstance().getAvatar();
    }

    private void clearEmail() {
        this.email_ = getDefaultInstance().getEmail();
    }

    private void clearFrozenPoints() {
        this.frozenPoints_ = 0;
    }

    private void clearGoogleId() {
        this.googleId_ = getDefaultInstance().getGoogleId();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearPlatform() {
        this.platform_ = getDefaultInstance().getPlatform();
    }

    private void clearPoints() {
        this.points_ = 0;
    }

    private void clearToken() {
        this.token_ = getDefaultInstance().getToken();
    }

    private void clearUserId() {
        this.userId_ = getDefaultInstance().getUserId();
    }

    // Static entry points for the builder, which cannot reach the private setters.
    public static void assignAvatar(GoogleUserPreferences preferences, String value) {
        preferences.setAvatar(value);
    }

    public static void assignEmail(GoogleUserPreferences preferences, String value) {
        preferences.setEmail(value);
    }

    public static void assignFrozenPoints(GoogleUserPreferences preferences, int value) {
        preferences.setFrozenPoints(value);
    }

    public static void assignGoogleId(GoogleUserPreferences preferences, String value) {
        preferences.setGoogleId(value);
    }

    public static void assignName(GoogleUserPreferences preferences, String value) {
        preferences.setName(value);
    }

    public static void assignPoints(GoogleUserPreferences preferences, int value) {
        preferences.setPoints(value);
    }

    public static void assignToken(GoogleUserPreferences preferences, String value) {
        preferences.setToken(value);
    }

    public static void assignUserId(GoogleUserPreferences preferences, String value) {
        preferences.setUserId(value);
    }

    public static GoogleUserPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GoogleUserPreferencesBuilder newBuilder() {
        return (GoogleUserPreferencesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GoogleUserPreferences parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GoogleUserPreferences parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAvatar(String str) {
        str.getClass();
        this.avatar_ = str;
    }

    private void setAvatarBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.avatar_ = bytes.toStringUtf8();
    }

    private void setEmail(String str) {
        str.getClass();
        this.email_ = str;
    }

    private void setEmailBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.email_ = bytes.toStringUtf8();
    }

    private void setFrozenPoints(int value) {
        this.frozenPoints_ = value;
    }

    private void setGoogleId(String str) {
        str.getClass();
        this.googleId_ = str;
    }

    private void setGoogleIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.googleId_ = bytes.toStringUtf8();
    }

    private void setName(String str) {
        str.getClass();
        this.name_ = str;
    }

    private void setNameBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.name_ = bytes.toStringUtf8();
    }

    private void setPlatform(String str) {
        str.getClass();
        this.platform_ = str;
    }

    private void setPlatformBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.platform_ = bytes.toStringUtf8();
    }

    private void setPoints(int value) {
        this.points_ = value;
    }

    private void setToken(String str) {
        str.getClass();
        this.token_ = str;
    }

    private void setTokenBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.token_ = bytes.toStringUtf8();
    }

    private void setUserId(String str) {
        str.getClass();
        this.userId_ = str;
    }

    private void setUserIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.userId_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] strArr = new Object[]{"googleId_", "userId_", "name_", "avatar_", "email_", "points_", "frozenPoints_", "platform_", "token_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\0\u0001\t\t\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0004\b\u0208\t\u0208", strArr);
            case 3:
                return new GoogleUserPreferences();
            case 4:
                return new GoogleUserPreferencesBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (GoogleUserPreferences.class) {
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

    public String getAvatar() {
        return this.avatar_;
    }

    public ByteString getAvatarBytes() {
        return ByteString.copyFromUtf8(this.avatar_);
    }

    public String getEmail() {
        return this.email_;
    }

    public ByteString getEmailBytes() {
        return ByteString.copyFromUtf8(this.email_);
    }

    public int getFrozenPoints() {
        return this.frozenPoints_;
    }

    public String getGoogleId() {
        return this.googleId_;
    }

    public ByteString getGoogleIdBytes() {
        return ByteString.copyFromUtf8(this.googleId_);
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public String getPlatform() {
        return this.platform_;
    }

    public ByteString getPlatformBytes() {
        return ByteString.copyFromUtf8(this.platform_);
    }

    public int getPoints() {
        return this.points_;
    }

    public String getToken() {
        return this.token_;
    }

    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(this.token_);
    }

    public String getUserId() {
        return this.userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(this.userId_);
    }

    public static GoogleUserPreferencesBuilder newBuilder(GoogleUserPreferences prototype) {
        return (GoogleUserPreferencesBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GoogleUserPreferences parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GoogleUserPreferences parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static GoogleUserPreferences parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GoogleUserPreferences parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GoogleUserPreferences parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GoogleUserPreferences parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GoogleUserPreferences parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GoogleUserPreferences parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static GoogleUserPreferences parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GoogleUserPreferences parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GoogleUserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        GoogleUserPreferences defaultInstance = new GoogleUserPreferences();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GoogleUserPreferences.class, defaultInstance);
    }
}
