package rollout;

public abstract class AssignmentBase {

  public static final int schemaVersion = 0;

  // registers the same encoder for the base class and its implementation
  static {
    n7.d_2 encoderConfig = new n7.d_2();
    Class<AssignmentBase> baseClass = AssignmentBase.class;
    AssignmentEncoder encoder = AssignmentEncoder.INSTANCE;
    encoderConfig.a(baseClass, encoder);
    encoderConfig.a(RolloutAssignment.class, encoder);
  }
}
