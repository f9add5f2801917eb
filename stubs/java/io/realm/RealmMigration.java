/* Stand-in for Realm Java 1.x's RealmMigration. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
