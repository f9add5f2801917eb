/* Stand-in for Realm Java 1.x's RealmModel marker interface. */
package io.realm;

public interface RealmModel {
}
