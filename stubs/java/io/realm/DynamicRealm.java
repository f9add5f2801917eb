/* Stand-in for Realm Java 1.x's DynamicRealm, the handle a migration gets (never run: the in-memory store has no old file). */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
