/*
 * The list adapter binds each backup's time and version and routes its two buttons to restore or
 * delete by row position. Every request here carries one tag, which onStop cancels. Loading parses
 * the list with Gson inside the response callback and posts ThunkTask 13 to the main thread;
 * upload sends every local DataBaseModel row with the app's version number and reloads the list on
 * success; restore clears all local rows before saving the downloaded ones. Request failures and
 * parse errors post ErrorEvent 4 to the main thread.
 */
package meldero.com.habitcontrol.ui.activities.backup;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.friends.ResponseHandler;
import app.friends.ThunkTask;
import app.network.ApiClient;
import backuplist.BackupListController;
import common.DateTimeUtilsKt;
import events.ErrorEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import meldero.com.habitcontrol.DataBaseModel;
import meldero.com.habitcontrol.R;
import meldero.com.habitcontrol.gsonDataModels.BackupDataDetail;
import meldero.com.habitcontrol.gsonDataModels.BackupListData;
import meldero.com.habitcontrol.gsonDataModels.BackupListDataDetail;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Backup screen (from Settings): uploads the local relapses and journal entries, lists the server's
 * backups (ThunkTask 13 hands the list to showBackupList), restores one into the local database and
 * deletes one (ResponseHandler's default kind, then NavigationTask 1 removes the row).
 */
public final class BackupActivity extends Backup {
    /**
     * Passed with each request of this screen and to ScreenTracker.cancelTag in onStop.
     */
    private static final String TAG = "backup";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listController = new BackupListController();
        BaseQuickAdapter<BackupListDataDetail, BaseViewHolder> adapter = new BaseQuickAdapter<BackupListDataDetail, BaseViewHolder>(R.layout.row_backup, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, BackupListDataDetail item) {
                // getTime is scaled by 1000, so it is read as seconds: 1000 becomes 1,000,000 ms.
                // The pattern gives an unpadded day, the full month name and a 12-hour clock with
                // an AM/PM marker, in the device locale.
                helper.setText(R.id.row_backup_time_text, new SimpleDateFormat("d MMMM yyyy, hh:mm a", Locale.getDefault())
                        .format(new Date((long) (item.getTime() * 1000))));
                helper.setText(R.id.row_backup_version_text, String.valueOf(item.getVersion()));
                helper.addOnClickListener(R.id.row_backup_restore_button, R.id.row_backup_delete_button);
            }
        };
        // The position indexes the adapter's current data, so the item is looked up at tap time
        // rather than captured when the row was bound.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            BackupListDataDetail item = (BackupListDataDetail) a.getData().get(position);
            if (view.getId() == R.id.row_backup_restore_button) restore(item.getId());
            else delete(item.getId(), position);
        });
        listController.adapter = adapter;
        RecyclerView list = findViewById(R.id.backup_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.backup_now_button).setOnClickListener(v -> upload());
        loadList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tracking.ScreenTracker.cancelTag(TAG);
    }

    @Override
    public void showBackupList(BackupListData data) {
        super.showBackupList(data);
        // A null row list, from a missing "data" member or the empty fallback object, shows as an
        // empty list; the rows are copied into a new list before going to the adapter.
        List<BackupListDataDetail> rows = data.getData();
        listController.adapter.setNewData(rows == null ? new ArrayList<>() : new ArrayList<>(rows));
    }

    /** A failed request: the unknown-error toast (ErrorEvent 4). */
    private Function1<Object, Object> failure(handlers.ClickHandler handler) {
        // Each failure callback ignores the error value, only posts the unknown-error event, and
        // returns Unit to satisfy Kotlin's Function1.
        return e -> {
            DateTimeUtilsKt.postOnMainThread(new ErrorEvent(handler, 4));
            return Unit.INSTANCE;
        };
    }

    private void loadList() {
        handlers.ClickHandler handler = new handlers.ClickHandler(this, 0);
        ApiClient.request("/accounts/backups/", TAG, r -> {
            Response response = (Response) r;
            // Starts as an empty object, so a non-200 answer or a parse error still reaches
            // showBackupList as an empty list; only the parse error also shows the error toast.
            BackupListData data = new BackupListData();
            try {
                if (response.code() == 200) data = new Gson().fromJson(response.body().string(), BackupListData.class);
            } catch (Exception e) {
                DateTimeUtilsKt.postOnMainThread(new ErrorEvent(handler, 4));
            }
            // Runs after both the success and the parse-error path, so the list is refreshed
            // either way.
            DateTimeUtilsKt.postOnMainThread(new ThunkTask(13, new listeners.ClickHandler(this, 0), data));
            return Unit.INSTANCE;
        }, failure(handler), true);
    }

    private void upload() {
        List<BackupDataDetail> rows = new ArrayList<>();
        for (DataBaseModel m : DataBaseModel.listAll(DataBaseModel.class)) {
            rows.add(new BackupDataDetail(m.getJournalDate(), m.getJournalEntry(), m.getMood(), m.getRelapseDate()));
        }
        JsonObject body = new JsonObject();
        // app_version_number must hold an integer string, or parseInt throws NumberFormatException
        // before any request is sent.
        body.addProperty("version", Integer.parseInt(getString(R.string.app_version_number)));
        body.add("data", new Gson().toJsonTree(rows));
        ApiClient.post("/accounts/backups/", RequestBody.create(body.toString(), MediaType.get("application/json")), TAG, r -> {
            if (((Response) r).isSuccessful()) {
                // The toast is shown through runOnUiThread because it touches the UI; the list is
                // then reloaded so the new backup appears.
                runOnUiThread(() -> Toast.makeText(this, R.string.backup_done, Toast.LENGTH_SHORT).show());
                loadList();
            } else {
                DateTimeUtilsKt.postOnMainThread(new ErrorEvent(new handlers.ClickHandler(this, 0), 4));
            }
            return Unit.INSTANCE;
        }, failure(new handlers.ClickHandler(this, 0)), true);
    }

    /** Replaces the local relapses and journal entries with the backup's rows. */
    private void restore(int id) {
        handlers.ClickHandler handler = new handlers.ClickHandler(this, 0);
        ApiClient.request("/accounts/backups/" + id, TAG, r -> {
            try {
                Response response = (Response) r;
                // A non-200 answer is turned into an exception so it takes the catch below; it is
                // thrown before deleteAll, so local data is untouched.
                if (response.code() != 200) throw new IllegalStateException("backup " + response.code());
                BackupDataDetail[] rows = new Gson().fromJson(JsonParser.parseString(response.body().string())
                        .getAsJsonObject().get("data"), BackupDataDetail[].class);
                // The whole local table is cleared first, so a restore replaces the data rather
                // than merging with it.
                DataBaseModel.deleteAll(DataBaseModel.class);
                for (BackupDataDetail d : rows) {
                    new DataBaseModel(d.getHabit(), d.getRelapseDate(), d.getMood(), d.getJournalEntry(), d.getJournalDate()).save();
                }
                runOnUiThread(() -> Toast.makeText(this, R.string.backup_restored, Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                DateTimeUtilsKt.postOnMainThread(new ErrorEvent(handler, 4));
            }
            return Unit.INSTANCE;
        }, failure(handler), true);
    }

    private void delete(int id, int position) {
        handlers.ClickHandler handler = new handlers.ClickHandler(this, 0);
        // The row position goes to the ResponseHandler so the row at that index is the one removed
        // after the delete.
        ApiClient.delete("/accounts/backups/" + id, TAG, new ResponseHandler(handler, position, 2), failure(handler));
    }
}
