/*
 * A single shared encoder that turns a rollout assignment into a map of its five fields. The
 * LinkedHashMap keeps them in insertion order: rolloutId, variantId, parameterKey, parameterValue,
 * then templateVersion.
 */
package rollout;

import java.util.LinkedHashMap;
import java.util.Map;

/** Encoder of rollout assignments: the five fields of a RolloutAssignment under their names. */
public final class AssignmentEncoder {
    public static final AssignmentEncoder INSTANCE = new AssignmentEncoder();

    private AssignmentEncoder() {
    }

    public Map<String, Object> encode(AssignmentBase value) {
        // Any AssignmentBase that is not a RolloutAssignment fails here with a ClassCastException.
        RolloutAssignment assignment = (RolloutAssignment) value;
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("rolloutId", assignment.rolloutId);
        fields.put("variantId", assignment.variantId);
        fields.put("parameterKey", assignment.parameterKey);
        fields.put("parameterValue", assignment.parameterValue);
        fields.put("templateVersion", assignment.templateVersion);
        return fields;
    }
}
