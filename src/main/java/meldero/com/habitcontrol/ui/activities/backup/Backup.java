package meldero.com.habitcontrol.ui.activities.backup;

import backuplist.BackupListController;

import meldero.com.habitcontrol.gsonDataModels.BackupListData;
import meldero.com.habitcontrol.ui.activities.UpActivity;

/** The backup list screen as its callbacks name it: it keeps the last list the server sent. */
public class Backup extends UpActivity {
    public BackupListData backupList;
    public BackupListController listController;

    public void showBackupList(BackupListData data) {
        this.backupList = data;
    }
}
