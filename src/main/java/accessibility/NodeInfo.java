package accessibility;

/** The node a tab's accessibility provider hands out; the app builds none (ActionHandler returns null). */
public class NodeInfo {
}
