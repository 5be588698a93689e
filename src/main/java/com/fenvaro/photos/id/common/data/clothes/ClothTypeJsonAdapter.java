/*
 * Maps ClothType to and from uppercase JSON names for Moshi.
 */
package com.fenvaro.photos.id.common.data.clothes;

import app.clothes.ClothType;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

public class ClothTypeJsonAdapter {

    @FromJson
    public ClothType fromJson(String jsonString) {
        // Any other string, including a different letter case, throws IllegalArgumentException.
        return switch (jsonString) {
            case "MEN" -> ClothType.MEN;
            case "WOMEN" -> ClothType.WOMEN;
            case "KIDS" -> ClothType.KIDS;
            default ->
                    throw new IllegalArgumentException("Unknown cloth type: " + jsonString);
        };
    }

    @ToJson
    public String toJson(ClothType clothType) {
        // With no default branch, adding a ClothType constant stops this switch compiling until it
        // gets a case.
        return switch (clothType) {
            case NONE -> "NONE";
            case MEN -> "MEN";
            case WOMEN -> "WOMEN";
            case KIDS -> "KIDS";
        };
    }

}
