package meldero.com.habitcontrol.ui.activities.backup;

import androidx.appcompat.app.AppCompatActivity;

import backuplist.BackupListController;

import meldero.com.habitcontrol.gsonDataModels.BackupListData;

/** The backup list screen as its callbacks name it: it keeps the last list the server sent. */
public class Backup extends AppCompatActivity {
    public BackupListData backupList;
    public BackupListController listController;

    public void showBackupList(BackupListData data) {
        this.backupList = data;
    }
}
