package tooltip;

/** The prompt options the focal shapes in app.ui.shapes are placed and measured against (TooltipConfig). */
public interface c_2 {
}
