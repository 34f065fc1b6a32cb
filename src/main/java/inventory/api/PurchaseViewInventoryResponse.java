/*
 * Response model that Gson fills from the inventory reply, holding a name and a PurchaseViewConfig
 * read from the "config" member. Either field stays null if the JSON lacks it. equals and hashCode
 * compare both fields, so for config they rely on PurchaseViewConfig's own equals and hashCode.
 */
package inventory.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.cynolor.foundationkit.tracking.PurchaseViewConfig;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseViewInventoryResponse {
  /**
   * No setter or constructor assigns these; Gson sets them reflectively.
   */
  @Expose private String name;
  @SerializedName("config")
  @Expose
  private PurchaseViewConfig config;

  public final PurchaseViewConfig getConfig() {
    return this.config;
  }

  public final String getName() {
    return this.name;
  }

  @Override
  public boolean equals(Object other) {
    if(this != other) {
      if(other instanceof PurchaseViewInventoryResponse) {
        PurchaseViewInventoryResponse response = (PurchaseViewInventoryResponse)other;
        if(Intrinsics.areEqual(this.name, response.name) && Intrinsics.areEqual(this.config, response.config)) {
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
    String name = this.name;
    int configHash = 0;
    int nameHash;
    if(name != null) {
      nameHash = name.hashCode();
    } else {
      nameHash = 0;
    }

    PurchaseViewConfig config = this.config;
    if(config != null) {
      configHash = config.hashCode();
    }

    // Same scheme as the payload: nulls hash to 0, so a response with both fields null hashes to
    // 0.
    return nameHash * 31 + configHash;
  }

  @Override
  public String toString() {
    return "PurchaseViewInventoryResponse(name=" + this.name + ", config=" + this.config + ")";
  }
}
