package render;

/** A custom renderer for a prompt (none is set by the app). */
public interface Renderer {
}
