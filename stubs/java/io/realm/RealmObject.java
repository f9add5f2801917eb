/* Stand-in for Realm Java 1.x's RealmObject: the base of the app's stored models. */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
