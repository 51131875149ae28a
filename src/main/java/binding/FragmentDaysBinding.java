package binding;

/**
 * Views of layout fragment_days (the Home counter). Callers name some views twice: shareButton is
 * shareImage, quoteText is motivationText, headerText is dayNumberText, captionText is
 * dayLiteralText, mainTicker is currentStreakTicker and subTicker is bestStreakTicker.
 */
public final class FragmentDaysBinding {
    public final Object badgesButton;
    public final Object bestStreakTicker;
    public final Object currentStreakTicker;
    public final Object dayLiteralText;
    public final Object dayNumberText;
    public final Object feedbackButton;
    public final Object motivationText;
    public final Object shareImage;
    public final Object urgeButton;
    public final Object shareButton;
    public final Object quoteText;
    public final Object headerText;
    public final Object captionText;
    public final Object mainTicker;
    public final Object subTicker;

    public FragmentDaysBinding(Object badgesButton, Object bestStreakTicker, Object currentStreakTicker,
            Object dayLiteralText, Object dayNumberText, Object feedbackButton, Object motivationText,
            Object shareImage, Object urgeButton) {
        this.badgesButton = badgesButton;
        this.bestStreakTicker = this.subTicker = bestStreakTicker;
        this.currentStreakTicker = this.mainTicker = currentStreakTicker;
        this.dayLiteralText = this.captionText = dayLiteralText;
        this.dayNumberText = this.headerText = dayNumberText;
        this.feedbackButton = feedbackButton;
        this.motivationText = this.quoteText = motivationText;
        this.shareImage = this.shareButton = shareImage;
        this.urgeButton = urgeButton;
    }
}
