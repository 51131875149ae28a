/*
 * Value holder for one backup list item with an integer id, a double time and an integer version.
 * Nothing in the class assigns the fields, so they keep 0 unless something fills them
 * reflectively, such as Gson.
 */
package meldero.com.habitcontrol.gsonDataModels;

public final class BackupListDataDetail {
    private int id;
    private double time;
    private int version;

    public int getId() {
        return this.id;
    }

    public int getVersion() {
        return this.version;
    }

    public double getTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupListDataDetail)) {
            return false;
        }
        BackupListDataDetail backupListDataDetail = (BackupListDataDetail) obj;
        if (this.id != backupListDataDetail.id) {
            return false;
        }
        // Double.compare is used instead of != so that NaN equals NaN and 0.0 differs from -0.0.
        // This matches the Double.hashCode used in hashCode, so equal objects hash alike.
        if (Double.compare(this.time, backupListDataDetail.time) != 0) {
            return false;
        }
        if (this.version != backupListDataDetail.version) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((Integer.hashCode(this.id) * 31) + Double.hashCode(this.time)) * 31) + Integer.hashCode(this.version);
    }

    @Override
    public String toString() {
        int id = this.id;
        double time = this.time;
        int version = this.version;
        return "BackupListDataDetail(id=" + id + ", time=" + time + ", version=" + version + ")";
    }
}
