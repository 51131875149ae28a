package meldero.com.habitcontrol.ui.activities.journal;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import meldero.com.habitcontrol.ui.activities.UpActivity;

import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.List;

import app.friends.ThunkTask;
import app.ui.actions.DelayedAction;
import app.ui.listeners.ScreenClickListener;
import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;

/**
 * The journal note editor. Extras: "relapseDate" (the note's relapse or journal time) and "new"
 * (a new note). Editing marks the note unsaved (save icon); the menu item saves it through
 * DataBaseModel and shows the pencil again.
 */
public final class JournalActivity extends UpActivity {
    public EditText journalEditText;
    public boolean hasContent;
    public InputMethodManager mgr;
    public boolean saved = true;
    public Menu menu;
    public Long selectedDate;
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal);
        journalEditText = findViewById(R.id.journal_edit_text);
        mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        selectedDate = getIntent().getLongExtra("relapseDate", System.currentTimeMillis());
        DataBaseModel row = findRow();
        if (row != null && row.getJournalEntry() != null) {
            loading = true;
            journalEditText.setText(row.getJournalEntry());
            loading = false;
        }
        journalEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!loading) {
                    new ScreenClickListener(JournalActivity.this, 4).onClick(journalEditText);
                }
            }
        });
        // Opens the keyboard on an empty note, hides it otherwise.
        new DelayedAction(this, 3).start();
    }

    /** The stored row of this note: by relapse date first, then by journal date; null if none. */
    public DataBaseModel findRow() {
        List<DataBaseModel> rows = Select.from(DataBaseModel.class)
                .where(Condition.prop("relapse_Date").eq(selectedDate)).list();
        if (rows.isEmpty()) {
            rows = Select.from(DataBaseModel.class)
                    .where(Condition.prop("journal_Date").eq(selectedDate)).list();
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Stores the note: a new note gets its own row; a relapse without a note gets its journal date. */
    public void save() {
        DataBaseModel row = findRow();
        if (row == null) {
            new DataBaseModel("nf", null, null, "", selectedDate).save();
        } else if (row.getJournalDate() == null) {
            row.setJournalDate(selectedDate);
            row.save();
        }
        new ThunkTask(15, this, journalEditText.getText().toString()).invoke();
        saved = true;
        new DelayedAction(menu, 4).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.journal_editor_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.journal_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
