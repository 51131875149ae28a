package meldero.com.habitcontrol.gsonDataModels;

import java.util.List;

/** The server's list of stored backups. */
public final class BackupListData {
    private List<BackupListDataDetail> data;

    public List<BackupListDataDetail> getData() {
        return data;
    }
}
