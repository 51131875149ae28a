/*
 * Inflates the report sheet and keeps its reason field and submit button in binding. Checks in the
 * reason group update selection, and the submit click goes to a ScreenClickListener of kind 10
 * bound to this dialog.
 */
package app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;

import app.color.ResourceHolder;
import app.ui.listeners.ScreenClickListener;
import meldero.com.habitcontrol.R;

/**
 * The report sheet of a community post: a reason (1..4; 4 "other" needs a typed text) and a
 * submit button. holder sends the report.
 */
public class ReportDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public ResourceHolder holder;
    /** 0 until a reason is chosen. */
    public int selection;
    public ReportSheetBinding binding;

    public ReportDialog(Context context, int theme) {
        super(context, theme);
        // The layout is inflated without a parent so that it can become the sheet's content view.
        View root = LayoutInflater.from(context).inflate(R.layout.sheet_report, null, false);
        binding = new ReportSheetBinding(root, (AppCompatEditText) root.findViewById(R.id.report_reason_edit_text),
                (Button) root.findViewById(R.id.report_submit_button));
        setContentView(root);
        ((RadioGroup) root.findViewById(R.id.report_reason_group)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any other id, including -1 when the group is cleared, maps to 0, meaning no reason
            // is chosen. The typed-reason field is then shown only for reason 4 and hidden for
            // every other value.
            selection = checkedId == R.id.report_reason_1 ? 1 : checkedId == R.id.report_reason_2 ? 2
                    : checkedId == R.id.report_reason_3 ? 3 : checkedId == R.id.report_reason_4 ? 4 : 0;
            ((View) binding.reasonText).setVisibility(selection == 4 ? View.VISIBLE : View.GONE);
        });
        ((View) binding.submitButton).setOnClickListener(new ScreenClickListener(this, 10));
    }
}
