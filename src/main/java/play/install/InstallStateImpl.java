/*
 * Holds one immutable snapshot of an install: its status, downloaded and total byte counts, error
 * code and package name. Every field is final and set once in the constructor, which rejects a
 * null package name. equals and hashCode both use the same five fields, so equal states always
 * hash alike, and toString prints each field by name.
 */
package play.install;

import com.google.android.play.core.install.InstallState;

public final class InstallStateImpl extends InstallState {
  public final int installStatus;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;
  public final int installErrorCode;
  public final String packageName;

  public InstallStateImpl(
      final int installStatus,
      final long bytesDownloaded,
      final long totalBytesToDownload,
      final int installErrorCode,
      final String packageName) {
    this.installStatus = installStatus;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.installErrorCode = installErrorCode;
    // This check runs after the other assignments, but throwing leaves no usable object, so equals
    // and hashCode below never see a null packageName.
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof InstallStateImpl) {
      final InstallStateImpl that = (InstallStateImpl) o;
      return this.installStatus == that.installStatus
          && this.bytesDownloaded == that.bytesDownloaded
          && this.totalBytesToDownload == that.totalBytesToDownload
          && this.installErrorCode == that.installErrorCode
          && this.packageName.equals(that.packageName);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    // Each step multiplies the running value by 1000003 and then XORs in the next field, so
    // swapping two fields' values changes the result.
    hashCode *= 1000003;
    hashCode ^= installStatus;
    hashCode *= 1000003;
    // The long is folded to an int by XORing its high 32 bits into its low 32 bits; for example,
    // 2^32 + 5 folds to 1 ^ 5 = 4.
    hashCode ^= (int) ((bytesDownloaded >>> 32) ^ bytesDownloaded);
    hashCode *= 1000003;
    hashCode ^= (int) ((totalBytesToDownload >>> 32) ^ totalBytesToDownload);
    hashCode *= 1000003;
    hashCode ^= installErrorCode;
    hashCode *= 1000003;
    hashCode ^= packageName.hashCode();
    return hashCode;
  }

  @Override
  public String toString() {
    return "InstallState{"
        + "installStatus="
        + installStatus
        + ", "
        + "bytesDownloaded="
        + bytesDownloaded
        + ", "
        + "totalBytesToDownload="
        + totalBytesToDownload
        + ", "
        + "installErrorCode="
        + installErrorCode
        + ", "
        + "packageName="
        + packageName
        + "}";
  }
}
