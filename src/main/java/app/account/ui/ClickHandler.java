package app.account.ui;

/**
 * The screen that hosts the account panes (AccountActivity): the panes keep it as their helper and
 * hand themselves back to it when they close.
 */
public interface ClickHandler {
}
