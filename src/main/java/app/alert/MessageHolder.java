package app.alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * A dialog's three buttons with the message each one sends when clicked (AlertController's button
 * state), and the handler that then dismisses the dialog (message 1 carries the dialog).
 */
public final class MessageHolder {
    public Button firstButton;
    public Message firstMessage;
    public Button secondButton;
    public Message secondMessage;
    public Button thirdButton;
    public Message thirdMessage;
    public Handler handler;
    public DialogInterface dialog;
}
