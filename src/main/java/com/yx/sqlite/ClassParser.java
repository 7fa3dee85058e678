/*
 * Uses reflection over a class and its superclass chain to turn fields marked with ColumnInfo and
 * methods marked with ColumnInfoMethod into SQLite table DDL, table names, content URIs,
 * ContentValues and primary-key lookups. getTableName supplies the table name to every table-level
 * method. getAllFields and getAllMethods feed the member loops in generateTable, getContentValues
 * and the two primary-key lookups. Each member is handled inside its own try block that prints and
 * swallows the exception, so one failing member does not stop the others. Every method is static
 * and no state is shared between calls.
 */
package com.yx.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.yx.sqlite.annotation.ColumnInfo;
import com.yx.sqlite.annotation.ColumnInfoMethod;
import com.yx.sqlite.annotation.ColumnUtils;
import com.yx.sqlite.annotation.TableInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Encode & decode a java Class to sqlite strings used to construct the
 * database
 */
public class ClassParser {

	/**
	 * 移除数据表
	 * 
	 * @param db
	 * @param theClass
	 */
	public static void deleteTable(SQLiteDatabase db, Class<?> theClass) {
		// The name comes from the same rule generateTable uses. "IF EXISTS" lets a table that was
		// never created be dropped without an SQL error.
		String tableName = getTableName(theClass);
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	/**
	 * 创建数据表
	 * 
	 * @param db
	 * @param theClass
	 */
	public static void generateTable(SQLiteDatabase db, Class<?> theClass) {
		// Builds one CREATE TABLE statement by appending "name type [PRIMARY KEY ]condition," for
		// each annotated field, then for each getter-marked method. For example, table Note with
		// an unnamed key field id of type string T and condition C gives "CREATE TABLE Note(id T
		// PRIMARY KEY C,". A plain field title of type T2 with no condition gives "title T2 ,".
		String tableName = getTableName(theClass);
		Field[] fields = getAllFields(theClass);
		Method[] methods = getAllMethods(theClass);
		// All three locals are reused across both loops, and each annotated member overwrites all
		// of them before they are appended.
		String columnName = "";
		String columnTypeString = "";
		String columnConditionString = "";
		String sql = "CREATE TABLE " + tableName + "(";
		// Fields come most-derived class first, so inherited annotated fields also become columns,
		// after the subclass's own columns.
		for (int i = 0; i < fields.length; i++) {
			try {
				ColumnInfo columnInfo = fields[i].getAnnotation(ColumnInfo.class);
				if (columnInfo != null) {
					// An empty annotation name falls back to the Java field name, as getColumnName
					// also does.
					if ("".equals(columnInfo.name())) {
						columnName = fields[i].getName();
					} else {
						columnName = columnInfo.name();
					}
					columnTypeString = columnInfo.type().getTypeString();
					columnConditionString = columnInfo.condition();
					sql += columnName;
					sql += " " + columnTypeString;
					// The trailing space keeps the condition separated from the key clause. A
					// non-key column gets only the single space.
					sql += " " + (columnInfo.isPrimaryKey() ? "PRIMARY KEY " : "");
					sql += columnConditionString;
					sql += ",";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Only methods marked as getters add a column, so a getter and setter annotated for the
		// same column create it once.
		for (int i = 0; i < methods.length; i++) {
			try {
				ColumnInfoMethod columnInfoMethod = methods[i].getAnnotation(ColumnInfoMethod.class);
				if (columnInfoMethod != null) {
					if (columnInfoMethod.isGetMethod()) {
						if ("".equals(columnInfoMethod.name())) {
							// With no annotation name, the method's own name becomes the column
							// name, so a getter named getTitle yields a column named getTitle.
							columnName = methods[i].getName();
						} else {
							columnName = columnInfoMethod.name();
						}
						columnTypeString = columnInfoMethod.type().getTypeString();
						columnConditionString = columnInfoMethod.condition();
						sql += columnName;
						sql += " " + columnTypeString;
						sql += " " + (columnInfoMethod.isPrimaryKey() ? "PRIMARY KEY " : "");
						sql += columnConditionString;
						sql += ",";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// strip the trailing column separator
		sql = sql.trim();
		// The comma exists only if at least one column was appended; trim() first removes any
		// trailing space.
		if (sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		sql += ");";
		// There is no "IF NOT EXISTS", so the table must not already exist. onUpgrade calls
		// deleteTable first for that reason.
		db.execSQL(sql);
	}

	/**
	 * 返回类字段，包括super中的字段
	 * 
	 * @param theClass
	 * @return
	 */
	public static Field[] getAllFields(Class<?> theClass) {
		// getDeclaredFields returns fields of every visibility, static ones included, for one
		// class only. Recursing until getSuperclass() is null collects the whole chain, and a
		// field name shadowed in a subclass appears once per declaring class.
		ArrayList<Field> fields = new ArrayList<Field>();
		Field[] declaredFields = theClass.getDeclaredFields();
		fields.addAll(Arrays.asList(declaredFields));
		if (theClass.getSuperclass() != null) {
			Class<?> superClass = theClass.getSuperclass();
			fields.addAll(Arrays.asList(getAllFields(superClass)));
		}
		return fields.toArray(new Field[0]);
	}

	/**
	 * 返回类方法，包括super中的方法
	 * 
	 * @param theClass
	 * @return
	 */
	public static Method[] getAllMethods(Class<?> theClass) {
		// Same walk as getAllFields. An overriding method and the method it overrides are both
		// returned, once per declaring class.
		ArrayList<Method> methods = new ArrayList<Method>();
		Method[] declaredMethods = theClass.getDeclaredMethods();
		methods.addAll(Arrays.asList(declaredMethods));
		if (theClass.getSuperclass() != null) {
			Class<?> superClass = theClass.getSuperclass();
			methods.addAll(Arrays.asList(getAllMethods(superClass)));
		}
		return methods.toArray(new Method[0]);
	}

	/**
	 * 获取表字段约束
	 * 
	 * @param field
	 * @return
	 */
	public static String getColumnConditionString(Field field) {
		// Returns "" when the field has no ColumnInfo, so callers can append the result without a
		// null check.
		String columnConditionString = "";
		try {
			ColumnInfo columnInfo = field.getAnnotation(ColumnInfo.class);
			if (columnInfo != null) {
				columnConditionString = columnInfo.condition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (columnConditionString == null) ? "" : columnConditionString;
	}

	/**
	 * 获取表字段的标记
	 * 
	 * @param field
	 * @return
	 */
	public static ColumnInfo getColumnInfo(Field field) {
		// Returns null for an unannotated field. selectAll checks for that before binding.
		return field.getAnnotation(ColumnInfo.class);
	}

	/**
	 * 获取表字段名字
	 * 
	 * @param field
	 * @return
	 */
	public static String getColumnName(Field field) {
		String columnName = field.getName();
		ColumnInfo columnInfo = field.getAnnotation(ColumnInfo.class);
		if (null != columnInfo) {
			if (!columnInfo.name().equals("")) {
				columnName = columnInfo.name();
			}
		}
		return columnName;
	}

	/**
	 * 获取表字段类型
	 * 
	 * @param field
	 * @return
	 */
	public static String getColumnTypeString(Field field) {
		// Unannotated fields report the library default type instead of null.
		String columnTypeString = ColumnUtils.DEFAULT_COLUMN_TYPE;
		try {
			ColumnInfo columnInfo = field.getAnnotation(ColumnInfo.class);
			if (columnInfo != null) {
				columnTypeString = columnInfo.type().getTypeString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return columnTypeString;
	}

	/**
	 * 转换一个Object 为ContentValues
	 * 
	 * @param o
	 * @return
	 */
	public static ContentValues getContentValues(Object o) {
		// Builds the row values for insert and update. Key members are skipped, so the key column
		// is not written and insert leaves it to SQLite. Each value is written by the column
		// type's bindContentValues. Unlike generateTable, the method loop passes every annotated
		// method to it, getter or not.
		ContentValues contentValues = new ContentValues();
		Field[] allFields = ClassParser.getAllFields(o.getClass());
		for (int i = 0; i < allFields.length; i++) {
			try {
				Field field = allFields[i];
				// Needed so private fields can be read reflectively.
				field.setAccessible(true);
				ColumnInfo columnInfo = field.getAnnotation(ColumnInfo.class);
				if (columnInfo != null) {
					if (!columnInfo.isPrimaryKey()) {
						columnInfo.type().bindContentValues(columnInfo, contentValues, field, o);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Method[] allMethods = ClassParser.getAllMethods(o.getClass());
		for (int i = 0; i < allMethods.length; i++) {
			try {
				Method method = allMethods[i];
				// Needed so private annotated methods can be called by bindContentValues.
				method.setAccessible(true);
				ColumnInfoMethod columnInfoMethod = method.getAnnotation(ColumnInfoMethod.class);
				if (columnInfoMethod != null) {
					if (!columnInfoMethod.isPrimaryKey()) {
						columnInfoMethod.type().bindContentValues(columnInfoMethod, contentValues, method, o);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return contentValues;
	}

	/**
	 * 获取带有主键注解的属性名
	 * 
	 * @param o
	 * @return
	 */
	public static String getPrimaryKey(Object o) {
		// Returns the key's annotation name exactly as written, without the field-name fallback of
		// getColumnName, so an unnamed key field yields "". The first key field found wins before
		// any method is checked, and null means no key was found.
		String primaryKey = null;
		Field[] allFields = ClassParser.getAllFields(o.getClass());
		for (int i = 0; i < allFields.length; i++) {
			try {
				Field field = allFields[i];
				field.setAccessible(true);
				ColumnInfo columnInfo = field.getAnnotation(ColumnInfo.class);
				if (columnInfo != null && columnInfo.isPrimaryKey()) {
					return columnInfo.name();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Method[] allMethods = ClassParser.getAllMethods(o.getClass());
		for (int i = 0; i < allMethods.length; i++) {
			try {
				Method method = allMethods[i];
				method.setAccessible(true);
				ColumnInfoMethod columnInfoMethod = method.getAnnotation(ColumnInfoMethod.class);
				if (columnInfoMethod != null && columnInfoMethod.isPrimaryKey()) {
					primaryKey = columnInfoMethod.name();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return primaryKey;
	}

	/**
	 * 获取带有主键注解的属性值
	 * 
	 * @param o
	 * @return
	 */
	public static String getPrimaryKeyValue(Object o) {
		// Fields are checked before methods. The first key field's value is returned through
		// toString(), so a key value of 5 becomes "5". A null value throws inside the try, is
		// printed, and the search goes on.
		String primaryKeyValue = null;
		Field[] allFields = ClassParser.getAllFields(o.getClass());
		for (int i = 0; i < allFields.length; i++) {
			try {
				Field field = allFields[i];
				field.setAccessible(true);
				ColumnInfo columnInfo = field.getAnnotation(ColumnInfo.class);
				if (columnInfo != null && columnInfo.isPrimaryKey()) {
					return field.get(o).toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Method[] allMethods = ClassParser.getAllMethods(o.getClass());
		for (int i = 0; i < allMethods.length; i++) {
			try {
				Method method = allMethods[i];
				method.setAccessible(true);
				ColumnInfoMethod columnInfoMethod = method.getAnnotation(ColumnInfoMethod.class);
				if (columnInfoMethod != null && columnInfoMethod.isPrimaryKey()) {
					if (columnInfoMethod.isGetMethod()) {
						// Only getter-marked key methods are invoked, since a setter cannot be
						// called with no arguments.
						primaryKeyValue = method.invoke(o).toString();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return primaryKeyValue;
	}

	/**
	 * 获取数据表标记
	 * 
	 * @param theClass
	 * @return
	 */
	public static TableInfo getTableInfo(Class<?> theClass) {
		return theClass.getAnnotation(TableInfo.class);
	}

	/**
	 * 返回数据表信息
	 * 
	 * @param o
	 * @return
	 */
	public static TableInfo getTableInfo(Object o) {
		return getTableInfo(o.getClass());
	}

	/**
	 * 获取数据表名字
	 * 
	 * @param theClass
	 * @return
	 */
	public static String getTableName(Class<?> theClass) {
		// Defaults to the simple class name, for example "Note" for a class Note, and a non-empty
		// TableInfo name overrides it.
		String tableName = theClass.getSimpleName();
		TableInfo tableInfo = theClass.getAnnotation(TableInfo.class);
		if (null != tableInfo) {
			if (!tableInfo.name().equals("")) {
				tableName = tableInfo.name();
			}
		}
		return tableName;
	}

	/**
	 * 返回数据表名字
	 * 
	 * @param o
	 * @return
	 */
	public static String getTableName(Object o) {
		return getTableName(o.getClass());
	}

	/**
	 * 返回 数据表uri
	 * 
	 * @param theClass
	 * @return
	 */
	public static Uri getUri(Class<?> theClass) {
		TableInfo tableInfo = theClass.getAnnotation(TableInfo.class);
		// The same table name as getTableName; no annotation means no authority.
		String tableName = getTableName(theClass);
		// The authority is taken only from the annotation. When it is non-empty, a slash separates
		// it from the table name.
		String authority = tableInfo == null ? "" : tableInfo.authority();
		StringBuilder sb = new StringBuilder();
		sb.append(ContentResolver.SCHEME_CONTENT);
		sb.append("://");
		sb.append(authority);
		if(!authority.equals("")){
			sb.append("/");
		}
		sb.append(tableName);
		// The result has the content scheme, then "://", the authority and a slash, then the table
		// name. With no authority, the table name follows "://" directly.
		return Uri.parse(sb.toString());
	}

	/**
	 * 返回 数据表uri
	 * 
	 * @param o
	 * @return
	 */
	public static Uri getUri(Object o) {
		return getUri(o.getClass());
	}

}
