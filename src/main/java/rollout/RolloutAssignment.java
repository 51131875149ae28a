/*
 * Immutable value holding one rollout assignment: two ids, one parameter key and value, and a
 * template version. equals, hashCode and toString all cover these five fields.
 */
package rollout;

public final class RolloutAssignment extends AssignmentBase {
  public final String rolloutId;

  public final String variantId;

  public final String parameterKey;

  public final String parameterValue;

  public final long templateVersion;

  public RolloutAssignment(
      String rolloutId,
      String variantId,
      String parameterKey,
      String parameterValue,
      long templateVersion) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssignmentBase) {
      RolloutAssignment that = (RolloutAssignment) o;
      // The strings are dereferenced here and in hashCode, so all four must be non-null for either
      // method to work.
      if (rolloutId.equals(that.rolloutId)
          && variantId.equals(that.variantId)
          && parameterKey.equals(that.parameterKey)
          && parameterValue.equals(that.parameterValue)
          && templateVersion == that.templateVersion) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step XORs in one field's hash and multiplies by 1000003, so the order of the fields
    // affects the result.
    int h =
        ((((rolloutId.hashCode() ^ 1000003) * 1000003 ^ variantId.hashCode()) * 1000003
                    ^ parameterKey.hashCode())
                * 1000003
            ^ parameterValue.hashCode())
            * 1000003;
    // The long is folded to 32 bits by XORing its halves: (1L << 32) | 5 gives 1 ^ 5 = 4.
    return h ^ (int) (templateVersion >>> 32 ^ templateVersion);
  }

  @Override
  public final String toString() {
    return "RolloutAssignment{rolloutId="
        + rolloutId
        + ", variantId="
        + variantId
        + ", parameterKey="
        + parameterKey
        + ", parameterValue="
        + parameterValue
        + ", templateVersion="
        + templateVersion
        + "}";
  }
}
