package app.followers;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A dialog listing users, with the state its row handlers act on: the content view that animates,
 * the list's adapter and the list itself (binding.list). The followers dialog is one.
 */
public abstract class UserListDialog extends AppCompatDialog {
    public ViewGroup content;
    public BaseQuickAdapter adapter;
    public Binding binding;

    /** The dialog's list, as the row handlers read it. */
    public static final class Binding {
        public final RecyclerView list;

        public Binding(RecyclerView list) {
            this.list = list;
        }
    }

    public UserListDialog(Context context) {
        super(context);
    }
}
