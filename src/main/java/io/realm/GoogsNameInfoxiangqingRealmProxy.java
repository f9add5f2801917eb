/*
 * Binds the GoogsNameInfoxiangqing model class to a Realm table named class_GoogsNameInfoxiangqing
 * that holds three nullable string columns: goodsName, goodsId and shopId. initTable creates the
 * table when it is absent, and validateTable checks an existing table's shape and returns the
 * column-index holder that each proxy instance takes in its constructor. Each accessor first
 * checks that the owning Realm is still valid, then reads or writes the backing row by those
 * cached indices. Static helpers build managed objects from JSON (tree or stream) or by copying
 * another object, and createDetachedCopy copies the other way into a plain object. Identity in
 * equals and hashCode comes from the Realm path, table name and row index, not from field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogsNameInfoxiangqingRealmProxy extends com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing
    implements RealmObjectProxy, GoogsNameInfoxiangqingRealmProxyInterface {

    /**
     * Resolves each field name to its column index once through getValidColumnIndex and keeps the
     * results as final fields, so accessors never look columns up by name; the same name-to-index
     * pairs are also handed to the base class via setIndicesMap.
     */
    static final class GoogsNameInfoxiangqingColumnInfo extends ColumnInfo {

        public final long goodsNameIndex;
        public final long goodsIdIndex;
        public final long shopIdIndex;

        GoogsNameInfoxiangqingColumnInfo(String path, Table table) {
            // Capacity 3 matches the three fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.goodsNameIndex = getValidColumnIndex(path, table, "GoogsNameInfoxiangqing", "goodsName");
            indicesMap.put("goodsName", this.goodsNameIndex);
            this.goodsIdIndex = getValidColumnIndex(path, table, "GoogsNameInfoxiangqing", "goodsId");
            indicesMap.put("goodsId", this.goodsIdIndex);
            this.shopIdIndex = getValidColumnIndex(path, table, "GoogsNameInfoxiangqing", "shopId");
            indicesMap.put("shopId", this.shopIdIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices this proxy reads and writes by; the constructor casts the ColumnInfo it is
     * given, so any other ColumnInfo subtype throws ClassCastException there.
     */
    private final GoogsNameInfoxiangqingColumnInfo columnInfo;
    /**
     * Holds the owning Realm and the backing row that every accessor, hashCode and equals reach
     * through.
     */
    private final ProxyState proxyState;
    /**
     * Field names in column order, wrapped as unmodifiable so callers of getFieldNames cannot
     * alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("goodsName");
        fieldNames.add("goodsId");
        fieldNames.add("shopId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The ProxyState is built here with no Realm or row passed in, yet every accessor calls
     * getRealm$realm() and getRow$realm() on it, so those must be filled in before the proxy is
     * used.
     */
    GoogsNameInfoxiangqingRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (GoogsNameInfoxiangqingColumnInfo) columnInfo;
        this.proxyState = new ProxyState(com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing.class, this);
    }

    @SuppressWarnings("cast")
    public String realmGet$goodsName() {
        // Validity of the owning Realm is checked before the row is touched, and each getter and
        // setter does the same.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.goodsNameIndex);
    }

    public void realmSet$goodsName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null value is stored with setNull, which the nullable column made in initTable allows;
        // setString is only reached with a non-null value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.goodsNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.goodsNameIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$goodsId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.goodsIdIndex);
    }

    /**
     * Same null handling as the goodsName setter, applied to the goodsId column.
     */
    public void realmSet$goodsId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.goodsIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.goodsIdIndex, (String) value);
    }

    @SuppressWarnings("cast")
    public String realmGet$shopId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopIdIndex);
    }

    public void realmSet$shopId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shopIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shopIdIndex, (String) value);
    }

    /**
     * The table and its columns are created only on first use; when the table already exists it is
     * returned as is, without checking or adding columns, which validateTable does instead.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoogsNameInfoxiangqing")) {
            // hasTable was false just above, so getTable yields a new, empty table and the three
            // columns are added to it in field order.
            Table table = transaction.getTable("class_GoogsNameInfoxiangqing");
            table.addColumn(RealmFieldType.STRING, "goodsName", true);
            table.addColumn(RealmFieldType.STRING, "goodsId", true);
            table.addColumn(RealmFieldType.STRING, "shopId", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_GoogsNameInfoxiangqing");
    }

    /**
     * Checks in a fixed order that the table exists, has exactly 3 columns, and that goodsName,
     * goodsId and shopId each exist, are STRING and are nullable; the first failing check throws
     * RealmMigrationNeededException carrying the file path.
     */
    public static GoogsNameInfoxiangqingColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoogsNameInfoxiangqing")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The GoogsNameInfoxiangqing class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_GoogsNameInfoxiangqing");
        // The count must match exactly: a table with a fourth extra column is rejected here even
        // if the three expected fields are correct.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps the names of columns 0, 1 and 2 to their types; the count check above guarantees
        // these three indices exist.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks need the resolved
        // column indices.
        final GoogsNameInfoxiangqingColumnInfo columnInfo = new GoogsNameInfoxiangqingColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("goodsName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'goodsName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("goodsName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'goodsName' in existing Realm file.");
        }
        // A column that exists with type STRING but is not nullable is rejected as well.
        if (!table.isColumnNullable(columnInfo.goodsNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'goodsName' is required. Either set @Required to field 'goodsName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("goodsId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'goodsId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("goodsId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'goodsId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.goodsIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'goodsId' is required. Either set @Required to field 'goodsId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shopId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'shopId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shopId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'shopId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.shopIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'shopId' is required. Either set @Required to field 'shopId' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_GoogsNameInfoxiangqing";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new object first, then sets only the keys present in json; a key holding
     * JSON null stores null, and a missing key leaves that column as createObject left it.
     * getString converts non-string values to text, so {"goodsId": 42} stores "42".
     */
    public static com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing obj = realm.createObject(com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing.class);
        if (json.has("goodsName")) {
            if (json.isNull("goodsName")) {
                ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$goodsName(null);
            } else {
                ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$goodsName((String) json.getString("goodsName"));
            }
        }
        if (json.has("goodsId")) {
            if (json.isNull("goodsId")) {
                ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$goodsId(null);
            } else {
                ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$goodsId((String) json.getString("goodsId"));
            }
        }
        if (json.has("shopId")) {
            if (json.isNull("shopId")) {
                ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$shopId(null);
            } else {
                ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$shopId((String) json.getString("shopId"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Reads one JSON object from the stream into a freshly created object, matching keys by
        // exact name.
        com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing obj = realm.createObject(com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("goodsName")) {
                // A JSON null must still be consumed with skipValue before null is stored,
                // otherwise the reader would stay on the null token and the next nextName call
                // would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$goodsName(null);
                } else {
                    ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$goodsName((String) reader.nextString());
                }
            } else if (name.equals("goodsId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$goodsId(null);
                } else {
                    ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$goodsId((String) reader.nextString());
                }
            } else if (name.equals("shopId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$shopId(null);
                } else {
                    ((GoogsNameInfoxiangqingRealmProxyInterface) obj).realmSet$shopId((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped with their whole value so the reader stays aligned on
                // the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader sits just past this object.
        reader.endObject();
        return obj;
    }

    /**
     * Rejects a proxy whose Realm runs on another thread, returns the object unchanged when its
     * Realm has the same path as this one, reuses a copy already made in this pass from cache, and
     * only otherwise makes a new managed copy.
     */
    public static com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing copyOrUpdate(Realm realm, com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // cache is keyed by the source object, so the same source reached twice in one copy pass
        // maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing) cachedRealmObject;
        }
        return copy(realm, object, update, cache);
    }

    public static com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing copy(Realm realm, com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing realmObject = realm.createObject(com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing.class);
        // The new object is cached before its fields are set, so a later lookup of newObject in
        // the same pass finds this one instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((GoogsNameInfoxiangqingRealmProxyInterface) realmObject).realmSet$goodsName(((GoogsNameInfoxiangqingRealmProxyInterface) newObject).realmGet$goodsName());
        ((GoogsNameInfoxiangqingRealmProxyInterface) realmObject).realmSet$goodsId(((GoogsNameInfoxiangqingRealmProxyInterface) newObject).realmGet$goodsId());
        ((GoogsNameInfoxiangqingRealmProxyInterface) realmObject).realmSet$shopId(((GoogsNameInfoxiangqingRealmProxyInterface) newObject).realmGet$shopId());
        return realmObject;
    }

    /**
     * Builds a plain, unmanaged object holding the current field values; for null input or when
     * currentDepth exceeds maxDepth it returns null.
     */
    public static com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing createDetachedCopy(com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing)cachedObject.object;
            }
            unmanagedObject = (com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing)cachedObject.object;
            // Recording the shallower depth means later visits at that depth or deeper return the
            // cached object unchanged; for example, minDepth 2 with currentDepth 1 refills the
            // fields and sets minDepth to 1.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing();
            // A first visit caches the new object with the current depth as its minimum before
            // filling it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((GoogsNameInfoxiangqingRealmProxyInterface) unmanagedObject).realmSet$goodsName(((GoogsNameInfoxiangqingRealmProxyInterface) realmObject).realmGet$goodsName());
        ((GoogsNameInfoxiangqingRealmProxyInterface) unmanagedObject).realmSet$goodsId(((GoogsNameInfoxiangqingRealmProxyInterface) realmObject).realmGet$goodsId());
        ((GoogsNameInfoxiangqingRealmProxyInterface) unmanagedObject).realmSet$shopId(((GoogsNameInfoxiangqingRealmProxyInterface) realmObject).realmGet$shopId());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object prints fixed text without reading any column, since the getters check
        // the Realm first.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output takes the form GoogsNameInfoxiangqing =
        // [{goodsName:a},{goodsId:b},{shopId:null}], with null fields printed as the word null.
        StringBuilder stringBuilder = new StringBuilder("GoogsNameInfoxiangqing = [");
        stringBuilder.append("{goodsName:");
        stringBuilder.append(realmGet$goodsName() != null ? realmGet$goodsName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goodsId:");
        stringBuilder.append(realmGet$goodsId() != null ? realmGet$goodsId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopId:");
        stringBuilder.append(realmGet$shopId() != null ? realmGet$shopId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines Realm path, table name and row index in the usual 17/31 way; the long index is
        // folded to an int by XORing its high and low 32 bits. Two proxies of the same row in the
        // same file hash alike whatever their field values.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means only another proxy of this exact class can be equal; a plain
        // unmanaged instance never is.
        if (o == null || getClass() != o.getClass()) return false;
        GoogsNameInfoxiangqingRealmProxy aGoogsNameInfoxiangqing = (GoogsNameInfoxiangqingRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGoogsNameInfoxiangqing.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGoogsNameInfoxiangqing.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file path, same table and same row index mean the same stored object, so field
        // values are never compared.
        if (proxyState.getRow$realm().getIndex() != aGoogsNameInfoxiangqing.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
