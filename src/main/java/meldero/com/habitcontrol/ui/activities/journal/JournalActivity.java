package meldero.com.habitcontrol.ui.activities.journal;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** The journal note editor (its screen belongs to the journal issue); the members DelayedAction reads. */
public class JournalActivity extends AppCompatActivity {
    public EditText journalEditText;
    public boolean hasContent;
    public InputMethodManager mgr;
}
