package backuplist;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** The backup list of the backup screen: the adapter whose rows a deleted backup leaves. */
public final class BackupListController {

    public BaseQuickAdapter adapter;
}
