/* Stand-in for Realm Java 1.x's RealmSchema: in memory the schema is the model classes themselves, so edits change nothing. */
package io.realm;

public class RealmSchema {

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema();
    }

    public void remove(String className) {
    }
}
