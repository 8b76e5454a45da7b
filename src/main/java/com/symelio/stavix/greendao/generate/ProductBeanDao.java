/*
 * Persists ProductBean objects in the PRODUCT_BEAN table, keyed by the productCode text column.
 * Eight string fields map directly to TEXT columns, and isReview is a non-null INTEGER. The two
 * list fields, nbiCode and prodtCode, are turned into single TEXT values by the InterConverter and
 * StringConverter that this DAO holds. Those converters run in both directions: bindValues uses
 * them on write and readEntity on read. The Properties ordinals, createTable's column order, bind
 * indexes 1 to 11 and cursor offsets 0 to 10 describe one layout and must change together.
 */
package com.symelio.stavix.greendao.generate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.symelio.stavix.greendao.InterConverter;
import com.symelio.stavix.greendao.StringConverter;
import com.symelio.stavix.greendao.bean.ProductBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_BEAN".
*/
public class ProductBeanDao extends AbstractDao<ProductBean, String> {

    public static final String TABLENAME = "PRODUCT_BEAN";

    /**
     * Properties of entity ProductBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes productCode the entity's identity. Each
         * property binds at ordinal plus one, so ProductCodeConf (ordinal 10) binds at 11.
         */
        public final static Property ProductCode = new Property(0, String.class, "productCode", true, "PRODUCT_CODE");
        public final static Property ProductName = new Property(1, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property CompanyCode = new Property(2, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property Pic1Fileid = new Property(3, String.class, "pic1Fileid", false, "PIC1_FILEID");
        public final static Property Pic2Fileid = new Property(4, String.class, "pic2Fileid", false, "PIC2_FILEID");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
        /**
         * Declared as int.class, so the entity field is primitive and always gets written; this
         * column is never stored as NULL.
         */
        public final static Property IsReview = new Property(6, int.class, "isReview", false, "IS_REVIEW");
        public final static Property ReviewMark_ = new Property(7, String.class, "reviewMark_", false, "REVIEW_MARK_");
        /**
         * Typed String.class because the column holds the converter's text form, while the
         * entity's getter returns a List<Integer>.
         */
        public final static Property NbiCode = new Property(8, String.class, "nbiCode", false, "NBI_CODE");
        public final static Property ProdtCode = new Property(9, String.class, "prodtCode", false, "PRODT_CODE");
        public final static Property ProductCodeConf = new Property(10, String.class, "productCodeConf", false, "PRODUCT_CODE_CONF");
    }

    /**
     * One converter instance per DAO handles both directions for NBI_CODE. A list written through
     * convertToDatabaseValue is read back through convertToEntityProperty, so those two methods
     * must agree on the text format.
     */
    private final InterConverter nbiCodeConverter = new InterConverter();
    /**
     * Plays the same role for PRODT_CODE, storing a List<String> as one TEXT value with the same
     * two-way agreement.
     */
    private final StringConverter prodtCodeConverter = new StringConverter();

    public ProductBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProductBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an already existing table is a no-op instead of an
        // SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PRODUCT_CODE is the NOT NULL text key, and IS_REVIEW is INTEGER NOT NULL to match the
        // primitive int. The two list columns are plain TEXT holding converter output.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_BEAN\" (" + //
                "\"PRODUCT_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: productCode
                "\"PRODUCT_NAME\" TEXT," + // 1: productName
                "\"COMPANY_CODE\" TEXT," + // 2: companyCode
                "\"PIC1_FILEID\" TEXT," + // 3: pic1Fileid
                "\"PIC2_FILEID\" TEXT," + // 4: pic2Fileid
                "\"REMARK\" TEXT," + // 5: remark
                "\"IS_REVIEW\" INTEGER NOT NULL ," + // 6: isReview
                "\"REVIEW_MARK_\" TEXT," + // 7: reviewMark_
                "\"NBI_CODE\" TEXT," + // 8: nbiCode
                "\"PRODT_CODE\" TEXT," + // 9: prodtCode
                "\"PRODUCT_CODE_CONF\" TEXT);"); // 10: productCodeConf
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductBean entity) {
        // Clearing first keeps a skipped null field from inheriting the value bound for the
        // previous entity on this reused statement.
        stmt.clearBindings();
 
        // A null productCode leaves parameter 1 NULL, which the NOT NULL primary key rejects on
        // insert.
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(1, productCode);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(2, productName);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(3, companyCode);
        }
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(4, pic1Fileid);
        }
 
        String pic2Fileid = entity.getPic2Fileid();
        if (pic2Fileid != null) {
            stmt.bindString(5, pic2Fileid);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        // Bound with no null check because getIsReview returns a primitive int, which widens to
        // long for bindLong.
        stmt.bindLong(7, entity.getIsReview());
 
        String reviewMark_ = entity.getReviewMark_();
        if (reviewMark_ != null) {
            stmt.bindString(8, reviewMark_);
        }
 
        // A null list stays unbound, so the column becomes NULL and the converter is never called
        // with null; a non-null list is converted to text and bound at 9.
        List<Integer> nbiCode = entity.getNbiCode();
        if (nbiCode != null) {
            stmt.bindString(9, nbiCodeConverter.convertToDatabaseValue(nbiCode));
        }
 
        // Same rule for prodtCode at parameter 10: null gives a NULL column, anything else goes
        // through the StringConverter first.
        List<String> prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(10, prodtCodeConverter.convertToDatabaseValue(prodtCode));
        }
 
        String productCodeConf = entity.getProductCodeConf();
        if (productCodeConf != null) {
            stmt.bindString(11, productCodeConf);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductBean entity) {
        // Mirrors the DatabaseStatement overload for a plain SQLiteStatement; both must keep
        // identical indexes and converter use.
        stmt.clearBindings();
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(1, productCode);
        }
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(2, productName);
        }
 
        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(3, companyCode);
        }
 
        String pic1Fileid = entity.getPic1Fileid();
        if (pic1Fileid != null) {
            stmt.bindString(4, pic1Fileid);
        }
 
        String pic2Fileid = entity.getPic2Fileid();
        if (pic2Fileid != null) {
            stmt.bindString(5, pic2Fileid);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        stmt.bindLong(7, entity.getIsReview());
 
        String reviewMark_ = entity.getReviewMark_();
        if (reviewMark_ != null) {
            stmt.bindString(8, reviewMark_);
        }
 
        List<Integer> nbiCode = entity.getNbiCode();
        if (nbiCode != null) {
            stmt.bindString(9, nbiCodeConverter.convertToDatabaseValue(nbiCode));
        }
 
        List<String> prodtCode = entity.getProdtCode();
        if (prodtCode != null) {
            stmt.bindString(10, prodtCodeConverter.convertToDatabaseValue(prodtCode));
        }
 
        String productCodeConf = entity.getProductCodeConf();
        if (productCodeConf != null) {
            stmt.bindString(11, productCodeConf);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the productCode key, at the first of this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ProductBean readEntity(Cursor cursor, int offset) {
        // Constructs the entity from eleven consecutive columns starting at offset; with offset 0,
        // column 6 is isReview and columns 8 and 9 are the lists. A NULL list column gives a null
        // list without calling either converter.
        ProductBean entity = new ProductBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // productCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic1Fileid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pic2Fileid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.getInt(offset + 6), // isReview
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reviewMark_
            cursor.isNull(offset + 8) ? null : nbiCodeConverter.convertToEntityProperty(cursor.getString(offset + 8)), // nbiCode
            cursor.isNull(offset + 9) ? null : prodtCodeConverter.convertToEntityProperty(cursor.getString(offset + 9)), // prodtCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // productCodeConf
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductBean entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping and converter
        // handling as the constructor-based readEntity above.
        entity.setProductCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProductName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic1Fileid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic2Fileid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Read with getInt and no null check, relying on the column's NOT NULL constraint.
        entity.setIsReview(cursor.getInt(offset + 6));
        entity.setReviewMark_(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // A NULL column yields a null list; otherwise the stored text is parsed back into a
        // List<Integer> by the same converter that bindValues used.
        entity.setNbiCode(cursor.isNull(offset + 8) ? null : nbiCodeConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setProdtCode(cursor.isNull(offset + 9) ? null : prodtCodeConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setProductCodeConf(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ProductBean entity, long rowId) {
        // The SQLite rowId is ignored because the key is the productCode text, already set on the
        // entity before the insert.
        return entity.getProductCode();
    }
    
    @Override
    public String getKey(ProductBean entity) {
        // Returns null for a null entity, while hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getProductCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductBean entity) {
        // A key exists exactly when productCode is non-null, so an empty string still counts.
        return entity.getProductCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity overload to refresh entities already in
        // memory.
        return true;
    }
    
}
