package meldero.com.habitcontrol.ui.activities.badge;

/** The badges screen as the home screen's badges button opens it. */
public final class BadgeActivity extends Badge {
}
