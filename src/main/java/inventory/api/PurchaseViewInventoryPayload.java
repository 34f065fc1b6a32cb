/*
 * Immutable request body for the inventory call, serialized by Gson into an object with version
 * and position members. equals, hashCode and toString work on both fields by value, and equals
 * treats null as equal to null.
 */
package inventory.api;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseViewInventoryPayload {
  @Expose private final String version;
  @Expose private final String position;

  public PurchaseViewInventoryPayload(String version, String position) {
    this.version = version;
    this.position = position;
  }

  @Override
  public boolean equals(Object other) {
    if(this != other) {
      if(other instanceof PurchaseViewInventoryPayload) {
        PurchaseViewInventoryPayload payload = (PurchaseViewInventoryPayload)other;
        if(Intrinsics.areEqual(this.version, payload.version) && Intrinsics.areEqual(this.position, payload.position)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String value = this.version;
    int positionHash = 0;
    int versionHash;
    if(value != null) {
      versionHash = value.hashCode();
    } else {
      versionHash = 0;
    }

    value = this.position;
    if(value != null) {
      positionHash = value.hashCode();
    }

    // Null fields count as 0: version "a" with a null position gives "a".hashCode() * 31 = 97 * 31
    // = 3007.
    return versionHash * 31 + positionHash;
  }

  @Override
  public String toString() {
    return "PurchaseViewInventoryPayload(version=" + this.version + ", position=" + this.position + ")";
  }
}
