/*
 * Backs a GoogsNameInfo with a row of the table class_GoogsNameInfo, so each accessor reads or
 * writes one of its three string columns directly. Column positions are resolved once by name into
 * a column-info object that the proxy is constructed with. Static helpers create the table with
 * goodsId as its indexed primary key, check the schema of an existing file, build objects from a
 * JSONObject or a JsonReader, copy or update unmanaged objects by goodsId, and make detached
 * copies. The constructor leaves the proxy state empty, so its realm and row must be set before
 * any accessor runs. Equality and hashing use the realm path, table name and row index, not field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.nortevik.huishenghuo.homepage.moudle.GoogsNameInfo;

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

public class GoogsNameInfoRealmProxy extends GoogsNameInfo
    implements RealmObjectProxy, GoogsNameInfoRealmProxyInterface {

    /**
     * Holds the table position of each field, resolved by name so the accessors never depend on
     * the order of the columns in the file.
     */
    static final class GoogsNameInfoColumnInfo extends ColumnInfo {

        public final long goodsNameIndex;
        public final long goodsIdIndex;
        public final long shopIdIndex;

        /**
         * Resolves the three names in field order and records each one in a map sized for exactly
         * three entries.
         */
        GoogsNameInfoColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.goodsNameIndex = getValidColumnIndex(path, table, "GoogsNameInfo", "goodsName");
            indicesMap.put("goodsName", this.goodsNameIndex);
            this.goodsIdIndex = getValidColumnIndex(path, table, "GoogsNameInfo", "goodsId");
            indicesMap.put("goodsId", this.goodsIdIndex);
            this.shopIdIndex = getValidColumnIndex(path, table, "GoogsNameInfo", "shopId");
            indicesMap.put("shopId", this.shopIdIndex);

            // Hands the name-to-position map to the base ColumnInfo, so it can look up columns by
            // field name.
            setIndicesMap(indicesMap);
        }
    }

    private final GoogsNameInfoColumnInfo columnInfo;
    private final ProxyState proxyState;
    /**
     * Lists the field names in the same order as the columns added in initTable; getFieldNames
     * returns this list, which cannot be modified.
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
     * Casts the given column info, so passing any other ColumnInfo subclass throws
     * ClassCastException. Realm and row are left unset: createOrUpdateUsingJsonObject and
     * copyOrUpdate set both right after construction.
     */
    GoogsNameInfoRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (GoogsNameInfoColumnInfo) columnInfo;
        this.proxyState = new ProxyState(GoogsNameInfo.class, this);
    }

    @Override
    public String realmGet$goodsName() {
        // Every getter and setter calls checkIfValid on the realm before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.goodsNameIndex);
    }

    @Override
    public void realmSet$goodsName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is written with setNull. validateTable rejects any column that is not nullable, so
        // this call matches the schema.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.goodsNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.goodsNameIndex, value);
    }

    @Override
    public String realmGet$goodsId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.goodsIdIndex);
    }

    @Override
    public void realmSet$goodsId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.goodsIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.goodsIdIndex, value);
    }

    @Override
    public String realmGet$shopId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopIdIndex);
    }

    @Override
    public void realmSet$shopId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shopIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shopIdIndex, value);
    }

    /**
     * Creates the table only if it is absent, adding three nullable string columns plus an index
     * and a primary key on goodsId. An existing table is returned as it is, without any check;
     * validateTable does that checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoogsNameInfo")) {
            Table table = transaction.getTable("class_GoogsNameInfo");
            table.addColumn(RealmFieldType.STRING, "goodsName", true);
            table.addColumn(RealmFieldType.STRING, "goodsId", true);
            table.addColumn(RealmFieldType.STRING, "shopId", true);
            table.addSearchIndex(table.getColumnIndex("goodsId"));
            table.setPrimaryKey("goodsId");
            return table;
        }
        return transaction.getTable("class_GoogsNameInfo");
    }

    /**
     * Checks an existing file against this class in a fixed order: table present, exactly 3
     * columns, then for each field that it exists, is STRING and is nullable. For goodsId it also
     * requires the primary key and a search index. The first check that fails throws
     * RealmMigrationNeededException, and the column info is returned only when every check passes.
     */
    public static GoogsNameInfoColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoogsNameInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The GoogsNameInfo class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_GoogsNameInfo");
        // A table with 4 columns fails here, even if the three expected fields are all correct.
        final long columnCount = table.getColumnCount();
        if (columnCount != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + columnCount);
        }
        // Maps column name to type so that each field is checked by name, whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks because isColumnNullable below needs its resolved
        // positions.
        final GoogsNameInfoColumnInfo columnInfo = new GoogsNameInfoColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("goodsName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'goodsName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("goodsName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'goodsName' in existing Realm file.");
        }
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
            throw new RealmMigrationNeededException(transaction.getPath(), "@PrimaryKey field 'goodsId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // Compares column positions: the primary key must be exactly the goodsId column.
        if (table.getPrimaryKey() != table.getColumnIndex("goodsId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'goodsId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("goodsId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'goodsId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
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
        return "class_GoogsNameInfo";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, looks for an existing row whose goodsId equals the JSON value and wraps it
     * in a new proxy. If no row is found, or update is false, a new row is created, keyed by
     * goodsId when that key is present. Only keys present in the JSON are then written, so an
     * update keeps any stored field the JSON omits.
     */
    @SuppressWarnings("cast")
    public static GoogsNameInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        GoogsNameInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(GoogsNameInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            // isNull in org.json is also true when the key is absent, so JSON without goodsId
            // searches for the row whose key is null.
            if (json.isNull("goodsId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("goodsId"));
            }
            // -1 means no row holds this key, which leaves obj null and falls through to creation.
            if (rowIndex != -1L) {
                obj = new GoogsNameInfoRealmProxy(realm.schema.getColumnInfo(GoogsNameInfo.class));
                obj.realmGet$proxyState().setRealm$realm(realm);
                obj.realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        if (obj == null) {
            // A null goodsId creates a row with a null key; a missing goodsId uses createObject
            // without a key.
            if (json.has("goodsId")) {
                if (json.isNull("goodsId")) {
                    obj = (GoogsNameInfoRealmProxy) realm.createObject(GoogsNameInfo.class, null);
                } else {
                    obj = (GoogsNameInfoRealmProxy) realm.createObject(GoogsNameInfo.class, json.getString("goodsId"));
                }
            } else {
                obj = (GoogsNameInfoRealmProxy) realm.createObject(GoogsNameInfo.class);
            }
        }
        // A present null writes null, while an absent key writes nothing at all.
        if (json.has("goodsName")) {
            if (json.isNull("goodsName")) {
                ((GoogsNameInfoRealmProxyInterface) obj).realmSet$goodsName(null);
            } else {
                ((GoogsNameInfoRealmProxyInterface) obj).realmSet$goodsName((String) json.getString("goodsName"));
            }
        }
        // Writes goodsId again with the same value the row was found or created with.
        if (json.has("goodsId")) {
            if (json.isNull("goodsId")) {
                ((GoogsNameInfoRealmProxyInterface) obj).realmSet$goodsId(null);
            } else {
                ((GoogsNameInfoRealmProxyInterface) obj).realmSet$goodsId((String) json.getString("goodsId"));
            }
        }
        if (json.has("shopId")) {
            if (json.isNull("shopId")) {
                ((GoogsNameInfoRealmProxyInterface) obj).realmSet$shopId(null);
            } else {
                ((GoogsNameInfoRealmProxyInterface) obj).realmSet$shopId((String) json.getString("shopId"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new row without a key lookup, reads one JSON object field by field, and
     * skips names it does not know. Unlike the JSONObject path, it never updates an existing row.
     */
    @SuppressWarnings("cast")
    public static GoogsNameInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        GoogsNameInfo obj = realm.createObject(GoogsNameInfo.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("goodsName")) {
                // The null token must be consumed with skipValue before setting null; otherwise
                // the next nextName call would find a value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoogsNameInfoRealmProxyInterface) obj).realmSet$goodsName(null);
                } else {
                    ((GoogsNameInfoRealmProxyInterface) obj).realmSet$goodsName((String) reader.nextString());
                }
            } else if (name.equals("goodsId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoogsNameInfoRealmProxyInterface) obj).realmSet$goodsId(null);
                } else {
                    ((GoogsNameInfoRealmProxyInterface) obj).realmSet$goodsId((String) reader.nextString());
                }
            } else if (name.equals("shopId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoogsNameInfoRealmProxyInterface) obj).realmSet$shopId(null);
                } else {
                    ((GoogsNameInfoRealmProxyInterface) obj).realmSet$shopId((String) reader.nextString());
                }
            } else {
                // Unknown names have their value skipped so the reader stays aligned on the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Checks in order: an object from a realm on another thread throws, and an object already in a
     * realm at the same path is returned unchanged. Next comes a source already in the cache,
     * returning its earlier result. With update true, it then looks up the row by goodsId: a match
     * is updated in place, otherwise the object is copied as a new row.
     */
    public static GoogsNameInfo copyOrUpdate(Realm realm, GoogsNameInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache is keyed by the source object, so the same source reached twice in one
        // operation maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GoogsNameInfo) cachedRealmObject;
        }
        GoogsNameInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GoogsNameInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            String value = ((GoogsNameInfoRealmProxyInterface) object).realmGet$goodsId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                realmObject = new GoogsNameInfoRealmProxy(realm.schema.getColumnInfo(GoogsNameInfo.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this key, so the code falls back to copy, which creates one.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with goodsId as its primary key, caches it before copying fields, then
     * writes all three values from the source.
     */
    public static GoogsNameInfo copy(Realm realm, GoogsNameInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        GoogsNameInfo realmObject = realm.createObject(GoogsNameInfo.class, ((GoogsNameInfoRealmProxyInterface) newObject).realmGet$goodsId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((GoogsNameInfoRealmProxyInterface) realmObject).realmSet$goodsName(((GoogsNameInfoRealmProxyInterface) newObject).realmGet$goodsName());
        ((GoogsNameInfoRealmProxyInterface) realmObject).realmSet$goodsId(((GoogsNameInfoRealmProxyInterface) newObject).realmGet$goodsId());
        ((GoogsNameInfoRealmProxyInterface) realmObject).realmSet$shopId(((GoogsNameInfoRealmProxyInterface) newObject).realmGet$shopId());
        return realmObject;
    }

    /**
     * Builds an unmanaged GoogsNameInfo, using depth to bound the copy. A cached copy made at
     * depth 1 is returned as-is for a request at depth 2. For a request at depth 0, the cached
     * copy is reused, its minDepth is lowered to 0 and its fields are filled again.
     */
    public static GoogsNameInfo createDetachedCopy(GoogsNameInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        GoogsNameInfo unmanagedObject = null;
        // Past maxDepth, or with a null source, the result is null rather than a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (GoogsNameInfo) cachedObject.object;
            }
            unmanagedObject = (GoogsNameInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new GoogsNameInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((GoogsNameInfoRealmProxyInterface) unmanagedObject).realmSet$goodsName(((GoogsNameInfoRealmProxyInterface) realmObject).realmGet$goodsName());
        ((GoogsNameInfoRealmProxyInterface) unmanagedObject).realmSet$goodsId(((GoogsNameInfoRealmProxyInterface) realmObject).realmGet$goodsId());
        ((GoogsNameInfoRealmProxyInterface) unmanagedObject).realmSet$shopId(((GoogsNameInfoRealmProxyInterface) realmObject).realmGet$shopId());
        return unmanagedObject;
    }

    /**
     * Overwrites goodsName and shopId only; goodsId stays unchanged because the row was found by
     * an equal key.
     */
    static GoogsNameInfo update(Realm realm, GoogsNameInfo realmObject, GoogsNameInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((GoogsNameInfoRealmProxyInterface) realmObject).realmSet$goodsName(((GoogsNameInfoRealmProxyInterface) newObject).realmGet$goodsName());
        ((GoogsNameInfoRealmProxyInterface) realmObject).realmSet$shopId(((GoogsNameInfoRealmProxyInterface) newObject).realmGet$shopId());
        return realmObject;
    }

    @Override
    public String toString() {
        // Checks validity first, so an invalid object prints a fixed text instead of reading its
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // A row with name Tea, id 7 and no shop prints as GoogsNameInfo =
        // [{goodsName:Tea},{goodsId:7},{shopId:null}].
        StringBuilder stringBuilder = new StringBuilder("GoogsNameInfo = [");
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

    @Override
    public ProxyState realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name and row index with 17 and 31, the same three values
        // equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XORing its halves; index 2^32+1 gives 2^32 after the
        // XOR, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another GoogsNameInfoRealmProxy can be equal; an unmanaged GoogsNameInfo never is.
        if (o == null || getClass() != o.getClass()) return false;

        GoogsNameInfoRealmProxy aGoogsNameInfo = (GoogsNameInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGoogsNameInfo.proxyState.getRealm$realm().getPath();
        // Compares the paths in a null-safe way: two null paths match, and one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGoogsNameInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but different row index means different objects, even if their field
        // values are identical.
        if (proxyState.getRow$realm().getIndex() != aGoogsNameInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
