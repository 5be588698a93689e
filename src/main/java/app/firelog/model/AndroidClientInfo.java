/*
 * Holds one Android client's device and build details as a value object: twelve public final
 * fields, each set once by the constructor. equals walks the fields in constructor order and stops
 * at the first difference. hashCode mixes them in that same order with the multiplier 1000003, and
 * toString lists them in that order too. A field added later has to go into all three so that
 * equal objects still hash alike.
 */
package app.firelog.model;

import util.DpiFormatter;

public final class AndroidClientInfo extends AndroidClientInfoBase {
    public final String applicationBuild;
    public final String country;
    public final String device;
    public final String fingerprint;
    public final String hardware;
    public final String locale;
    public final String manufacturer;
    /**
     * Kept as one opaque string; nothing here splits or parses it.
     */
    public final String mccMnc;
    public final String model;
    public final String osBuild;
    public final String product;
    /**
     * Boxed so an unknown level can be null; equals and hashCode treat null as a value of its own.
     */
    public final Integer sdkVersion;

    /**
     * Stores every argument as given, nulls included, with no checks or trimming; note that the
     * parameter order differs from the alphabetical order of the field declarations above.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Two objects are equal when all twelve fields match, a null field matching only another null;
     * each field is checked only after every earlier one matched, so any mismatch falls through to
     * the final return false.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean sdkVersionEqual;
        boolean modelEqual;
        boolean hardwareEqual;
        boolean deviceEqual;
        boolean productEqual;
        boolean osBuildEqual;
        boolean manufacturerEqual;
        boolean fingerprintEqual;
        boolean localeEqual;
        boolean countryEqual;
        // Unlike the other flags, this one starts true and is only cleared on a mismatch, so a
        // null-to-null pair leaves it true.
        boolean mccMncEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AndroidClientInfoBase)) {
            return false;
        }
        AndroidClientInfoBase androidClientInfoBase = (AndroidClientInfoBase) obj;
        // Both references name the same object; the fields compared are the ones declared on
        // AndroidClientInfo.
        AndroidClientInfo androidClientInfo = (AndroidClientInfo) androidClientInfoBase;
        Integer sdkVersion = this.sdkVersion;
        // Null-safe comparison: null equals only null, and otherwise Integer.equals compares
        // values, so two distinct Integer objects holding 30 count as equal.
        if (sdkVersion == null) {
            sdkVersionEqual = androidClientInfo.sdkVersion == null;
        } else {
            sdkVersionEqual = sdkVersion.equals(androidClientInfo.sdkVersion);
        }
        if (sdkVersionEqual) {
            String model = this.model;
            if (model == null) {
                modelEqual = androidClientInfo.model == null;
            } else {
                modelEqual = model.equals(androidClientInfo.model);
            }
            if (modelEqual) {
                String hardware = this.hardware;
                if (hardware == null) {
                    hardwareEqual = androidClientInfo.hardware == null;
                } else {
                    hardwareEqual = hardware.equals(androidClientInfo.hardware);
                }
                if (hardwareEqual) {
                    String device = this.device;
                    if (device == null) {
                        deviceEqual = androidClientInfo.device == null;
                    } else {
                        deviceEqual = device.equals(androidClientInfo.device);
                    }
                    if (deviceEqual) {
                        String product = this.product;
                        if (product == null) {
                            productEqual = androidClientInfo.product == null;
                        } else {
                            productEqual = product.equals(androidClientInfo.product);
                        }
                        if (productEqual) {
                            String osBuild = this.osBuild;
                            if (osBuild == null) {
                                osBuildEqual = androidClientInfo.osBuild == null;
                            } else {
                                osBuildEqual = osBuild.equals(androidClientInfo.osBuild);
                            }
                            if (osBuildEqual) {
                                String manufacturer = this.manufacturer;
                                if (manufacturer == null) {
                                    manufacturerEqual = ((AndroidClientInfo) androidClientInfoBase).manufacturer == null;
                                } else {
                                    manufacturerEqual = manufacturer.equals(((AndroidClientInfo) androidClientInfoBase).manufacturer);
                                }
                                if (manufacturerEqual) {
                                    String fingerprint = this.fingerprint;
                                    if (fingerprint == null) {
                                        fingerprintEqual = androidClientInfo.fingerprint == null;
                                    } else {
                                        fingerprintEqual = fingerprint.equals(androidClientInfo.fingerprint);
                                    }
                                    if (fingerprintEqual) {
                                        String locale = this.locale;
                                        if (locale == null) {
                                            localeEqual = androidClientInfo.locale == null;
                                        } else {
                                            localeEqual = locale.equals(androidClientInfo.locale);
                                        }
                                        if (localeEqual) {
                                            String country = this.country;
                                            if (country == null) {
                                                countryEqual = androidClientInfo.country == null;
                                            } else {
                                                countryEqual = country.equals(androidClientInfo.country);
                                            }
                                            if (countryEqual) {
                                                String mccMnc = this.mccMnc;
                                                if (mccMnc == null) {
                                                    if (androidClientInfo.mccMnc != null) {
                                                        mccMncEqual = false;
                                                    }
                                                } else if (!mccMnc.equals(androidClientInfo.mccMnc)) {
                                                    mccMncEqual = false;
                                                }
                                                if (!mccMncEqual) {
                                                    return false;
                                                }
                                                String applicationBuild = this.applicationBuild;
                                                String otherApplicationBuild = androidClientInfo.applicationBuild;
                                                // The last field's comparison is returned directly
                                                // instead of going through another flag.
                                                return applicationBuild == null ? otherApplicationBuild == null : applicationBuild.equals(otherApplicationBuild);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any field from sdkVersion through country differs.
        return false;
    }

    /**
     * Starts from the sdkVersion hash, then for each later field in equals order XORs in its hash
     * and multiplies by 1000003; the last field is XORed in without a final multiply, and a null
     * field counts as 0.
     */
    @Override
    public final int hashCode() {
        Integer sdkVersion = this.sdkVersion;
        int applicationBuildHash = 0;
        // Int multiplication wraps: with sdkVersion null this is 1000003 * 1000003, which exceeds
        // the int range and comes out as -721379959.
        int result = ((sdkVersion == null ? 0 : sdkVersion.hashCode()) ^ 1000003) * 1000003;
        String model = this.model;
        int modelHash = model == null ? 0 : model.hashCode();
        String hardware = this.hardware;
        int hardwareHash = hardware == null ? 0 : hardware.hashCode();
        String device = this.device;
        int deviceHash = device == null ? 0 : device.hashCode();
        String product = this.product;
        int productHash = product == null ? 0 : product.hashCode();
        String osBuild = this.osBuild;
        int osBuildHash = osBuild == null ? 0 : osBuild.hashCode();
        String manufacturer = this.manufacturer;
        int manufacturerHash = manufacturer == null ? 0 : manufacturer.hashCode();
        String fingerprint = this.fingerprint;
        int fingerprintHash = fingerprint == null ? 0 : fingerprint.hashCode();
        String locale = this.locale;
        int localeHash = locale == null ? 0 : locale.hashCode();
        String country = this.country;
        int countryHash = country == null ? 0 : country.hashCode();
        String mccMnc = this.mccMnc;
        int mccMncHash = mccMnc == null ? 0 : mccMnc.hashCode();
        String applicationBuild = this.applicationBuild;
        if (applicationBuild != null) {
            applicationBuildHash = applicationBuild.hashCode();
        }
        // Position matters: swapping the model and hardware values between two objects generally
        // changes the result, because each earlier hash passes through more multiplications than
        // each later one.
        return ((((((((((((((((((((result ^ modelHash) * 1000003) ^ hardwareHash) * 1000003) ^ deviceHash) * 1000003) ^ productHash) * 1000003) ^ osBuildHash) * 1000003) ^ manufacturerHash) * 1000003) ^ fingerprintHash) * 1000003) ^ localeHash) * 1000003) ^ countryHash) * 1000003) ^ mccMncHash) * 1000003) ^ applicationBuildHash;
    }

    /**
     * Produces AndroidClientInfo{sdkVersion=..., model=..., ...}; fields before applicationBuild
     * print null when missing, in the same order used by equals and hashCode.
     */
    @Override
    public final String toString() {
        // Labels are literal text, so renaming a field does not change the output unless the label
        // is edited too.
        StringBuilder builder = new StringBuilder("AndroidClientInfo{sdkVersion=");
        builder.append(this.sdkVersion);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", hardware=");
        builder.append(this.hardware);
        builder.append(", device=");
        builder.append(this.device);
        builder.append(", product=");
        builder.append(this.product);
        builder.append(", osBuild=");
        builder.append(this.osBuild);
        builder.append(", manufacturer=");
        builder.append(this.manufacturer);
        builder.append(", fingerprint=");
        builder.append(this.fingerprint);
        builder.append(", locale=");
        builder.append(this.locale);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", mccMnc=");
        builder.append(this.mccMnc);
        builder.append(", applicationBuild=");
        // The last field and the closing brace go through DpiFormatter.appendToString, and the
        // string it returns is the result.
        return DpiFormatter.appendToString(this.applicationBuild, "}", builder);
    }
}
