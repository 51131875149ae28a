package persistence;

import android.content.Context;

/** The event store's database: its context, name and schema version. */
public final class SchemaStore {
    public static final Integer SCHEMA_VERSION = 5;

    public final Context context;
    public final String name;
    public final int version;

    public SchemaStore(Context context, String name, Integer version) {
        this.context = context;
        this.name = name;
        this.version = version;
    }
}
