package widgets;

/** Told when the selected position, the mode or the slide offset changes. */
public interface PositionListener {
    void onItemChanged(int position);

    void onMenuModeChange(int mode);

    void onSlide(int position, float offset);
}
